/*
 * Holds an int code, two strings and a GaleriFotoItem list, with the same fields and accessors as
 * MsgFotoServAkt. Values pass through the setters and getters untouched.
 */
package com.dalnenix.mudikasikpr.modelbusfoto;

import com.dalnenix.mudikasikpr.modelfoto.GaleriFotoItem;

import java.util.ArrayList;

public class MsgFotoServAktGaleri {
    private int kodepesan=0;
    private String pesan="";
    private String pesantambahan="";

    /**
     * Null until set, unlike the strings, which start empty, so a reader must check it before
     * iterating. The getter hands out the stored reference, not a copy.
     */
    private ArrayList<GaleriFotoItem> arrgalerifoto;

    public int getKodepesan() {
        return kodepesan;
    }

    public void setKodepesan(int kodepesan) {
        this.kodepesan = kodepesan;
    }

    public String getPesan() {
        return pesan;
    }

    public void setPesan(String pesan) {
        this.pesan = pesan;
    }

    public String getPesantambahan() {
        return pesantambahan;
    }

    public void setPesantambahan(String pesantambahan) {
        this.pesantambahan = pesantambahan;
    }

    public ArrayList<GaleriFotoItem> getArrgalerifoto() {
        return arrgalerifoto;
    }

    public void setArrgalerifoto(ArrayList<GaleriFotoItem> arrgalerifoto) {
        this.arrgalerifoto = arrgalerifoto;
    }
}
