// Stands in for Tencent LiteAV's TXVodPlayConfig (com.tencent.rtmp, not served by the registry):
// the player's settings.
package com.tencent.rtmp;

public class TXVodPlayConfig {

    private boolean smoothSwitchBitrate;

    public void setSmoothSwitchBitrate(boolean smoothSwitchBitrate) {
        this.smoothSwitchBitrate = smoothSwitchBitrate;
    }
}
