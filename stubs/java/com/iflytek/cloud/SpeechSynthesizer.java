// Stands in for iFlytek's SpeechSynthesizer (com.iflytek.cloud, not served by the registry). No
// speech engine is here: starting it reports ERROR_ENGINE_INIT_FAIL to the init listener;
// startSpeaking() speaks nothing and reports ERROR_ENGINE_INIT_FAIL to the
// listener's onCompleted; it is never speaking.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechSynthesizer {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        if (listener != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(ErrorCode.ERROR_ENGINE_INIT_FAIL);
                }
            });
        }
        return new SpeechSynthesizer();
    }

    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startSpeaking(String text, final SynthesizerListener listener) {
        if (listener != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCompleted(new SpeechError(ErrorCode.ERROR_ENGINE_INIT_FAIL));
                }
            });
        }
        return ErrorCode.ERROR_ENGINE_INIT_FAIL;
    }

    public boolean isSpeaking() {
        return false;
    }

    public void pauseSpeaking() {
    }

    public void resumeSpeaking() {
    }

    public void stopSpeaking() {
    }

    public boolean destroy() {
        return true;
    }
}
