/*
 * Carries a reply code and a news list over the event bus. Both fields start non-null and change
 * only through their setters.
 */
package com.dalnenix.mudikasikpr.modelbus;

import com.dalnenix.mudikasikpr.modelberita.BeritaItem;

import java.util.ArrayList;

/**
 * From InfoTipsMudik to FragmentInfoBerita, "kode_info1" with the news list.
 */
public class MessageAktFragBerita {
    private String strpesan="";
    /**
     * Starts empty, so a receiver reading a message that never had its list set gets no items
     * rather than null.
     */
    private ArrayList<BeritaItem> arraylistberitaitem= new ArrayList<BeritaItem>();

    public String getStrpesan() {
        return strpesan;
    }

    public void setStrpesan(String strpesan) {
        // Receivers match this text against their own code, so it must be set before posting.
        this.strpesan = strpesan;
    }

    public ArrayList<BeritaItem> getArraylistberitaitem() {
        return arraylistberitaitem;
    }

    public void setArraylistberitaitem(ArrayList<BeritaItem> arraylistberitaitem) {
        this.arraylistberitaitem = arraylistberitaitem;
    }
}
