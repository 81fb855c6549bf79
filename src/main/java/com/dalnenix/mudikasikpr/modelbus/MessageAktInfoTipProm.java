package com.dalnenix.mudikasikpr.modelbus;

/**
 * Request from the news, promo and tips screens to ServisDataKirim ("kode_info1", "kode_promo2",
 * "kode_tips3", or the same with "realm" for the stored copy). kodepesankategori is the news topic
 * and stays 0 when not set.
 */
public class MessageAktInfoTipProm {
    private String strpesan="";
    private int kodepesankategori=0;

    public String getStrpesan() {
        return strpesan;
    }

    public void setStrpesan(String strpesan) {
        this.strpesan = strpesan;
    }

    public int getKodepesankategori() {
        return kodepesankategori;
    }

    public void setKodepesankategori(int kodepesankategori) {
        this.kodepesankategori = kodepesankategori;
    }
}
