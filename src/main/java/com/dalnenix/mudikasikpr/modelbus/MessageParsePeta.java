/*
 * Carries a reply code and up to three lists from the data service to the main map screen. Each
 * field starts non-null, and a receiver reads only the lists that match the code.
 */
package com.dalnenix.mudikasikpr.modelbus;

import com.dalnenix.mudikasikpr.modelkategori.KategoriItem;
import com.dalnenix.mudikasikpr.modelokasi.LokasiItemTerdekat;

import java.util.ArrayList;

/**
 * Reply from ServisDataKirim to HalamanUtamaMapJalan: "652" carries locations, "650" categories.
 * Same shape as MessageParsePetaNotif, but a type of its own so each screen gets only its replies.
 */
public class MessageParsePeta {
    /**
     * Compared as text with "652" or "650"; because it starts as "", a message whose code was
     * never set matches neither.
     */
    private String pesan="";
    /**
     * The location list for a "652" reply; on a "650" reply it stays empty unless it is set.
     */
    private ArrayList<LokasiItemTerdekat> arrayListLokasi= new ArrayList<LokasiItemTerdekat>();
    /**
     * The category items for a "650" reply.
     */
    private ArrayList<KategoriItem> arraylistkategori= new ArrayList<KategoriItem>();
    /**
     * A separate list of category texts; nothing in this class keeps its order or length tied to
     * arraylistkategori.
     */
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
