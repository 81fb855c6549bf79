/*
 * Carries one string and three lists, of LokasiItemTerdekat, KategoriItem and plain strings,
 * through getters and setters. Each list starts as a fresh empty ArrayList for every instance, so
 * a reader can iterate it without a null check until a setter replaces it.
 */
package com.dalnenix.mudikasikpr.modelbusnotif;

import com.dalnenix.mudikasikpr.modelkategori.KategoriItem;
import com.dalnenix.mudikasikpr.modelokasi.LokasiItemTerdekat;

import java.util.ArrayList;

public class MessageParsePetaNotif {
    private String pesan="";
    /**
     * The setters store the given list itself rather than a copy, and the getters return the
     * stored list, so adding to a returned list changes this object.
     */
    private ArrayList<LokasiItemTerdekat> arrayListLokasi= new ArrayList<LokasiItemTerdekat>();
    private ArrayList<KategoriItem> arraylistkategori= new ArrayList<KategoriItem>();
    private ArrayList<String> arraylistkategoristr= new ArrayList<String>();

    public String getPesan() {
        return pesan;
    }

    public void setPesan(String pesan) {
        this.pesan = pesan;
    }

    public ArrayList<LokasiItemTerdekat> getArrayListLokasi() {
        return arrayListLokasi;
    }

    public void setArrayListLokasi(ArrayList<LokasiItemTerdekat> arrayListLokasi) {
        this.arrayListLokasi = arrayListLokasi;
    }

    public ArrayList<String> getArraylistkategoristr() {
        return arraylistkategoristr;
    }

    public void setArraylistkategoristr(ArrayList<String> arraylistkategoristr) {
        this.arraylistkategoristr = arraylistkategoristr;
    }

    public ArrayList<KategoriItem> getArraylistkategori() {
        return arraylistkategori;
    }

    public void setArraylistkategori(ArrayList<KategoriItem> arraylistkategori) {
        this.arraylistkategori = arraylistkategori;
    }
}
