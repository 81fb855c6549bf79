/*
 * A Realm-persisted row of three nullable Strings: waktushalat, namawaktushalat and
 * tanggalwaktusalat. Every value is text, so Realm sorting on these columns is lexical, and "9"
 * comes after "10".
 */
package com.dalnenix.mudikasikpr.dbrealms;

import io.realm.RealmObject;

public class RMWaktuShalat extends RealmObject {
    private String waktushalat;
    private String namawaktushalat;
    private String tanggalwaktusalat;

    public String getWaktushalat() {
        return waktushalat;
    }

    public void setWaktushalat(String waktushalat) {
        this.waktushalat = waktushalat;
    }

    public String getNamawaktushalat() {
        return namawaktushalat;
    }

    public void setNamawaktushalat(String namawaktushalat) {
        this.namawaktushalat = namawaktushalat;
    }

    public String getTanggalwaktusalat() {
        return tanggalwaktusalat;
    }

    public void setTanggalwaktusalat(String tanggalwaktusalat) {
        this.tanggalwaktusalat = tanggalwaktusalat;
    }
}
