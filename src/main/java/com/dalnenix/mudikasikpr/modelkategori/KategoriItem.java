/*
 * Holds one category read from JSON by Jackson, with id, name and description each defaulting to
 * an empty string. compareTo orders categories by name without regard to letter case.
 */
package com.dalnenix.mudikasikpr.modelkategori;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class KategoriItem implements Comparable {

    @JsonProperty("id")
    public String kategori_id = "";

    @JsonProperty("nama")
    public String kategori_nama = "";

    @JsonProperty("keterangan")
    public String kategori_keterangan = "";

    public String getKategori_id() {
        return kategori_id;
    }

    public void setKategori_id(String kategori_id) {
        this.kategori_id = kategori_id;
    }

    public String getKategori_nama() {
        return kategori_nama;
    }

    public void setKategori_nama(String kategori_nama) {
        this.kategori_nama = kategori_nama;
    }

    public String getKategori_keterangan() {
        return kategori_keterangan;
    }

    public void setKategori_keterangan(String kategori_keterangan) {
        this.kategori_keterangan = kategori_keterangan;
    }

    @Override
    public int compareTo(Object o) {

        // The argument must be a KategoriItem or this cast throws ClassCastException.
        KategoriItem kategitem = (KategoriItem)o;
        String namatokokompar = kategitem.kategori_nama;

        // Both names are upper-cased before comparing, so "bank" and "BANK" return 0 and "apel"
        // sorts before "Bank". A null name on either side throws instead of comparing.
        return kategori_nama.toUpperCase().compareTo(namatokokompar.toUpperCase());
    }
}
