/*
 * Jackson binds one tips entry, filling string fields from the keys id, nama, keterangan_singkat,
 * keterangan and logo and ignoring other keys. Every field starts as "", so a missing key reads as
 * empty, but an explicit JSON null is stored as null.
 */
package com.dalnenix.mudikasikpr.modeltips;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class TipsItems {

    public TipsItems(){}

    @JsonProperty("id")
    public String idtips = "";

    @JsonProperty("nama")
    public String namatips = "";

    @JsonProperty("keterangan_singkat")
    public String kettips = "";

    /**
     * Filled from the "keterangan" key, kept apart from the short text that kettips takes from
     * "keterangan_singkat".
     */
    @JsonProperty("keterangan")
    public String ketxml = "";

    @JsonProperty("logo")
    public String logotips = "";

    public String getIdtips() {
        return idtips;
    }

    public void setIdtips(String idtips) {
        this.idtips = idtips;
    }

    public String getNamatips() {
        return namatips;
    }

    public void setNamatips(String namatips) {
        this.namatips = namatips;
    }

    public String getKettips() {
        return kettips;
    }

    public void setKettips(String kettips) {
        this.kettips = kettips;
    }

    public String getKetxml() {
        return ketxml;
    }

    public void setKetxml(String ketxml) {
        this.ketxml = ketxml;
    }

    public String getLogotips() {
        // Of the getters, only this one maps null to "". It also stores "" back into the field, so
        // the public field is no longer null after the first call.
        if(logotips==null)
            logotips="";
        return logotips;
    }

    public void setLogotips(String logotips) {
        this.logotips = logotips;
    }
}
