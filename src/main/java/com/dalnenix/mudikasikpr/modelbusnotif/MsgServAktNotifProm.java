/*
 * Same shape as MsgAktServNotifProm: a public int code starting at 0 and a public empty string,
 * each also reachable through a getter and a setter.
 */
package com.dalnenix.mudikasikpr.modelbusnotif;

public class MsgServAktNotifProm {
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
