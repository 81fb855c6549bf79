/*
 * Holds a string starting empty and an int starting at 0. The int's accessors are named
 * getKodePesans and setKodePesans.
 */
package com.dalnenix.mudikasikpr.modelbusradio;

public class MsgRadioAktServis {

    private String pesan="";
    private int kodePesans=0;

    public String getPesan() {
        return pesan;
    }

    public void setPesan(String pesan) {
        this.pesan = pesan;
    }

    public int getKodePesans() {
        return kodePesans;
    }

    public void setKodePesans(int kodePesans) {
        this.kodePesans = kodePesans;
    }
}
