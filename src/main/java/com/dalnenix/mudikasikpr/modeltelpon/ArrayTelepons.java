/*
 * Reads the same "telepon" key as ArrayKategoriTelepons, but binds each element as a TeleponItems,
 * so the wrapper a caller picks decides the element type.
 */
package com.dalnenix.mudikasikpr.modeltelpon;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ArrayTelepons {


    public ArrayTelepons(){}

    /**
     * Begins empty, so an absent key yields an empty list rather than null.
     */
    @JsonProperty("telepon")
    public ArrayList<TeleponItems> arraytelepon = new ArrayList<>();

    public ArrayList<TeleponItems> getArraytelepon() {
        return arraytelepon;
    }

    public void setArraytelepon(ArrayList<TeleponItems> arraytelepon) {
        this.arraytelepon = arraytelepon;
    }
}
