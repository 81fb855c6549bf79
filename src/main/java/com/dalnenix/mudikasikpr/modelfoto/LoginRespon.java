/*
 * Jackson binding for a response that holds a nested "users" object bound to UsersItem, plus
 * "keterangan" and "status" values. Unknown keys are ignored, and nulls are omitted when writing.
 */
package com.dalnenix.mudikasikpr.modelfoto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class LoginRespon {
    //object
    @JsonProperty("users")
    public UsersItem useritems= new UsersItem();


    @JsonProperty("keterangan")
    public String keteranganrespon="";
    /**
     * Defaults to 0 when "status" is absent, whereas RegRespon defaults the same key to 1.
     */
    @JsonProperty("status")
    public int statusrespon=0;

    public UsersItem getUseritems() {
        return useritems;
    }

    public void setUseritems(UsersItem useritems) {
        this.useritems = useritems;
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
