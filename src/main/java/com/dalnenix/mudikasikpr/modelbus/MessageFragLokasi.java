package com.dalnenix.mudikasikpr.modelbus;

import android.location.Location;

import com.dalnenix.mudikasikpr.modelokasi.LokasiItemTerdekat;

import java.util.ArrayList;

/**
 * From HalamanUtamaMapJalan to the map page (FragmentPetaLokasi): the nearby locations and the
 * user's position. Both may be null.
 */
public class MessageFragLokasi {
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
