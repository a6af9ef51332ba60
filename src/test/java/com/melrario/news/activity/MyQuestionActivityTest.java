/*
 * Drives the my-questions screen against the test server. A signed-in user submits a question
 * through the cloud request and opens the screen from the find-reporter page, and each test reads
 * rows of the recycler list by view id. The first test adds a reporter reply on the server and
 * checks that it appears under the question after a pull-to-refresh. The second checks that a row
 * reused for a newly submitted question shows no answer text left from the question that held it
 * before. Both tests rely on login, call, waitFor, drag and server from the shared base.
 */
package com.melrario.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melrario.news.AppTestBase;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudGetMyQuestionListRequest;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudSubmitQuestionRequest;
import com.melrario.zstj.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * 我的提问：从发现记者的“我的提问”进入，列出自己的提问；记者回复后下拉刷新，回复显示在提问下
 */
public class MyQuestionActivityTest extends AppTestBase {

    @Test
    public void myQuestionShowsItsAnswerOnceTheServerHasOne() throws Exception {
        login("13800000001", "123456");
        call(new MelrarioCloudSubmitQuestionRequest("陈先生", "13800000001", "文化路的路灯什么时候修好？", null, 1, null, null));
        // Position 0 of the server's list is read right after submitting, so this is the id of the
        // question just sent; the reply added further down is keyed on it.
        int questionId = call(new MelrarioCloudGetMyQuestionListRequest()).getDataList().get(0).getQuestionId();

        FindReporterActivity find = Robolectric.buildActivity(FindReporterActivity.class, fromWebPage("openFindReporter", "{}")).setup().get();
        find.findViewById(R.id.find_reporter_top_my_question).performClick();
        Intent next = shadowOf(find).getNextStartedActivity();
        assertEquals(MyQuestionActivity.class.getName(), next.getComponent().getClassName());
        MyQuestionActivity mine = Robolectric.buildActivity(MyQuestionActivity.class, next).setup().get();
        RecyclerView list = mine.findViewById(R.id.my_questions_recycleview);
        // Two rows are expected: the question just submitted, then the seeded question that
        // already has an answer.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("我的提问", text(mine.findViewById(R.id.title)));
        assertEquals("文化路的路灯什么时候修好？", text(list.getChildAt(0), R.id.question_list_content));
        assertEquals("青溪网友", text(list.getChildAt(0), R.id.my_nick_name));
        assertEquals("李明", text(list.getChildAt(0), R.id.question_list_reporter_name));
        // The answer field is present but blank until the server holds a reply.
        assertEquals("", text(list.getChildAt(0), R.id.question_list_reporter_answer));
        assertEquals("口袋公园晚上几点关闭？", text(list.getChildAt(1), R.id.question_list_content));
        assertEquals("口袋公园为开放式公园，全天开放，照明至22:00。", text(list.getChildAt(1), R.id.question_list_reporter_answer));

        // The reply is written only on the server, so the screen shows nothing new until it
        // fetches again.
        assertTrue(server.replyQuestion(questionId, "路灯已列入本月维修计划，月底前修好。"));
        // Dragging the refresh layout down by 0.6 of its height triggers the refetch.
        drag(mine.findViewById(R.id.my_question_refresh_layout), 0.6f);
        // This waits on the answer text rather than the row count, because the count stays at 2
        // across the refresh.
        waitFor(() -> text(list.getChildAt(0), R.id.question_list_reporter_answer).length() > 0);
        assertEquals("路灯已列入本月维修计划，月底前修好。", text(list.getChildAt(0), R.id.question_list_reporter_answer));
        assertEquals("文化路的路灯什么时候修好？", text(list.getChildAt(0), R.id.question_list_content));
    }

    @Test
    public void aNewQuestionInARefreshedRowShowsNoOldAnswer() throws Exception {
        login("13800000001", "123456");
        FindReporterActivity find = Robolectric.buildActivity(FindReporterActivity.class, fromWebPage("openFindReporter", "{}")).setup().get();
        find.findViewById(R.id.find_reporter_top_my_question).performClick();
        MyQuestionActivity mine = Robolectric.buildActivity(MyQuestionActivity.class, shadowOf(find).getNextStartedActivity()).setup().get();
        RecyclerView list = mine.findViewById(R.id.my_questions_recycleview);
        // Before anything is submitted, the only row is the seeded question, and it already has an
        // answer.
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("口袋公园为开放式公园，全天开放，照明至22:00。", text(list.getChildAt(0), R.id.question_list_reporter_answer));

        call(new MelrarioCloudSubmitQuestionRequest("陈先生", "13800000001", "文化路的路灯什么时候修好？", null, 1, null, null));
        drag(mine.findViewById(R.id.my_question_refresh_layout), 0.6f);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("文化路的路灯什么时候修好？", text(list.getChildAt(0), R.id.question_list_content));
        // The new question now takes row 0, which showed the seeded answer a moment ago, so any
        // answer text here would be left over from the reused view.
        assertEquals("", text(list.getChildAt(0), R.id.question_list_reporter_answer));
    }

    /**
     * Looks the id up inside the given row, so the same id can be read separately in each list
     * item.
     */
    private static String text(View row, int id) {
        return text(row.findViewById(id));
    }

    /**
     * Casts to TextView, so an id that is not a text view throws ClassCastException.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
