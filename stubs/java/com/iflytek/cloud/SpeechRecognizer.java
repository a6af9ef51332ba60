// Stands in for iFlytek's SpeechRecognizer (com.iflytek.cloud, not served by the registry). No
// speech engine is here: starting it reports ERROR_ENGINE_INIT_FAIL to the init listener, and
// startListening() hears nothing and reports the same code to the recognizer listener; cancel()
// and destroy() have nothing to release.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechRecognizer {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        if (listener != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(ErrorCode.ERROR_ENGINE_INIT_FAIL);
                }
            });
        }
        return new SpeechRecognizer();
    }

    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startListening(final RecognizerListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new SpeechError(ErrorCode.ERROR_ENGINE_INIT_FAIL));
            }
        });
        return ErrorCode.ERROR_ENGINE_INIT_FAIL;
    }

    public void stopListening() {
    }

    public void cancel() {
    }

    public boolean destroy() {
        return true;
    }
}
