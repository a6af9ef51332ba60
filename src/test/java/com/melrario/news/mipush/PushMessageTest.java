/*
 * Builds a MiPushMessage with a title, content and showType/showId extras, and broadcasts it to
 * this package as the arrived action. It checks the posted notification and fires its content
 * intent, then follows the launch through SplashActivity to NewsDetailActivity. The two preference
 * flags and the hosted AppConfigService are set before the splash activity is built.
 */
package com.melrario.news.mipush;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.melrario.news.AppContext;
import com.melrario.news.AppTestBase;
import com.melrario.news.activity.NewsDetailActivity;
import com.melrario.news.activity.SplashActivity;
import com.melrario.news.service.AppConfigService;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.zstj.R;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 推送消息到达接收器后显示通知，点开通知经启动页打开消息里的新闻
 */
public class PushMessageTest extends AppTestBase {

    @Test
    public void openedNotificationOpensTheNews() throws Exception {
        Application app = AppContext.getInstance();
        MiPushMessage message = new MiPushMessage();
        message.setTitle("要闻");
        message.setContent("青溪县召开2024年经济工作会议");
        Map<String, String> extra = new HashMap<>();
        extra.put("showType", "1");
        extra.put("showId", "1001");
        message.setExtra(extra);
        // setPackage limits the broadcast to this app's receivers; the message travels in the
        // key_message extra.
        app.sendBroadcast(new Intent("com.xiaomi.mipush.MESSAGE_ARRIVED").setPackage(app.getPackageName())
                .putExtra("key_message", message));
        waitFor(() -> true);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // One message must produce exactly one notification.
        assertEquals(1, shown.size());
        assertEquals("要闻", shadowOf(shown.get(0)).getContentTitle().toString());

        // 点开通知：应用未运行，从启动页进入
        shown.get(0).contentIntent.send();
        waitFor(() -> true);
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // Marks the user as having agreed to privacy and been asked for permissions, the same
        // setup the other splash tests use before the splash is built.
        SPUtils.put(app, "isPrivate", true);
        SPUtils.put(app, "isShowPermission", true);
        hostBoundService(AppConfigService.class);
        Robolectric.buildActivity(SplashActivity.class, splash).setup();

        // The splash forwards the pushed article: the intent it starts is NewsDetailActivity,
        // which is then built from that same intent.
        Intent news = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), news.getComponent().getClassName());
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, news).setup().get();
        TextView title = detail.findViewById(R.id.content_title);
        // The title fills in once the content request returns, so it is waited for before being
        // compared with the message content.
        waitFor(() -> title.getText().length() > 0);
        assertEquals("青溪县召开2024年经济工作会议", title.getText().toString());
    }
}
