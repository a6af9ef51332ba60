/*
 * Opens the main screen on its second tab and checks the find tab's web view, the tab title, and a
 * loaded URL that starts with the tab's configured content. It then calls the web view's client
 * directly to see how it routes URLs. The page's own URL stays in place, and any other link starts
 * H5FindDetailActivity with the link in the "url" extra.
 */
package com.melrario.news.fragment;

import static com.melrario.news.activity.MainActivityWithFragmentTest.startMain;
import static com.melrario.news.activity.MainActivityWithFragmentTest.currentTab;
import static com.melrario.news.activity.MainActivityWithFragmentTest.tapTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.melrario.news.AppTestBase;
import com.melrario.news.activity.H5FindDetailActivity;
import com.melrario.news.activity.MainActivityWithFragment;
import com.melrario.news.support.utils.MainTab;
import com.melrario.zstj.R;

import org.junit.Test;

/**
 * 发现（H5）Tab：标题是Tab名，网页是Tab带的地址；页面里点别的链接在新页面打开
 */
public class MainTabFindFragmentTest extends AppTestBase {

    @Test
    public void findTabLoadsItsPageAndOpensLinksInADetailPage() {
        MainActivityWithFragment main = startMain();
        tapTab(main, 1);
        View tab = currentTab(main);
        assertTrue(tab.findViewById(R.id.find_webview).isShown());
        assertTrue(shows(tab, "视频"));
        WebView web = tab.findViewById(R.id.find_webview);
        String loaded = shadowOf(web).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(MainTab.TAB2.getContent()));

        // 页面自己的地址留在本页，其它链接交给详情页
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, loaded));
        String link = "https://wap.county-portal.example/appVideo/detail.html?id=1004";
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(H5FindDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(link, next.getStringExtra("url"));
    }
}
