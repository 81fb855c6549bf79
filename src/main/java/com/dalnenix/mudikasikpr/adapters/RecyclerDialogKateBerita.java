package com.dalnenix.mudikasikpr.adapters;

import android.content.Context;

/**
 * Adapter for the news topic rows of DialogPilKateBerita (R.array.arraykategoriberita), the same rows
 * as RecyclerDialogAksi; the position a click reports is the topic code.
 */
public class RecyclerDialogKateBerita extends RecyclerDialogAksi {
    public RecyclerDialogKateBerita(String[] itemsaksi, Context ctx, int idlayout) {
        super(itemsaksi, ctx, idlayout);
    }
}
