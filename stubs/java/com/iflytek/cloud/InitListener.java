// Stands in for iFlytek's InitListener (com.iflytek.cloud, not served by the registry): told the
// result of starting an engine.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
