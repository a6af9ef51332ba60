/*
 * Drives the ask-a-reporter screen under Robolectric. Each test logs in, then opens
 * CommitQuestionsActivity in one of two ways: from the find-reporter screen's floating button, or
 * from a web-page intent that already carries a reporter. It then fills the form and clicks
 * submit. To choose a reporter, the test builds QuestionReporterActivity from the intent the ask
 * screen started and hands its result back with receiveResult, because Robolectric only records
 * started activities. A successful submit is checked against the server with a list request. A
 * refused one is checked by its toast and by the screen staying open.
 */
package com.melrario.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import cn.melrario.redcloud.common.model.app.PassportUserQuestionFile;
import cn.melrario.redcloud.common.model.app.QuestionInfoVo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melrario.news.AppTestBase;
import com.melrario.news.adapter.CommitQuestionRecycleViewAdapter;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudGetMyQuestionListRequest;
import com.melrario.zstj.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * 我要提问：从发现记者的提问按钮进入，必填项为空时不提交；填好后选记者、选一张图片，上传完提交
 */
public class CommitQuestionsActivityTest extends AppTestBase {

    @Test
    public void askQuestionWithTextAndPictureAfterEmptyOneIsRefused() throws Exception {
        // Logged in first because the submitted question is read back later through the logged-in
        // account's own question list.
        login("13800000001", "123456");
        CommitQuestionsActivity ask = openFromFindReporter();

        // With every field still empty, submit must be refused with the required-fields toast, and
        // the screen must not finish.
        ask.findViewById(R.id.create_breaking_push).performClick();
        assertEquals("必填项不能为空", toastText());
        assertFalse(ask.isFinishing());

        fill(ask, "陈先生", "13800000001", "文化路的路灯什么时候修好？");
        // 提问记者：在记者列表里选择王芳
        ask.findViewById(R.id.reporter_layout).performClick();
        // The click only records the intent. The reporter list is built from that same intent so
        // its result can later be delivered against it.
        Intent toReporters = shadowOf(ask).getNextStartedActivity();
        QuestionReporterActivity reporters = Robolectric.buildActivity(QuestionReporterActivity.class, toReporters).setup().get();
        RecyclerView list = reporters.findViewById(R.id.recyclerView);
        // The reporter list loads asynchronously, so at least three rows must be bound before the
        // row at index 1 can be read.
        waitFor(() -> list.getChildCount() >= 3);
        assertEquals("记者 王芳", ((TextView) list.getChildAt(1).findViewById(R.id.reporter_name)).getText().toString());
        // Choosing a reporter finishes the list screen. Its result code and intent are then passed
        // to the ask screen by hand, and the reporter-name field should take the chosen name.
        list.getChildAt(1).findViewById(R.id.ask_this_reporter).performClick();
        assertTrue(reporters.isFinishing());
        shadowOf(ask).receiveResult(toReporters, shadowOf(reporters).getResultCode(), shadowOf(reporters).getResultIntent());
        assertEquals("王芳", ((TextView) ask.findViewById(R.id.input_reporter_name)).getText().toString());

        // The picture is uploaded before submitting, so the question reaches the server with
        // exactly one file.
        pickPicture(ask);
        ask.findViewById(R.id.create_breaking_push).performClick();
        // Submission is asynchronous. The test waits for the screen to finish and only then reads
        // the success toast.
        waitFor(ask::isFinishing);
        assertEquals("您的提问已成功提交，请耐心等待记者联系！", toastText());

        // Takes the first question in the account's list as the one just submitted and checks what
        // reached the server.
        QuestionInfoVo mine = call(new MelrarioCloudGetMyQuestionListRequest()).getDataList().get(0);
        assertEquals("文化路的路灯什么时候修好？", mine.getQuestion());
        assertEquals("王芳", mine.getReporterName());
        List<PassportUserQuestionFile> files = mine.getQuestionFileList();
        assertEquals(1, files.size());
        // File type 1 is what the picked picture is stored as. Its URL must start with the local
        // test server's upload path, so the picture went through the upload.
        assertEquals(Integer.valueOf(1), files.get(0).getFileType());
        assertTrue(files.get(0).getFileUrl().startsWith("http://127.0.0.1:" + server.getPort() + "/files/upload-"));
    }

    @Test
    public void shortPhoneIsRefusedAndARefusedSubmitStaysOnScreen() throws Exception {
        login("13800000001", "123456");
        // 网页上“向记者提问”带上的记者，这里是服务端没有的记者
        CommitQuestionsActivity ask = Robolectric.buildActivity(CommitQuestionsActivity.class,
                fromWebPage("OpenToAskQuestion", "{\"reporterId\":\"99\",\"reporterName\":\"赵亮\"}")).setup().get();
        // The web-page intent fills the reporter field from its JSON, without a visit to the
        // reporter list.
        assertEquals("赵亮", ((TextView) ask.findViewById(R.id.input_reporter_name)).getText().toString());

        // A seven-digit phone fails the phone check, and the toast names that error even though
        // every other field is filled.
        fill(ask, "陈先生", "1380000", "口袋公园有没有停车位？");
        ask.findViewById(R.id.create_breaking_push).performClick();
        assertEquals("请输入正确的手机号", toastText());

        ((EditText) ask.findViewById(R.id.input_user_phone)).setText("13800000001");
        // With a valid phone the request goes out, but the server knows no reporter with that id.
        // The test waits for the failure toast, and the screen must stay open for a retry.
        ask.findViewById(R.id.create_breaking_push).performClick();
        waitFor(() -> "提问失败，请重试".equals(toastText()));
        assertFalse(ask.isFinishing());
    }

    @Test
    public void reporterSearchWithoutAMatchListsNoReporter() throws Exception {
        login("13800000001", "123456");
        CommitQuestionsActivity ask = openFromFindReporter();
        ask.findViewById(R.id.reporter_layout).performClick();
        QuestionReporterActivity reporters = Robolectric.buildActivity(QuestionReporterActivity.class,
                shadowOf(ask).getNextStartedActivity()).setup().get();
        RecyclerView list = reporters.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() >= 3);

        EditText search = reporters.findViewById(R.id.search_box);
        search.setText("赵亮");
        // Sends the keyboard's search action, as pressing search on the soft keyboard would, with
        // a term that matches no reporter.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View empty = reporters.findViewById(R.id.empty_view);
        // Both the visible empty view and empty adapter data are required, so rows left over from
        // the first load cannot pass as results.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertTrue(((BaseQuickAdapter) list.getAdapter()).getData().isEmpty());
    }

    /**
     * Opens the find-reporter screen the way the web page does and follows its floating ask
     * button. The class-name assertion checks where the button leads before the ask screen is
     * built from that intent.
     */
    private CommitQuestionsActivity openFromFindReporter() throws Exception {
        FindReporterActivity find = Robolectric.buildActivity(FindReporterActivity.class, fromWebPage("openFindReporter", "{}")).setup().get();
        find.findViewById(R.id.find_reporter_question_flo_btn).performClick();
        Intent next = shadowOf(find).getNextStartedActivity();
        assertEquals(CommitQuestionsActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(CommitQuestionsActivity.class, next).setup().get();
    }

    /**
     * Only sets the three texts. The ask screen validates them when submit is clicked, not while
     * typing.
     */
    private static void fill(CommitQuestionsActivity ask, String name, String phone, String question) {
        ((EditText) ask.findViewById(R.id.input_user_name)).setText(name);
        ((EditText) ask.findViewById(R.id.input_user_phone)).setText(phone);
        ((EditText) ask.findViewById(R.id.add_breaking_title_eidt)).setText(question);
    }

    /** 上传图片：系统选择器里选中一张写在应用目录里的图片，等它上传完 */
    private static void pickPicture(CommitQuestionsActivity ask) throws Exception {
        // Writes a real 64x48 PNG into the activity's files directory, so the picker answer points
        // at a readable image.
        File picture = new File(ask.getFilesDir(), "lamp.png");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", picture);
        ask.findViewById(R.id.get_img).performClick();
        answerPicker(ask, picture);
        // After one pick the counter reads 1/9, meaning one of nine media slots is used.
        assertEquals("1/9", ((TextView) ask.findViewById(R.id.index_text)).getText().toString());
        RecyclerView grid = ask.findViewById(R.id.meidia_recycleview);
        CommitQuestionRecycleViewAdapter adapter = (CommitQuestionRecycleViewAdapter) grid.getAdapter();
        // The first grid item's model must reach upload state 2, which this test treats as
        // uploaded, before submit is clicked.
        waitFor(() -> adapter.getData().get(0).getModel().getIsUpdate() == 2);
    }
}
