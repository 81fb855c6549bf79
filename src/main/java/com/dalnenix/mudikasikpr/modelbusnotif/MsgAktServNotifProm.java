/*
 * Holds an int code starting at 0 and a string starting empty. Both fields are public, so they can
 * be written without going through the setters.
 */
package com.dalnenix.mudikasikpr.modelbusnotif;

public class MsgAktServNotifProm {
    public int kodepesan=0;
    public String pesan="";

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
}
