/*
 * Runs the splash screen with AppConfigService hosted, lets the service save the site theme, and
 * then checks that a bottom tab on the main screen draws the same icon the server serves under
 * /files. NATIVE graphics mode gives decoded bitmaps real pixels, so the shown and served images
 * can be compared pixel by pixel. The second test first clears the selected icon of the section at
 * index 1 and checks that the icon of the section at index 2 is still saved and shown.
 */
package com.melrario.news.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TabWidget;
import android.widget.TextView;

import com.melrario.news.AppContext;
import com.melrario.news.AppTestBase;
import com.melrario.news.activity.MainActivityWithFragment;
import com.melrario.news.activity.SplashActivity;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.zstj.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.net.URL;

/**
 * 启动时配置服务下载主题图标并保存，下次启动主页的底部导航显示保存的图标
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppConfigServiceTest extends AppTestBase {

    @Test
    public void savedThemeIconsShowAtTheNextStart() throws Exception {
        Application app = AppContext.getInstance();
        // 已同意隐私协议、申请过权限的用户
        SPUtils.put(app, "isPrivate", true);
        SPUtils.put(app, "isShowPermission", true);
        hostBoundService(AppConfigService.class);
        ActivityController<SplashActivity> first = Robolectric.buildActivity(SplashActivity.class).setup();
        // 首次启动：保存了主题，进入引导页
        waitWithClock(() -> !"".equals(SPUtils.get(app, "app_site_info_key", ""))
                && shadowOf(app).peekNextStartedActivity() != null);
        // Takes the guide intent off the queue so that the next peek sees only what the second
        // splash starts.
        shadowOf(app).getNextStartedActivity();
        // The first splash is taken through pause, stop and destroy before the second one is
        // built.
        first.pause().stop().destroy();

        // 下次启动
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitWithClock(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent main = shadowOf(app).getNextStartedActivity();
        // On this start the splash goes to the main screen, not the guide.
        assertEquals(MainActivityWithFragment.class.getName(), main.getComponent().getClassName());
        MainActivityWithFragment activity = Robolectric.buildActivity(MainActivityWithFragment.class, main).setup().get();

        TabWidget tabs = activity.findViewById(android.R.id.tabs);
        // Tab index 1 is the video tab; getCompoundDrawables()[1] is the top drawable, the icon
        // above the title.
        TextView video = tabs.getChildTabViewAt(1).findViewById(R.id.tab_title);
        // getCurrent picks the drawable for the current state, and the cast expects a bitmap.
        Bitmap shown = ((BitmapDrawable) video.getCompoundDrawables()[1].getCurrent()).getBitmap();
        Bitmap served;
        try (InputStream in = new URL("http://127.0.0.1:" + server.getPort() + "/files/tab-video.png").openStream()) {
            served = BitmapFactory.decodeStream(in);
        }
        // Compares one pixel: (1,1) of the served image against the centre of the shown one, whose
        // size may differ. This matches only where the icon has the same colour at both points.
        assertEquals(served.getPixel(1, 1), shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    @Test
    public void iconsOfAThemeWithAnUnsetSelectedIconAreSaved() throws Exception {
        Application app = AppContext.getInstance();
        // 后台没给“视频”配选中时的图标
        reseed(data -> data.getJSONObject("site").getJSONObject("theme").getJSONArray("sectionConfigList")
                .getJSONObject(1).put("sectionSelectIcon", ""));
        SPUtils.put(app, "isPrivate", true);
        SPUtils.put(app, "isShowPermission", true);
        hostBoundService(AppConfigService.class);
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitWithClock(() -> !"".equals(SPUtils.get(app, "app_site_info_key", ""))
                && shadowOf(app).peekNextStartedActivity() != null);

        // 进入主页：配全了图标的“视听”显示下载的图标
        MainActivityWithFragment activity = Robolectric.buildActivity(MainActivityWithFragment.class,
                new Intent(app, MainActivityWithFragment.class)).setup().get();
        TabWidget tabs = activity.findViewById(android.R.id.tabs);
        // Index 2 is the media tab, whose icons are all configured; the instanceof check requires
        // a bitmap icon.
        TextView media = tabs.getChildTabViewAt(2).findViewById(R.id.tab_title);
        Drawable icon = media.getCompoundDrawables()[1].getCurrent();
        assertTrue(icon instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) icon).getBitmap();
        Bitmap served;
        try (InputStream in = new URL("http://127.0.0.1:" + server.getPort() + "/files/tab-media.png").openStream()) {
            served = BitmapFactory.decodeStream(in);
        }
        assertEquals(served.getPixel(1, 1), shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }
}
