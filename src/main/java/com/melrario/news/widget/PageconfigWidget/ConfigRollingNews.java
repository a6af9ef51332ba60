/*
 * Shows a fixed label and a TextViewSwitcher that steps through the item titles, one every
 * ROLL_INTERVAL milliseconds. mIndex marks the title on display and is what a click opens. The
 * roll runs as a self-reposting Runnable on mRollHandler. It starts when there is data and the
 * view is attached, and it stops on detach. The order in which showData and attachment happen does
 * not matter, because each one calls startRolling.
 */
package com.melrario.news.widget.PageconfigWidget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melrario.redcloud.common.model.app.AppConfigVo;

import com.melrario.news.widget.TextViewSwitcher;

import java.util.List;

/**
 * 配置化首页的滚动要闻模块：左边“要闻”标签，右边每隔几秒换一条标题，点击打开当前这条。
 */
public class ConfigRollingNews extends BaseConfigView {

    /**
     * 换下一条的间隔
     */
    private static final long ROLL_INTERVAL = 3000;

    /**
     * Created on the first showData call. Later calls reuse it and only reset its text.
     */
    private TextViewSwitcher mSwitcher;
    private List<AppConfigVo> mList;
    /**
     * Index into mList of the title currently shown. The roll Runnable advances it and the click
     * listener reads it.
     */
    private int mIndex = 0;
    private final Handler mRollHandler = new Handler();
    private final Runnable mRollRunnable = new Runnable() {
        @Override
        public void run() {
            // With one item, or none, the Runnable neither advances nor reposts, so rolling stops
            // on its own.
            if (mList != null && mList.size() > 1) {
                // Wraps around. With three items the index goes 0, 1, 2, 0.
                mIndex = (mIndex + 1) % mList.size();
                mSwitcher.setText(titleAt(mIndex));
                // Reposts itself, so one start keeps the roll going until the callbacks are
                // removed or the list becomes too short.
                mRollHandler.postDelayed(this, ROLL_INTERVAL);
            }
        }
    };

    public ConfigRollingNews(Activity activity, Context context, String moduleConfig, Integer moduleId) {
        super(activity, context, moduleConfig, moduleId);
    }

    @Override
    protected void showData(List<AppConfigVo> list) {
        mList = list;
        // New data restarts from the first title, which keeps mIndex valid for a list that may now
        // be shorter.
        mIndex = 0;
        if (mSwitcher == null) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(12), dp(10), dp(12), dp(10));

            TextView label = new TextView(getContext());
            label.setText("要闻");
            label.setTextColor(Color.parseColor("#D72007"));
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            label.getPaint().setFakeBoldText(true);
            row.addView(label);

            mSwitcher = new TextViewSwitcher(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            lp.leftMargin = dp(10);
            row.addView(mSwitcher, lp);
            mSwitcher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bounds check keeps a click from reading past the end of the list.
                    if (mList != null && mIndex < mList.size()) {
                        openItem(mList.get(mIndex));
                    }
                }
            });
            addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        // Shows the first title immediately, then the roll begins after the first full interval.
        mSwitcher.setCurrentText(titleAt(0));
        startRolling();
    }

    private String titleAt(int index) {
        AppConfigVo item = mList.get(index);
        // A null item shows as an empty title instead of being skipped, so indices still match the
        // list.
        return item == null ? "" : item.getTitle();
    }

    private void startRolling() {
        // Removes any pending post first, so repeated calls from showData and from attach never
        // run two timers at once.
        mRollHandler.removeCallbacks(mRollRunnable);
        // Does not start while detached. onAttachedToWindow calls again once the view is on
        // screen.
        if (mList != null && mList.size() > 1 && isAttachedToWindow()) {
            mRollHandler.postDelayed(mRollRunnable, ROLL_INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startRolling();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the roll so that no posts continue while the view is off screen.
        mRollHandler.removeCallbacks(mRollRunnable);
    }
}
