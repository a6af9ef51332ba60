/*
 * Starts the main activity with a push payload in cn.jpush.android.EXTRA (showType 4, showId 1003)
 * and waits until the application records a started activity. For this article the started screen
 * is ImageNewsActivity, and the id is passed on unchanged as news_detail.
 */
package com.melrario.news.jpush;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.melrario.news.AppContext;
import com.melrario.news.AppTestBase;
import com.melrario.news.activity.ImageNewsActivity;
import com.melrario.news.activity.MainActivityWithFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * 点开极光推送的通知进入主页：类型4的消息先向服务器取新闻摘要，再按摘要的类型打开
 */
public class NotificationHelperTest extends AppTestBase {

    @Test
    public void typeFourFetchesTheDigestAndOpensByItsType() {
        Application app = AppContext.getInstance();
        Intent opened = new Intent(app, MainActivityWithFragment.class)
                .putExtra("cn.jpush.android.EXTRA", "{\"showType\":\"4\",\"showId\":\"1003\"}");
        Robolectric.buildActivity(MainActivityWithFragment.class, opened).setup();

        // peek leaves the intent queued so that getNextStartedActivity can take it on the next
        // line; the wait also covers the digest request.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ImageNewsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1003", next.getStringExtra("news_detail"));
    }
}
