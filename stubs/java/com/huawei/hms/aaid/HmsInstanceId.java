// Stands in for Huawei HMS's HmsInstanceId (com.huawei.hms, not served by the registry): no HMS
// push here, so there is no token (null).
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

public class HmsInstanceId {

    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws ApiException {
        return null;
    }
}
