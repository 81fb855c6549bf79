/*
 * Wraps the JSON "notifikasi" array, which Jackson binds into a list of NotifItems. Unknown keys
 * are ignored on read and null members are omitted on write.
 */
package com.dalnenix.mudikasikpr.modelnotifikasipesan;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ArrayNotifItems {

    @JsonProperty("notifikasi")
    public ArrayList<NotifItems> arraynotifitems = new ArrayList<NotifItems>();

    public ArrayList<NotifItems> getArraynotifitems() {
        return arraynotifitems;
    }

    public void setArraynotifitems(ArrayList<NotifItems> arraynotifitems) {
        this.arraynotifitems = arraynotifitems;
    }
}
