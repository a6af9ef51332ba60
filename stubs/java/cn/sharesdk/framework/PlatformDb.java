// Stands in for ShareSDK's PlatformDb (cn.sharesdk, not served by the registry): the signed-in
// user of a platform. No one can sign in here, so every value is null.
package cn.sharesdk.framework;

public class PlatformDb {

    public String getUserId() {
        return null;
    }

    public String getToken() {
        return null;
    }

    public String getUserName() {
        return null;
    }

    public String getUserIcon() {
        return null;
    }

    public String get(String key) {
        return null;
    }
}
