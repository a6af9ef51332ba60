/*
 * Tests posting a tip-off from the screen a web page opens. Each test logs in, types the text,
 * optionally attaches one picture or one video through the picker and waits for its upload, then
 * presses OK. publish waits for the screen to finish and for the success toast. The post is then
 * read back through myFirst, and in the first test also through the my-tip-offs screen. The longer
 * description is typed in a separate EditBreakingContentActivity, whose result is handed back with
 * receiveResult.
 */
package com.melrario.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.melrario.redcloud.common.model.app.BreakingNewsVo;
import cn.melrario.redcloud.common.model.app.ContentDigestVo;

import com.melrario.news.AppTestBase;
import com.melrario.news.adapter.CommitQuestionRecycleViewAdapter;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudQueryBreakingNewsListRequest;
import com.melrario.zstj.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/**
 * 爆料：写内容、编辑详细描述、选图片或视频（上传完）后发布，发布的爆料出现在“我的爆料”里
 */
public class CreateBreakingNewsActivityTest extends AppTestBase {

    @Test
    public void postWithTextAndPictureIsListedInMyBreakingNews() throws Exception {
        login("13800000001", "123456");
        CreateBreakingNewsActivity create = open();
        title(create, "文化路口的红绿灯坏了");
        File picture = new File(create.getFilesDir(), "light.png");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", picture);
        create.findViewById(R.id.get_img).performClick();
        answerPicker(create, picture);
        waitUploaded(create);
        // The picture upload must finish before publishing, or the post would be checked without
        // its picture.
        publish(create);

        BreakingNewsActivity mine = Robolectric.buildActivity(BreakingNewsActivity.class,
                fromWebPage("openBreaking", "{\"activity_name\":\"openBreakingReview\"}")).setup().get();
        RecyclerView list = mine.findViewById(R.id.breaking_recycleview);
        // Waits for the adapter to report two items and for at least one row to be laid out before
        // reading row 0.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() > 0);
        View row = list.getChildAt(0);
        assertEquals("文化路口的红绿灯坏了", text(row, R.id.breaking_title));
        assertEquals("青溪网友", text(row, R.id.author));
        // A freshly posted item lists under the viewer's nickname with the under-review status and
        // an image.
        assertEquals("审核中", text(row, R.id.check_status));
        assertEquals(View.VISIBLE, row.findViewById(R.id.breaking_img).getVisibility());
        ContentDigestVo posted = myFirst().getContentDigestVo();
        assertEquals(1, posted.getTitlePics().size());
        // The title picture must point at the local test server's upload path, so the picked file
        // was uploaded, not sent as a local path.
        assertTrue(posted.getTitlePics().get(0).startsWith("http://127.0.0.1:" + server.getPort() + "/files/upload-"));
    }

    @Test
    public void postWithVideo() throws Exception {
        login("13800000002", "654321");
        CreateBreakingNewsActivity create = open();
        title(create, "东坪镇河堤有一段塌了");
        File video = new File(create.getFilesDir(), "bank.mp4");
        // Writes a small file with an .mp4 name for the video picker to return.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        create.findViewById(R.id.get_video).performClick();
        answerPicker(create, video);
        // A video uses the same 1/9 counter as pictures.
        assertEquals("1/9", text(create.getWindow().getDecorView(), R.id.index_text));
        waitUploaded(create);
        // 有了视频就不能再加图片
        create.findViewById(R.id.get_img).performClick();
        // Once a video is attached, the picture button refuses with this toast, and the post that
        // follows carries only the video.
        assertEquals("图片和视频不能同时上传", toastText());
        publish(create);

        BreakingNewsVo posted = myFirst();
        assertEquals("东坪镇河堤有一段塌了", posted.getContentDigestVo().getTitle());
        // Content type 3 is what a video post is stored as here, and its media path keeps the .mp4
        // extension.
        assertEquals(Integer.valueOf(3), posted.getContentDigestVo().getContentType());
        assertTrue(posted.getContentDigestVo().getMediaPath().endsWith(".mp4"));
    }

    @Test
    public void editedDescriptionIsPostedWithTheText() throws Exception {
        login("13800000001", "123456");
        CreateBreakingNewsActivity create = open();
        create.findViewById(R.id.breaking_content_layout).performClick();
        // The click only records the intent. The editor is built from it so its result can be
        // delivered back against it.
        Intent toEdit = shadowOf(create).getNextStartedActivity();
        EditBreakingContentActivity edit = Robolectric.buildActivity(EditBreakingContentActivity.class, toEdit).setup().get();
        ((EditText) edit.findViewById(R.id.detail_info)).setText("早上七点起，路口四个方向的灯都不亮。");
        // The counter shows the typed length over the 2000 limit: the sentence typed here is 18
        // characters.
        assertEquals("18/2000", text(edit.getWindow().getDecorView(), R.id.content_size));
        edit.findViewById(R.id.create_breaking_push).performClick();
        assertTrue(edit.isFinishing());
        // The editor's result is handed back by hand, and the create screen shows the description
        // in its summary field.
        shadowOf(create).receiveResult(toEdit, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("早上七点起，路口四个方向的灯都不亮。", text(create.getWindow().getDecorView(), R.id.breaking_content_text));

        // 再次编辑时带着已写的描述
        create.findViewById(R.id.breaking_content_layout).performClick();
        // The second editor opens with the description already written. It is never submitted, so
        // the create screen keeps the first round's text.
        EditBreakingContentActivity again = Robolectric.buildActivity(EditBreakingContentActivity.class,
                shadowOf(create).getNextStartedActivity()).setup().get();
        assertEquals("早上七点起，路口四个方向的灯都不亮。", text(again.getWindow().getDecorView(), R.id.detail_info));

        title(create, "文化路口的红绿灯坏了");
        publish(create);
        assertEquals("早上七点起，路口四个方向的灯都不亮。", myFirst().getContentDigestVo().getDescription());
    }

    @Test
    public void emptyTextIsRefusedAndAGuestIsSentToLogin() throws Exception {
        // No login yet. Pressing OK with text present must send the user to the login screen
        // instead of posting.
        CreateBreakingNewsActivity create = open();
        title(create, "河边步道路灯不亮");
        create.findViewById(R.id.ok_img).performClick();
        assertEquals(UserLoginActivity.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());

        login("13800000001", "123456");
        // Two spaces count as empty. Because the earlier getNextStartedActivity call consumed the
        // login intent, null here means the refused click started nothing new.
        title(create, "  ");
        create.findViewById(R.id.ok_img).performClick();
        assertEquals("请输入爆料内容", toastText());
        assertNull(shadowOf(create).getNextStartedActivity());
        assertFalse(create.isFinishing());
    }

    /** 网页上点“我要爆料” */
    private static CreateBreakingNewsActivity open() throws Exception {
        // Builds the create screen from the same web-page intent the page's post button sends.
        return Robolectric.buildActivity(CreateBreakingNewsActivity.class,
                fromWebPage("openBreaking", "{\"activity_name\":\"openBreakingNews\"}")).setup().get();
    }

    private static void title(CreateBreakingNewsActivity create, String text) {
        ((EditText) create.findViewById(R.id.add_breaking_title_eidt)).setText(text);
    }

    /**
     * Waits on the first grid item only, so it suits tests that attach a single file.
     */
    private static void waitUploaded(CreateBreakingNewsActivity create) {
        RecyclerView grid = create.findViewById(R.id.meidia_recycleview);
        CommitQuestionRecycleViewAdapter adapter = (CommitQuestionRecycleViewAdapter) grid.getAdapter();
        waitFor(() -> adapter.getData().get(0).getModel().getIsUpdate() == 2);
    }

    private static void publish(CreateBreakingNewsActivity create) {
        create.findViewById(R.id.ok_img).performClick();
        // Publishing is asynchronous. The toast is read only after the screen finishes.
        waitFor(create::isFinishing);
        assertEquals("爆料成功，请等待审核", toastText());
    }

    private BreakingNewsVo myFirst() {
        // Asks the server for the first page of 20 with a null first argument, and takes index 0
        // as the post just made.
        return call(new MelrarioCloudQueryBreakingNewsListRequest(null, 20, 1)).getContentDigestVos().get(0);
    }

    /**
     * Looks the view up under any root, so callers can pass a row or a window's decor view.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
