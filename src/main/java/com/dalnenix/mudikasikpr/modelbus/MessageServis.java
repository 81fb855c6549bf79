package com.dalnenix.mudikasikpr.modelbus;

/**
 * Reply from ServisDataKirim to LoadAwal. pesanServis is the code as decimal text and starts empty.
 */
public class MessageServis {
    private String pesanServis="";

    public String getPesanServis() {
        return pesanServis;
    }

    public void setPesanServis(String pesanServis) {
        this.pesanServis = pesanServis;
    }
}
