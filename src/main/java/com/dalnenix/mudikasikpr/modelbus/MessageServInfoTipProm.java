/*
 * Carries a reply code and three lists, news, promo and tips, from the data service to the screens
 * that asked for them. All lists start empty, so only the one that was set carries data.
 */
package com.dalnenix.mudikasikpr.modelbus;

import com.dalnenix.mudikasikpr.modelberita.BeritaItem;
import com.dalnenix.mudikasikpr.modelpromo.PromoItems;
import com.dalnenix.mudikasikpr.modeltips.TipsItems;

import java.util.ArrayList;

/**
 * Reply from ServisDataKirim to the news, promo and tips screens. Only the list matching strpesan
 * is set; the setters accept null.
 */
public class MessageServInfoTipProm {
    private String strpesan="";
    /**
     * News items; filled only when the code names the news request.
     */
    private ArrayList<BeritaItem> arraylistberita= new ArrayList<BeritaItem>();
    /**
     * Promo items; filled only for the promo code.
     */
    private ArrayList<PromoItems> arraylistpromoitem= new ArrayList<PromoItems>();
    /**
     * Tips items; filled only for the tips code.
     */
    private ArrayList<TipsItems> arraylisttips= new ArrayList<TipsItems>();

    public String getStrpesan() {
        return strpesan;
    }

    public void setStrpesan(String strpesan) {
        // Receivers pick the list to read by this value, so it must match the list that was
        // filled.
        this.strpesan = strpesan;
    }

    public ArrayList<BeritaItem> getArraylistberita() {
        return arraylistberita;
    }

    public void setArraylistberita(ArrayList<BeritaItem> arraylistberita) {
        // A null passed here comes back unchanged from the getter, so a relayed list can be null
        // rather than empty.
        this.arraylistberita = arraylistberita;
    }

    public ArrayList<PromoItems> getArraylistpromoitem() {
        return arraylistpromoitem;
    }

    public void setArraylistpromoitem(ArrayList<PromoItems> arraylistpromoitem) {
        this.arraylistpromoitem = arraylistpromoitem;
    }

    public ArrayList<TipsItems> getArraylisttips() {
        return arraylisttips;
    }

    public void setArraylisttips(ArrayList<TipsItems> arraylisttips) {
        this.arraylisttips = arraylisttips;
    }
}
