// Stands in for PictureSelector's rxbus2 ThreadMode (com.luck.picture.lib, not served by the
// registry): the thread a subscriber method wants its events on.
package com.luck.picture.lib.rxbus2;

public enum ThreadMode {
    MAIN
}
