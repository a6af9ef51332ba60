/*
 * Fetches content digests from the test server and routes each one through IntentSelector to one
 * of three topic screens, chosen by the topic's data and its category-title flag. It also walks
 * from a topic to its category page and into an article. Each test asserts the target class and
 * builds that screen from the Intent. List rows are read through the adapter, not from the drawn
 * views.
 */
package com.melrario.news.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.melrario.redcloud.common.model.app.ContentDigestVo;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melrario.news.AppTestBase;
import com.melrario.news.bean.TopicCategory;
import com.melrario.news.bean.TopicMore;
import com.melrario.news.common.IntentSelector;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudGetContentDigestInfoRequest;
import com.melrario.zstj.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 专题：从列表里的专题封面（IntentSelector）按样式打开三种专题页，再进分类页和专题里的稿件
 */
public class TopicDetailActivityTest extends AppTestBase {

    @Test
    public void topicStyleOneListsItsCategoriesAndOpensTheCategoryPage() {
        // Content 1017 routes to the first topic style. Its adapter interleaves category rows with
        // their items, four rows in all.
        Intent intent = route(digest(1017));
        assertEquals(TopicDetailActivity.class.getName(), intent.getComponent().getClassName());
        Activity topic = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
        ListView list = list(topic);
        waitFor(() -> rows(list).size() == 4);
        assertEquals(Arrays.asList("活动动态", "视频｜桃花节花车巡游", "精彩图集", "图集｜桃花谷里人如织"), rows(list));

        // Index 0 is the first category row, not an article, so the click opens the category page.
        click(list, 0);
        Intent category = shadowOf(topic).getNextStartedActivity();
        assertEquals(TopicCategoryDetailActivity.class.getName(), category.getComponent().getClassName());
        TopicCategoryDetailActivity page = Robolectric.buildActivity(TopicCategoryDetailActivity.class, category).setup().get();
        assertEquals("活动动态", ((TextView) page.findViewById(R.id.title)).getText().toString());
        ListView inCategory = page.findViewById(R.id.listView);
        // The category page lists two articles, one more than the topic page showed under this
        // category.
        waitFor(() -> rows(inCategory).size() == 2);
        assertEquals(Arrays.asList("视频｜桃花节花车巡游", "桃花节首日接待游客两万人次"), rows(inCategory));

        // Index 1 is the article that the topic page did not show under this category.
        click(inCategory, 1);
        Intent article = shadowOf(page).getNextStartedActivity();
        assertEquals(TopicNewsDetailActivity.class.getName(), article.getComponent().getClassName());
        TopicNewsDetailActivity a = Robolectric.buildActivity(TopicNewsDetailActivity.class, article).setup().get();
        // The article title is filled in only after its content loads, so it is polled.
        waitFor(() -> "桃花节首日接待游客两万人次".equals(((TextView) a.findViewById(R.id.content_title)).getText().toString()));
    }

    @Test
    public void topicStyleTwoShowsTheMB2Layout() {
        Intent intent = route(digest(1020));
        assertEquals(TopicDetailActivityMB2.class.getName(), intent.getComponent().getClassName());
        Activity topic = Robolectric.buildActivity(TopicDetailActivityMB2.class, intent).setup().get();
        ListView list = list(topic);
        waitFor(() -> rows(list).size() == 2);
        assertEquals(Arrays.asList("一线报道", "巡堤查险 守护安澜"), rows(list));
    }

    @Test
    public void topicWithoutCategoryTitlesShowsOnlyItsItems() {
        ContentDigestVo d = digest(1017);
        // With the category-title flag set to 0, the same content routes to TopicDetailActivity1.
        // That screen lists only its three items, with no category rows.
        d.setTopicCategoryShowFlag(0);
        Intent intent = route(d);
        assertEquals(TopicDetailActivity1.class.getName(), intent.getComponent().getClassName());
        Activity topic = Robolectric.buildActivity(TopicDetailActivity1.class, intent).setup().get();
        ListView list = list(topic);
        waitFor(() -> rows(list).size() == 3);
        assertEquals(Arrays.asList("视频｜桃花节花车巡游", "桃花节首日接待游客两万人次", "图集｜桃花谷里人如织"), rows(list));
    }

    // ---- 步骤 ----

    private ContentDigestVo digest(int contentId) {
        // Runs the request through the shared call helper and returns its result for the given
        // content id.
        return call(new MelrarioCloudGetContentDigestInfoRequest(contentId)).getResult();
    }

    private static Intent route(ContentDigestVo digest) {
        // IntentSelector needs an Activity to start from, and a plain host is enough. The Intent
        // it starts is read back without anything being launched.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntentSelector.openActivity(host, digest, 2);
        return shadowOf(host).getNextStartedActivity();
    }

    private static ListView list(Activity a) {
        // Returns null when the screen has no pull-to-refresh list, and otherwise the inner
        // ListView whose adapter holds the rows.
        PullToRefreshListView p = a.findViewById(R.id.refreshable_view);
        return p == null ? null : p.getRefreshableView();
    }

    /** 列表里每一行的标题（分类名或稿件标题），不含表头 */
    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // A null adapter yields an empty list, so callers can poll before loading finishes. Items
        // of any other type are skipped, which keeps header entries out, and a TopicMore row
        // becomes the literal 更多.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object o = adapter.getItem(i);
            if (o instanceof TopicCategory) {
                out.add(((TopicCategory) o).mTitle);
            } else if (o instanceof ContentDigestVo) {
                out.add(((ContentDigestVo) o).getTitle());
            } else if (o instanceof TopicMore) {
                out.add("更多");
            }
        }
        return out;
    }

    /** 点第 n 个数据行（跳过表头） */
    private static void click(ListView list, int n) {
        // Header views take the first adapter positions, so n is offset by their count. For
        // example, with one header, n = 1 clicks position 2.
        int header = list.getHeaderViewsCount();
        list.performItemClick(null, header + n, list.getAdapter().getItemId(header + n));
    }
}
