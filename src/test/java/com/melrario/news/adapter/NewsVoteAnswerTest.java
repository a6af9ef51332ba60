/*
 * Checks the vote card in the news list from end to end. After logging in and building the main
 * screen, it finds the vote item's adapter position, scrolls to it and clicks its views. An empty
 * commit must only raise the prompt toast. Picking the second option and committing must change
 * the commit text, raise the success toast and show both percentages. The view holder is read only
 * after scrolling, because RecyclerView binds holders just for laid-out rows.
 */
package com.melrario.news.adapter;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.melrario.news.AppTestBase;
import com.melrario.news.activity.MainActivityWithFragment;
import com.melrario.zstj.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * 新闻列表里的投票：不选不能提交，选一项提交后显示各项比例
 */
public class NewsVoteAnswerTest extends AppTestBase {

    @Test
    public void answeringTheVoteInTheNewsListShowsTheResult() {
        login("13800000001", "123456");
        MainActivityWithFragment main = Robolectric.buildActivity(MainActivityWithFragment.class).setup().get();
        waitFor(() -> main.findViewById(R.id.recyclerView) != null);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // The adapter can be attached before its data arrives, so the condition also needs a vote
        // entry in the data.
        waitFor(() -> list.getAdapter() != null && votePosition(list) >= 0);
        int position = votePosition(list);
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        View vote = list.findViewHolderForAdapterPosition(position).itemView;
        assertEquals("公交线路", text(vote, R.id.vote_title_2));

        vote.findViewById(R.id.commit).performClick();
        assertEquals("请至少选择一个选项", toastText());

        vote.findViewById(R.id.vote_layout_2).performClick();
        vote.findViewById(R.id.commit).performClick();
        waitFor(() -> "感谢参与！".equals(text(vote, R.id.commit)));
        assertEquals("投票成功", toastText());
        assertEquals("100%", text(vote, R.id.percentage_2));
        assertEquals("0%", text(vote, R.id.percentage_1));
        assertEquals(View.VISIBLE, vote.findViewById(R.id.percentage_1).getVisibility());
    }

    /** 列表中投票条目（类型 106）的位置，含列表头 */
    private static int votePosition(RecyclerView list) {
        NewsRecycleViewAdapter adapter = (NewsRecycleViewAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (((MultiItemEntity) adapter.getData().get(i)).getItemType() == 106) {
                // getData() holds no header rows, but adapter positions count them; with one
                // header and the vote at data index 3, this returns 4.
                return i + adapter.getHeaderLayoutCount();
            }
        }
        // -1 keeps the caller's condition false until data containing a vote item is present.
        return -1;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
