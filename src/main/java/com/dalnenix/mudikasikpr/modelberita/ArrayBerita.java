package com.dalnenix.mudikasikpr.modelberita;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

/**
 * Wrapper for the "berita" JSON array. Unknown keys are ignored when parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true )
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ArrayBerita {

    public ArrayBerita(){}

    /**
     * Starts empty, so a missing "berita" key leaves an empty list rather than null.
     */
    @JsonProperty("berita")
    public ArrayList<BeritaItem> arrberitaitem = new ArrayList<>();

    public ArrayList<BeritaItem> getArrberitaitem() {
        return arrberitaitem;
    }

    public void setArrberitaitem(ArrayList<BeritaItem> arrberitaitem) {
        this.arrberitaitem = arrberitaitem;
    }
}
