/*
 * Jackson binding for a response that carries only "keterangan" and "status" and skips any other
 * key.
 */
package com.dalnenix.mudikasikpr.modelfoto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class RegRespon {

    @JsonProperty("keterangan")
    public String keteranganrespon="";
    /**
     * Starts at 1, not 0 as in LoginRespon and ArrayGaleriItem, so a body without "status" reads
     * as 1.
     */
    @JsonProperty("status")
    public int statusrespon=1;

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
