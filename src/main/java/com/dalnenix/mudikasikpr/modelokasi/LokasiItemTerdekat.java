/*
 * Holds one location read from JSON with the same keys as LokasiItem, but its "jarak" value
 * defaults to "0". The class also supplies a static comparator that orders locations by that
 * distance. Sorting a list with JarakDekatKomparasi puts the smallest distance first, provided
 * every jaraklokasi parses as a number. The "0" default keeps items without the key sortable as
 * distance zero.
 */
package com.dalnenix.mudikasikpr.modelokasi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Comparator;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class LokasiItemTerdekat {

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

    @JsonProperty("lat")
    public String kordinat_latitude = "";

    @JsonProperty("long")
    public String kordinat_longitude = "";

    /**
     * Defaults to "0" rather than "" because the comparator parses it with Double.valueOf, which
     * throws on an empty string. A JSON null or non-numeric text still makes the comparison throw.
     */
    @JsonProperty("jarak")
    public String jaraklokasi = "0";

    @JsonProperty("notif")
    public String jarakminnotifikasi = "";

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

    public String getJaraklokasi() {
        return jaraklokasi;
    }

    public void setJaraklokasi(String jaraklokasi) {
        this.jaraklokasi = jaraklokasi;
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

    public static Comparator<LokasiItemTerdekat> JarakDekatKomparasi =
            new Comparator<LokasiItemTerdekat>() {
                @Override
                public int compare(LokasiItemTerdekat lokasiItemTerdekat1, LokasiItemTerdekat lokasiItemTerdekat2) {
                    int hasilkomparasi = 0;

                    // Each distance string is parsed as a double, so "1.5" and " 2 " are accepted
                    // because surrounding whitespace is trimmed, while "abc" throws.
                    double dojarak1 = Double.valueOf(lokasiItemTerdekat1.jaraklokasi);
                    double dojarak2 = Double.valueOf(lokasiItemTerdekat2.jaraklokasi);

                    // Casting truncates toward zero, so only whole units matter: 1.2 and 1.9 both
                    // become 1 and compare as equal, and -0.5 becomes 0.
                    int intjarak1 = (int) dojarak1;
                    int intjarak2 = (int) dojarak2;

                    // The sign of the difference orders the pair. Distances 3.7 and 1.1 give 3 - 1
                    // = 2, which is positive, so the first item sorts after the second.
                    hasilkomparasi = intjarak1 - intjarak2;

                    return hasilkomparasi;
                }
            };


}
