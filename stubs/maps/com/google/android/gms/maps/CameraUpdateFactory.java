/*
 * Stand-in for com.google.android.gms.maps.CameraUpdateFactory of play-services-maps (whose maps draw only through
 * the Google Play services app, which is not available here). Makes a CameraUpdate to a given camera position.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return new CameraUpdate(cameraPosition);
    }
}
