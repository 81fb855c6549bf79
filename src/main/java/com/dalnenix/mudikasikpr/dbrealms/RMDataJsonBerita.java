/*
 * A Realm-persisted row of two nullable Strings, idkategoriberita and json_infoberita. No primary
 * key is declared, so Realm does not stop several rows from sharing one idkategoriberita.
 */
package com.dalnenix.mudikasikpr.dbrealms;

import io.realm.RealmObject;

public class RMDataJsonBerita extends RealmObject {
    private String idkategoriberita;
    private String json_infoberita;

    public String getIdkategoriberita() {
        return idkategoriberita;
    }

    public void setIdkategoriberita(String idkategoriberita) {
        this.idkategoriberita = idkategoriberita;
    }

    public String getJson_infoberita() {
        return json_infoberita;
    }

    public void setJson_infoberita(String json_infoberita) {
        this.json_infoberita = json_infoberita;
    }
}
