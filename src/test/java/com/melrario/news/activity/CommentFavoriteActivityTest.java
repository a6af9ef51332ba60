/*
 * Checks the my-comments entry on the mine tab. After the site config has been fetched and read, a
 * logged-in user sees the entry. Tapping it opens a two-page pager whose pages load the server's
 * mine and replyMine comment pages, with the user id in the query.
 */
package com.melrario.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudServiceGetAppConfigInfoRequest;
import com.melrario.news.support.utils.UserInfoUtils;
import com.melrario.zstj.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CommentFavoriteActivityTest extends MineTabTestBase {

    private static String loadedUrl(View page) {
        return shadowOf((WebView) page.findViewById(R.id.comment_webview)).getLastLoadedUrl();
    }

    @Test
    public void myCommentsAndRepliesToThem() {
        // 站点配置打开了"我的评论"（appMyComment=1）：应用取到配置时记下（首页Tab取配置时的做法）
        MelrarioCloudServiceGetAppConfigInfoRequest config = call(new MelrarioCloudServiceGetAppConfigInfoRequest());
        config.getCommentState();
        config.getCommentHttps();
        logIn("13800000001", "123456");
        assertEquals(View.VISIBLE, openMineTab().findViewById(R.id.comment_layout).getVisibility());

        Intent intent = tapOnMineTab(R.id.comment_layout);
        CommentFavoriteActivity comments = Robolectric.buildActivity(CommentFavoriteActivity.class, intent).setup().get();
        ViewPager pager = comments.findViewById(R.id.viewpager);
        // Two pager children mean both pages exist; the children are then read by index as pages 0
        // and 1.
        waitFor(() -> pager.getChildCount() == 2);
        assertEquals("我评论的", pager.getAdapter().getPageTitle(0));
        assertEquals("评论我的", pager.getAdapter().getPageTitle(1));
        // The id comes from the app's own encryption, so the expected prefix userid=<id>& matches
        // what the pages load; contains lets the URL carry a host and further parameters.
        String user = "userid=" + UserInfoUtils.getAESEncryptUserID() + "&";
        String mine = loadedUrl(pager.getChildAt(0));
        String replies = loadedUrl(pager.getChildAt(1));
        assertTrue(mine, mine.contains("h5/comment/mine?" + user));
        assertTrue(replies, replies.contains("h5/comment/replyMine?" + user));
    }
}
