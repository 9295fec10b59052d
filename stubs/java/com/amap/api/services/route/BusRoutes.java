/*
 * Not an AMap class: the transit routing of the RouteSearch stand-in. A path walks from the start to
 * one of the metro stations near it, rides the metro lines of metro.json (the quickest way between
 * the two stations, changing lines at shared stations) and walks from a station near the end. Each
 * pair of nearby stations gives a candidate; distinct ones are ordered by the query's mode.
 */
package com.amap.api.services.route;

import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceData;
import com.amap.api.services.core.PlaceData.Line;
import com.amap.api.services.core.PlaceData.Place;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

final class BusRoutes {
    private static final float WALK_SPEED = 1.2f;      // metres a second
    private static final float METRO_SPEED = 10f;      // metres a second between stations
    private static final int STOP_TIME = 30;           // seconds a station
    private static final int TRANSFER_TIME = 300;      // seconds to change lines
    private static final float MAX_WALK = 2000;        // metres to or from a station
    private static final int NEAR_STATIONS = 3;
    private static final int MAX_PATHS = 5;
    private static final int MODE_LEAST_TRANSFER = 2;
    private static final int MODE_LEAST_WALK = 3;
    private static final int MODE_COMFORTABLE = 4;
    private static final int MODE_NO_SUBWAY = 5;

    /** A ride on one line from one index of its stations to another. */
    private static final class Leg {
        final Line line;
        final int from;
        final int to;

        Leg(Line line, int from, int to) {
            this.line = line;
            this.from = from;
            this.to = to;
        }
    }

    private BusRoutes() {
    }

    static long walkTime(float metres) {
        return Math.round(metres / WALK_SPEED);
    }

    static List<BusPath> paths(LatLonPoint from, LatLonPoint to, final int mode, String city) {
        List<BusPath> paths = new ArrayList<>();
        // every line of the data is a metro line
        if (mode == MODE_NO_SUBWAY) {
            return paths;
        }
        Set<String> seen = new HashSet<>();
        for (Place start : near(from, city)) {
            for (Place end : near(to, city)) {
                List<Leg> legs = start == end ? null : ride(start, end);
                if (legs != null && seen.add(key(legs))) {
                    paths.add(path(from, to, legs));
                }
            }
        }
        Collections.sort(paths, new Comparator<BusPath>() {
            @Override
            public int compare(BusPath p, BusPath q) {
                // a path has one step a ride and a last step that only walks
                int byTransfers = p.getSteps().size() - q.getSteps().size();
                int byWalk = Float.compare(p.getWalkDistance(), q.getWalkDistance());
                int byTime = Long.compare(p.getDuration(), q.getDuration());
                if (mode == MODE_LEAST_TRANSFER) {
                    return byTransfers != 0 ? byTransfers : byTime;
                } else if (mode == MODE_LEAST_WALK) {
                    return byWalk != 0 ? byWalk : byTime;
                } else if (mode == MODE_COMFORTABLE) {
                    return byTransfers != 0 ? byTransfers : byWalk != 0 ? byWalk : byTime;
                }
                return byTime;
            }
        });
        return paths.size() > MAX_PATHS ? new ArrayList<>(paths.subList(0, MAX_PATHS)) : paths;
    }

    /** The stations of the city within walking range of the point, nearest first. */
    private static List<Place> near(final LatLonPoint point, String city) {
        List<Place> stations = new ArrayList<>();
        for (Place place : PlaceData.places()) {
            if (PlaceData.METRO_TYPE.equals(place.type) && PlaceData.inCity(place, city)
                    && PlaceData.distance(point, place.point) <= MAX_WALK) {
                stations.add(place);
            }
        }
        Collections.sort(stations, new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return Float.compare(PlaceData.distance(point, a.point), PlaceData.distance(point, b.point));
            }
        });
        return stations.size() > NEAR_STATIONS ? stations.subList(0, NEAR_STATIONS) : stations;
    }

    /**
     * The quickest ride from start to end (Dijkstra over the stops of every line, with an edge to the
     * next and previous stop and one to each other line at a shared station), as legs; null if the
     * lines don't join them.
     */
    private static List<Leg> ride(Place start, Place end) {
        List<Line> lines = PlaceData.lines();
        List<int[]> stops = new ArrayList<>();
        for (int l = 0; l < lines.size(); l++) {
            for (int i = 0; i < lines.get(l).stations.size(); i++) {
                stops.add(new int[]{l, i});
            }
        }
        int n = stops.size();
        double[] time = new double[n];
        int[] previous = new int[n];
        boolean[] done = new boolean[n];
        for (int k = 0; k < n; k++) {
            time[k] = station(lines, stops.get(k)) == start ? 0 : Double.MAX_VALUE;
            previous[k] = -1;
        }
        while (true) {
            int u = -1;
            for (int k = 0; k < n; k++) {
                if (!done[k] && time[k] < Double.MAX_VALUE && (u < 0 || time[k] < time[u])) {
                    u = k;
                }
            }
            if (u < 0) {
                return null;
            }
            if (station(lines, stops.get(u)) == end) {
                return legs(lines, stops, previous, u);
            }
            done[u] = true;
            int[] a = stops.get(u);
            for (int v = 0; v < n; v++) {
                int[] b = stops.get(v);
                double step = -1;
                if (a[0] == b[0] && Math.abs(a[1] - b[1]) == 1) {
                    step = PlaceData.distance(station(lines, a).point, station(lines, b).point) / METRO_SPEED + STOP_TIME;
                } else if (a[0] != b[0] && station(lines, a) == station(lines, b)) {
                    step = TRANSFER_TIME;
                }
                if (step >= 0 && time[u] + step < time[v]) {
                    time[v] = time[u] + step;
                    previous[v] = u;
                }
            }
        }
    }

    private static Place station(List<Line> lines, int[] stop) {
        return lines.get(stop[0]).stations.get(stop[1]);
    }

    /** Splits the stops leading to last into one leg a line. */
    private static List<Leg> legs(List<Line> lines, List<int[]> stops, int[] previous, int last) {
        List<int[]> way = new ArrayList<>();
        for (int k = last; k >= 0; k = previous[k]) {
            way.add(0, stops.get(k));
        }
        List<Leg> legs = new ArrayList<>();
        int first = 0;
        for (int k = 1; k <= way.size(); k++) {
            if (k == way.size() || way.get(k)[0] != way.get(first)[0]) {
                legs.add(new Leg(lines.get(way.get(first)[0]), way.get(first)[1], way.get(k - 1)[1]));
                first = k;
            }
        }
        return legs;
    }

    private static String key(List<Leg> legs) {
        StringBuilder key = new StringBuilder();
        for (Leg leg : legs) {
            key.append(leg.line.name).append(leg.from).append('-').append(leg.to).append(';');
        }
        return key.toString();
    }

    private static BusPath path(LatLonPoint from, LatLonPoint to, List<Leg> legs) {
        List<BusStep> steps = new ArrayList<>();
        Leg first = legs.get(0), last = legs.get(legs.size() - 1);
        float walkStart = PlaceData.distance(from, first.line.stations.get(first.from).point);
        float walkEnd = PlaceData.distance(last.line.stations.get(last.to).point, to);
        float rideDistance = 0;
        long duration = walkTime(walkStart) + walkTime(walkEnd) + (long) TRANSFER_TIME * (legs.size() - 1);
        for (Leg leg : legs) {
            float distance = 0;
            List<BusStationItem> passed = new ArrayList<>();
            int direction = leg.to > leg.from ? 1 : -1;
            for (int i = leg.from; i != leg.to; i += direction) {
                distance += PlaceData.distance(leg.line.stations.get(i).point, leg.line.stations.get(i + direction).point);
                if (i != leg.from) {
                    passed.add(item(leg.line, i));
                }
            }
            long time = Math.round(distance / METRO_SPEED) + (long) STOP_TIME * Math.abs(leg.to - leg.from);
            List<Place> stations = leg.line.stations;
            Place from0 = direction > 0 ? stations.get(0) : stations.get(stations.size() - 1);
            Place to0 = direction > 0 ? stations.get(stations.size() - 1) : stations.get(0);
            String name = leg.line.name + "(" + bare(from0) + "-" + bare(to0) + ")";
            RouteBusLineItem ride = new RouteBusLineItem(name, item(leg.line, leg.from), item(leg.line, leg.to), passed,
                    time, clock(leg.line.first), clock(leg.line.last));
            int walk = Math.round(leg == first ? walkStart : 0);
            steps.add(new BusStep(new RouteBusWalkItem(walk, walkTime(walk)), Collections.singletonList(ride)));
            rideDistance += distance;
            duration += time;
        }
        int walk = Math.round(walkEnd);
        steps.add(new BusStep(new RouteBusWalkItem(walk, walkTime(walk)), new ArrayList<RouteBusLineItem>()));
        return new BusPath(walkStart + rideDistance + walkEnd, duration, walkStart + walkEnd, fare(rideDistance), steps);
    }

    /** 3 yuan for the first 6 km, 1 more for each 10 km begun after that. */
    private static float fare(float rideMetres) {
        return 3 + (rideMetres <= 6000 ? 0 : (float) Math.ceil((rideMetres - 6000) / 10000));
    }

    private static BusStationItem item(Line line, int index) {
        return new BusStationItem(bare(line.stations.get(index)));
    }

    /** The station's name as metro.json has it, without "(地铁站)". */
    private static String bare(Place station) {
        return station.name.replace("(地铁站)", "");
    }

    private static Date clock(String hhmm) {
        try {
            return new SimpleDateFormat("HH:mm", Locale.US).parse(hhmm);
        } catch (ParseException e) {
            return null;
        }
    }
}
