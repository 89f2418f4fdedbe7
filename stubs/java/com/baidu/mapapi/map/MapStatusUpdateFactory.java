// Stand-in for the Baidu Map SDK, not served here.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** Makes camera moves. */
public class MapStatusUpdateFactory {
    public static MapStatusUpdate newLatLngZoom(LatLng target, float zoom) {
        return new MapStatusUpdate(target, zoom);
    }
}
