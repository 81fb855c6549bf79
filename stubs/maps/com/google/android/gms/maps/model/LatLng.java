/*
 * Stand-in for com.google.android.gms.maps.model.LatLng of play-services-maps (whose maps draw only through the
 * Google Play services app, which is not available here). It holds a latitude and a longitude, unchecked.
 */
package com.google.android.gms.maps.model;

public final class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
