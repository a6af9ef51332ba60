// Stands in for Tencent LiteAV's TXLiveBase (com.tencent.rtmp, not served by the registry): the
// engine's log switches; no engine is here, so they change nothing.
package com.tencent.rtmp;

public class TXLiveBase {

    public static void setConsoleEnabled(boolean enabled) {
    }

    public static void setLogLevel(int level) {
    }
}
