// Stands in for Baidu location's LocationClient (com.baidu.location, not served by the registry).
// No location service is here: it never gets a fix, so its listeners are never called.
package com.baidu.location;

import android.content.Context;

public class LocationClient {

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
    }

    public void stop() {
    }
}
