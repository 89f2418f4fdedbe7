// Stand-in for the Baidu Map SDK, not served here.
package com.baidu.mapapi.search.share;

import com.baidu.mapapi.model.LatLng;

/** What to share: the place, its name and a line about it. */
public class LocationShareURLOption {
    LatLng location;
    String name;
    String snippet;

    public LocationShareURLOption location(LatLng value) {
        location = value;
        return this;
    }

    public LocationShareURLOption name(String value) {
        name = value;
        return this;
    }

    public LocationShareURLOption snippet(String value) {
        snippet = value;
        return this;
    }
}
