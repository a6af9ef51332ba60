// Stands in for ShareSDK's Platform (cn.sharesdk, not served by the registry). No share SDK is
// here: share() shares nothing and showUser() signs no one in; each tells the listener it failed
// (not available), and the platform's user data stays empty.
package cn.sharesdk.framework;

import android.graphics.Bitmap;

public class Platform {

    public static final int SHARE_IMAGE = 2;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    public static class ShareParams {
        public void setImageData(Bitmap imageData) {
        }

        public void setImagePath(String imagePath) {
        }

        public void setShareType(int shareType) {
        }
    }

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformDb getDb() {
        return new PlatformDb();
    }

    public void showUser(String account) {
        if (listener != null) {
            listener.onError(this, ACTION_USER_INFOR, new UnsupportedOperationException("登录不可用：" + name));
        }
    }

    public void share(ShareParams params) {
        if (listener != null) {
            listener.onError(this, ACTION_SHARE, new UnsupportedOperationException("分享不可用：" + name));
        }
    }
}
