// Stands in for Baidu map search's OnGetGeoCoderResultListener (com.baidu.mapapi, not served by
// the registry): told the result of a lookup.
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
