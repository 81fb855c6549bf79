/*
 * Jackson binds one phone entry, mapping the keys id, nama, notelp and keterangan onto string
 * fields and ignoring any others. Fields start as "", so an absent key reads as empty, while an
 * explicit JSON null is stored as null.
 */
package com.dalnenix.mudikasikpr.modeltelpon;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class TeleponItems {

    public TeleponItems(){}

    @JsonProperty("id")
    public String idtelepon = "";

    @JsonProperty("nama")
    public String namatelepon = "";

    @JsonProperty("notelp")
    public String nomortelepon = "";

    @JsonProperty("keterangan")
    public String keterangantelpon = "";

    public void setIdtelepon(String idtelepon) {
        this.idtelepon = idtelepon;
    }

    public void setNamatelepon(String namatelepon) {
        this.namatelepon = namatelepon;
    }

    public void setNomortelepon(String nomortelepon) {
        this.nomortelepon = nomortelepon;
    }


    public String getIdtelepon() {
        return idtelepon;
    }

    public String getNamatelepon() {
        return namatelepon;
    }

    public String getNomortelepon() {
        return nomortelepon;
    }

    public String getKeterangantelpon() {
        // Only this getter guards against null: a null note becomes "" and is written back, so
        // later direct reads of the field see "" too.
        if(keterangantelpon==null)
            keterangantelpon="";
        return keterangantelpon;
    }

    public void setKeterangantelpon(String keterangantelpon) {
        this.keterangantelpon = keterangantelpon;
    }
}
