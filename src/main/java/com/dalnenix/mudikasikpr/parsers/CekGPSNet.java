package com.dalnenix.mudikasikpr.parsers;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Checks the data connection and the location providers. The status strings are TAG_NYALA (on) or
 * TAG_MATI (off), and callers compare them with contentEquals.
 */
public class CekGPSNet {
    public static final String TAG_NYALA = "Nyala";
    public static final String TAG_MATI = "Mati";

    private Context konteks;

    public CekGPSNet(Context ctx) {
        this.konteks = ctx;
    }

    /**
     * True when there is an active network and it is connected.
     */
    public boolean cekStatsInternet() {
        ConnectivityManager konekmanager = (ConnectivityManager) konteks.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo infojaringan = konekmanager.getActiveNetworkInfo();
        return infojaringan != null && infojaringan.isConnected();
    }

    /**
     * True when the network location provider is enabled.
     */
    public boolean cekStatsNetwork() {
        LocationManager lokmanager = (LocationManager) konteks.getSystemService(Context.LOCATION_SERVICE);
        return lokmanager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * True when the GPS provider is enabled.
     */
    public boolean cekStatsGPS() {
        LocationManager lokmanager = (LocationManager) konteks.getSystemService(Context.LOCATION_SERVICE);
        return lokmanager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * TAG_NYALA only when there is internet and the network provider is on as well; callers use it
     * both to ask the network provider for a fix and to geocode, which needs both.
     */
    public String getKondisiNetwork(boolean isInternet, boolean isNetwork) {
        if (isInternet && isNetwork) {
            return TAG_NYALA;
        } else {
            return TAG_MATI;
        }
    }

    public String getKondisiGPS(boolean isGPS) {
        if (isGPS) {
            return TAG_NYALA;
        } else {
            return TAG_MATI;
        }
    }
}
