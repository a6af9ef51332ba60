// Stands in for JPush's BasicPushNotificationBuilder (cn.jpush, not served by the registry): the
// look of push notifications. No push service is here, so none is ever shown with it.
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {

    public int statusBarDrawable;
    public int notificationFlags;
    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
    }
}
