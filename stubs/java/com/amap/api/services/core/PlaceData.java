/*
 * Not an AMap class: the data that the AMap search and location stand-ins work over, in place of
 * AMap's servers. It joins the places of stubs/data/places.json (landmarks, malls, streets with their
 * city, district and township) with the metro stations and lines of stubs/data/metro.json, the stub
 * server's data, so that station names agree with the server's. A station becomes the place
 * "<name>(地铁站)" of type 150500, in the district of the nearest other place of its city.
 */
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PlaceData {
    public static final String METRO_TYPE = "150500";

    /**
     * One place. city is the full city name ("上海市"), district the district's name and adcode the
     * district's code; a station's address lists its lines ("1号线;2号线").
     */
    public static final class Place {
        public String id, name, type, city, cityAdcode, cityCode, district, adcode, township, address;
        public LatLonPoint point;
    }

    /** One metro line, its stations in running order and its first and last trains ("05:30"). */
    public static final class Line {
        public String name, first, last;
        public final List<Place> stations = new ArrayList<>();
    }

    private static List<Place> places;
    private static List<Line> lines;

    private PlaceData() {
    }

    public static synchronized List<Place> places() {
        load();
        return places;
    }

    public static synchronized List<Line> lines() {
        load();
        return lines;
    }

    /** Great-circle distance in metres. */
    public static float distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude()), lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1, dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return (float) (2 * 6371000 * Math.asin(Math.sqrt(h)));
    }

    /** True when city is empty or names the place's city: "上海市", "上海", its adcode or its city code. */
    public static boolean inCity(Place place, String city) {
        return city == null || city.trim().isEmpty() || city.equals(place.city)
                || city.equals(place.city.replace("市", "")) || city.equals(place.cityAdcode)
                || city.equals(place.cityCode);
    }

    /** True when type is empty or the place's type lies under it ("150500" under "150000"). */
    public static boolean ofType(Place place, String type) {
        if (type == null || type.isEmpty()) {
            return true;
        }
        String prefix = type;
        while (prefix.endsWith("00")) {
            prefix = prefix.substring(0, prefix.length() - 2);
        }
        return place.type.startsWith(prefix);
    }

    /** The nearest place within maxMetres of the point, or null. */
    public static Place nearest(LatLonPoint point, float maxMetres) {
        Place best = null;
        for (Place place : places()) {
            float d = distance(point, place.point);
            if (d <= maxMetres && (best == null || d < distance(point, best.point))) {
                best = place;
            }
        }
        return best;
    }

    public static PoiItem poi(Place place) {
        return new PoiItem(place.name, place.city, place.point);
    }

    /** Search answers reach their listeners later, on the main thread, as AMap's do. */
    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    private static void load() {
        if (places != null) {
            return;
        }
        JSONObject data = read("places.json");
        JSONObject metro = read("metro.json");
        Map<String, JSONObject> cities = new LinkedHashMap<>();
        for (Object o : data.getJSONArray("cities")) {
            cities.put(((JSONObject) o).getString("adcode"), (JSONObject) o);
        }
        List<Place> all = new ArrayList<>();
        for (Object o : data.getJSONArray("places")) {
            JSONObject p = (JSONObject) o;
            Place place = place(cities.get(p.getString("city")), p.getString("id"), p.getString("name"),
                    p.getString("type"), p.getDoubleValue("latitude"), p.getDoubleValue("longitude"));
            place.district = p.getString("district");
            place.adcode = p.getString("adcode");
            place.township = p.getString("township");
            place.address = p.getString("address");
            all.add(place);
        }
        Map<Integer, JSONObject> metroCities = new LinkedHashMap<>();
        for (Object o : metro.getJSONArray("cities")) {
            metroCities.put(((JSONObject) o).getInteger("citycode"), (JSONObject) o);
        }
        Map<Integer, Place> stations = new LinkedHashMap<>();
        for (Object o : metro.getJSONArray("stations")) {
            JSONObject s = (JSONObject) o;
            JSONObject city = cities.get(metroCities.get(s.getInteger("citycode")).getString("adcode"));
            Place station = place(city, "M" + s.getInteger("infocode"), s.getString("infoname") + "(地铁站)",
                    METRO_TYPE, s.getDoubleValue("latitude"), s.getDoubleValue("longitude"));
            Place near = null;
            for (Place place : all) {
                if (place.cityAdcode.equals(station.cityAdcode) && (near == null
                        || distance(station.point, place.point) < distance(station.point, near.point))) {
                    near = place;
                }
            }
            station.district = near.district;
            station.adcode = near.adcode;
            station.township = near.township;
            station.address = "";
            stations.put(s.getInteger("infocode"), station);
        }
        List<Line> metroLines = new ArrayList<>();
        for (JSONObject city : metroCities.values()) {
            for (Object o : city.getJSONArray("lines")) {
                JSONObject l = (JSONObject) o;
                Line line = new Line();
                line.name = l.getString("linename");
                line.first = l.getString("first");
                line.last = l.getString("last");
                for (Object code : l.getJSONArray("stations")) {
                    Place station = stations.get(((Number) code).intValue());
                    station.address += (station.address.isEmpty() ? "" : ";") + line.name;
                    line.stations.add(station);
                }
                metroLines.add(line);
            }
        }
        all.addAll(stations.values());
        places = all;
        lines = metroLines;
    }

    private static Place place(JSONObject city, String id, String name, String type, double lat, double lon) {
        Place place = new Place();
        place.id = id;
        place.name = name;
        place.type = type;
        place.city = city.getString("name");
        place.cityAdcode = city.getString("adcode");
        place.cityCode = city.getString("citycode");
        place.point = new LatLonPoint(lat, lon);
        return place;
    }

    private static JSONObject read(String file) {
        try (InputStream in = PlaceData.class.getClassLoader().getResourceAsStream("stubdata/" + file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return JSON.parseObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("stubdata/" + file, e);
        }
    }
}
