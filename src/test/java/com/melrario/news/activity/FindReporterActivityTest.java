/*
 * Exercises the find-reporter screen opened from a web page. Its first tab lists featured
 * questions, loaded asynchronously, with their answers, linked news and star counts. A pull past
 * the end asks for more and gets a no-more toast. Starring is checked both on screen and against
 * the server's featured list. The second tab, chosen through the SmartTabLayout, lists reporters
 * and narrows them with a search sent by the keyboard action. From a row it opens the reporter's
 * corpus in H5FindDetailActivity, or the ask screen once a user is logged in.
 */
package com.melrario.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.melrario.news.AppTestBase;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioGetFeaturedQuestionListRequest;
import com.melrario.zstj.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * 发现记者：精彩提问（记者已回复、选为精彩的提问）、点赞，记者文集（记者列表、搜索、查看文集、向记者提问）
 */
public class FindReporterActivityTest extends AppTestBase {

    @Test
    public void featuredQuestionsShowRepliedQuestionsNewestFirstAndNothingMore() throws Exception {
        FindReporterActivity find = open();
        RecyclerView list = find.findViewById(R.id.fg_wonderful_questions_recycleview);
        // Exactly two featured questions are bound, with the newest first at row 0.
        waitFor(() -> list.getChildCount() == 2);
        View first = list.getChildAt(0);
        assertEquals("口袋公园晚上几点关闭？", text(first, R.id.question_list_content));
        assertEquals("青溪网友", text(first, R.id.find_reporter_netizen_name));
        assertEquals("王芳", text(first, R.id.question_list_reporter_name));
        assertEquals("口袋公园为开放式公园，全天开放，照明至22:00。", text(first, R.id.question_list_reporter_answer));
        View second = list.getChildAt(1);
        assertEquals("城区公交什么时候延长末班车时间？", text(second, R.id.question_list_content));
        assertEquals("城区公交新增两条线路", text(second, R.id.question_list_news_introduction));
        // The second question carries a linked news title and a star count of 3.
        assertEquals("3", text(second, R.id.question_list_click_zan_number));

        // 滑到底后继续上拉加载更多
        list.scrollToPosition(1);
        // Waits until the list cannot scroll further down, so the drag that follows is a pull for
        // more rather than a scroll.
        waitFor(() -> !list.canScrollVertically(1));
        drag(find.findViewById(R.id.fg_wonderful_question_refresh_layout), -0.6f);
        waitFor(() -> "没有更多问题了".equals(toastText()));
        // The count staying at 2 after the toast shows that the load-more call added nothing.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void starringAQuestionCountsOncePerReader() throws Exception {
        FindReporterActivity find = open();
        RecyclerView list = find.findViewById(R.id.fg_wonderful_questions_recycleview);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("1", text(list.getChildAt(0), R.id.question_list_click_zan_number));

        // The first click takes the count from 1 to 2. The second click by the same reader must
        // leave it at 2.
        list.getChildAt(0).findViewById(R.id.find_reporter_question_click_zan_layout).performClick();
        waitFor(() -> "2".equals(text(list.getChildAt(0), R.id.question_list_click_zan_number)));
        list.getChildAt(0).findViewById(R.id.find_reporter_question_click_zan_layout).performClick();
        // Waits on the server count so the second click's request has been handled before the
        // screen is checked again.
        waitFor(() -> starsOnServer() == 2);
        assertEquals("2", text(list.getChildAt(0), R.id.question_list_click_zan_number));
    }

    @Test
    public void reportersAreListedSearchedAndOpenTheirCorpusOrAQuestion() throws Exception {
        FindReporterActivity find = open();
        ((SmartTabLayout) find.findViewById(R.id.find_reporter_tab_layout)).getTabAt(1).performClick();
        RecyclerView list = find.findViewById(R.id.reporter_list_recycle_view);
        // The reporter tab loads the three seed reporters.
        waitFor(() -> list.getChildCount() == 3);
        assertEquals("记者 李明", text(list.getChildAt(0), R.id.reporter_name));
        assertEquals("记者 张强", text(list.getChildAt(2), R.id.reporter_name));

        EditText search = find.findViewById(R.id.search_box);
        // A one-character term is enough to narrow the list to one reporter.
        search.setText("王");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("记者 王芳", text(list.getChildAt(0), R.id.reporter_name));

        list.getChildAt(0).findViewById(R.id.view_reporter_anthology).performClick();
        Intent corpus = shadowOf(find).getNextStartedActivity();
        assertEquals(H5FindDetailActivity.class.getName(), corpus.getComponent().getClassName());
        // The corpus page carries the reporter's id 2 as a URL query parameter and the name as a
        // separate extra.
        assertTrue(corpus.getStringExtra("url").contains("newslist.html?id=2&"));
        assertEquals("王芳", corpus.getStringExtra("reporterName"));

        // 未登录时先去登录，登录后向这位记者提问
        list.getChildAt(0).findViewById(R.id.ask_this_reporter).performClick();
        // Before login, the ask button opens the login screen instead of the ask screen.
        assertEquals(UserLoginActivity.class.getName(), shadowOf(find).getNextStartedActivity().getComponent().getClassName());
        login("13800000002", "654321");
        // After login, the same button starts CommitQuestionsActivity with that reporter's name
        // already filled in.
        list.getChildAt(0).findViewById(R.id.ask_this_reporter).performClick();
        Intent ask = shadowOf(find).getNextStartedActivity();
        CommitQuestionsActivity commit = Robolectric.buildActivity(CommitQuestionsActivity.class, ask).setup().get();
        assertEquals("王芳", ((TextView) commit.findViewById(R.id.input_reporter_name)).getText().toString());
    }

    @Test
    public void aSearchThatMatchesNoReporterEmptiesTheList() throws Exception {
        FindReporterActivity find = open();
        ((SmartTabLayout) find.findViewById(R.id.find_reporter_tab_layout)).getTabAt(1).performClick();
        RecyclerView list = find.findViewById(R.id.reporter_list_recycle_view);
        waitFor(() -> list.getChildCount() == 3);

        EditText search = find.findViewById(R.id.search_box);
        search.setText("赵");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search with no match empties the adapter, and shows the toast checked here.
        waitFor(() -> "您还没有提过问题".equals(toastText()));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /** 网页（我爱提问）里点“发现记者” */
    private static FindReporterActivity open() throws Exception {
        // Builds the screen from the intent the web page sends for its find-reporter link.
        return Robolectric.buildActivity(FindReporterActivity.class, fromWebPage("openFindReporter", "{}")).setup().get();
    }

    private int starsOnServer() {
        // Reads the first featured question's star count straight from the server, independently
        // of what the list on screen shows.
        return call(new MelrarioGetFeaturedQuestionListRequest()).getResponse().getQuestionInfoVoList().get(0).getStarNum();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
