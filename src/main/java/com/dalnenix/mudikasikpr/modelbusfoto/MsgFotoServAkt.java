/*
 * Mutable holder that pairs an int code and two strings with a list of GaleriFotoItem, filled by
 * setters and read by getters with no checks.
 */
package com.dalnenix.mudikasikpr.modelbusfoto;

import com.dalnenix.mudikasikpr.modelfoto.GaleriFotoItem;

import java.util.ArrayList;

public class MsgFotoServAkt {
    private int kodepesan=0;
    private String pesan="";
    private String pesantambahan="";

    /**
     * Has no initializer, so it stays null until setArrgalerifoto is called. The setter keeps the
     * passed list itself, so later changes to that list show through the getter.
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
