package com.dalnenix.mudikasikpr.adapters;

import android.content.Context;

import java.util.ArrayList;

/**
 * Adapter for the location category rows of DialogSpinListKate, the same rows as RecyclerDialogAksi;
 * the position a click reports indexes the category list. The list is null when no category reply
 * has arrived yet; that shows no rows.
 */
public class RecyclerDialogList extends RecyclerDialogAksi {
    public RecyclerDialogList(ArrayList<String> itemsaksi, Context ctx, int idlayout) {
        super(itemsaksi == null ? new String[0] : itemsaksi.toArray(new String[0]), ctx, idlayout);
    }
}
