// Stands in for iFlytek's SpeechError (com.iflytek.cloud, not served by the registry): a failed
// speech call and its code.
package com.iflytek.cloud;

public class SpeechError extends Exception {

    private final int errorCode;

    public SpeechError(int errorCode) {
        super("语音服务不可用（" + errorCode + "）");
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
