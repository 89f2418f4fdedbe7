// Stand-in for the Baidu Map SDK, not served here.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** The map's state: camera target and zoom, and the user's position layer. */
public class BaiduMap {
    private final TextureMapView view;
    private boolean myLocationEnabled;
    private MyLocationData myLocation;
    private LatLng target;
    private float zoom = 12f;

    BaiduMap(TextureMapView view) {
        this.view = view;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.invalidate();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocation = data;
        view.invalidate();
    }

    /**
     * Target and zoom change at once with no animation, and the view is only invalidated, unlike
     * the Baidu map's camera move.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        target = update.target;
        zoom = update.zoom;
        view.invalidate();
    }

    String describe() {
        StringBuilder s = new StringBuilder();
        if (target != null) {
            s.append(String.format("%.5f, %.5f  x%.0f", target.latitude, target.longitude, zoom));
        }
        if (myLocationEnabled && myLocation != null) {
            s.append(String.format("\n我的位置 %.5f, %.5f (±%.0fm)", myLocation.latitude, myLocation.longitude, myLocation.accuracy));
        }
        return s.toString();
    }
}
