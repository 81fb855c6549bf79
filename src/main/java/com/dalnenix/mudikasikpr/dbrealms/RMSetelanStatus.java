/*
 * A Realm-persisted row of three nullable Strings, status_notifikasipromo, status_servisradiojalan
 * and status_notifikasilokasi, read and written through getters and setters. The values are text
 * rather than booleans, so this class enforces none of the values callers compare against, and
 * each one may be null.
 */
package com.dalnenix.mudikasikpr.dbrealms;

import io.realm.RealmObject;

public class RMSetelanStatus extends RealmObject {
    private String status_notifikasipromo;
    private String status_servisradiojalan;
    private String status_notifikasilokasi;

    public String getStatus_notifikasipromo() {
        return status_notifikasipromo;
    }

    public void setStatus_notifikasipromo(String status_notifikasipromo) {
        this.status_notifikasipromo = status_notifikasipromo;
    }

    public String getStatus_servisradiojalan() {
        return status_servisradiojalan;
    }

    public void setStatus_servisradiojalan(String status_servisradiojalan) {
        this.status_servisradiojalan = status_servisradiojalan;
    }

    public String getStatus_notifikasilokasi() {
        return status_notifikasilokasi;
    }

    public void setStatus_notifikasilokasi(String status_notifikasilokasi) {
        this.status_notifikasilokasi = status_notifikasilokasi;
    }
}
