package com.melrario.news;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import com.melrario.news.common.Config;
import com.melrario.news.net.BaseRemoteInterface;
import com.melrario.news.support.utils.SPUtils;

import newsserver.NewsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * Starts the stand-in news server on a free loopback port and points the app's server setting at
 * it; drops the app's singletons when the test ends.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected NewsServer server;

    @Before
    public void startServer() throws Exception {
        server = NewsServer.start(0);
        SPUtils.put(AppContext.getInstance(), Config.KEY_NEWS_SERVER_URL, server.getBaseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        Singletons.reset();
    }

    /** Runs the main looper until the condition holds (at most 15 s). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Text of the last toast shown (the app's toasts carry their text in their own view), or null. */
    protected static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        TextView text = toast.getView().findViewById(com.melrario.zstj.R.id.tv_toast_new);
        if (text == null) {
            text = toast.getView().findViewById(com.melrario.zstj.R.id.tv_defaulttoast);
        }
        return text == null ? null : String.valueOf(text.getText());
    }

    /** Runs a cloud request as the app runs it and returns it once its message reached the handler. */
    protected static <T extends BaseRemoteInterface> T call(T request) {
        final Object[] got = new Object[1];
        request.setHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                got[0] = msg.obj;
            }
        });
        new Thread(request).start();
        waitFor(() -> got[0] != null);
        return request;
    }
}
