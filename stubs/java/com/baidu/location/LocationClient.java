// Stands in for Baidu location's LocationClient (com.baidu.location, not served by the registry).
// No location service is here: it never gets a fix. As the real client does when it cannot locate,
// each start() tells its listeners a failed result (locType 62, no coordinates, no address).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    /** 百度定位的“无法定位”结果码 */
    private static final int TYPE_CRITERIA_EXCEPTION = 62;

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        started = true;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(new BDLocation(TYPE_CRITERIA_EXCEPTION));
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}
