/*
 * Opens the image set, column article and web page screens through the same Intents their callers
 * give. route fetches a content digest by id, lets IntentSelector start a screen from a bare host
 * activity, and returns the started Intent. The tests then check which activity class was chosen,
 * build it, and wait for its loaded fields. The web page test builds its Intent directly and
 * checks the URL the WebView loads.
 */
package com.melrario.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import cn.melrario.redcloud.common.model.app.ContentDigestVo;

import com.melrario.news.AppTestBase;
import com.melrario.news.common.IntentSelector;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudGetContentDigestInfoRequest;
import com.melrario.zstj.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * 图集、专栏文章和网页：按调用方给的 Intent 打开，内容来自替身服务
 */
public class ReadingPagesTest extends AppTestBase {

    @Test
    public void imageSetPagesThroughItsPictures() {
        // Content 1003 routes to the image set screen.
        Intent intent = route(1003);
        assertEquals(ImageNewsActivity.class.getName(), intent.getComponent().getClassName());
        ImageNewsActivity a = Robolectric.buildActivity(ImageNewsActivity.class, intent).setup().get();
        // "1/4" means the first of four pictures is shown once the set has loaded.
        waitFor(() -> "1/4".equals(text(a, R.id.image_index)));
        assertEquals("图集｜雨后青溪山色", text(a, R.id.image_title));
        assertEquals("远眺青溪山", text(a, R.id.image_desc));
        ((ViewPager) a.findViewById(R.id.image_pager)).setCurrentItem(3);
        // Pager item 3 is zero-based, so it is picture 4 of 4 and shows that picture's caption.
        assertEquals("4/4", text(a, R.id.image_index));
        assertEquals("夕阳下的河湾", text(a, R.id.image_desc));
    }

    @Test
    public void columnArticleShowsItsTextAndRecommendations() {
        // Content 1015 routes to the column article screen.
        Intent intent = route(1015);
        assertEquals(ColumnNewsDetailActivity.class.getName(), intent.getComponent().getClassName());
        ColumnNewsDetailActivity a = Robolectric.buildActivity(ColumnNewsDetailActivity.class, intent).setup().get();
        waitFor(() -> "青溪观察｜让口袋公园更有温度".equals(text(a, R.id.content_title)));
        assertEquals("浏览量:70", text(a, R.id.clicks));
        ListView recommended = a.findViewById(R.id.news_recommend_list);
        // The recommendation list may get its adapter only after loading, so it checks for null
        // before counting three entries.
        waitFor(() -> recommended.getAdapter() != null && recommended.getAdapter().getCount() == 3);
    }

    @Test
    public void invitePageOpensInTheWebPage() {
        // 与“我的”页的邀请入口给的 Intent 相同
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), H5FindDetailActivity.class);
        // The url, shareFlag and promotion extras are all read by the web page screen.
        intent.putExtra("url", "https://wap.county-news.example/invite/index.html");
        intent.putExtra("shareFlag", "0");
        intent.putExtra("promotionCode", "A12");
        intent.putExtra("promotionName", "青溪网友");
        H5FindDetailActivity a = Robolectric.buildActivity(H5FindDetailActivity.class, intent).setup().get();
        WebView web = a.findViewById(R.id.webview);
        // The promotion code and name are appended to the page URL as query parameters, with the
        // name percent-encoded.
        assertEquals("https://wap.county-news.example/invite/index.html?promotionCode=A12&promotionName=%E9%9D%92%E6%BA%AA%E7%BD%91%E5%8F%8B",
                shadowOf(web).getLastLoadedUrl());
        // With shareFlag "0" the share button stays hidden.
        assertEquals(View.GONE, a.findViewById(R.id.share).getVisibility());
        // Stands in for the page reporting its title; the screen copies it into its title bar.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "邀请好友");
        assertEquals("邀请好友", text(a, R.id.title));
    }

    // ---- 步骤 ----

    private Intent route(int contentId) {
        // Fetches the digest that IntentSelector chooses the screen from.
        ContentDigestVo digest = call(new MelrarioCloudGetContentDigestInfoRequest(contentId)).getResult();
        // A plain host activity is enough: the Intent it is asked to start can be read back from
        // its shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntentSelector.openActivity(host, digest, 2);
        // getNextStartedActivity removes the Intent it returns, so each route call reads only its
        // own start.
        return shadowOf(host).getNextStartedActivity();
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
