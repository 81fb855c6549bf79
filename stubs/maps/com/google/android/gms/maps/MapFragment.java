/*
 * Stand-in for com.google.android.gms.maps.MapFragment of play-services-maps (whose maps draw only through the
 * Google Play services app, which is not available here). A platform android.app.Fragment (declared with
 * <fragment> in a layout) whose view is the stand-in GoogleMap's plain view; getMapAsync hands that GoogleMap to
 * the callback through the main looper.
 */
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();

    public MapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return map.createView(inflater.getContext());
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }
}
