package com.melrario.news.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.melrario.news.AppTestBase;
import com.melrario.zstj.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ExploreStartTest extends AppTestBase {

    static void png(Activity a, String name) throws Exception {
        View v = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream("/tmp/" + name + ".png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }

    static void dump(View v, String ind) {
        if (v.getVisibility() != View.VISIBLE) return;
        int[] l = new int[2]; v.getLocationOnScreen(l);
        String t = v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "";
        String id = "";
        try { if (v.getId() > 0) id = v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) {}
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + " " + l[0] + "," + l[1] + " " + v.getWidth() + "x" + v.getHeight() + t);
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), ind + " ");
        }
    }

    @Test
    public void start() throws Exception {
        hostBoundService(com.melrario.news.service.AppConfigService.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> true);
        Dialog d = ShadowDialog.getLatestDialog();
        System.out.println("dialog " + d);
        { View v = d.getWindow().getDecorView(); Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888); v.draw(new Canvas(b));
          try (FileOutputStream o = new FileOutputStream("/tmp/dialog.png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); } }
        png(splash, "splash");
        d.findViewById(R.id.checkbox_layout).performClick();
        d.findViewById(R.id.new_private_agree).performClick();
        waitWithClock(() -> shadowOf(splash).peekNextStartedActivityForResult() != null);
        Intent perm = shadowOf(splash).getNextStartedActivityForResult().intent;
        System.out.println("perm " + perm);
        String[] ps = perm.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        shadowOf(splash.getApplication()).grantPermissions(ps);
        int[] res = new int[ps.length];
        splash.onRequestPermissionsResult(com.melrario.news.support.utils.PermissionUtils.REQUESR_INIT, ps, res);
        waitWithClock(() -> shadowOf(splash).peekNextStartedActivityForResult() != null);
        Intent next = shadowOf(splash).getNextStartedActivityForResult().intent;
        System.out.println("next " + next);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        png(guide, "guide");
        ((android.support.v4.view.ViewPager) guide.findViewById(R.id.viewpager)).setCurrentItem(1);
        waitFor(() -> true);
        guide.findViewById(R.id.guide_start).performClick();
        System.out.println("guide finishing " + guide.isFinishing());
        shadowOf(splash).receiveResult(next, Activity.RESULT_OK, null);
        waitWithClock(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent main = shadowOf(splash).getNextStartedActivity();
        System.out.println("main " + main);
        MainActivityWithFragment m = Robolectric.buildActivity(MainActivityWithFragment.class, main).setup().get();
        waitFor(() -> false == true || true);
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(50);}        
        png(m, "main");
        dump(m.getWindow().getDecorView(), "");
        android.widget.TabWidget tw = m.findViewById(android.R.id.tabs);
        System.out.println("tabs " + tw.getTabCount() + " children " + tw.getChildCount());
        for (int i = 1; i < tw.getChildCount(); i++) {
            System.out.println("=== TAB " + i);
            tw.getChildAt(i).performClick();
            long e2 = System.currentTimeMillis() + 4000;
            while (System.currentTimeMillis() < e2) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(50);}
            png(m, "tab" + i);
            dump(m.findViewById(R.id.realtabcontent), "");
        }
    }
}
