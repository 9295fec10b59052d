/*
 * Stand-in for AMap 3D map's com.amap.api.maps.TextureMapView (the map engine is native Android code
 * that cannot run on a JVM): the same plain view as the MapView stand-in.
 */
package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;

public class TextureMapView extends MapView {

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
