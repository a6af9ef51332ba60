// Stands in for Huawei AppGallery Connect's AGConnectServicesConfig (com.huawei.agconnect, not
// served by the registry): there is no agconnect-services.json, so every value is null.
package com.huawei.agconnect.config;

import android.content.Context;

public class AGConnectServicesConfig {

    private AGConnectServicesConfig() {
    }

    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig();
    }

    public String getString(String path) {
        return null;
    }
}
