/*
 * Stand-in for AMap search's com.amap.api.services.geocoder.GeocodeResult (the AMap search SDK needs
 * AMap's servers). The project's listeners receive it but never ask for a forward geocoding, so it
 * holds nothing.
 */
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
