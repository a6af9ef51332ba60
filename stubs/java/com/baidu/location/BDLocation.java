// Stands in for Baidu location's BDLocation (com.baidu.location, not served by the registry): a
// location result. No location service is here, so only failed results (an error locType, nothing
// else) are ever made, by the stand-in LocationClient.
package com.baidu.location;

public class BDLocation {

    private double latitude;
    private double longitude;
    private float radius;
    private String coorType;
    private int locType;
    private String addrStr;

    BDLocation(int locType) {
        this.locType = locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getCoorType() {
        return coorType;
    }

    public int getLocType() {
        return locType;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
