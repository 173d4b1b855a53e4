// Stand-in for the AMap SDK (com.amap.api), a map/location/route SDK no registry serves:
// the ride route search result; the stand-in route service plans walking routes only, so none is made.
package com.amap.api.services.route;

public class RideRouteResult {
}
