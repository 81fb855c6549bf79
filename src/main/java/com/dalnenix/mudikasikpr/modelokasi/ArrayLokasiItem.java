/*
 * Wraps the JSON "lokasi" array, which Jackson binds into a list of LokasiItem entries. Unknown
 * keys are ignored on read and null members are skipped on write.
 */
package com.dalnenix.mudikasikpr.modelokasi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ArrayLokasiItem {

    @JsonProperty("lokasi")
    public ArrayList<LokasiItem> arraylokasitem = new ArrayList<LokasiItem>();

    public ArrayList<LokasiItem> getArraylokasitem() {
        return arraylokasitem;
    }

    public void setArraylokasitem(ArrayList<LokasiItem> arraylokasitem) {
        this.arraylokasitem = arraylokasitem;
    }

}
