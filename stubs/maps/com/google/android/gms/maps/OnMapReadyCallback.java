/*
 * Stand-in for com.google.android.gms.maps.OnMapReadyCallback of play-services-maps (whose maps draw only through
 * the Google Play services app, which is not available here). Receives the stand-in GoogleMap from getMapAsync.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
