/*
 * A Realm-persisted row of four nullable Strings and one boolean, isUploadOK, which cannot be
 * null. No primary key is declared, so rows with the same namafoto can exist side by side.
 */
package com.dalnenix.mudikasikpr.dbrealms;

import io.realm.RealmObject;

public class RMUnggahFotos extends RealmObject {
    private String namafoto;
    private String alamatfoto;
    private String judulketeranganfoto;
    private String keteranganfoto;
    /**
     * This is false on each new object and reads false until setIsUploadOK(true) is called inside
     * a Realm write transaction.
     */
    private boolean isUploadOK;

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

    public String getJudulketeranganfoto() {
        return judulketeranganfoto;
    }

    public void setJudulketeranganfoto(String judulketeranganfoto) {
        this.judulketeranganfoto = judulketeranganfoto;
    }

    public String getKeteranganfoto() {
        return keteranganfoto;
    }

    public void setKeteranganfoto(String keteranganfoto) {
        this.keteranganfoto = keteranganfoto;
    }

    public boolean isUploadOK() {
        return isUploadOK;
    }

    public void setIsUploadOK(boolean isUploadOK) {
        this.isUploadOK = isUploadOK;
    }
}
