package com.melrario.news.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melrario.news.AppTestBase;
import com.melrario.news.activity.UserLoginActivity;
import com.melrario.news.bean.NewsChannel;
import com.melrario.zstj.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * 投票：推荐频道列表里的投票卡片，选一项提交，结果按服务端的统计显示
 */
public class NewsListVoteTest extends AppTestBase {

    @Test
    public void voteInTheChannelListShowsTheResult() {
        login();
        View card = voteCard();
        assertEquals("    您最关注哪项民生实事？", text(card, R.id.vote_title));
        assertEquals("提交投票", text(card, R.id.commit));
        card.findViewById(R.id.vote_layout_2).performClick();
        card.findViewById(R.id.commit).performClick();
        waitFor(() -> "感谢参与！".equals(text(card, R.id.commit)));
        assertEquals("0%", text(card, R.id.percentage_1));
        assertEquals("100%", text(card, R.id.percentage_2));
        assertEquals(View.VISIBLE, card.findViewById(R.id.percentage_2).getVisibility());

        // 再打开列表，卡片显示已投过的结果
        View again = voteCard();
        assertEquals("感谢参与！", text(again, R.id.commit));
        assertEquals("100%", text(again, R.id.percentage_2));
    }

    // ---- 步骤 ----

    /** 新闻Tab给“推荐”频道页的参数，列表滑到投票卡片 */
    private static View voteCard() {
        NewsChannel channel = new NewsChannel("1", 101, "推荐", 1, 1, null);
        channel.setType(1);
        channel.setDisplayType(3);
        Bundle args = new Bundle();
        args.putSerializable(BaseCtrlFragment.ARGUMENTS, channel);
        NewsRecycleViewFragment page = new NewsRecycleViewFragment();
        page.setArguments(args);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        waitFor(() -> position(list, 106) >= 0);
        list.scrollToPosition(position(list, 106));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position(list, 106));
        assertNotNull(holder);
        return holder.itemView;
    }

    private static int position(RecyclerView list, int viewType) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == viewType) {
                return i;
            }
        }
        return -1;
    }

    private static void login() {
        UserLoginActivity l = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) l.findViewById(R.id.login_phone)).setText("13800000001");
        ((EditText) l.findViewById(R.id.login_password)).setText("123456");
        l.findViewById(R.id.login_button).performClick();
        waitFor(l::isFinishing);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
