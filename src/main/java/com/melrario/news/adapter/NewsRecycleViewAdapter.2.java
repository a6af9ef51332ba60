package com.melrario.news.adapter;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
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
import com.melrario.news.support.utils.T;
import com.melrario.zstj.R;

import java.util.ArrayList;
import java.util.List;

public class NewsRecycleViewAdapter extends BaseMultiItemQuickAdapter<NewsMultipleItem, BaseViewHolder> {
    /**
     * This context is used both to start the login screen and to convert dp to px for the vote
     * bars.
     */
    public Context mContext;

    // Binds a vote card: single or multiple choice, up to five options.
    public class ViewHolder17Data {
        /**
         * These hold the option ids picked in rows 1 to 5. A negative value means the row is not
         * selected, and the commit handler sends every non-negative one.
         */
        Integer optionId_1;
        Integer optionId_2;
        Integer optionId_3;
        Integer optionId_4;
        Integer optionId_5;
        MultiRecommendInfoVo infoVo;

        ImageView check_type;
        /**
         * mAnswerType picks single or multiple choice. mAnswerFlag 1 means the vote has already
         * been answered, and both may be null.
         */
        Integer mAnswerType, mAnswerFlag;
        TextView vote_title;

        RelativeLayout vote_layout_1, vote_layout_2, vote_layout_3, vote_layout_4, vote_layout_5;
        ImageView vote_check_1, vote_check_2, vote_check_3, vote_check_4, vote_check_5;
        ImageView vote_bg_1, vote_bg_2, vote_bg_3, vote_bg_4, vote_bg_5;
        TextView vote_title_1, vote_title_2, vote_title_3, vote_title_4, vote_title_5;
        TextView percentage_1, percentage_2, percentage_3, percentage_4, percentage_5;

        /**
         * This handler receives the result of MelrarioCloudUserAnswerRequest after commit.
         */
        private Handler voteHandler;
        TextView commit;

        /**
         * A null vo leaves the card as it was. Otherwise the first entry of
         * getMultiRecommendInfoVoList() must exist, and only that entry is shown.
         */
        public void UpdataContent(final ContentDigestVo vo, BaseViewHolder holder) {
            if (vo == null) {
                return;
            }
            infoVo = vo.getMultiRecommendInfoVoList().get(0);
            List<MultiRecommendDetailVo> voteItems = infoVo.getMultiRecommendDetailVoList();

            mAnswerType = infoVo.getAnswerType();
            mAnswerFlag = infoVo.getAnswerFlag();
            // answerType 2 shows the multiple-choice icon. Null and every other value show the
            // single-choice icon.
            if (mAnswerType == null || mAnswerType != 2) { // 单选
                check_type.setImageResource(R.drawable.icon_newslist_single_choice);
            } else { //多选
                check_type.setImageResource(R.drawable.icon_newslist_multiple_choice);
            }

            vote_title.setText("    " + infoVo.getAnswerTitle());

            commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The login state is read from shared preferences at tap time and defaults to
                    // logged out. A logged-out user is sent to the login screen and nothing is
                    // submitted.
                    if (!(boolean) SPUtils.get(AppContext.getInstance(), "login_status", false)) {
                        Intent intent = new Intent(mContext, UserLoginActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        List<Integer> option_list = new ArrayList<>();
                        // Each optionId field must hold a value before commit is tapped, since it
                        // is unboxed here. A negative value means the row is not selected. Ids are
                        // collected in row order 1 to 5.
                        if (optionId_1 >= 0) {
                            option_list.add(optionId_1);
                        }
                        if (optionId_2 >= 0) {
                            option_list.add(optionId_2);
                        }
                        if (optionId_3 >= 0) {
                            option_list.add(optionId_3);
                        }
                        if (optionId_4 >= 0) {
                            option_list.add(optionId_4);
                        }
                        if (optionId_5 >= 0) {
                            option_list.add(optionId_5);
                        }

                        // An empty selection shows a toast and sends nothing.
                        if(option_list.size()<=0){
                            T.show(mContext, "请至少选择一个选项", Toast.LENGTH_SHORT, 2);
                            return;
                        }

                        MelrarioCloudUserAnswerRequest request = new MelrarioCloudUserAnswerRequest(infoVo.getRecommendId(), option_list);
                        request.setHandler(voteHandler);

                        // The answer request runs off the UI thread. Its result comes back through
                        // voteHandler, not here.
                        Thread thread = new Thread(request);

                        thread.start();

                        // Disabled as soon as the request thread starts, so a second tap cannot
                        // send the same answer twice while the first is in flight.
                        ViewHolder17Data.this.commit.setClickable(false);
                    }
                }
            });
            // This must run after setOnClickListener, because Android's setOnClickListener makes
            // the view clickable again. Moving this block above it would leave an answered vote
            // submittable.
            if (mAnswerFlag != null && mAnswerFlag == 1) {
                // An answered vote gets the thank-you text and the inactive background. An open
                // vote gets the submit text and the selector background, and both are set on each
                // bind because the view may be reused.
                commit.setClickable(false);
                commit.setText("感谢参与！");
                commit.setBackgroundResource(R.drawable.vote_type6_button);
            } else {
                commit.setClickable(true);
                commit.setText("提交投票");
                commit.setBackgroundResource(R.drawable.commit_selector);
            }


            // clearSelect runs after the commit state is set and before the rows are rebound from
            // voteItems.
            clearSelect();

            updateVoteItem(voteItems);

        }


        /**
         * Rows 1 to 5 show list items 0 to 4. A row whose index is past the end of the list is
         * hidden, a null or empty list hides all five, and items after the fifth are never shown.
         */
        public void updateVoteItem(List<MultiRecommendDetailVo> itemVo) {

            if (itemVo != null && itemVo.size() > 0) {
                // Each row keeps its item in a final local so the click and layout listeners use
                // the item from this bind.
                final MultiRecommendDetailVo vote1 = itemVo.get(0);
                vote_title_1.setText(vote1.getOption());
                vote_layout_1.setVisibility(View.VISIBLE);
                vote_layout_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap toggles the row. A selected row goes back to -1 and the empty
                        // checkbox, and an unselected row stores its option id.
                        if (optionId_1 >= 0) {
                            vote_check_1.setImageResource(R.drawable.btn_newslist_vote_checkbox_0);
                            optionId_1 = -1;
                        } else {
                            // Only answerType 1 clears the other rows when one is selected. Any
                            // other value, including null, lets several rows stay checked, even
                            // though the single-choice icon is shown for every value except 2.
                            if (mAnswerType != null && mAnswerType == 1) {
                                // This is called before this row's id and check image are set, so
                                // the new choice is applied after whatever it resets.
                                clearSelect();
                            }
                            vote_check_1.setImageResource(R.drawable.btn_newslist_vote_checkbox_1);
                            optionId_1 = vote1.getOptionId();
                        }

                        // The commit background is refreshed after every toggle so it follows the
                        // current selection.
                        if (getSelectType()) {
                            commit.setBackgroundResource(R.drawable.commit_selector);
                        } else {
                            commit.setBackgroundResource(R.drawable.vote_type6_button);
                        }
                    }
                });

                // answerFlag 1 means the user has already answered. The row then shows the
                // percentage and bar instead of a checkbox. optionFlag 1 marks the option the user
                // picked, which gets the highlighted backgrounds.
                if (mAnswerFlag != null && mAnswerFlag == 1) {
                    percentage_1.setText(vote1.getOptionRatioStr());
                    percentage_1.setVisibility(View.VISIBLE);
                    vote_check_1.setVisibility(View.GONE);
                    vote_bg_1.setVisibility(View.VISIBLE);
                    if (vote1.getOptionFlag() != null && vote1.getOptionFlag() == 1) {
                        vote_layout_1.setBackgroundResource(R.drawable.bg_vote_button_select);
                        vote_bg_1.setBackgroundResource(R.drawable.bg_vote_percentage_select);
                    } else {
                        vote_layout_1.setBackgroundResource(R.drawable.bg_vote_button);
                        vote_bg_1.setBackgroundResource(R.drawable.bg_vote_percentage);
                    }

                    ViewTreeObserver viewTreeObserver = vote_layout_1.getViewTreeObserver();
                    // This listener is not removed here, so it runs on every global layout pass
                    // and resizes the bar from the row's current size each time.
                    viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The bar width is only known once the row has been laid out, so it is
                            // computed here rather than at bind time, when getWidth() still
                            // returns 0. The multiplication comes before the division so integer
                            // math keeps the ratio. For example, a 600px row at ratio 37 gives 600
                            // * 37 / 100 = 222px.
                            int width = vote_layout_1.getWidth() * vote1.getOptionRatio() / 100;
                            int padding = DensityUtils.dp2px(mContext, 2);
                            int single = padding / 2;

                            // With dp2px(2) = 6px (density 3), 222 becomes 216px, and the bar gets
                            // a 3px margin on every side. A width of 6px or less, such as at ratio
                            // 0, is left as is, so the result never goes negative.
                            if (width > padding) {
                                width = width - padding;
                            }
                            // The height shrinks by the same padding so the bar sits inside the
                            // row's border. For example, a 120px row gives a 114px bar.
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, vote_layout_1.getHeight() - padding);
                            params.setMargins(single, single, single, single);
                            vote_bg_1.setLayoutParams(params);
                        }
                    });
                } else {
                    percentage_1.setVisibility(View.GONE);
                    vote_check_1.setVisibility(View.VISIBLE);
                    vote_check_1.setImageResource(R.drawable.btn_newslist_vote_checkbox_0);
                    vote_bg_1.setVisibility(View.GONE);
                    vote_layout_1.setBackgroundResource(R.drawable.bg_vote_button);
                }

            } else {
                // Hidden rows keep their old listeners and ids, and they are not rebound until a
                // later list is long enough.
                vote_layout_1.setVisibility(View.GONE);
            }

            if (itemVo != null && itemVo.size() > 1) {
                final MultiRecommendDetailVo vote1 = itemVo.get(1);
                vote_title_2.setText(vote1.getOption());
                vote_layout_2.setVisibility(View.VISIBLE);
                vote_layout_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (optionId_2 >= 0) {
                            vote_check_2.setImageResource(R.drawable.btn_newslist_vote_checkbox_0);
                            optionId_2 = -1;
                        } else {
                            if (mAnswerType != null && mAnswerType == 1) {
                                clearSelect();
                            }
                            vote_check_2.setImageResource(R.drawable.btn_newslist_vote_checkbox_1);
                            optionId_2 = vote1.getOptionId();
                        }

                        if (getSelectType()) {
                            commit.setBackgroundResource(R.drawable.commit_selector);
                        } else {
                            commit.setBackgroundResource(R.drawable.vote_type6_button);
                        }
                    }
                });

                if (mAnswerFlag != null && mAnswerFlag == 1) {
                    percentage_2.setText(vote1.getOptionRatioStr());
                    percentage_2.setVisibility(View.VISIBLE);
                    vote_check_2.setVisibility(View.GONE);
                    vote_bg_2.setVisibility(View.VISIBLE);
                    if (vote1.getOptionFlag() != null && vote1.getOptionFlag() == 1) {
                        vote_layout_2.setBackgroundResource(R.drawable.bg_vote_button_select);
                        vote_bg_2.setBackgroundResource(R.drawable.bg_vote_percentage_select);
                    } else {
                        vote_layout_2.setBackgroundResource(R.drawable.bg_vote_button);
                        vote_bg_2.setBackgroundResource(R.drawable.bg_vote_percentage);
                    }
                    ViewTreeObserver viewTreeObserver = vote_layout_2.getViewTreeObserver();
                    viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            int width = vote_layout_2.getWidth() * vote1.getOptionRatio() / 100;
                            int padding = DensityUtils.dp2px(mContext, 2);
                            int single = padding / 2;

                            if (width > padding) {
                                width = width - padding;
                            }
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, vote_layout_2.getHeight() - padding);
                            params.setMargins(single, single, single, single);
                            vote_bg_2.setLayoutParams(params);

                        }
                    });

                } else {
                    percentage_2.setVisibility(View.GONE);
                    vote_check_2.setVisibility(View.VISIBLE);
                    vote_check_2.setImageResource(R.drawable.btn_newslist_vote_checkbox_0);
                    vote_bg_2.setVisibility(View.GONE);
                    vote_layout_2.setBackgroundResource(R.drawable.bg_vote_button);
                }


            } else {
                vote_layout_2.setVisibility(View.GONE);
            }

            if (itemVo != null && itemVo.size() > 2) {
                final MultiRecommendDetailVo vote1 = itemVo.get(2);
                vote_title_3.setText(vote1.getOption());
                vote_layout_3.setVisibility(View.VISIBLE);
                vote_layout_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (optionId_3 >= 0) {
                            vote_check_3.setImageResource(R.drawable.btn_newslist_vote_checkbox_0);
                            optionId_3 = -1;
                        } else {
                            if (mAnswerType != null && mAnswerType == 1) {
                                clearSelect();
                            }
                            vote_check_3.setImageResource(R.drawable.btn_newslist_vote_checkbox_1);
                            optionId_3 = vote1.getOptionId();
                        }

                        if (getSelectType()) {
                            commit.setBackgroundResource(R.drawable.commit_selector);
                        } else {
                            commit.setBackgroundResource(R.drawable.vote_type6_button);
                        }
                    }
                });

                if (mAnswerFlag != null && mAnswerFlag == 1) {
                    percentage_3.setText(vote1.getOptionRatioStr());
                    percentage_3.setVisibility(View.VISIBLE);
                    vote_check_3.setVisibility(View.GONE);
                    vote_bg_3.setVisibility(View.VISIBLE);
                    if (vote1.getOptionFlag() != null && vote1.getOptionFlag() == 1) {
                        vote_layout_3.setBackgroundResource(R.drawable.bg_vote_button_select);
                        vote_bg_3.setBackgroundResource(R.drawable.bg_vote_percentage_select);
                    } else {
                        vote_layout_3.setBackgroundResource(R.drawable.bg_vote_button);
                        vote_bg_3.setBackgroundResource(R.drawable.bg_vote_percentage);
                    }

                    ViewTreeObserver viewTreeObserver = vote_layout_3.getViewTreeObserver();
                    viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            int width = vote_layout_3.getWidth() * vote1.getOptionRatio() / 100;
                            int padding = DensityUtils.dp2px(mContext, 2);
                            int single = padding / 2;

                            if (width > padding) {
                                width = width - padding;
                            }
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, vote_layout_3.getHeight() - padding);
                            params.setMargins(single, single, single, single);

                            vote_bg_3.setLayoutParams(params);
                        }
                    });
                } else {
                    percentage_3.setVisibility(View.GONE);
                    vote_check_3.setVisibility(View.VISIBLE);
                    vote_check_3.setImageResource(R.drawable.btn_newslist_vote_checkbox_0);
                    vote_bg_3.setVisibility(View.GONE);
                    vote_layout_3.setBackgroundResource(R.drawable.bg_vote_button);
                }


            } else {
                vote_layout_3.setVisibility(View.GONE);
            }

            if (itemVo != null && itemVo.size() > 3) {
                final MultiRecommendDetailVo vote1 = itemVo.get(3);
                vote_title_4.setText(vote1.getOption());
                vote_layout_4.setVisibility(View.VISIBLE);
                vote_layout_4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (optionId_4 >= 0) {
                            vote_check_4.setImageResource(R.drawable.btn_newslist_vote_checkbox_0);
                            optionId_4 = -1;
                        } else {
                            if (mAnswerType != null && mAnswerType == 1) {
                                clearSelect();
                            }
                            vote_check_4.setImageResource(R.drawable.btn_newslist_vote_checkbox_1);
                            optionId_4 = vote1.getOptionId();
                        }

                        if (getSelectType()) {
                            commit.setBackgroundResource(R.drawable.commit_selector);
                        } else {
                            commit.setBackgroundResource(R.drawable.vote_type6_button);
                        }
                    }
                });

                if (mAnswerFlag != null && mAnswerFlag == 1) {
                    percentage_4.setText(vote1.getOptionRatioStr());
                    percentage_4.setVisibility(View.VISIBLE);
                    vote_check_4.setVisibility(View.GONE);
                    vote_bg_4.setVisibility(View.VISIBLE);
                    if (vote1.getOptionFlag() != null && vote1.getOptionFlag() == 1) {
                        vote_layout_4.setBackgroundResource(R.drawable.bg_vote_button_select);
                        vote_bg_4.setBackgroundResource(R.drawable.bg_vote_percentage_select);
                    } else {
                        vote_layout_4.setBackgroundResource(R.drawable.bg_vote_button);
                        vote_bg_4.setBackgroundResource(R.drawable.bg_vote_percentage);
                    }
                    ViewTreeObserver viewTreeObserver = vote_layout_4.getViewTreeObserver();
                    viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            int width = vote_layout_4.getWidth() * vote1.getOptionRatio() / 100;
                            int padding = DensityUtils.dp2px(mContext, 2);
                            int single = padding / 2;

                            if (width > padding) {
                                width = width - padding;
                            }
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, vote_layout_4.getHeight() - padding);
                            params.setMargins(single, single, single, single);
                            vote_bg_4.setLayoutParams(params);
                        }
                    });

                } else {
                    percentage_4.setVisibility(View.GONE);
                    vote_check_4.setVisibility(View.VISIBLE);
                    vote_check_4.setImageResource(R.drawable.btn_newslist_vote_checkbox_0);
                    vote_bg_4.setVisibility(View.GONE);
                    vote_layout_4.setBackgroundResource(R.drawable.bg_vote_button);
                }


            } else {
                vote_layout_4.setVisibility(View.GONE);
            }

            if (itemVo != null && itemVo.size() > 4) {
                final MultiRecommendDetailVo vote1 = itemVo.get(4);
                vote_title_5.setText(vote1.getOption());
                vote_layout_5.setVisibility(View.VISIBLE);
                vote_layout_5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (optionId_5 >= 0) {
                            vote_check_5.setImageResource(R.drawable.btn_newslist_vote_checkbox_0);
                            optionId_5 = -1;
                        } else {
                            if (mAnswerType != null && mAnswerType == 1) {
                                clearSelect();
                            }
                            vote_check_5.setImageResource(R.drawable.btn_newslist_vote_checkbox_1);
                            optionId_5 = vote1.getOptionId();
                        }

                        if (getSelectType()) {
                            commit.setBackgroundResource(R.drawable.commit_selector);
                        } else {
                            commit.setBackgroundResource(R.drawable.vote_type6_button);
                        }
                    }
                });

                if (mAnswerFlag != null && mAnswerFlag == 1) {
                    percentage_5.setText(vote1.getOptionRatioStr());
                    percentage_5.setVisibility(View.VISIBLE);
                    vote_check_5.setVisibility(View.GONE);
                    vote_bg_5.setVisibility(View.VISIBLE);
                    if (vote1.getOptionFlag() != null && vote1.getOptionFlag() == 1) {
                        vote_layout_5.setBackgroundResource(R.drawable.bg_vote_button_select);
                        vote_bg_5.setBackgroundResource(R.drawable.bg_vote_percentage_select);
                    } else {
                        vote_layout_5.setBackgroundResource(R.drawable.bg_vote_button);
                        vote_bg_5.setBackgroundResource(R.drawable.bg_vote_percentage);
                    }
                    ViewTreeObserver viewTreeObserver = vote_layout_5.getViewTreeObserver();
                    viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            int width = vote_layout_5.getWidth() * vote1.getOptionRatio() / 100;
                            int padding = DensityUtils.dp2px(mContext, 2);
                            int single = padding / 2;
                            if (width > padding) {
                                width = width - padding;
                            }
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, vote_layout_5.getHeight() - padding);
                            params.setMargins(single, single, single, single);
                            vote_bg_5.setLayoutParams(params);
                        }
                    });


                } else {
                    percentage_5.setVisibility(View.GONE);
                    vote_check_5.setVisibility(View.VISIBLE);
                    vote_check_5.setImageResource(R.drawable.btn_newslist_vote_checkbox_0);
                    vote_bg_5.setVisibility(View.GONE);
                    vote_layout_5.setBackgroundResource(R.drawable.bg_vote_button);
                }


            } else {
                vote_layout_5.setVisibility(View.GONE);
            }
        }

    }



}
