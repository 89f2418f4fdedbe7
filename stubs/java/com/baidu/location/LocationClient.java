// Stand-in for the Baidu location SDK (com.baidu.location), not served here. start() reports one
// fix from Android's own LocationManager (last known GPS or network location, address through
// Geocoder when asked for), or a TypeCriteriaException result when there is none.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {

    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        // Unlike the Baidu SDK, the fix and any Geocoder lookup are made at once on the caller's
        // thread, and no updates follow. Only delivery is posted.
        BDLocation result = locate();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (started) {
                for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
                    l.onReceiveLocation(result);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    private BDLocation locate() {
        BDLocation bd = new BDLocation();
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location loc = null;
        int type = BDLocation.TypeCriteriaException;
        try {
            if (lm != null) {
                loc = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                type = BDLocation.TypeGpsLocation;
                if (loc == null) {
                    loc = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    type = BDLocation.TypeNetWorkLocation;
                }
            }
        } catch (SecurityException e) {
            loc = null;
        }
        if (loc == null) {
            bd.setLocType(BDLocation.TypeCriteriaException);
            return bd;
        }
        bd.setLocType(type);
        // These are Android's raw WGS-84 values, not the GCJ-02 or BD-09 coordinates the Baidu SDK
        // reports.
        bd.setLatitude(loc.getLatitude());
        bd.setLongitude(loc.getLongitude());
        bd.setRadius(loc.getAccuracy());
        bd.setDirection(loc.getBearing());
        if (option.needAddress) {
            try {
                List<Address> list = new Geocoder(context, Locale.CHINA).getFromLocation(loc.getLatitude(), loc.getLongitude(), 1);
                if (list != null && !list.isEmpty()) {
                    Address a = list.get(0);
                    bd.setCity(a.getLocality());
                    bd.setAddrStr(a.getAddressLine(0));
                }
            } catch (Exception ignored) {
                // no address: city and addrStr stay null
            }
        }
        return bd;
    }
}
