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
import com.melrario.news.gbs.GbsWorker;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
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
 * <p>
 * Waits end on what they wait for, not after a time: the main looper's clock moves on only while
 * no thread of the app is at work (see holdClock), so a slow or busy machine runs a test as a fast
 * one does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** Longest wait before a test fails; ample for a cold or busy machine. */
    private static final long WAIT_MILLIS = 60000;

    /** Whether this sandbox's clock waits for the app's threads (holdClock). */
    private static boolean clockHeld;

    /** Whether a thread of the app was found stuck in this test (awaitApp). */
    private static boolean stuck;

    protected NewsServer server;

    @Before
    public void startServer() throws Exception {
        if (!clockHeld) {
            holdClock();
            clockHeld = true;
        }
        stuck = false;
        server = NewsServer.start(0);
        SPUtils.put(AppContext.getInstance(), Config.KEY_NEWS_SERVER_URL, server.getBaseUrl());
    }

    /** The test's requests and downloads end before the server stops and the app's databases close. */
    @After
    public void stopServer() {
        settle();
        server.stop();
        Singletons.reset();
    }

    /**
     * Runs the main looper until the app's threads have done what they were doing (see settle)
     * and the condition holds. The limit is only there to end a test that fails.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = realMillis() + WAIT_MILLIS;
        settle();
        while (!condition.getAsBoolean() && realMillis() < end) {
            pause();
            settle();
        }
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

    private static void pause() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Whether a thread of the app is at work: a request waiting for its answer, a download, an
     * animation being read. Threads that wait for work (pools, loopers, timers) and the tracking
     * worker, which runs as long as the app, are not.
     */
    private static boolean appBusy() {
        ThreadGroup root = Thread.currentThread().getThreadGroup();
        while (root.getParent() != null) {
            root = root.getParent();
        }
        Thread[] threads = new Thread[root.activeCount() + 16];
        int n = root.enumerate(threads, true);
        for (int i = 0; i < n; i++) {
            Thread t = threads[i];
            Thread.State state = t.getState();
            if (t == Thread.currentThread() || t instanceof GbsWorker
                    || state != Thread.State.RUNNABLE && state != Thread.State.BLOCKED) {
                continue;
            }
            for (StackTraceElement f : t.getStackTrace()) {
                if (f.getClassName().matches("(com|cn)\\.melrario\\..*"
                        + "|com\\.(bumptech|android\\.volley|squareup\\.picasso|nostra13|airbnb\\.lottie)\\..*")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Waits until no thread of the app is at work; two looks, so a pool handing on a task counts.
     * A thread still at work after the longest wait is taken as stuck, and not waited for again in
     * this test.
     */
    private static void awaitApp() {
        long end = realMillis() + WAIT_MILLIS;
        while (!stuck && (appBusy() || appBusy())) {
            stuck = realMillis() > end;
            pause();
        }
    }

    /**
     * Each time the main looper's clock moves on (a drawn frame, a delayed message coming due,
     * also inside Robolectric's own idling) it first waits for the app's threads: what the app
     * does in the background is done before time moves on, as on a device whose network is quick.
     * Without this an animation that runs while a request is out (a refresh header) moves the
     * clock by a frame per pass, and the app's timers fire sooner the slower the machine.
     */
    private static void holdClock() throws ReflectiveOperationException {
        Class<?> listener = Class.forName(ShadowPausedSystemClock.class.getName() + "$Listener");
        Object hold = Proxy.newProxyInstance(listener.getClassLoader(), new Class<?>[]{listener},
                (proxy, method, args) -> {
                    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                        awaitApp();
                    }
                    return null;
                });
        Method add = ShadowPausedSystemClock.class.getDeclaredMethod("addStaticListener", listener);
        add.setAccessible(true);
        add.invoke(null, hold);
    }

    /** Runs the main looper until the app's threads are done and what they handed it has run. */
    protected static void settle() {
        do {
            awaitApp();
            shadowOf(Looper.getMainLooper()).idle();
        } while (!stuck && appBusy());
    }

    /** Lets the main looper's clock run on, for what the app posts with a delay. */
    protected static void letTimePass(Duration time) {
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(time);
        settle();
    }

    /**
     * Like waitFor, but the main looper's clock moves on to the app's next delayed message or
     * timer (a splash countdown, a postDelayed) while the condition does not hold yet.
     */
    protected static void waitWithClock(BooleanSupplier condition) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = realMillis() + WAIT_MILLIS;
        settle();
        while (!condition.getAsBoolean() && realMillis() < end) {
            if (main.getNextScheduledTaskTime().isZero()) {
                pause();
            } else {
                main.runToNextTask();
            }
            settle();
        }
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
