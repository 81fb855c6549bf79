/*
 * Jackson binds a JSON object's "promo" array into a list of PromoItems. It skips unknown keys and
 * leaves out null fields when writing.
 */
package com.dalnenix.mudikasikpr.modelpromo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ArrayPromo {


    public ArrayPromo(){}

    /**
     * Starts as an empty list, so a payload without a "promo" key gives an empty list rather than
     * null.
     */
    @JsonProperty("promo")
    public ArrayList<PromoItems> arraylistpromo = new ArrayList<>();

    public ArrayList<PromoItems> getArraylistpromo() {
        return arraylistpromo;
    }
    public void setArraylistpromo(ArrayList<PromoItems> arraylistpromo) {
        this.arraylistpromo = arraylistpromo;
    }
}
