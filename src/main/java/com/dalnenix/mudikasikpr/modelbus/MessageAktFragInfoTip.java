/*
 * Carries one reply code and two lists, promo and tips, over the event bus, so one message type
 * can serve both tabs.
 */
package com.dalnenix.mudikasikpr.modelbus;

import com.dalnenix.mudikasikpr.modelpromo.PromoItems;
import com.dalnenix.mudikasikpr.modeltips.TipsItems;

import java.util.ArrayList;

/**
 * From InfoTipsMudik to FragmentPromosi ("kode_promo2", promo list) and FragmentTips
 * ("kode_tips3", tips list).
 */
public class MessageAktFragInfoTip {
    private String strpesan="";
    /**
     * Filled for "kode_promo2"; on a tips message it stays empty unless it is set.
     */
    private ArrayList<PromoItems> arraylistpromoitem= new ArrayList<PromoItems>();
    /**
     * Filled for "kode_tips3"; on a promo message it stays empty unless it is set.
     */
    private ArrayList<TipsItems> arraylisttipsitem= new ArrayList<TipsItems>();

    public String getStrpesan() {
        return strpesan;
    }

    public void setStrpesan(String strpesan) {
        // FragmentPromosi calls contentEquals on this value without a null check, so a null code
        // makes its handler throw.
        this.strpesan = strpesan;
    }

    public ArrayList<PromoItems> getArraylistpromoitem() {
        return arraylistpromoitem;
    }

    public void setArraylistpromoitem(ArrayList<PromoItems> arraylistpromoitem) {
        // FragmentPromosi checks the promo list for null and size before use, so null or empty
        // leaves its current list shown.
        this.arraylistpromoitem = arraylistpromoitem;
    }

    public ArrayList<TipsItems> getArraylisttipsitem() {
        return arraylisttipsitem;
    }

    public void setArraylisttipsitem(ArrayList<TipsItems> arraylisttipsitem) {
        this.arraylisttipsitem = arraylisttipsitem;
    }
}
