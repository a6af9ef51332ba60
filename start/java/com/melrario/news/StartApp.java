/*
 * start sends System.out and System.err to the log and keeps the console in a field so that say
 * still prints to it. run then goes through the launcher, the privacy dialog, the permission
 * answer, the guide and the main screen, taking each next screen from the splash's
 * started-activity queue. InstalledApp copies the saved state in before super.onCreate. saveState
 * closes the database helper before copying the state back. copyDir serves both directions and
 * copies only the plain files at the top level of a directory.
 */
package com.melrario.news;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrario.news.activity.GuideActivity;
import com.melrario.news.activity.MainActivityWithFragment;
import com.melrario.news.service.AppConfigService;
import com.melrario.news.support.utils.PermissionUtils;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.zstj.R;

import newsserver.TrackReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The README's start command: starts the stand-in news server (and the tracking receiver), starts
 * the app as a user does, from the manifest's launcher activity, with native graphics, and goes
 * through it: a first-time user agrees to the privacy dialog, answers the system's permission
 * request and passes the guide; then the main screen. It prints each screen it reaches and saves
 * the main screen as target/start-main.png. The app's own saved state (its shared preferences and
 * databases) is kept in target/start-state; when that is there, the app gets it back before
 * AppContext.onCreate runs, as a device keeps an installed app's data, and the run is a returning
 * user's. Everything else the app and the servers log goes to target/start.log.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi", application = StartApp.InstalledApp.class)
public class StartApp extends AppTestBase {

    /**
     * Whether shared_prefs exists under this root decides a first-time or returning run.
     */
    static final File STATE = new File("target/start-state").getAbsoluteFile();
    /**
     * Only these two subdirectories of the data directory are restored and saved.
     */
    static final String[] STATE_DIRS = {"shared_prefs", "databases"};

    /**
     * The app as it is installed on a device: its data directory holds what it saved last time.
     */
    public static class InstalledApp extends AppContext {
        @Override
        public void onCreate() {
            // Copies run before super.onCreate so the app's first preference and database reads
            // see the saved files; copyDir skips a saved directory that is missing.
            for (String dir : STATE_DIRS) {
                copyDir(new File(STATE, dir), new File(getDataDir(), dir));
            }
            super.onCreate();
        }
    }

    /**
     * The real console, captured before System.out is redirected; say writes here.
     */
    private PrintStream console;

    @Test
    public void start() throws Exception {
        console = System.out;
        // Autoflush is on and the encoding is UTF-8, so the Chinese screen texts are logged as
        // written.
        PrintStream log = new PrintStream(new FileOutputStream("target/start.log"), true, "UTF-8");
        System.setOut(log);
        System.setErr(log);
        TrackReceiver tracking = TrackReceiver.start(0);
        try {
            // finally stops the receiver and restores both streams even if a step throws.
            run(tracking);
        } finally {
            tracking.stop();
            System.setOut(console);
            System.setErr(console);
        }
    }

    private void run(TrackReceiver tracking) throws Exception {
        boolean returning = new File(STATE, "shared_prefs").isDirectory();
        // Points tracking at this run's receiver before the app starts.
        SPUtils.put(AppContext.getInstance(), com.melrario.news.common.Config.KEY_GBS_SERVER_URL,
                tracking.getBaseUrl());
        hostBoundService(AppConfigService.class);
        say("stand-in news server " + server.getBaseUrl() + ", tracking receiver " + tracking.getBaseUrl());
        say(returning ? "returning user: the app's saved state is back from " + STATE
                : "first-time user (no saved state in " + STATE + ")");

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(AppContext.getInstance().getPackageName());
        List<ResolveInfo> found = AppContext.getInstance().getPackageManager().queryIntentActivities(launch, 0);
        // get(0) takes the first activity in this package that matches MAIN and LAUNCHER.
        String launcher = found.get(0).activityInfo.name;
        launch.setClassName(AppContext.getInstance(), launcher);
        say("launcher activity from the manifest: " + launcher);
        // Built by class name, so the run follows whatever activity the manifest names.
        Activity splash = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), launch)
                .setup().get();
        screen(splash);

        // On a first start the latest dialog is the privacy dialog; on a returning start none is
        // showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            say("  privacy dialog: " + texts(dialog.getWindow().getDecorView()));
            // The checkbox row is ticked before agree is tapped.
            dialog.findViewById(R.id.checkbox_layout).performClick();
            dialog.findViewById(R.id.new_private_agree).performClick();
            say("  -> ticks \"" + text(dialog.findViewById(R.id.new_private_privacy_content))
                    + "\" and taps \"" + text(dialog.findViewById(R.id.new_private_agree)) + "\"");
            // A permission request appears as an activity started for result with the REQUESR_INIT
            // code; peek leaves it queued.
            ShadowActivity.IntentForResult asked = shadowOf(splash).peekNextStartedActivityForResult();
            if (asked != null && asked.requestCode == PermissionUtils.REQUESR_INIT) {
                // Robolectric records the request in both queues, so it is taken from each;
                // otherwise the wait below would find it instead of the next screen.
                shadowOf(splash).getNextStartedActivity();
                shadowOf(splash).getNextStartedActivityForResult();
                String[] names = asked.intent.getStringArrayExtra(
                        "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
                // Each permission asked for is answered as denied and passed straight to the
                // splash's callback under the same code.
                int[] denied = new int[names.length];
                Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
                say("  -> the system asks for " + Arrays.toString(names) + "; the user denies");
                splash.onRequestPermissionsResult(PermissionUtils.REQUESR_INIT, names, denied);
            }
        } else {
            say("  no privacy dialog (agreed before)");
        }

        waitWithClock(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        if (next.getComponent().getClassName().equals(GuideActivity.class.getName())) {
            // When the next screen is the guide, its for-result entry is dropped too, as in the
            // permission step.
            shadowOf(splash).getNextStartedActivityForResult();
            GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
            ViewPager pager = guide.findViewById(R.id.viewpager);
            // Each guide page is selected in turn without animation so that its texts can be
            // logged.
            for (int i = 0; i < pager.getAdapter().getCount(); i++) {
                pager.setCurrentItem(i, false);
                waitFor(() -> true);
                say("[GuideActivity] page " + (i + 1) + ": " + texts(guide.getWindow().getDecorView()));
            }
            say("  -> taps \"" + text(guide.findViewById(R.id.guide_start)) + "\"");
            guide.findViewById(R.id.guide_start).performClick();
            // The guide's result goes back to the splash by hand: OK if tapping start finished the
            // guide, otherwise CANCELED.
            shadowOf(splash).receiveResult(next, guide.isFinishing() ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
            waitWithClock(() -> shadowOf(splash).peekNextStartedActivity() != null);
            // With the result delivered, the splash starts the main screen, which replaces next.
            next = shadowOf(splash).getNextStartedActivity();
        }

        // Built from the intent's class name; the tab, channel and list texts are logged only when
        // it is MainActivityWithFragment.
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        View content = main.findViewById(R.id.realtabcontent);
        // The content container must hold a list item title before the pause below begins.
        waitWithClock(() -> content != null && content.findViewById(R.id.item_title) != null);
        // the pictures come from the server on background threads: give them three seconds
        long settled = Instant.now().toEpochMilli() + 3000;
        // Instant.now is wall-clock time, so these are three real seconds, however the test clock
        // moves.
        waitWithClock(() -> Instant.now().toEpochMilli() > settled);
        screen(main);
        if (main instanceof MainActivityWithFragment) {
            say("  bottom tabs: " + texts(main.findViewById(android.R.id.tabs)));
            say("  channel strip: " + texts(main.findViewById(R.id.viewpagertab)));
            say("  news list: " + texts(main.findViewById(R.id.view_pager)));
        }
        File png = new File("target/start-main.png").getAbsoluteFile();
        save(main.getWindow().getDecorView(), png);
        say("saved the main screen: " + png);

        // finish comes before saveState, which closes the database helper so the database files
        // are complete when copied.
        main.finish();
        saveState();
        say("saved the app's state to " + STATE + " (the next run starts as a returning user; delete it"
                + " to start over as a first-time user)");
    }

    private void screen(Activity activity) {
        say("[" + activity.getClass().getSimpleName() + "] " + texts(activity.getWindow().getDecorView()));
    }

    private void say(String line) {
        console.println(line);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The texts that a user sees on a view, in order, one line. */
    private static String texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return String.join(" | ", out);
    }

    private static void collect(View view, List<String> out) {
        // A view that is not shown or has no visible area on screen is skipped together with its
        // whole subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            // Texts are trimmed and line breaks become spaces so each stays on the one output
            // line; empty ones are dropped.
            String t = ((TextView) view).getText().toString().trim().replace('\n', ' ');
            if (!t.isEmpty()) {
                out.add(t);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void save(View view, File png) throws IOException {
        // The bitmap takes the view's laid-out width and height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Keeps the app's shared preferences and databases for the next run. */
    private static void saveState() {
        AppContext app = AppContext.getInstance();
        app.getDatabaseHelper().close();
        for (String dir : STATE_DIRS) {
            File saved = new File(STATE, dir);
            // The old saved copy is removed first, so files the app no longer has are not carried
            // over.
            deleteDir(saved);
            copyDir(new File(app.getDataDir(), dir), saved);
        }
    }

    static void copyDir(File from, File to) {
        File[] files = from.listFiles();
        // listFiles returns null for a missing source, and then nothing is created or copied.
        if (files == null) {
            return;
        }
        to.mkdirs();
        try {
            for (File f : files) {
                // Only plain files directly inside are copied; subdirectories are skipped.
                if (f.isFile()) {
                    Files.copy(f.toPath(), new File(to, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        } catch (IOException e) {
            // Copy errors are rethrown unchecked, so a failed restore or save stops the run.
            throw new IllegalStateException(e);
        }
    }

    private static void deleteDir(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            // Deletes the files and then the directory, one level deep, which is as deep as
            // copyDir writes.
            for (File f : files) {
                f.delete();
            }
        }
        dir.delete();
    }
}
