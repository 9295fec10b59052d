/*
 * Stand-in for AMap search's com.amap.api.services.geocoder.GeocodeSearch (the AMap search SDK needs
 * AMap's servers): reverse geocoding over PlaceData. The nearest place within CITY_RANGE metres gives
 * the city, district, township and address; the places within the query's radius are listed nearest
 * first. The answer reaches the listener on the main thread with code 1000.
 */
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceData;
import com.amap.api.services.core.PlaceData.Place;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    private static final float CITY_RANGE = 50000;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        PlaceData.post(new Runnable() {
            @Override
            public void run() {
                listener.onRegeocodeSearched(new RegeocodeResult(query, address(query)), 1000);
            }
        });
    }

    private static RegeocodeAddress address(RegeocodeQuery query) {
        final LatLonPoint point = query.getPoint();
        List<Place> around = new ArrayList<>();
        for (Place place : PlaceData.places()) {
            if (PlaceData.distance(point, place.point) <= query.radius) {
                around.add(place);
            }
        }
        Collections.sort(around, new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return Float.compare(PlaceData.distance(point, a.point), PlaceData.distance(point, b.point));
            }
        });
        List<PoiItem> pois = new ArrayList<>();
        for (Place place : around) {
            pois.add(PlaceData.poi(place));
        }
        Place near = PlaceData.nearest(point, CITY_RANGE);
        if (near == null) {
            return new RegeocodeAddress("", "", "", pois);
        }
        return new RegeocodeAddress(near.city, near.township,
                near.city + near.district + near.township + near.name, pois);
    }
}
