/*
 * Stand-in for AMap 3D map's com.amap.api.maps.LocationSource (the map engine is native Android code
 * that cannot run on a JVM): a source of fixes for the map's location layer, activated while the
 * layer is enabled.
 */
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
