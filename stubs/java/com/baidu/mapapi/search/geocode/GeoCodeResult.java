// Stands in for Baidu map search's GeoCodeResult (com.baidu.mapapi, not served by the registry):
// the point of an address. No map search is here, so none is ever made.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
