/*
 * Mutable holder for one int code and eight strings, which callers fill through setters and read
 * back through getters, with nothing computed or checked. Every string starts as the empty string
 * and the code as 0, so a fresh instance reads as blank rather than null. A getter returns null
 * only after its setter was given null.
 */
package com.dalnenix.mudikasikpr.modelbusfoto;

public class MsgFotoAktServis {

    /**
     * Starts at 0, so a reader cannot tell an unset code from one deliberately set to 0.
     */
    private int kodepesan=0;
    private String pesan="";
    private String pesantambahan="";

    /**
     * These three strings, like the three from namafoto on, are independent of each other and
     * start empty; nothing in this class ties them to the code above.
     */
    private String pesanreg_username="";
    private String pesanreg_email="";
    private String pesanreg_password="";

    private String namafoto="";
    private String alamatfoto="";
    private String useridfoto="";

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

    public String getPesanreg_username() {
        return pesanreg_username;
    }

    public void setPesanreg_username(String pesanreg_username) {
        this.pesanreg_username = pesanreg_username;
    }

    public String getPesanreg_email() {
        return pesanreg_email;
    }

    public void setPesanreg_email(String pesanreg_email) {
        this.pesanreg_email = pesanreg_email;
    }

    public String getPesanreg_password() {
        return pesanreg_password;
    }

    public void setPesanreg_password(String pesanreg_password) {
        this.pesanreg_password = pesanreg_password;
    }

    public String getNamafoto() {
        return namafoto;
    }

    public void setNamafoto(String namafoto) {
        this.namafoto = namafoto;
    }

    public String getAlamatfoto() {
        return alamatfoto;
    }

    public void setAlamatfoto(String alamatfoto) {
        this.alamatfoto = alamatfoto;
    }

    public String getUseridfoto() {
        return useridfoto;
    }

    public void setUseridfoto(String useridfoto) {
        this.useridfoto = useridfoto;
    }
}
