// Stand-in for the Baidu Map SDK, not served here.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** A move of the map's camera: where to and at which zoom level. */
public class MapStatusUpdate {
    final LatLng target;
    final float zoom;

    MapStatusUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
