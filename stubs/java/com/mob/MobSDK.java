// Stands in for MobSDK (com.mob, not served by the registry). There is no Mob service: the policy
// grant is not submitted (the callback hears it failed), and getContext() gives the running
// application, which the real SDK also holds.
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        if (callback != null) {
            callback.onFailure(new UnsupportedOperationException("MobSDK 不可用"));
        }
    }

    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
