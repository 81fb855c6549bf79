/*
 * Holds a string, an int code and a boolean flag, all changed through setters and starting as
 * empty, 0 and false.
 */
package com.dalnenix.mudikasikpr.modelbusradio;

public class MsgRadioServisAkt {
    private String pesan="";
    private int kodePesan=0;
    /**
     * Starts false, so the flag reads off until setStatRadioJalan(true) is called; its getter uses
     * the is prefix.
     */
    private boolean statRadioJalan=false;

    public String getPesan() {
        return pesan;
    }

    public void setPesan(String pesan) {
        this.pesan = pesan;
    }

    public int getKodePesan() {
        return kodePesan;
    }

    public void setKodePesan(int kodePesan) {
        this.kodePesan = kodePesan;
    }

    public boolean isStatRadioJalan() {
        return statRadioJalan;
    }

    public void setStatRadioJalan(boolean statRadioJalan) {
        this.statRadioJalan = statRadioJalan;
    }
}
