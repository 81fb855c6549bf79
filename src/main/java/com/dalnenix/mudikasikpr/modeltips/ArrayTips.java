/*
 * Jackson fills this holder from a JSON object's "tips" array, binds each element as a TipsItems
 * and ignores unknown keys.
 */
package com.dalnenix.mudikasikpr.modeltips;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true )
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ArrayTips {

    public ArrayTips(){}

    /**
     * Initialised empty, so a payload lacking "tips" leaves an empty list rather than null.
     */
    @JsonProperty("tips")
    public ArrayList<TipsItems> arraytips = new ArrayList<>();

    public ArrayList<TipsItems> getArraytips() {
        return arraytips;
    }

    public void setArraytips(ArrayList<TipsItems> arraytips) {
        this.arraytips = arraytips;
    }
}
