/*
 * Stand-in for AMap search's com.amap.api.services.route.DriveRouteResult (the AMap search SDK needs
 * AMap's servers). The project's route listeners receive it but never ask for such a route, so it
 * holds nothing.
 */
package com.amap.api.services.route;

public class DriveRouteResult {
}
