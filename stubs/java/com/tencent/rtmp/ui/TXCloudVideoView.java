// Stands in for Tencent LiteAV's TXCloudVideoView (com.tencent.rtmp, not served by the registry):
// the surface the player would render into; with no engine it stays empty.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void disableLog(boolean disable) {
    }

    public void onDestroy() {
    }
}
