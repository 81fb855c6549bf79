/*
 * A Realm-persisted row holding one nullable String, namakota, through a getter and setter.
 */
package com.dalnenix.mudikasikpr.dbrealms;

import io.realm.RealmObject;

public class RMNamaKotaWaktuSlt extends RealmObject {
    private String namakota;

    public String getNamakota() {
        return namakota;
    }

    public void setNamakota(String namakota) {
        this.namakota = namakota;
    }
}
