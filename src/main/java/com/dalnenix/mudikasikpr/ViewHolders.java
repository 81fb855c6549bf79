/*
 * Looks up the child views of one list or grid row once and caches them, so adapters avoid
 * repeated findViewById on recycled rows. A holder is built around the row's root view, and each
 * getter searches that root only while its field is still null; later calls return the cached
 * view.
 */
package com.dalnenix.mudikasikpr;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row holder shared by the ListView and GridView adapters, kept in the row's tag. One class serves
 * several row layouts, so each view is looked up only when its getter is first called and each
 * caller uses only the getters of its own layout.
 */
public class ViewHolders {
    /**
     * Root that every getter searches; it is fixed for the holder's life, so a holder must stay
     * with the row it was made for.
     */
    private View basesview;

    private TextView teksmenugrid;
    private ImageView gambarmenu;
    private TextView teksjudulmenu;
    private TextView teksketmenu;
    private ImageView gambarmenuNotif;
    private TextView tekswaktushalat;
    private TextView teksnamawaktu;
    private TextView teksjudulobjek;

    public ViewHolders(View base) {
        this.basesview = base;
    }

    /**
     * Resolves R.id.teks_judulmenu, the same id as getTeksjudulmenu, so in a layout with that id
     * both getters return the same view.
     */
    public TextView getTeksmenugrid() {
        if (teksmenugrid == null) {
            // If the layout lacks this id, findViewById returns null, the field stays null, and
            // the search repeats on each call.
            teksmenugrid = (TextView) basesview.findViewById(R.id.teks_judulmenu);
        }
        return teksmenugrid;
    }

    public ImageView getGambarmenu() {
        if (gambarmenu == null) {
            // Uses the same id as getGambarmenuNotif; the two fields cache separately but hold the
            // same view.
            gambarmenu = (ImageView) basesview.findViewById(R.id.gambarikon);
        }
        return gambarmenu;
    }

    public TextView getTeksjudulmenu() {
        if (teksjudulmenu == null) {
            teksjudulmenu = (TextView) basesview.findViewById(R.id.teks_judulmenu);
        }
        return teksjudulmenu;
    }

    public TextView getTeksketmenu() {
        if (teksketmenu == null) {
            teksketmenu = (TextView) basesview.findViewById(R.id.teks_keteranganmenu);
        }
        return teksketmenu;
    }

    public ImageView getGambarmenuNotif() {
        if (gambarmenuNotif == null) {
            gambarmenuNotif = (ImageView) basesview.findViewById(R.id.gambarikon);
        }
        return gambarmenuNotif;
    }

    public TextView getTekswaktushalat() {
        if (tekswaktushalat == null) {
            tekswaktushalat = (TextView) basesview.findViewById(R.id.teks_waktushalat);
        }
        return tekswaktushalat;
    }

    public TextView getTeksnamawaktu() {
        if (teksnamawaktu == null) {
            teksnamawaktu = (TextView) basesview.findViewById(R.id.teks_namawaktu);
        }
        return teksnamawaktu;
    }

    public TextView getTeksjudulobjek() {
        if (teksjudulobjek == null) {
            teksjudulobjek = (TextView) basesview.findViewById(R.id.teks_namaobjek);
        }
        return teksjudulobjek;
    }
}
