/*
 * A plain Robolectric test, not built on AppTestBase, of the utility rules: date formats, relative
 * news times, count abbreviation, image URL resolution against the news server preference, and the
 * read icon switch in ReadNewsUtils. Singletons.reset runs after each test so that shared
 * singleton state does not carry into the next one.
 */
package com.melrario.news.support.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.melrario.news.Singletons;
import com.melrario.news.AppContext;
import com.melrario.news.common.Config;
import com.melrario.zstj.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

/**
 * 页面依赖的工具规则：日期显示、计数显示、图片地址、朗读图标
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsRulesTest {

    @After
    public void tearDown() {
        Singletons.reset();
    }


    @Test
    public void datesAreShownAsScreensExpect() {
        // Month and day come out zero-padded with the year dropped.
        assertEquals("03-05 10:20", DateTimeUtils.getVocieDate("2020/3/5 10:20"));
        // Two times 1 h 2 min 3 s 4 ms apart give 2.3.4, so the hour does not appear.
        assertEquals("2.3.4", DateTimeUtils.getDateFormat("2020-01-01 00:00:00.000", "2020-01-01 01:02:03.004"));
        assertTrue(DateTimeUtils.isToday(new Date()));

        long now = System.currentTimeMillis();
        // Ages are measured back from now: 10 s gives 刚刚, 5 min gives 5分钟前, 3 h gives 3小时前.
        assertEquals("刚刚", AppUtils.getNewsTime(now - 10 * 1000L));
        assertEquals("5分钟前", AppUtils.getNewsTime(now - 5 * 60 * 1000L));
        assertEquals("3小时前", AppUtils.getNewsTime(now - 3 * 60 * 60 * 1000L));
    }

    @Test
    public void countsAndImageAddresses() {
        assertEquals("999", StringUtils.CountByCommentCount(999));
        // 12345 becomes 1.2万, one decimal in units of ten thousand, while 999 stays as it is.
        assertEquals("1.2万", StringUtils.CountByCommentCount(12345));

        SPUtils.put(AppContext.getInstance(), Config.KEY_NEWS_SERVER_URL, "http://127.0.0.1:9/api/");
        // A path starting with / is joined to the news server URL's host with its /api/ path
        // dropped, a // address gets http:, and an empty string gives null.
        assertEquals("http://127.0.0.1:9/img/a.png", ImageUrlUtils.getValidImageUrl("/img/a.png"));
        assertEquals("http://x.example/a.png", ImageUrlUtils.getValidImageUrl("//x.example/a.png"));
        assertEquals(null, ImageUrlUtils.getValidImageUrl(""));
    }

    @Test
    public void onlyTheLatestReadIconShowsPause() {
        ImageView first = new ImageView(AppContext.getInstance());
        ImageView second = new ImageView(AppContext.getInstance());
        ReadNewsUtils.setReadNewsIcon(first);
        ReadNewsUtils.setIconPause();
        assertTrue(shows(first, R.drawable.btn_newslist_pause_normal));

        // 换一条新闻朗读：上一条的图标恢复为播放
        ReadNewsUtils.setReadNewsIcon(second);
        ReadNewsUtils.setIconPause();
        // Selecting a second view sets the first one back to the play icon.
        assertTrue(shows(first, R.drawable.btn_newslist_play_normal));
        assertTrue(shows(second, R.drawable.btn_newslist_pause_normal));
    }

    private static boolean shows(ImageView view, int resId) {
        Drawable expected = AppContext.getInstance().getResources().getDrawable(resId);
        // Drawables from the same resource share a ConstantState, so comparing those shows which
        // resource the view holds.
        return view.getDrawable().getConstantState() == expected.getConstantState();
    }
}
