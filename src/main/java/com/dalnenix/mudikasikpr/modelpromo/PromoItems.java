/*
 * Jackson maps one promo entry's keys (id, nama, keterangan_singkat, keterangan and logo) onto
 * string fields and ignores any other keys. Each field starts as "", so a missing key reads as
 * empty, but an explicit JSON null is stored as null. Only getLogopromo turns null back into "";
 * the other getters return whatever was stored.
 */
package com.dalnenix.mudikasikpr.modelpromo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PromoItems {

    public PromoItems(){}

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
        // A null logo, as from a JSON null, is replaced by "" and written back to the field, so
        // later direct reads of the public field also see "".
        if(logopromo==null)
            logopromo="";
        return logopromo;
    }

    public void setLogopromo(String logopromo) {
        this.logopromo = logopromo;
    }
}
