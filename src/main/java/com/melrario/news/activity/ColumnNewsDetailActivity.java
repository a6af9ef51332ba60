/*
 * Shows a column news detail page on top of the base column activity's view and data setup, and
 * recolours its own background, mask and subscribe divider lines for night or day mode. The night
 * flag is read once from preferences in onCreate, before the views are looked up.
 * updateDayAndNight runs last because it needs those views. The base reading timer is started in
 * onResume and stopped in onPause.
 */
package com.melrario.news.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.melrario.news.AppContext;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.support.utils.UIHelper;
import com.melrario.zstj.R;

public class ColumnNewsDetailActivity extends BaseColumnNewsActivity {

    private static final String TAG = "ColumnNewsDetailActivity";


    private FrameLayout column_detail_layout;

    private boolean isNight;
    private View column_news_mask;
    private View column_detail_subscribe_top;
    private View column_detail_subscribe_bottom;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_column_news_details);
        UIHelper.initWindowByDrawble(this);


        // SPUtils.get returns an Object, so it is cast to boolean. The false default makes a
        // missing key mean day mode.
        isNight = (boolean) SPUtils.get(AppContext.getInstance(), "isNight", false);
        column_detail_layout = findViewById(R.id.column_detail_layout);
        column_news_mask = findViewById(R.id.column_news_mask);
        column_detail_subscribe_top = findViewById(R.id.column_detail_subscribe_top);
        column_detail_subscribe_bottom = findViewById(R.id.column_detail_subscribe_bottom);

        // initView and initData are inherited from the base activity, so both run after this
        // class's own views are found.
        initView();
        initData();

        updateDayAndNight();
    }

    @Override
    public void onResume() {
        super.onResume();
        startReadingTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopReadingTimerCount();
    }

    @Override
    public void updateDayAndNight() {
        super.updateDayAndNight();
        if (isNight) {
            column_detail_layout.setBackgroundResource(R.color.coclor_f8f8f8_night);

            // Only the night branch sets the mask background; the day branch leaves it untouched.
            column_news_mask.setBackgroundResource(R.color.mask_view_coclor_night);
            column_detail_subscribe_top.setBackgroundResource(R.color.coclor_6);
            column_detail_subscribe_bottom.setBackgroundResource(R.color.coclor_6);

        } else {
            column_detail_layout.setBackgroundResource(R.color.coclor_f8f8f8);
            column_detail_subscribe_top.setBackgroundResource(R.color.subscribe_top_line_color);
            column_detail_subscribe_bottom.setBackgroundResource(R.color.subscribe_top_line_color);
        }
    }

}
