/*
 * Holds two strings that both start empty and change only through their setters, which accept any
 * value, null included, and do nothing else.
 */
package com.dalnenix.mudikasikpr.modelbusnotif;

public class MessageAktServNotif {
    private String pesanAkt="" ;
    private String pesanAktTambahan="";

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
}
