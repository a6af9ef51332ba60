package com.melrario.news;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.melrario.news.activity.H5FindDetailActivity;
import com.melrario.news.activity.UserLoginActivity;
import com.melrario.news.common.Config;
import com.melrario.news.net.BaseRemoteInterface;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.zstj.R;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import newsserver.NewsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.Instant;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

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
        long end = realMillis() + 15000;
        while (!condition.getAsBoolean() && realMillis() < end) {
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

    /**
     * Does what the system does for a bound service, which Robolectric leaves out: creates the
     * service and hands its onBind binder to whoever binds it with an Intent naming its class.
     */
    protected static void hostBoundService(Class<? extends Service> service) {
        Application app = AppContext.getInstance();
        Intent intent = new Intent(app, service);
        Service s = Robolectric.buildService(service, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, service), s.onBind(intent));
    }

    /**
     * The wall clock: under Robolectric System.currentTimeMillis() is the paused looper's clock,
     * which stands still while the looper only idles.
     */
    private static long realMillis() {
        return Instant.now().toEpochMilli();
    }

    /**
     * Like waitFor, but the main looper's clock moves on as real time does, so the app's delayed
     * messages and timers (a splash countdown, a postDelayed) come due as they would on a device.
     */
    protected static void waitWithClock(BooleanSupplier condition) {
        long end = realMillis() + 15000;
        long last = realMillis();
        while (!condition.getAsBoolean() && realMillis() < end) {
            long now = realMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Restarts the stand-in server from a copy of its seed (stubs/server/newsdata.json) that
     * {@code edit} changed, and points the app at it.
     */
    protected void reseed(Consumer<JSONObject> edit) throws IOException {
        Path seed = Paths.get("stubs", "server", "newsdata.json");
        JSONObject data = JSON.parseObject(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8),
                Feature.OrderedField);
        edit.accept(data);
        Path copy = Files.createTempFile("newsdata", ".json");
        copy.toFile().deleteOnExit();
        Files.write(copy, data.toJSONString().getBytes(StandardCharsets.UTF_8));
        server.stop();
        server = NewsServer.start(0, copy);
        SPUtils.put(AppContext.getInstance(), Config.KEY_NEWS_SERVER_URL, server.getBaseUrl());
    }

    /**
     * Whether the view, or a view in it (lists included), shows this text
     */
    protected static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The text shown by the latest toast (the app's toasts are custom views), or null. */
    protected static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || !(toast.getView() instanceof ViewGroup)) {
            return null;
        }
        ViewGroup view = (ViewGroup) toast.getView();
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i) instanceof TextView && ((TextView) view.getChildAt(i)).length() > 0) {
                return ((TextView) view.getChildAt(i)).getText().toString();
            }
        }
        return null;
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
