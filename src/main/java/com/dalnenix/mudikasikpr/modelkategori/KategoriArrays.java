/*
 * Wraps a JSON object whose "kategori" array Jackson binds into a list of KategoriItem entries.
 * Unknown keys are skipped on read, and null members are left out on write.
 */
package com.dalnenix.mudikasikpr.modelkategori;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class KategoriArrays {

    @JsonProperty("kategori")
    public ArrayList<KategoriItem> arraylistkategori = new ArrayList<KategoriItem>();

    public ArrayList<KategoriItem> getArraylistkategori() {
        return arraylistkategori;
    }

    public void setArraylistkategori(ArrayList<KategoriItem> arraylistkategori) {
        this.arraylistkategori = arraylistkategori;
    }
}
