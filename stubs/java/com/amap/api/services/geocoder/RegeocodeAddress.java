/*
 * Stand-in for AMap search's com.amap.api.services.geocoder.RegeocodeAddress (the AMap search SDK
 * needs AMap's servers): the city, township and address of a point, from the nearest place of
 * PlaceData, and the places within the query's radius.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.List;

public class RegeocodeAddress {
    private final String city;
    private final String township;
    private final String formatAddress;
    private final List<PoiItem> pois;

    RegeocodeAddress(String city, String township, String formatAddress, List<PoiItem> pois) {
        this.city = city;
        this.township = township;
        this.formatAddress = formatAddress;
        this.pois = pois;
    }

    /** The full name, e.g. "上海市"; empty far from every place. */
    public String getCity() {
        return city;
    }

    public String getTownship() {
        return township;
    }

    /** City, district, township and the nearest place's name. */
    public String getFormatAddress() {
        return formatAddress;
    }

    /** The places within the query's radius, nearest first. */
    public List<PoiItem> getPois() {
        return pois;
    }
}
