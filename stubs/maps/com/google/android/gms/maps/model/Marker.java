/*
 * Stand-in for com.google.android.gms.maps.model.Marker of play-services-maps (whose maps draw only through the
 * Google Play services app, which is not available here). A marker of the stand-in GoogleMap: it keeps its position,
 * title and whether its info window is shown (one at a time on a map); remove() takes it off the map's marker list.
 * Nothing is drawn.
 */
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {

    private final LatLng position;
    private final String title;
    private final List<Marker> mapMarkers;
    private final Runnable onChange;
    private boolean infoWindowShown;

    /**
     * Made by the stand-in GoogleMap.addMarker only: mapMarkers is the map's marker list, onChange refreshes the
     * map's plain view.
     */
    public Marker(MarkerOptions options, List<Marker> mapMarkers, Runnable onChange) {
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.mapMarkers = mapMarkers;
        this.onChange = onChange;
    }

    public void remove() {
        infoWindowShown = false;
        mapMarkers.remove(this);
        onChange.run();
    }

    public void showInfoWindow() {
        for (Marker marker : mapMarkers) {
            marker.infoWindowShown = false;
        }
        infoWindowShown = true;
        onChange.run();
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}
