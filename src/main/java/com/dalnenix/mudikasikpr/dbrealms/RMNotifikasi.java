/*
 * A Realm-persisted row of ten nullable Strings and two booleans, each exposed through a plain
 * getter and setter with no checks. The booleans statusnotif and statusHapus cannot be null and
 * start as false on a new object, while every String starts as null. The notification columns and
 * the promotion columns sit in the same row, so one object may carry either set or both. No
 * primary key is declared, so Realm does not treat idnotifikasi as unique.
 */
package com.dalnenix.mudikasikpr.dbrealms;

import io.realm.RealmObject;

public class RMNotifikasi extends RealmObject {
    private String idnotifikasi;
    private String namanotifikasi;
    private String keteranganotifikasi;
    /**
     * The xml columns are separate from the plain-text ones, and setting one never updates the
     * other.
     */
    private String keteranganotifikasixml;
    /**
     * This is stored as text, so a Realm sort on this column compares strings, not dates.
     */
    private String tanggalnotif;
    private boolean statusnotif;
    private String idpromosi;
    private String namapromosi;
    private String keteranganpromosi;
    private String keteranganpromosixml;
    /**
     * Setting this only stores a flag; removing the row from Realm takes a separate delete call.
     */
    private boolean statusHapus;
    private String logonotifikasi;

    public String getTanggalnotif() {
        return tanggalnotif;
    }

    public void setTanggalnotif(String tanggalnotif) {
        this.tanggalnotif = tanggalnotif;
    }

    public boolean isStatusHapus() {
        return statusHapus;
    }

    public void setStatusHapus(boolean statusHapus) {
        this.statusHapus = statusHapus;
    }

    public String getIdnotifikasi() {
        return idnotifikasi;
    }

    public void setIdnotifikasi(String idnotifikasi) {
        this.idnotifikasi = idnotifikasi;
    }

    public String getNamanotifikasi() {
        return namanotifikasi;
    }

    public void setNamanotifikasi(String namanotifikasi) {
        this.namanotifikasi = namanotifikasi;
    }

    public String getKeteranganotifikasi() {
        return keteranganotifikasi;
    }

    public void setKeteranganotifikasi(String keteranganotifikasi) {
        this.keteranganotifikasi = keteranganotifikasi;
    }

    public String getKeteranganotifikasixml() {
        return keteranganotifikasixml;
    }

    public void setKeteranganotifikasixml(String keteranganotifikasixml) {
        this.keteranganotifikasixml = keteranganotifikasixml;
    }

    public boolean isStatusnotif() {
        return statusnotif;
    }

    public void setStatusnotif(boolean statusnotif) {
        this.statusnotif = statusnotif;
    }

    public String getIdpromosi() {
        return idpromosi;
    }

    public void setIdpromosi(String idpromosi) {
        this.idpromosi = idpromosi;
    }

    public String getNamapromosi() {
        return namapromosi;
    }

    public void setNamapromosi(String namapromosi) {
        this.namapromosi = namapromosi;
    }

    public String getKeteranganpromosi() {
        return keteranganpromosi;
    }

    public void setKeteranganpromosi(String keteranganpromosi) {
        this.keteranganpromosi = keteranganpromosi;
    }

    public String getKeteranganpromosixml() {
        return keteranganpromosixml;
    }

    public void setKeteranganpromosixml(String keteranganpromosixml) {
        this.keteranganpromosixml = keteranganpromosixml;
    }

    public String getLogonotifikasi() {
        return logonotifikasi;
    }

    public void setLogonotifikasi(String logonotifikasi) {
        this.logonotifikasi = logonotifikasi;
    }
}
