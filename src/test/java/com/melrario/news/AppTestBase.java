package com.melrario.news;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.melrario.news.activity.H5FindDetailActivity;
import com.melrario.news.activity.UserLoginActivity;
import com.melrario.news.common.Config;
import com.melrario.news.net.BaseRemoteInterface;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.zstj.R;

import newsserver.NewsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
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

    /** Logs in on the login screen with mobile and password, as a user does. */
    protected static void login(String mobile, String password) {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText(mobile);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        waitFor(login::isFinishing);
    }

    /** The text of the app's latest toast (T shows its text in its own toast views), null if none. */
    protected static String toastText() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        View view = ShadowToast.getLatestToast().getView();
        String text = ((TextView) view.findViewById(R.id.tv_toast_new)).getText().toString();
        return text.isEmpty() ? ((TextView) view.findViewById(R.id.tv_defaulttoast)).getText().toString() : text;
    }

    /** Answers the system picker that the activity opened last with the file the user chose. */
    protected static void answerPicker(Activity activity, File chosen) {
        Intent picker = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
    }

    /** A finger drags over the view by the given part of its height (positive: down) and lifts. */
    protected static void drag(View view, float part) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        float dy = view.getHeight() * part;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /**
     * A web page in the app asks it, through the page's JS bridge, to run a function (such as
     * opening a screen); returns the Intent of the screen the app started, or null.
     */
    protected static Intent fromWebPage(String function, String params) throws Exception {
        H5FindDetailActivity page = Robolectric.buildActivity(H5FindDetailActivity.class,
                new Intent(AppContext.getInstance(), H5FindDetailActivity.class).putExtra("url", "https://news.example/")).setup().get();
        WebView web = page.findViewById(R.id.webview);
        Object bridge = shadowOf(web).getJavascriptInterface("verifyJsBridge");
        Method post = bridge.getClass().getMethod("postNotification", String.class, String.class);
        post.setAccessible(true);
        post.invoke(bridge, function, params);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(page).getNextStartedActivity();
    }
}
