/*
 * Holds one notification parsed from JSON: an id, a name, a short text, a longer "keterangan"
 * text, a status flag, a promotion id and a nested NotifPromoItems object. Every field starts with
 * a non-null default, so absent keys leave empty strings, false or an empty promotion. The
 * promotion-id and promotion getters also repair an explicit JSON null by writing a default back
 * into the field, so those two getters never return null.
 */
package com.dalnenix.mudikasikpr.modelnotifikasipesan;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class NotifItems {

    @JsonProperty("id")
    public String idnotifikasi = "";

    @JsonProperty("nama")
    public String namanotifikasi = "";

    @JsonProperty("keterangan_singkat")
    public String keterangannotifikasi = "";
    @JsonProperty("keterangan")
    public String keterangannotifikasixml = "";

    @JsonProperty("status")
    public boolean statusnotifikasi = false;

    @JsonProperty("id_promo")
    public String idpromosi = "";

    @JsonProperty("promo")
    public NotifPromoItems notifpromoitem = new NotifPromoItems();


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

    public String getKeterangannotifikasi() {
        return keterangannotifikasi;
    }

    public void setKeterangannotifikasi(String keterangannotifikasi) {
        this.keterangannotifikasi = keterangannotifikasi;
    }

    public String getKeterangannotifikasixml() {
        return keterangannotifikasixml;
    }

    public void setKeterangannotifikasixml(String keterangannotifikasixml) {
        this.keterangannotifikasixml = keterangannotifikasixml;
    }

    public boolean isStatusnotifikasi() {
        return statusnotifikasi;
    }

    public void setStatusnotifikasi(boolean statusnotifikasi) {
        this.statusnotifikasi = statusnotifikasi;
    }

    public String getIdpromosi() {

        // A JSON null for "id_promo" overwrites the empty default; the getter stores "" back, so
        // later direct reads of the field see it as well.
        if (idpromosi == null){
            idpromosi = "";
        }

        return idpromosi;
    }

    public void setIdpromosi(String idpromosi) {
        this.idpromosi = idpromosi;
    }

    public NotifPromoItems getNotifpromoitem() {

        // Replaces a null promotion with a fresh empty NotifPromoItems and keeps it, so repeated
        // calls return the same object.
        if (notifpromoitem == null){
            notifpromoitem = new NotifPromoItems();
        }

        return notifpromoitem;
    }

    public void setNotifpromoitem(NotifPromoItems notifpromoitem) {
        this.notifpromoitem = notifpromoitem;
    }
}
