/*
 * Carries a reply code and phone-directory lists from the data service to the phone screen. A
 * "806" reply fills both category lists, and a "805" reply fills the number list. Every list
 * starts empty, so the ones a reply does not fill read as empty rather than null.
 */
package com.dalnenix.mudikasikpr.modelbus;

import com.dalnenix.mudikasikpr.modeltelpon.TeleponItems;
import com.dalnenix.mudikasikpr.modeltelpon.TeleponKategoriItems;

import java.util.ArrayList;

/**
 * Reply from ServisDataKirim to TeleponPenting. "806" carries the categories (items and names),
 * "805" the phone numbers of one category in arraylistteleponkategori.
 */
public class MessageTelepon {
    /**
     * Compared as text with "806" or "805"; the "" start value matches neither.
     */
    private String pesan="";
    /**
     * The category items for "806"; each id is what the phone-number request sends back for that
     * category.
     */
    private ArrayList<TeleponKategoriItems> arraylistkategoritelpon= new ArrayList<TeleponKategoriItems>();
    /**
     * The category names for "806", kept as plain strings beside the items; this class itself does
     * not keep the two lists in step.
     */
    private ArrayList<String> arraystrkategoritelpon= new ArrayList<String>();
    /**
     * The numbers of the one category that was asked for, filled on a "805" reply.
     */
    private ArrayList<TeleponItems> arraylistteleponkategori= new ArrayList<TeleponItems>();

    public String getPesan() {
        return pesan;
    }

    public void setPesan(String pesan) {
        this.pesan = pesan;
    }

    public ArrayList<TeleponKategoriItems> getArraylistkategoritelpon() {
        return arraylistkategoritelpon;
    }

    public void setArraylistkategoritelpon(ArrayList<TeleponKategoriItems> arraylistkategoritelpon) {
        this.arraylistkategoritelpon = arraylistkategoritelpon;
    }

    public ArrayList<String> getArraystrkategoritelpon() {
        return arraystrkategoritelpon;
    }

    public void setArraystrkategoritelpon(ArrayList<String> arraystrkategoritelpon) {
        this.arraystrkategoritelpon = arraystrkategoritelpon;
    }

    public ArrayList<TeleponItems> getArraylistteleponkategori() {
        return arraylistteleponkategori;
    }

    public void setArraylistteleponkategori(ArrayList<TeleponItems> arraylistteleponkategori) {
        // Replacing the list with null makes the getter return null, so a receiver must then check
        // before iterating.
        this.arraylistteleponkategori = arraylistteleponkategori;
    }
}
