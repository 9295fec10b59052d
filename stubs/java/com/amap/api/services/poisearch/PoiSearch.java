/*
 * Stand-in for AMap search's com.amap.api.services.poisearch.PoiSearch (the AMap search SDK needs
 * AMap's servers): searches the places of PlaceData by keyword (in the name or address), type code
 * and city; with a bound, only those within its radius, nearest first. At most a page of results
 * reaches the listener, on the main thread, with code 1000.
 */
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceData;
import com.amap.api.services.core.PlaceData.Place;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    /** A keyword, a type code ("150500") and a city ("上海", "上海市" or an adcode; empty for all). */
    public static class Query {
        final String keyword;
        final String type;
        final String city;
        int pageSize = 20;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.type = type;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    /** A circle: centre and radius in metres. */
    public static class SearchBound {
        final LatLonPoint center;
        final int radius;

        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        PlaceData.post(new Runnable() {
            @Override
            public void run() {
                listener.onPoiSearched(new PoiResult(search()), 1000);
            }
        });
    }

    private ArrayList<PoiItem> search() {
        String keyword = query.keyword == null ? "" : query.keyword.trim();
        List<Place> found = new ArrayList<>();
        for (Place place : PlaceData.places()) {
            if (PlaceData.inCity(place, query.city) && PlaceData.ofType(place, query.type)
                    && (place.name.contains(keyword) || place.address.contains(keyword))
                    && (bound == null || PlaceData.distance(bound.center, place.point) <= bound.radius)) {
                found.add(place);
            }
        }
        if (bound != null) {
            Collections.sort(found, new Comparator<Place>() {
                @Override
                public int compare(Place a, Place b) {
                    return Float.compare(PlaceData.distance(bound.center, a.point), PlaceData.distance(bound.center, b.point));
                }
            });
        }
        ArrayList<PoiItem> pois = new ArrayList<>();
        for (int i = 0; i < found.size() && i < query.pageSize; i++) {
            pois.add(PlaceData.poi(found.get(i)));
        }
        return pois;
    }
}
