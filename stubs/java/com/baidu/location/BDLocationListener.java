// Stands in for Baidu location's BDLocationListener (com.baidu.location, not served by the
// registry): told each location fix.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
