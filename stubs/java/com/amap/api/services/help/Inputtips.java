/*
 * Stand-in for AMap search's com.amap.api.services.help.Inputtips (the AMap search SDK needs AMap's
 * servers): the places of PlaceData whose name or address contains the keyword, of the query's type,
 * those of the query's city first (only those with the city limit), names starting with the keyword
 * first, at most ten. The answer reaches the listener on the main thread with code 1000.
 */
package com.amap.api.services.help;

import android.content.Context;

import com.amap.api.services.core.PlaceData;
import com.amap.api.services.core.PlaceData.Place;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    private static final int MAX_TIPS = 10;

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        PlaceData.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetInputtips(search(), 1000);
                }
            }
        });
    }

    private List<Tip> search() {
        // rank 0: in the city and starting with the keyword, 1: in the city, 2 and 3: elsewhere
        List<List<Tip>> ranks = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            ranks.add(new ArrayList<Tip>());
        }
        String keyword = query.keyword == null ? "" : query.keyword.trim();
        for (Place place : PlaceData.places()) {
            boolean inCity = PlaceData.inCity(place, query.city);
            if (keyword.isEmpty() || !PlaceData.ofType(place, query.type) || (query.cityLimit && !inCity)
                    || !(place.name.contains(keyword) || place.address.contains(keyword))) {
                continue;
            }
            ranks.get((inCity ? 0 : 2) + (place.name.startsWith(keyword) ? 0 : 1)).add(tip(place));
        }
        List<Tip> tips = new ArrayList<>();
        for (List<Tip> rank : ranks) {
            tips.addAll(rank);
        }
        return tips.size() > MAX_TIPS ? new ArrayList<>(tips.subList(0, MAX_TIPS)) : tips;
    }

    private static Tip tip(Place place) {
        Tip tip = new Tip();
        tip.setID(place.id);
        tip.setName(place.name);
        tip.setDistrict(place.city + place.district);
        tip.setAdcode(place.adcode);
        tip.setAddress(place.address);
        tip.setTypeCode(place.type);
        tip.setPostion(place.point);
        return tip;
    }
}
