package com.dalnenix.mudikasikpr.modelberita;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One news entry in feed form: title, pubDate, description (HTML) and link. Absent keys leave "",
 * and null fields are omitted on write.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class BeritaItem {

    public BeritaItem(){}

    @JsonProperty("title")
    public String judulberita = "";

    @JsonProperty("pubDate")
    public String pubDateBerita = "";

    @JsonProperty("description")
    public String deskripsiberita = "";

    @JsonProperty("link")
    public String linkberita = "";

    public String getJudulberita() {
        return judulberita;
    }

    public void setJudulberita(String judulberita) {
        this.judulberita = judulberita;
    }

    /**
     * Callers strip "+0000" from this without a check, so an explicit JSON null is turned back
     * into "".
     */
    public String getPubDateBerita() {
        if(pubDateBerita==null)
            pubDateBerita="";
        return pubDateBerita;
    }

    public void setPubDateBerita(String pubDateBerita) {
        this.pubDateBerita = pubDateBerita;
    }

    public String getDeskripsiberita() {
        return deskripsiberita;
    }

    public void setDeskripsiberita(String deskripsiberita) {
        this.deskripsiberita = deskripsiberita;
    }

    public String getLinkberita() {
        return linkberita;
    }

    public void setLinkberita(String linkberita) {
        this.linkberita = linkberita;
    }
}
