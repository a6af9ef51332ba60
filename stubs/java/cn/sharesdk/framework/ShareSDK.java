// Stands in for ShareSDK (cn.sharesdk, not served by the registry): hands out the platform of a
// name; its shares are not available (see Platform).
package cn.sharesdk.framework;

public class ShareSDK {

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
