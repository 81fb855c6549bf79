/*
 * Stand-in for com.google.android.gms.maps.CameraUpdate of play-services-maps (whose maps draw only through the
 * Google Play services app, which is not available here). It carries the camera position to move to.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {

    final CameraPosition cameraPosition;

    CameraUpdate(CameraPosition cameraPosition) {
        this.cameraPosition = cameraPosition;
    }
}
