package com.melrario.news.adapter;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import cn.melrario.redcloud.common.model.app.ContentDigestVo;
import cn.melrario.redcloud.common.model.app.MultiRecommendDetailVo;
import cn.melrario.redcloud.common.model.app.MultiRecommendInfoVo;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melrario.news.AppContext;
import com.melrario.news.activity.UserLoginActivity;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudUserAnswerRequest;
import com.melrario.news.support.utils.DensityUtils;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.zstj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-item list adapter. The vote card below binds up to five options and submits the chosen
 * ones.
 */
public class CustomRecycleViewAdapter extends BaseMultiItemQuickAdapter<CustomNewsMultipleItem, BaseViewHolder> {

    /**
     * Used to open the login screen, show toasts and convert dp to px, so it must be set before
     * any vote card is bound or clicked.
     */
    public Context mContext;


    /**
     * 投票
     */
    public class ViewHolder17Data {
        /**
         * Passed to every vote request so that the request's result is delivered through it.
         */
        private Handler voteHandler;

        MultiRecommendInfoVo infoVo;

        /**
         * A value of 2 selects the multiple-choice icon. Only exactly 1 makes a new pick clear the
         * others, so null or any other value lets several options stay checked.
         */
        Integer mAnswerType;
        /**
         * A value of 1 switches the card to results: percentages and bars instead of checkboxes,
         * and a commit button that can't be clicked.
         */
        Integer mAnswerFlag;

        ImageView check_type;

        TextView vote_title_1;
        TextView vote_title_2;
        TextView vote_title_3;
        TextView vote_title_4;
        TextView vote_title_5;

        RelativeLayout vote_layout_1;
        RelativeLayout vote_layout_2;
        RelativeLayout vote_layout_3;
        RelativeLayout vote_layout_4;
        RelativeLayout vote_layout_5;

        ImageView vote_check_1;
        ImageView vote_check_2;
        ImageView vote_check_3;
        ImageView vote_check_4;
        ImageView vote_check_5;

        ImageView vote_bg_1;
        ImageView vote_bg_2;
        ImageView vote_bg_3;
        ImageView vote_bg_4;
        ImageView vote_bg_5;
        TextView vote_title;

        TextView percentage_1;
        TextView percentage_2;
        TextView percentage_3;
        TextView percentage_4;
        TextView percentage_5;

        TextView commit;

        /**
         * Id of the option picked in row N, or -1 when that row is not picked. Only values of 0 or
         * more are submitted, so an option whose own id is negative never counts as picked.
         */
        Integer  optionId_1;
        Integer  optionId_2;
        Integer  optionId_3;
        Integer  optionId_4;
        Integer  optionId_5;


        /**
         * Binds one vote card. A null item leaves the views as they were. Otherwise only the first
         * entry of the item's recommend list is used, so that list must not be empty.
         */
        public void UpdataContent(ContentDigestVo item,BaseViewHolder helper) {
            if (item == null){
                return;
            }

            infoVo = (MultiRecommendInfoVo) item.getMultiRecommendInfoVoList().get(0);
            List<MultiRecommendDetailVo> multiRecommendInfoVoList = infoVo.getMultiRecommendDetailVoList();

            mAnswerType = infoVo.getAnswerType();
            mAnswerFlag = infoVo.getAnswerFlag();
            // A null answer type falls through to the single-choice icon.
            if (mAnswerType != null && mAnswerType == 2){
                check_type.setImageResource(R.drawable.icon_newslist_multiple_choice);
            }else{
                check_type.setImageResource(R.drawable.icon_newslist_single_choice);
            }
            vote_title.setText("    "+infoVo.getAnswerTitle());

            commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Login state comes from shared preferences and defaults to logged out. A
                    // logged-out user is sent to the login screen, and the current picks are kept.
                    boolean isLogin = (boolean) SPUtils.get(AppContext.getInstance(), "login_status", false);
                    if(!isLogin){
                        Intent intent = new Intent(mContext, UserLoginActivity.class);
                        mContext.startActivity(intent);
                    }else{
                        // Picked ids are collected in display order, row 1 to row 5.
                        List<Integer> optionIds = new ArrayList<>();
                        if (optionId_1 >= 0){
                            optionIds.add(optionId_1);
                        }
                        if (optionId_2 >= 0){
                            optionIds.add(optionId_2);
                        }
                        if (optionId_3 >= 0){
                            optionIds.add(optionId_3);
                        }
                        if (optionId_4 >= 0){
                            optionIds.add(optionId_4);
                        }
                        if (optionId_5 >= 0){
                            optionIds.add(optionId_5);
                        }

                        // Nothing is sent when no row is picked. Only a toast is shown, and the
                        // button stays clickable.
                        if (optionIds.size() <= 0){
                            com.melrario.news.support.utils.T.show(mContext,"请至少选择一个选项",0,2);
                        }else {
                            // The request runs off the UI thread, and its outcome comes back
                            // through voteHandler.
                            MelrarioCloudUserAnswerRequest runnable = new MelrarioCloudUserAnswerRequest(infoVo.getRecommendId(),optionIds);
                            runnable.setHandler(voteHandler);
                            new Thread(runnable).start();
                            // 防止重复点击投票
                            commit.setClickable(false);

                        }

                    }
                }
            });
            // This must come after setOnClickListener above. Setting a click listener makes the
            // view clickable again and would undo the disabled state.
            if (mAnswerFlag != null && mAnswerFlag == 1){
                // 防止重复点击投票
                commit.setClickable(false);
                commit.setText("感谢参与！");
                commit.setBackgroundResource(R.drawable.vote_type6_button);
            }else{
                // Holders are reused, so an unanswered card must re-enable a button that a
                // previous submit or an answered card disabled.
                commit.setClickable(true);
                commit.setText("提交投票");
                commit.setBackgroundResource(R.drawable.commit_selector);
            }

            // Clears picks carried over from the item this holder showed before. It runs before
            // the rows are rebuilt so each row starts unchecked.
            clearSelect();
            updateVoteItem(multiRecommendInfoVoList);
        }


        // 更新投票资讯的五个选项
        public void updateVoteItem(List<MultiRecommendDetailVo> list){
            if (list != null && list.size() > 0){

                MultiRecommendDetailVo news = list.get(0);
                vote_title_1.setText(news.getOption());
                vote_layout_1.setVisibility(View.VISIBLE);
                vote_layout_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (optionId_1 >= 0){
                            vote_check_1.setImageResource(R.drawable.btn_newslist_vote_checkbox_0);
                            optionId_1 = -1;
                        }else {
                            if (mAnswerType != null && mAnswerType == 1){
                                clearSelect();
                            }
                            vote_check_1.setImageResource(R.drawable.btn_newslist_vote_checkbox_1);
                            optionId_1 = news.getOptionId();
                        }
                        // The commit background follows getSelectType(): commit_selector when
                        // true, otherwise the same look used for the answered state. Only the look
                        // changes here; clickability is not touched.
                        if (getSelectType()){
                            commit.setBackgroundResource(R.drawable.commit_selector);
                        }else{
                            commit.setBackgroundResource(R.drawable.vote_type6_button);
                        }
                    }
                });
                if (mAnswerFlag != null && mAnswerFlag == 1){
                    // 显示百分比
                    percentage_1.setText(news.getOptionRatioStr());
                    percentage_1.setVisibility(View.VISIBLE);

                    // Results mode hides the checkbox and shows the bar image behind the text
                    // instead.
                    vote_check_1.setVisibility(View.GONE);
                    vote_bg_1.setVisibility(View.VISIBLE);

                    // An option with flag 1 gets the highlighted row and bar drawables.
                    if (news.getOptionFlag() != null && news.getOptionFlag() == 1){
                        vote_layout_1.setBackgroundResource(R.drawable.bg_vote_button_select);
                        vote_bg_1.setBackgroundResource(R.drawable.bg_vote_percentage_select);
                    }else{
                        vote_layout_1.setBackgroundResource(R.drawable.bg_vote_button);
                        vote_bg_1.setBackgroundResource(R.drawable.bg_vote_percentage);
                    }
                    // The row's size is only known after layout, so the bar is sized in a layout
                    // callback. The listener stays registered, so it resizes the bar again on
                    // every later layout pass.
                    vote_layout_1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            RelativeLayout.LayoutParams params = null;
                            // Bar width is the row width scaled by the ratio, using integer
                            // division. For example, a 600 px row at ratio 37 gives 222 px, and
                            // ratio 100 gives the full row.
                            int width = vote_layout_1.getWidth() * news.getOptionRatio() / 100;
                            // The bar is inset by half the divider on each side so it sits inside
                            // the row's border. If 2 dp is 6 px, the margin is 3 px, and a 222 px
                            // bar becomes 216 px wide and 6 px shorter than the row.
                            int divider = DensityUtils.dp2px(mContext, 2);
                            int margin = divider / 2;
                            // A bar no wider than the divider is not shrunk, so a small or zero
                            // ratio never gives a negative width. Ratio 0 yields a 0 px bar.
                            if (width > divider) {
                                params = new RelativeLayout.LayoutParams(width - divider, vote_layout_1.getHeight() - divider);
                            } else {
                                params = new RelativeLayout.LayoutParams(width, vote_layout_1.getHeight() - divider);
                            }
                            params.setMargins(margin, margin, margin, margin);
                            vote_bg_1.setLayoutParams(params);
                        }
                    });
                }else{
                    // This resets everything results mode may have changed on a recycled row: the
                    // percentage and bar are hidden, the box is shown unchecked, and the plain
                    // background is restored.
                    percentage_1.setVisibility(View.GONE);
                    vote_check_1.setVisibility(View.VISIBLE);
                    vote_check_1.setImageResource(R.drawable.btn_newslist_vote_checkbox_0);

                    vote_bg_1.setVisibility(View.GONE);

                    vote_layout_1.setBackgroundResource(R.drawable.bg_vote_button);

                }
            }else{
                // With no first option, the whole row is hidden.
                vote_layout_1.setVisibility(View.GONE);
            }

            // Rows 2 to 5 repeat row 1 with their own views and optionId field. A change to one
            // row's logic has to be made in all five.
            if (list != null && list.size() > 1){
                MultiRecommendDetailVo news = list.get(1);
                vote_title_2.setText(news.getOption());
                vote_layout_2.setVisibility(View.VISIBLE);

                vote_layout_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (optionId_2 >= 0){
                            vote_check_2.setImageResource(R.drawable.btn_newslist_vote_checkbox_0);
                            optionId_2 = -1;
                        }else {
                            if (mAnswerType != null && mAnswerType == 1){
                                clearSelect();
                            }
                            vote_check_2.setImageResource(R.drawable.btn_newslist_vote_checkbox_1);
                            optionId_2 = news.getOptionId();
                        }
                        if (getSelectType()){
                            commit.setBackgroundResource(R.drawable.commit_selector);
                        }else{
                            commit.setBackgroundResource(R.drawable.vote_type6_button);
                        }
                    }
                });
                if (mAnswerFlag != null && mAnswerFlag == 1){
                    // 显示百分比
                    percentage_2.setText(news.getOptionRatioStr());
                    percentage_2.setVisibility(View.VISIBLE);

                    vote_check_2.setVisibility(View.GONE);
                    vote_bg_2.setVisibility(View.VISIBLE);

                    if (news.getOptionFlag() != null && news.getOptionFlag() == 1){
                        vote_layout_2.setBackgroundResource(R.drawable.bg_vote_button_select);
                        vote_bg_2.setBackgroundResource(R.drawable.bg_vote_percentage_select);
                    }else{
                        vote_layout_2.setBackgroundResource(R.drawable.bg_vote_button);
                        vote_bg_2.setBackgroundResource(R.drawable.bg_vote_percentage);
                    }
                    vote_layout_2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            RelativeLayout.LayoutParams params = null;
                            int width = vote_layout_2.getWidth() * news.getOptionRatio() / 100;
                            int divider = DensityUtils.dp2px(mContext, 2);
                            int margin = divider / 2;
                            if (width > divider) {
                                params = new RelativeLayout.LayoutParams(width - divider, vote_layout_2.getHeight() - divider);
                            } else {
                                params = new RelativeLayout.LayoutParams(width, vote_layout_2.getHeight() - divider);
                            }
                            params.setMargins(margin, margin, margin, margin);
                            vote_bg_2.setLayoutParams(params);
                        }
                    });
                }else{
                    percentage_2.setVisibility(View.GONE);
                    vote_check_2.setVisibility(View.VISIBLE);
                    vote_check_2.setImageResource(R.drawable.btn_newslist_vote_checkbox_0);

                    vote_bg_2.setVisibility(View.GONE);

                    vote_layout_2.setBackgroundResource(R.drawable.bg_vote_button);

                }
            }else{
                vote_layout_2.setVisibility(View.GONE);
            }

            if (list != null && list.size() > 2){
                MultiRecommendDetailVo news = list.get(2);
                vote_title_3.setText(news.getOption());
                vote_layout_3.setVisibility(View.VISIBLE);

                vote_layout_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (optionId_3 >= 0){
                            vote_check_3.setImageResource(R.drawable.btn_newslist_vote_checkbox_0);
                            optionId_3 = -1;
                        }else {
                            if (mAnswerType != null && mAnswerType == 1){
                                clearSelect();
                            }
                            vote_check_3.setImageResource(R.drawable.btn_newslist_vote_checkbox_1);
                            optionId_3 = news.getOptionId();
                        }
                        if (getSelectType()){
                            commit.setBackgroundResource(R.drawable.commit_selector);
                        }else{
                            commit.setBackgroundResource(R.drawable.vote_type6_button);
                        }
                    }
                });
                if (mAnswerFlag != null && mAnswerFlag == 1){
                    // 显示百分比
                    percentage_3.setText(news.getOptionRatioStr());
                    percentage_3.setVisibility(View.VISIBLE);

                    vote_check_3.setVisibility(View.GONE);
                    vote_bg_3.setVisibility(View.VISIBLE);

                    if (news.getOptionFlag() != null && news.getOptionFlag() == 1){
                        vote_layout_3.setBackgroundResource(R.drawable.bg_vote_button_select);
                        vote_bg_3.setBackgroundResource(R.drawable.bg_vote_percentage_select);
                    }else{
                        vote_layout_3.setBackgroundResource(R.drawable.bg_vote_button);
                        vote_bg_3.setBackgroundResource(R.drawable.bg_vote_percentage);
                    }
                    vote_layout_3.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            RelativeLayout.LayoutParams params = null;
                            int width = vote_layout_3.getWidth() * news.getOptionRatio() / 100;
                            int divider = DensityUtils.dp2px(mContext, 2);
                            int margin = divider / 2;
                            if (width > divider) {
                                params = new RelativeLayout.LayoutParams(width - divider, vote_layout_3.getHeight() - divider);
                            } else {
                                params = new RelativeLayout.LayoutParams(width, vote_layout_3.getHeight() - divider);
                            }
                            params.setMargins(margin, margin, margin, margin);
                            vote_bg_3.setLayoutParams(params);
                        }
                    });
                }else{
                    percentage_3.setVisibility(View.GONE);
                    vote_check_3.setVisibility(View.VISIBLE);
                    vote_check_3.setImageResource(R.drawable.btn_newslist_vote_checkbox_0);

                    vote_bg_3.setVisibility(View.GONE);

                    vote_layout_3.setBackgroundResource(R.drawable.bg_vote_button);

                }
            }else{
                vote_layout_3.setVisibility(View.GONE);
            }

            if (list != null && list.size() > 3){
                MultiRecommendDetailVo news = list.get(3);
                vote_title_4.setText(news.getOption());
                vote_layout_4.setVisibility(View.VISIBLE);

                vote_layout_4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (optionId_4 >= 0){
                            vote_check_4.setImageResource(R.drawable.btn_newslist_vote_checkbox_0);
                            optionId_4 = -1;
                        }else {
                            if (mAnswerType != null && mAnswerType == 1){
                                clearSelect();
                            }
                            vote_check_4.setImageResource(R.drawable.btn_newslist_vote_checkbox_1);
                            optionId_4 = news.getOptionId();
                        }
                        if (getSelectType()){
                            commit.setBackgroundResource(R.drawable.commit_selector);
                        }else{
                            commit.setBackgroundResource(R.drawable.vote_type6_button);
                        }
                    }
                });
                if (mAnswerFlag != null && mAnswerFlag == 1){
                    // 显示百分比
                    percentage_4.setText(news.getOptionRatioStr());
                    percentage_4.setVisibility(View.VISIBLE);

                    vote_check_4.setVisibility(View.GONE);
                    vote_bg_4.setVisibility(View.VISIBLE);

                    if (news.getOptionFlag() != null && news.getOptionFlag() == 1){
                        vote_layout_4.setBackgroundResource(R.drawable.bg_vote_button_select);
                        vote_bg_4.setBackgroundResource(R.drawable.bg_vote_percentage_select);
                    }else{
                        vote_layout_4.setBackgroundResource(R.drawable.bg_vote_button);
                        vote_bg_4.setBackgroundResource(R.drawable.bg_vote_percentage);
                    }
                    vote_layout_4.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            RelativeLayout.LayoutParams params = null;
                            int width = vote_layout_4.getWidth() * news.getOptionRatio() / 100;
                            int divider = DensityUtils.dp2px(mContext, 2);
                            int margin = divider / 2;
                            if (width > divider) {
                                params = new RelativeLayout.LayoutParams(width - divider, vote_layout_4.getHeight() - divider);
                            } else {
                                params = new RelativeLayout.LayoutParams(width, vote_layout_4.getHeight() - divider);
                            }
                            params.setMargins(margin, margin, margin, margin);
                            vote_bg_4.setLayoutParams(params);
                        }
                    });
                }else{
                    percentage_4.setVisibility(View.GONE);
                    vote_check_4.setVisibility(View.VISIBLE);
                    vote_check_4.setImageResource(R.drawable.btn_newslist_vote_checkbox_0);

                    vote_bg_4.setVisibility(View.GONE);

                    vote_layout_4.setBackgroundResource(R.drawable.bg_vote_button);

                }
            }else{
                vote_layout_4.setVisibility(View.GONE);
            }

            if (list != null && list.size() > 4){
                MultiRecommendDetailVo news = list.get(4);
                vote_title_5.setText(news.getOption());
                vote_layout_5.setVisibility(View.VISIBLE);


                vote_layout_5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (optionId_5 >= 0){
                            vote_check_5.setImageResource(R.drawable.btn_newslist_vote_checkbox_0);
                            optionId_5 = -1;
                        }else {
                            if (mAnswerType != null && mAnswerType == 1){
                                clearSelect();
                            }
                            vote_check_5.setImageResource(R.drawable.btn_newslist_vote_checkbox_1);
                            optionId_5 = news.getOptionId();
                        }
                        if (getSelectType()){
                            commit.setBackgroundResource(R.drawable.commit_selector);
                        }else{
                            commit.setBackgroundResource(R.drawable.vote_type6_button);
                        }
                    }
                });
                if (mAnswerFlag != null && mAnswerFlag == 1){
                    // 显示百分比
                    percentage_5.setText(news.getOptionRatioStr());
                    percentage_5.setVisibility(View.VISIBLE);

                    vote_check_5.setVisibility(View.GONE);
                    vote_bg_5.setVisibility(View.VISIBLE);

                    if (news.getOptionFlag() != null && news.getOptionFlag() == 1){
                        vote_layout_5.setBackgroundResource(R.drawable.bg_vote_button_select);
                        vote_bg_5.setBackgroundResource(R.drawable.bg_vote_percentage_select);
                    }else{
                        vote_layout_5.setBackgroundResource(R.drawable.bg_vote_button);
                        vote_bg_5.setBackgroundResource(R.drawable.bg_vote_percentage);
                    }
                    vote_layout_5.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            RelativeLayout.LayoutParams params = null;
                            int width = vote_layout_5.getWidth() * news.getOptionRatio() / 100;
                            int divider = DensityUtils.dp2px(mContext, 2);
                            int margin = divider / 2;
                            if (width > divider) {
                                params = new RelativeLayout.LayoutParams(width - divider, vote_layout_5.getHeight() - divider);
                            } else {
                                params = new RelativeLayout.LayoutParams(width, vote_layout_5.getHeight() - divider);
                            }
                            params.setMargins(margin, margin, margin, margin);
                            vote_bg_5.setLayoutParams(params);
                        }
                    });
                }else{
                    percentage_5.setVisibility(View.GONE);
                    vote_check_5.setVisibility(View.VISIBLE);
                    vote_check_5.setImageResource(R.drawable.btn_newslist_vote_checkbox_0);

                    vote_bg_5.setVisibility(View.GONE);

                    vote_layout_5.setBackgroundResource(R.drawable.bg_vote_button);

                }
            }else{
                vote_layout_5.setVisibility(View.GONE);
            }
        }
    }
}
