/*
 * Stand-in for com.google.android.gms.maps.GoogleMap of play-services-maps (whose maps draw only through the Google
 * Play services app, which is not available here). It draws no map: it keeps its markers and its camera position
 * (moveCamera and animateCamera both jump there at once) and shows the marker titles, one a line, in a plain view.
 * getMarkers() is not in the real library; it lets a test read the markers.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    private final ArrayList<Marker> markers = new ArrayList<Marker>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 0, 0, 0);
    private TextView markerText;

    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            showMarkers();
        }
    };

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers, refresh);
        markers.add(marker);
        showMarkers();
        return marker;
    }

    public void clear() {
        markers.clear();
        showMarkers();
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.cameraPosition;
    }

    public void animateCamera(CameraUpdate update) {
        cameraPosition = update.cameraPosition;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /** The markers now on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        return new ArrayList<Marker>(markers);
    }

    /** The plain view of MapFragment and SupportMapFragment. */
    View createView(Context context) {
        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(Color.rgb(0xE5, 0xE3, 0xDF));
        markerText = new TextView(context);
        markerText.setTextColor(Color.DKGRAY);
        markerText.setPadding(16, 16, 16, 16);
        frame.addView(markerText, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        showMarkers();
        return frame;
    }

    private void showMarkers() {
        if (markerText == null) {
            return;
        }
        StringBuilder titles = new StringBuilder();
        for (Marker marker : markers) {
            if (titles.length() > 0) {
                titles.append('\n');
            }
            titles.append(marker.getTitle());
        }
        markerText.setText(titles);
    }
}
