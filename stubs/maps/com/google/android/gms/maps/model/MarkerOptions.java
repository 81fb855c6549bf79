/*
 * Stand-in for com.google.android.gms.maps.model.MarkerOptions of play-services-maps (whose maps draw only through
 * the Google Play services app, which is not available here). It holds the position and title of a marker to add.
 */
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    private LatLng position;
    private String title;

    public MarkerOptions() {
    }

    public MarkerOptions position(LatLng latlng) {
        this.position = latlng;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}
