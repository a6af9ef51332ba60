// Stands in for Tencent LiteAV demo's TCVideoQulity (com.tencent.liteav, not served by the
// registry): one video quality and its name.
package com.tencent.liteav.demo.play.view;

public class TCVideoQulity {
    public String name;
}
