/*
 * Jackson binding for a JSON object with a GaleriFotoItem list under "users", a count under
 * "jumlah_foto", and "keterangan" and "status" values. Unknown keys are skipped when reading, and
 * null fields are left out when writing.
 */
package com.dalnenix.mudikasikpr.modelfoto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ArrayGaleriItem {

    /**
     * Starts as an empty list, so a response without "users" still yields an empty list rather
     * than null; an explicit JSON null would replace it with null.
     */
    @JsonProperty("users")
    public ArrayList<GaleriFotoItem> arraygaleriItem= new ArrayList<GaleriFotoItem>();

    /**
     * Read on its own and never compared with the list size here, so the two values can disagree.
     */
    @JsonProperty("jumlah_foto")
    public int jumlahfoto=0;


    @JsonProperty("keterangan")
    public String keteranganrespon="";
    @JsonProperty("status")
    public int statusrespon=0;

    public ArrayList<GaleriFotoItem> getArraygaleriItem() {
        return arraygaleriItem;
    }

    public void setArraygaleriItem(ArrayList<GaleriFotoItem> arraygaleriItem) {
        this.arraygaleriItem = arraygaleriItem;
    }

    public int getJumlahfoto() {
        return jumlahfoto;
    }

    public void setJumlahfoto(int jumlahfoto) {
        this.jumlahfoto = jumlahfoto;
    }

    public String getKeteranganrespon() {
        return keteranganrespon;
    }

    public void setKeteranganrespon(String keteranganrespon) {
        this.keteranganrespon = keteranganrespon;
    }

    public int getStatusrespon() {
        return statusrespon;
    }

    public void setStatusrespon(int statusrespon) {
        this.statusrespon = statusrespon;
    }
}
