/*
 * A Realm-persisted row of two nullable Strings, idkategoritelpon and json_telponkategori. No
 * primary key is declared, so Realm allows several rows with the same idkategoritelpon.
 */
package com.dalnenix.mudikasikpr.dbrealms;

import io.realm.RealmObject;

public class RMDataJsonTelp extends RealmObject {
    private String idkategoritelpon;
    private String json_telponkategori;

    public String getIdkategoritelpon() {
        return idkategoritelpon;
    }

    public void setIdkategoritelpon(String idkategoritelpon) {
        this.idkategoritelpon = idkategoritelpon;
    }

    public String getJson_telponkategori() {
        return json_telponkategori;
    }

    public void setJson_telponkategori(String json_telponkategori) {
        this.json_telponkategori = json_telponkategori;
    }
}
