package com.dalnenix.mudikasikpr.modelbus;

import android.location.Location;

import com.dalnenix.mudikasikpr.modelokasi.LokasiItemTerdekat;

import java.util.ArrayList;

/**
 * From the map screens to the location list pages (FragmentDaftarLokasi, FragmentDaftarLokasiNotif):
 * the nearby locations and the user's position. Both may be null.
 */
public class MessageFragLokasiDaftar {
    private ArrayList<LokasiItemTerdekat> arraylokasi= new ArrayList<LokasiItemTerdekat>();
    private Location lokasipengguna;

    public ArrayList<LokasiItemTerdekat> getArraylokasi() {
        return arraylokasi;
    }

    public void setArraylokasi(ArrayList<LokasiItemTerdekat> arraylokasi) {
        this.arraylokasi = arraylokasi;
    }

    public Location getLokasipengguna() {
        return lokasipengguna;
    }

    public void setLokasipengguna(Location lokasipengguna) {
        this.lokasipengguna = lokasipengguna;
    }
}
