/*
 * Opens the pushed-news look-back list from the Mine tab, waits for three entries, checks the
 * first and last titles, and taps the last one to confirm it opens article 1024.
 */
package com.melrario.news.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.melrario.zstj.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NewsLookBackActivityTest extends MineTabTestBase {

    @Test
    public void lookBackListsPushedNews() {
        Intent intent = tapOnMineTab(R.id.main_news_back_layout);
        NewsLookBackActivity lookBack = Robolectric.buildActivity(NewsLookBackActivity.class, intent).setup().get();
        RecyclerView list = lookBack.findViewById(R.id.recyclerView);
        // Waits for both the count and a laid-out holder at position 2, because title reads views
        // and fails on an unbound position.
        waitFor(() -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(2) != null);
        assertEquals("青溪县召开2024年经济工作会议", title(list, 0));
        assertEquals("青溪至省城高速预计年底通车", title(list, 2));

        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent detail = org.robolectric.Shadows.shadowOf(lookBack).getNextStartedActivity();
        // The article id goes with the intent as a string extra.
        assertEquals("1024", detail.getStringExtra("news_detail"));
    }

    /**
     * Reads the title from the row bound at position, so that position must already be laid out.
     */
    private static String title(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_title))
                .getText().toString();
    }
}
