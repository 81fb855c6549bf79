/*
 * Jackson fills this holder from a JSON object's "telepon" array and binds each element as a
 * TeleponKategoriItems. It ignores unknown keys and leaves null fields out when writing.
 */
package com.dalnenix.mudikasikpr.modeltelpon;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ArrayKategoriTelepons {


    public ArrayKategoriTelepons(){}

    /**
     * Empty by default, so a payload without a "telepon" key gives an empty list, not null.
     */
    @JsonProperty("telepon")
    public ArrayList<TeleponKategoriItems> arraytelepon = new ArrayList<>();

    public ArrayList<TeleponKategoriItems> getArraytelepon() {
        return arraytelepon;
    }

    public void setArraytelepon(ArrayList<TeleponKategoriItems> arraytelepon) {
        this.arraytelepon = arraytelepon;
    }
}
