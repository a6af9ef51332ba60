/*
 * Covers the floating reader service two ways: from a news page's speak button, and from
 * ReadNewsUtils.openReadNewsService with only an id and a title. Overlay permission is granted
 * through ShadowSettings first. The service is then built by hand from the intent the app started,
 * because Robolectric records started services but does not run them. floatingWindow finds the
 * reader among the views the service added to its window manager.
 */
package com.melrario.news.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melrario.news.AppContext;
import com.melrario.news.AppTestBase;
import com.melrario.news.activity.NewsDetailActivity;
import com.melrario.news.support.utils.ReadNewsUtils;
import com.melrario.zstj.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

/**
 * 新闻页点“播报”打开悬浮播报窗，点关闭后服务停止、悬浮窗移除
 */
public class SPWindowManagerServiceTest extends AppTestBase {

    @Test
    public void speakButtonOpensTheFloatingReaderAndCloseStopsIt() {
        Application app = AppContext.getInstance();
        // 用户已允许悬浮窗
        ShadowSettings.setCanDrawOverlays(true);
        NewsDetailActivity news = Robolectric.buildActivity(NewsDetailActivity.class,
                new Intent(app, NewsDetailActivity.class).putExtra("news_detail", "1001")).setup().get();
        View speak = news.findViewById(R.id.btn_speak);
        // The button has no listener until the page has loaded, so the click waits for one.
        waitFor(speak::hasOnClickListeners);
        speak.performClick();

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SPWindowManagerService.class.getName(), started.getComponent().getClassName());
        ServiceController<SPWindowManagerService> service =
                Robolectric.buildService(SPWindowManagerService.class, started).create().startCommand(0, 1);
        View window = floatingWindow(service.get());
        assertEquals("青溪县召开2024年经济工作会议", ((TextView) window.findViewById(R.id.speak_title)).getText().toString());

        window.findViewById(R.id.close_img).performClick();
        // The close button asks the app to stop the service; the test sees that request, then
        // destroys the controller itself so that onDestroy runs.
        assertEquals(SPWindowManagerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        // After onDestroy the reader view is gone from the window manager's views.
        assertNull(floatingWindow(service.get()));
    }

    @Test
    public void closingBeforeTheTextArrivesReadsNothing() {
        Application app = AppContext.getInstance();
        ShadowSettings.setCanDrawOverlays(true);
        // 列表项的播报按钮只带稿件号，正文由播报窗去取
        ReadNewsUtils.openReadNewsService(app, 1001, "青溪县召开2024年经济工作会议");
        Intent started = shadowOf(app).getNextStartedService();
        ServiceController<SPWindowManagerService> service =
                Robolectric.buildService(SPWindowManagerService.class, started).create();
        // 正文还在路上就关掉播报窗
        service.get().onStartCommand(started, 0, 1);
        floatingWindow(service.get()).findViewById(R.id.close_img).performClick();
        service.destroy();
        // After settle, mTts is still null, so no text-to-speech engine was made for text that
        // arrived after closing.
        settle();
        assertNull(ReflectionHelpers.getField(service.get(), "mTts"));
    }

    /** 加到窗口管理器里的播报窗，没有时为null */
    private static View floatingWindow(SPWindowManagerService service) {
        ShadowWindowManagerImpl wm = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        // Returns the first added view that contains a speak_title child.
        for (View v : wm.getViews()) {
            if (v.findViewById(R.id.speak_title) != null) {
                return v;
            }
        }
        return null;
    }
}
