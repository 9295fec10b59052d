/*
 * Stand-in for AMap 3D map's com.amap.api.maps.AMap (the map engine is native Android code that cannot
 * run on a JVM): the map of a MapView, which draws nothing. It keeps the markers, circles, camera and
 * listeners: the map-loaded listener hears the view's first layout; a tap on the view reaches the
 * marker within TOUCH_RADIUS pixels (by the Web Mercator projection of the camera) or else the map;
 * a marker's info window is the InfoWindowAdapter's view (or its title and snippet), shown in the
 * map view. The location layer hands on the fixes of its LocationSource or, without one, of an
 * AMapLocationClient, with the extras "errorCode", "errorInfo" and "City".
 */
package com.amap.api.maps;

import android.location.Location;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private static final float TOUCH_RADIUS = 48;

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private LatLng target = new LatLng(39.90923, 116.397428);
    private float zoom = 10;
    private OnMapLoadedListener mapLoadedListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private OnMyLocationChangeListener myLocationChangeListener;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private LocationSource locationSource;
    private AMapLocationClient locationClient;
    private boolean myLocationEnabled;
    private Marker infoWindowMarker;
    private View infoWindow;

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle();
        circles.add(circle);
        return circle;
    }

    /** Removes every marker and circle, and the open info window. */
    public void clear() {
        if (infoWindowMarker != null) {
            hideInfoWindow(infoWindowMarker);
        }
        markers.clear();
        circles.clear();
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            zoom = update.zoom;
        }
    }

    /** Nothing is drawn, so the camera moves at once. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /** No map style: nothing is drawn. */
    public void setCustomMapStylePath(String path) {
    }

    public void setMapCustomEnable(boolean enable) {
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (locationSource != null) {
            if (enabled) {
                locationSource.activate(new LocationSource.OnLocationChangedListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        myLocationChanged(location);
                    }
                });
            } else {
                locationSource.deactivate();
            }
        } else if (enabled) {
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setInterval(myLocationStyle.getInterval());
            locationClient = new AMapLocationClient(view.getContext());
            locationClient.setLocationOption(option);
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    Bundle extras = new Bundle();
                    extras.putInt("errorCode", location.getErrorCode());
                    extras.putString("errorInfo", location.getErrorInfo());
                    extras.putString("City", location.getCity());
                    location.setExtras(extras);
                    myLocationChanged(location);
                }
            });
            locationClient.startLocation();
        } else {
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    private void myLocationChanged(Location location) {
        if (myLocationChangeListener != null) {
            myLocationChangeListener.onMyLocationChange(location);
        }
    }

    /** Called by Marker.showInfoWindow: replaces the open info window with the marker's. */
    public void showInfoWindow(final Marker marker) {
        if (infoWindowMarker != null) {
            hideInfoWindow(infoWindowMarker);
        }
        View window = null;
        if (infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoWindow(marker);
            if (window == null) {
                window = infoWindowAdapter.getInfoContents(marker);
            }
        }
        if (window == null) {
            if (marker.getTitle() == null) {
                return;
            }
            TextView text = new TextView(view.getContext());
            text.setText(marker.getSnippet() == null ? marker.getTitle() : marker.getTitle() + "\n" + marker.getSnippet());
            window = text;
        }
        if (infoWindowClickListener != null) {
            window.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    infoWindowClickListener.onInfoWindowClick(marker);
                }
            });
        }
        view.addView(window, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        infoWindowMarker = marker;
        infoWindow = window;
    }

    /** Called by Marker.remove: the marker and its info window leave the map. */
    public void removeMarker(Marker marker) {
        hideInfoWindow(marker);
        markers.remove(marker);
    }

    /** Called by Marker.hideInfoWindow. */
    public void hideInfoWindow(Marker marker) {
        if (marker == infoWindowMarker) {
            view.removeView(infoWindow);
            infoWindowMarker = null;
            infoWindow = null;
        }
    }

    void loaded() {
        if (mapLoadedListener != null) {
            mapLoadedListener.onMapLoaded();
        }
    }

    /** A tap at view pixel (x, y): the nearest marker's click (by default its info window), else the map's. */
    void tap(float x, float y) {
        Marker hit = null;
        double hitDistance = TOUCH_RADIUS;
        for (Marker marker : markers) {
            double[] point = toView(marker.getPosition());
            double distance = Math.hypot(point[0] - x, point[1] - y);
            if (distance <= hitDistance) {
                hit = marker;
                hitDistance = distance;
            }
        }
        if (hit != null) {
            if (markerClickListener == null || !markerClickListener.onMarkerClick(hit)) {
                hit.showInfoWindow();
            }
        } else if (mapClickListener != null) {
            mapClickListener.onMapClick(fromView(x, y));
        }
    }

    /** Web Mercator world pixels of a point at the camera's zoom. */
    private double[] world(LatLng point) {
        double size = 256 * Math.pow(2, zoom);
        double sin = Math.sin(Math.toRadians(point.latitude));
        return new double[]{(point.longitude + 180) / 360 * size,
                (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size};
    }

    /** View pixels of a point; the camera target is the view's centre. */
    private double[] toView(LatLng point) {
        double[] p = world(point), centre = world(target);
        return new double[]{view.getWidth() / 2.0 + p[0] - centre[0], view.getHeight() / 2.0 + p[1] - centre[1]};
    }

    private LatLng fromView(float x, float y) {
        double size = 256 * Math.pow(2, zoom);
        double[] centre = world(target);
        double wx = centre[0] + x - view.getWidth() / 2.0, wy = centre[1] + y - view.getHeight() / 2.0;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / size)))), wx / size * 360 - 180);
    }
}
