/*
 * Stand-in for AMap search's com.amap.api.services.route.TaxiItem (the AMap search SDK needs AMap's
 * servers). The project only keeps it in a step holder; computed routes have no taxi legs, so it
 * holds nothing.
 */
package com.amap.api.services.route;

public class TaxiItem {
}
