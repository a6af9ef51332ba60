// Stands in for Baidu map search's ReverseGeoCodeResult (com.baidu.mapapi, not served by the
// registry): the address and nearby places of a point; this stand-in only ever makes the empty
// RESULT_NOT_FOUND one.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {

    public static class AddressComponent {
        public String province;
        public String city;
    }

    public AddressComponent getAddressDetail() {
        return null;
    }

    public List<PoiInfo> getPoiList() {
        return null;
    }
}
