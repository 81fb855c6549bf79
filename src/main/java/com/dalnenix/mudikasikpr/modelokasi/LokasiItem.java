/*
 * Holds one location read from JSON: its id, a category id, name, phone, address, coordinates, two
 * distance values and a short and a long message. Every field is a String defaulting to empty.
 * Coordinates and distances therefore arrive as text and must be parsed by whoever uses them, and
 * an absent key leaves "" rather than a number.
 */
package com.dalnenix.mudikasikpr.modelokasi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Comparator;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class LokasiItem implements Comparator {

    @JsonProperty("id")
    public String idlokasi = "";

    @JsonProperty("id_kategori")
    public String idkategori = "";

    @JsonProperty("nama")
    public String namalokasi = "";

    @JsonProperty("notlp")
    public String nomortelponlokasi = "";

    @JsonProperty("alamat")
    public String alamatlokasi = "";

    /**
     * Latitude and longitude are kept as the raw JSON strings under "lat" and "long". A caller
     * that needs numbers has to parse them and handle "" when the key was missing.
     */
    @JsonProperty("lat")
    public String kordinat_latitude = "";

    @JsonProperty("long")
    public String kordinat_longitude = "";

    /**
     * Read from "jarak", the same key LokasiItemTerdekat reads into jaraklokasi, but here it
     * defaults to "" instead of "0".
     */
    @JsonProperty("jarak")
    public String jarakdekatkelokasi = "";

    /**
     * Read from "notif" and held as text, like the other distance value.
     */
    @JsonProperty("notif")
    public String jarakminnotifikasi = "";

    /**
     * The short message comes from "pesan_singkat" and the longer one from "pesan", stored in the
     * next field.
     */
    @JsonProperty("pesan_singkat")
    public String pesanlokasi = "";

    @JsonProperty("pesan")
    public String pesanlokasixml = "";


    public String getIdlokasi() {
        return idlokasi;
    }

    public void setIdlokasi(String idlokasi) {
        this.idlokasi = idlokasi;
    }

    public String getIdkategori() {
        return idkategori;
    }

    public void setIdkategori(String idkategori) {
        this.idkategori = idkategori;
    }

    public String getNamalokasi() {
        return namalokasi;
    }

    public void setNamalokasi(String namalokasi) {
        this.namalokasi = namalokasi;
    }

    public String getNomortelponlokasi() {
        return nomortelponlokasi;
    }

    public void setNomortelponlokasi(String nomortelponlokasi) {
        this.nomortelponlokasi = nomortelponlokasi;
    }

    public String getAlamatlokasi() {
        return alamatlokasi;
    }

    public void setAlamatlokasi(String alamatlokasi) {
        this.alamatlokasi = alamatlokasi;
    }

    public String getKordinat_latitude() {
        return kordinat_latitude;
    }

    public void setKordinat_latitude(String kordinat_latitude) {
        this.kordinat_latitude = kordinat_latitude;
    }

    public String getKordinat_longitude() {
        return kordinat_longitude;
    }

    public void setKordinat_longitude(String kordinat_longitude) {
        this.kordinat_longitude = kordinat_longitude;
    }

    public String getJarakdekatkelokasi() {
        return jarakdekatkelokasi;
    }

    public void setJarakdekatkelokasi(String jarakdekatkelokasi) {
        this.jarakdekatkelokasi = jarakdekatkelokasi;
    }

    public String getJarakminnotifikasi() {
        return jarakminnotifikasi;
    }

    public void setJarakminnotifikasi(String jarakminnotifikasi) {
        this.jarakminnotifikasi = jarakminnotifikasi;
    }

    public String getPesanlokasi() {
        return pesanlokasi;
    }

    public void setPesanlokasi(String pesanlokasi) {
        this.pesanlokasi = pesanlokasi;
    }

    public String getPesanlokasixml() {
        return pesanlokasixml;
    }

    public void setPesanlokasixml(String pesanlokasixml) {
        this.pesanlokasixml = pesanlokasixml;
    }

    @Override
    public int compare(Object o, Object t1) {
        return 0;
    }
}
