/*
 * Holds the promotion nested under a notification's "promo" key: id, name, short text, long text
 * and a logo string. Each defaults to an empty string when its key is absent.
 */
package com.dalnenix.mudikasikpr.modelnotifikasipesan;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class NotifPromoItems {

    @JsonProperty("id")
    public String idpromo = "";

    @JsonProperty("nama")
    public String namapromo = "";

    @JsonProperty("keterangan_singkat")
    public String ketpromo = "";

    @JsonProperty("keterangan")
    public String ketpromoxml = "";

    @JsonProperty("logo")
    public String logopromo = "";

    public String getIdpromo() {
        return idpromo;
    }

    public void setIdpromo(String idpromo) {
        this.idpromo = idpromo;
    }

    public String getNamapromo() {
        return namapromo;
    }

    public void setNamapromo(String namapromo) {
        this.namapromo = namapromo;
    }

    public String getKetpromo() {
        return ketpromo;
    }

    public void setKetpromo(String ketpromo) {
        this.ketpromo = ketpromo;
    }

    public String getKetpromoxml() {
        return ketpromoxml;
    }

    public void setKetpromoxml(String ketpromoxml) {
        this.ketpromoxml = ketpromoxml;
    }

    public String getLogopromo() {

        // Only the logo getter guards against null. A JSON null for "logo" is swapped for "" and
        // stored, while the other getters return whatever Jackson assigned, null included.
        if (logopromo == null){
            logopromo = "";
        }

        return logopromo;
    }

    public void setLogopromo(String logopromo) {
        this.logopromo = logopromo;
    }
}
