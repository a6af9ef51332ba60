// Stands in for Baidu map search's PoiInfo (com.baidu.mapapi, not served by the registry): a place
// with its name and address. No map search is here, so none is ever found.
package com.baidu.mapapi.search.core;

public class PoiInfo {

    private String name;
    private String address;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
