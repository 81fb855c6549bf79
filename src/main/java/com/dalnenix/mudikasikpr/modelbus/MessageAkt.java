package com.dalnenix.mudikasikpr.modelbus;

/**
 * Request from a screen to ServisDataKirim. pesanAkt is the request code as decimal text. All three
 * strings start empty, so the getters return "" until set.
 */
public class MessageAkt {
    private String pesanAkt="";
    private String pesanAktTambahan="";
    private String pesanAktKategoriTelp="";

    public String getPesanAkt() {
        return pesanAkt;
    }

    public void setPesanAkt(String pesanAkt) {
        this.pesanAkt = pesanAkt;
    }

    public String getPesanAktTambahan() {
        return pesanAktTambahan;
    }

    public void setPesanAktTambahan(String pesanAktTambahan) {
        this.pesanAktTambahan = pesanAktTambahan;
    }

    public String getPesanAktKategoriTelp() {
        return pesanAktKategoriTelp;
    }

    public void setPesanAktKategoriTelp(String pesanAktKategoriTelp) {
        this.pesanAktKategoriTelp = pesanAktKategoriTelp;
    }
}
