package com.dalnenix.mudikasikpr.modeltelpon;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One phone category: the id sent back when asking for that category's numbers, and the name
 * shown in the spinner.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class TeleponKategoriItems {

    public TeleponKategoriItems(){}

    @JsonProperty("id")
    public String idkategori = "";

    @JsonProperty("nama")
    public String namakategori = "";

    public String getIdkategori() {
        return idkategori;
    }

    public void setIdkategori(String idkategori) {
        this.idkategori = idkategori;
    }

    public String getNamakategori() {
        return namakategori;
    }

    public void setNamakategori(String namakategori) {
        this.namakategori = namakategori;
    }
}
