/*
 * A Realm-persisted record with seven nullable String columns. Each column is read and written
 * only through its own getter and setter. No primary key is declared, so Realm accepts any number
 * of these rows, and code that wants a single one must pick it itself. Nothing here parses or
 * checks the contents, and every column is null until its setter runs.
 */
package com.dalnenix.mudikasikpr.dbrealms;

import io.realm.RealmObject;

public class RMDataJson extends RealmObject {
    /**
     * These are plain Strings with no size or format rule in this class, and Realm stores an empty
     * string and null as different values.
     */
    private String json_lokasidekat;
    private String json_lokasidekatnotif;
    private String json_infoberita;
    private String json_tips;
    private String json_kategori;
    private String json_promo;
    private String json_kategoritelpon;

    public String getJson_lokasidekat() {
        return json_lokasidekat;
    }

    public void setJson_lokasidekat(String json_lokasidekat) {
        this.json_lokasidekat = json_lokasidekat;
    }

    public String getJson_lokasidekatnotif() {
        return json_lokasidekatnotif;
    }

    public void setJson_lokasidekatnotif(String json_lokasidekatnotif) {
        this.json_lokasidekatnotif = json_lokasidekatnotif;
    }

    public String getJson_infoberita() {
        return json_infoberita;
    }

    public void setJson_infoberita(String json_infoberita) {
        this.json_infoberita = json_infoberita;
    }

    public String getJson_tips() {
        return json_tips;
    }

    public void setJson_tips(String json_tips) {
        this.json_tips = json_tips;
    }

    public String getJson_kategori() {
        return json_kategori;
    }

    public void setJson_kategori(String json_kategori) {
        this.json_kategori = json_kategori;
    }

    public String getJson_promo() {
        return json_promo;
    }

    public void setJson_promo(String json_promo) {
        this.json_promo = json_promo;
    }

    public String getJson_kategoritelpon() {
        return json_kategoritelpon;
    }

    public void setJson_kategoritelpon(String json_kategoritelpon) {
        this.json_kategoritelpon = json_kategoritelpon;
    }
}
