// Stands in for ShareSDK's WechatMoments platform (cn.sharesdk, not served by the registry): its name.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
