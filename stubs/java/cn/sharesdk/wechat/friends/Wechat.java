// Stands in for ShareSDK's Wechat platform (cn.sharesdk, not served by the registry): its name.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
