/*
 * Runs the user's points screen: a total, today's earned points, a seven-cell sign-in streak and
 * up to six task cards, plus a once-a-day sign-in. Each onResume calls initData, which compares a
 * stored per-user marker with today's value and either starts the sign-in request or goes straight
 * to loading point info. Both requests run on their own threads and report back through the shared
 * handler, which reads the result from the request held in a field. A sign-in result updates the
 * sign-in button and plays the reward animation, then always loads point info. The point-info
 * result is drawn by handelGetUserPointData.
 */
package com.melrario.news.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melrario.redcloud.common.model.app.SitePointConfigVo;
import cn.melrario.redcloud.common.model.app.UserPointInfoVo;

import com.airbnb.lottie.LottieAnimationView;
import com.melrario.news.AppContext;
import com.melrario.news.bean.User;
import com.melrario.news.common.Constant;
import com.melrario.news.common.IntentSelector;
import com.melrario.news.database.UserManager;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudCompleteUserTaskRequest;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudGetUserPointInfoRequest;
import cn.melrario.redcloud.common.util.AESHelper;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.DensityUtils;
import com.melrario.news.support.utils.L;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.support.utils.UIHelper;
import com.melrario.news.widget.MyTextView;
import com.melrario.news.widget.ObservableScrollView;
import com.melrario.zstj.R;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * The activity owns every view it fills, so the handler and each click listener touch these fields
 * directly; views are only valid once initView has run after setContentView.
 */
public class IntegralTaskActivity extends BaseNewsActivity {

    /**
     * Sign-in button; it starts disabled with the success text and is enabled only when a sign-in
     * result comes back unsuccessful.
     */
    private MyTextView integral_sign_in_status_text;
    private TextView accumulated_point_today;
    private ObservableScrollView integral_scroll;
    /**
     * Loaded once in onCreate and not refreshed on resume; initData and the sign-in handler both
     * build the per-user marker key from its id.
     */
    private User user;
    //积分
    private MyTextView my_integral_point, point_launch_mention;
    //积分商城
    private LinearLayout integral_point_mall_layout;
    //积分连续打卡时间
    private TextView consecutive_check_in_days;
    private RecyclerView sign_in_collection_recyclerview;
    private RelativeLayout back;
    /**
     * These two codes tell the handler which request produced a result; they only need to differ
     * from each other.
     */
    private static final int MESSAGE_ID_GET_USER_POINT = 4240;
    private static final int MESSAGE_SIGN_IN_TASK_COMPLETE = 4233;
    /**
     * Each call to getUserPointInfo or startSignInTask replaces the request held here, and the
     * handler reads the field rather than the message object, so it always sees the most recent
     * request.
     */
    private MelrarioCloudGetUserPointInfoRequest getUserPointInfoRequest;
    private MelrarioCloudCompleteUserTaskRequest taskRequest;
    /**
     * Point description text from the sign-in config; it stays null until the first successful
     * point-info load, and while null or empty the description icon does nothing.
     */
    private String pointDesc;
    //Date
    private RelativeLayout first_sign_in_layout, second_sign_in_layout, third_sign_in_layout, forth_sign_in_layout,
            fifthSignInLayout, sixthSignInLayout, seventhSignInLayout;
    /**
     * Each of the seven streak cells has a value text (the reward from the config) and a label
     * text, which is reset to its "consecutive" label or switched to the today label.
     */
    private MyTextView first_sign_in_value, first_sign_in_text, second_sign_in_value, second_sign_in_text,
            third_sign_in_value, third_sign_in_text, forth_sign_in_value, forth_sign_in_text,
            fifthSignInValue, fifthSignInText, sixthSignInValue, sixthSignInText,
            seventhSignInValue, seventhSignInText;
    //Task progress
    private LinearLayout point_first_layout, point_second_layout,
            point_third_layout, point_forth_layout, point_fifth_layout, point_sixth_layout;
    private MyTextView point_first_layout_title, point_second_layout_title, point_third_layout_title,
            point_forth_layout_title, point_fifth_layout_title, point_sixth_layout_title;
    private ImageView point_first_layout_icon, point_second_layout_icon,
            point_third_layout_icon, point_forth_layout_icon, point_fifth_layout_icon, point_sixth_layout_icon;
    /**
     * Only the launch card's status text has no click listener and is never enabled or disabled;
     * the other five cards toggle enabled with their completion flag.
     */
    private MyTextView point_launch_got_point, point_launch_status_button;
    private ProgressBar point_launch_progress;
    private MyTextView point_reading_mention;
    private MyTextView point_reading_got_point;
    private ProgressBar point_reading_progress;
    private MyTextView point_reading_status_button;
    private MyTextView point_comment_mention;
    private MyTextView point_comment_got_point;
    private ProgressBar point_comment_progress;
    private MyTextView point_comment_status_button;
    private MyTextView point_click_zan_mention;
    private MyTextView point_click_zan_got_point;
    private ProgressBar point_click_zan_progress;
    private MyTextView point_click_zan_status_button;
    private MyTextView point_share_mention;
    private ProgressBar point_share_progress;
    private MyTextView point_share_got_point;
    private MyTextView point_share_status_button;
    private MyTextView point_contribute_mention;
    protected ProgressBar point_contribute_progress;
    private MyTextView point_contribute_got_point;
    private MyTextView point_contribute_status_button;

    //顶部颜色渐变
    private View title_bar;
    /**
     * integral_point_sign_in_view is the full overlay for the sign-in animation;
     * sign_in_success_get_point_view and sign_in_success_tag_text appear inside it partway
     * through.
     */
    private LinearLayout integral_point_des_icon, integral_top_mask, sign_in_success_get_point_view, integral_point_sign_in_view;
    private MyTextView sign_in_success_tag_text, integral_sign_in_point_txt;
    private LottieAnimationView lottie_view;
    private boolean isNeedShowSignInView = true;

    /**
     * setContentView must come before initView, since initView looks up every view by id; initData
     * is left to onResume so the screen reloads each time it comes back.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_task);
        // Window setup through the project helper, done before any view is looked up.
        UIHelper.initWindowByDrawble(this, true);
        user = UserManager.getInstance(AppContext.getInstance().getDatabaseHelper()).getUserInfo();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from a task screen re-checks the sign-in marker and
        // reloads points.
        initData();
    }

    /**
     * Scroll threshold in pixels, set in initView to 100dp; scroll offsets up to it fade the top
     * mask in.
     */
    float title_height;

    /**
     * Fades the sign-in overlay from fully opaque to transparent over 500 ms and then hides it. A
     * view animation does not change the view's real state, so without the GONE in onAnimationEnd
     * the overlay would snap back to full opacity.
     */
    private void dismissAnimationMask() {
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(500);
        integral_point_sign_in_view.setAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                integral_point_sign_in_view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        integral_point_sign_in_view.startAnimation(animation);
    }

    /**
     * Built during field setup while the activity is created on the main thread, so the
     * no-argument Handler binds to the main looper and this code may touch views even though the
     * requests run on worker threads.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The switch expects each request's result as a message with one of the two codes
            // above; any other code is ignored.
            switch (msg.what) {
                case MESSAGE_SIGN_IN_TASK_COMPLETE://签到
                    // A missing request or a failed operation falls to the else branch, which
                    // hides the overlay and re-enables the button so the user can retry by tapping
                    // it.
                    if (taskRequest != null && taskRequest.isOperationSuccess()) {
                        integral_sign_in_status_text.setEnabled(false);
                        // The reward animation and the marker write happen only when
                        // getSignInFlag() is 0; with any other flag the button still turns
                        // disabled and shows the success text, but no animation plays.
                        if (taskRequest.getSignInFlag() == 0) {
                            // Shows the reward, for example "+5" when getPointNum() returns 5.
                            integral_sign_in_point_txt.setText("+" + taskRequest.getPointNum());
                            integral_point_sign_in_view.setVisibility(View.VISIBLE);
                            if (user != null) {
                                // Stores today's value under the encrypted user id plus
                                // "point_sign_in"; initData compares against this, so a later
                                // resume with the same value skips the sign-in request.
                                SPUtils.put(AppContext.getInstance(), AESHelper.encrypt(user.getUserId()) + "point_sign_in", Integer.valueOf(AppUtils.getStringToday()));
                            }
                            try {
                                // The animation is read from app assets: data.json, with its
                                // images under the simcat/ folder. A load error here is caught
                                // below, so the overlay stays visible without animation and the
                                // code after the try still runs.
                                lottie_view.setImageAssetsFolder("simcat/");
                                lottie_view.setAnimation("data.json");
                                lottie_view.loop(false);
                                // When the animation finishes, a 500 ms pause follows, then the
                                // overlay is set visible again and faded out by
                                // dismissAnimationMask.
                                lottie_view.addAnimatorListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationStart(Animator animation) {
                                        super.onAnimationStart(animation);
                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                integral_point_sign_in_view.setVisibility(View.VISIBLE);
                                                dismissAnimationMask();
                                            }
                                        }, 500);
                                    }
                                });
                                // Independent of the animation listener: 1200 ms after this point
                                // the reward panel and tag text are shown inside the overlay,
                                // while the animation is still running or just ending.
                                handler.postDelayed(() -> {
                                    sign_in_success_get_point_view.setVisibility(View.VISIBLE);
                                    sign_in_success_tag_text.setVisibility(View.VISIBLE);
                                }, 1200);
                                // Started last, after the listener and the delayed reveal are in
                                // place.
                                lottie_view.playAnimation();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Reached on every successful result, whatever the flag was, so the button
                        // always ends disabled with the success text.
                        integral_sign_in_status_text.setText(getResources().getString(R.string.sign_in_success));
                    } else {
                        integral_point_sign_in_view.setVisibility(View.GONE);
                        integral_sign_in_status_text.setEnabled(true);
                        integral_sign_in_status_text.setText(getResources().getString(R.string.i_need_sign_in));
                    }
                    // Called on both success and failure, so the point totals and streak cells
                    // refresh after every sign-in attempt.
                    getUserPointInfo();
                    break;
                case MESSAGE_ID_GET_USER_POINT://获取用户积分
                    // Pairs with showLoadingDlg in getUserPointInfo; the dialog is dismissed even
                    // when the request failed, and a failed result leaves every view as it was.
                    dismissLoadingDlg();
                    if (getUserPointInfoRequest != null && getUserPointInfoRequest.isOperationSuccess()) {
                        handelGetUserPointData(getUserPointInfoRequest);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Fills the whole screen from one point-info result: totals, streak rewards, the streak cells
     * and the task cards. The whole body is in one try, so an exception partway (for example a
     * null list element) stops the update there and leaves the rest of the views as they were.
     */
    private void handelGetUserPointData(MelrarioCloudGetUserPointInfoRequest getUserPointInfoRequest) {
        try {
            // Appending "" turns the number into text; setText with a bare int would be read as a
            // resource id.
            my_integral_point.setText(getUserPointInfoRequest.getMyPointNumber() + "");
            accumulated_point_today.setText(getUserPointInfoRequest.getToadyTotalPointNumber() + "积分");
            // The streak-day count is filled into the consecutive_check_in_days format string.
            consecutive_check_in_days.setText(String.format(getResources().getString(R.string.consecutive_check_in_days),
                    getUserPointInfoRequest.getTotalSignInDays()));
            SitePointConfigVo sitePointSignConfig = getUserPointInfoRequest.getSitePointSignConfig();
            // With no config, the seven reward values and pointDesc keep whatever they showed
            // before.
            if (sitePointSignConfig != null) {
                first_sign_in_value.setText(sitePointSignConfig.getFirst() + "");
                second_sign_in_value.setText(sitePointSignConfig.getSecond() + "");
                third_sign_in_value.setText(sitePointSignConfig.getThird() + "");
                forth_sign_in_value.setText(sitePointSignConfig.getFourth() + "");
                fifthSignInValue.setText(sitePointSignConfig.getFifth() + "");
                sixthSignInValue.setText(sitePointSignConfig.getSixth() + "");
                seventhSignInValue.setText(sitePointSignConfig.getSeventh() + "");
                pointDesc = sitePointSignConfig.getPointDesc();
            }
            // When today is signed, cells 1 to getSignInDays() are highlighted and the last one is
            // labelled as today. For example, 3 highlights the first three cells and relabels the
            // third. Values outside 1 to 7 leave every cell reset. This branch first resets the
            // cells through updateUnSignInView, then switches them on.
            if (getUserPointInfoRequest.getToadySignInFlag() == 1) {
                // Clears all seven cells first, so a shorter streak than last time leaves no stale
                // highlight or today label.
                updateUnSignInView();
                switch (getUserPointInfoRequest.getSignInDays()) {
                    case 1:
                        first_sign_in_layout.setSelected(true);
                        first_sign_in_value.setTextColor(getResources().getColor(R.color.white));
                        first_sign_in_text.setText(R.string.today);
                        break;
                    case 2:
                        first_sign_in_layout.setSelected(true);
                        first_sign_in_value.setTextColor(getResources().getColor(R.color.white));
                        second_sign_in_layout.setSelected(true);
                        second_sign_in_value.setTextColor(getResources().getColor(R.color.white));
                        second_sign_in_text.setText(R.string.today);
                        break;
                    case 3:
                        first_sign_in_layout.setSelected(true);
                        first_sign_in_value.setTextColor(getResources().getColor(R.color.white));
                        second_sign_in_layout.setSelected(true);
                        second_sign_in_value.setTextColor(getResources().getColor(R.color.white));
                        third_sign_in_layout.setSelected(true);
                        third_sign_in_value.setTextColor(getResources().getColor(R.color.white));
                        third_sign_in_text.setText(R.string.today);
                        break;
                    case 4:
                        first_sign_in_layout.setSelected(true);
                        first_sign_in_value.setTextColor(getResources().getColor(R.color.white));
                        second_sign_in_layout.setSelected(true);
                        second_sign_in_value.setTextColor(getResources().getColor(R.color.white));
                        third_sign_in_layout.setSelected(true);
                        third_sign_in_value.setTextColor(getResources().getColor(R.color.white));
                        forth_sign_in_layout.setSelected(true);
                        forth_sign_in_value.setTextColor(getResources().getColor(R.color.white));
                        forth_sign_in_text.setText(R.string.today);
                        break;
                    case 5:
                        first_sign_in_layout.setSelected(true);
                        first_sign_in_value.setTextColor(getResources().getColor(R.color.white));
                        second_sign_in_layout.setSelected(true);
                        second_sign_in_value.setTextColor(getResources().getColor(R.color.white));
                        third_sign_in_layout.setSelected(true);
                        third_sign_in_value.setTextColor(getResources().getColor(R.color.white));
                        forth_sign_in_layout.setSelected(true);
                        forth_sign_in_value.setTextColor(getResources().getColor(R.color.white));
                        fifthSignInLayout.setSelected(true);
                        fifthSignInValue.setTextColor(getResources().getColor(R.color.white));
                        fifthSignInText.setText(R.string.today);
                        break;
                    case 6:
                        first_sign_in_layout.setSelected(true);
                        first_sign_in_value.setTextColor(getResources().getColor(R.color.white));
                        second_sign_in_layout.setSelected(true);
                        second_sign_in_value.setTextColor(getResources().getColor(R.color.white));
                        third_sign_in_layout.setSelected(true);
                        third_sign_in_value.setTextColor(getResources().getColor(R.color.white));
                        forth_sign_in_layout.setSelected(true);
                        forth_sign_in_value.setTextColor(getResources().getColor(R.color.white));
                        fifthSignInLayout.setSelected(true);
                        fifthSignInValue.setTextColor(getResources().getColor(R.color.white));
                        sixthSignInLayout.setSelected(true);
                        sixthSignInValue.setTextColor(getResources().getColor(R.color.white));
                        sixthSignInText.setText(R.string.today);
                        break;
                    case 7:
                        first_sign_in_layout.setSelected(true);
                        first_sign_in_value.setTextColor(getResources().getColor(R.color.white));
                        second_sign_in_layout.setSelected(true);
                        second_sign_in_value.setTextColor(getResources().getColor(R.color.white));
                        third_sign_in_layout.setSelected(true);
                        third_sign_in_value.setTextColor(getResources().getColor(R.color.white));
                        forth_sign_in_layout.setSelected(true);
                        forth_sign_in_value.setTextColor(getResources().getColor(R.color.white));
                        fifthSignInLayout.setSelected(true);
                        fifthSignInValue.setTextColor(getResources().getColor(R.color.white));
                        sixthSignInLayout.setSelected(true);
                        sixthSignInValue.setTextColor(getResources().getColor(R.color.white));
                        seventhSignInLayout.setSelected(true);
                        seventhSignInValue.setTextColor(getResources().getColor(R.color.white));
                        seventhSignInText.setText(R.string.today);
                        break;
                    default:
                        break;
                }
            } else {
                // Not signed in today, so no cell is highlighted and every label goes back to its
                // default.
                updateUnSignInView();
            }
            // Types 2 to 7 each fill one fixed card and make it visible; any other type is
            // skipped. Cards are only ever made visible here, never hidden, so a type missing from
            // this list keeps the visibility it already had. If a type appears twice, the later
            // entry overwrites the earlier one.
            List<UserPointInfoVo> userPointInfoList = getUserPointInfoRequest.getUserPointInfoList();
            if (userPointInfoList != null && userPointInfoList.size() > 0) {
                for (int i = 0; i < userPointInfoList.size(); i++) {
                    UserPointInfoVo userPointInfoVo = userPointInfoList.get(i);
                    switch (userPointInfoVo.getPointType()) {
                        case 2:// 启动
                            point_first_layout.setVisibility(View.VISIBLE);
                            point_first_layout_title.setText(userPointInfoVo.getPointName());
                            point_first_layout_icon.setImageResource(R.drawable.icon_point_launch);
                            point_launch_mention.setText(userPointInfoVo.getPointDesc());
                            // The second figure is the task's maximum reward: for example pointNum
                            // 5 and pointTimes 3 give 15, shown next to getPointCompleteNum().
                            String format = String.format(getResources().getString(R.string.point_launch_get_point),
                                    userPointInfoVo.getPointCompleteNum(),
                                    userPointInfoVo.getPointNum() * userPointInfoVo.getPointTimes());
                            point_launch_got_point.setText(format);
                            // A flag of 1 forces the bar to 100 and the done style. Otherwise the
                            // bar comes from completed times over total times, for example 1 of 4
                            // gives 25.
                            if (userPointInfoVo.getPointCompleteFlag() == 1) {
                                point_launch_progress.setProgress(100);
                                point_launch_status_button.setBackground(getResources().getDrawable(R.drawable.btn_points_done_normal));
                                point_launch_status_button.setTextColor(getResources().getColor(R.color.point_task_complete_text_color));
                                point_launch_status_button.setText(getResources().getString(R.string.already_complete));
                            } else {
                                point_launch_progress.setProgress(getProgress(userPointInfoVo.getPointCompleteTimes(), userPointInfoVo.getPointTimes()));
                                point_launch_status_button.setBackground(getResources().getDrawable(R.drawable.btn_todo_button_background));
                                point_launch_status_button.setTextColor(getResources().getColor(R.color.white));
                                point_launch_status_button.setText(getResources().getString(R.string.go_to_complete));
                            }
                            break;
                        case 3:// 阅读
                            point_second_layout.setVisibility(View.VISIBLE);
                            point_second_layout_title.setText(userPointInfoVo.getPointName());
                            point_second_layout_icon.setImageResource(R.drawable.icon_point_reading);
                            point_reading_mention.setText(userPointInfoVo.getPointDesc());
                            point_reading_got_point.setText(String.format(getResources().getString(R.string.point_launch_get_point),
                                    userPointInfoVo.getPointCompleteNum(),
                                    userPointInfoVo.getPointNum() * userPointInfoVo.getPointTimes()));
                            // The reading card, like the four after it, also disables its status
                            // button when done, so a finished task can no longer send the user to
                            // the news page.
                            if (userPointInfoVo.getPointCompleteFlag() == 1) {
                                point_reading_progress.setProgress(100);
                                point_reading_status_button.setBackground(getResources().getDrawable(R.drawable.btn_points_done_normal));
                                point_reading_status_button.setTextColor(getResources().getColor(R.color.point_task_complete_text_color));
                                // Enabling is reset in both branches because a card that was done
                                // earlier can come back not done after a reload.
                                point_reading_status_button.setEnabled(false);
                                point_reading_status_button.setText(getResources().getString(R.string.already_complete));
                            } else {
                                point_reading_status_button.setEnabled(true);
                                point_reading_status_button.setBackground(getResources().getDrawable(R.drawable.btn_todo_button_background));
                                point_reading_status_button.setTextColor(getResources().getColor(R.color.white));
                                point_reading_progress.setProgress(getProgress(userPointInfoVo.getPointCompleteTimes(), userPointInfoVo.getPointTimes()));
                                point_reading_status_button.setText(getResources().getString(R.string.go_to_complete));
                            }
                            break;
                        case 4:// 评论
                            point_third_layout.setVisibility(View.VISIBLE);
                            point_third_layout_icon.setImageResource(R.drawable.icon_point_comment);
                            point_third_layout_title.setText(userPointInfoVo.getPointName());
                            point_comment_mention.setText(userPointInfoVo.getPointDesc());
                            point_comment_got_point.setText(String.format(getResources().getString(R.string.point_launch_get_point),
                                    userPointInfoVo.getPointCompleteNum(),
                                    userPointInfoVo.getPointNum() * userPointInfoVo.getPointTimes()));
                            if (userPointInfoVo.getPointCompleteFlag() == 1) {
                                point_comment_status_button.setEnabled(false);
                                point_comment_status_button.setText(getResources().getString(R.string.already_complete));
                                point_comment_status_button.setBackground(getResources().getDrawable(R.drawable.btn_points_done_normal));
                                point_comment_status_button.setTextColor(getResources().getColor(R.color.point_task_complete_text_color));
                                point_comment_progress.setProgress(100);
                            } else {
                                point_comment_status_button.setEnabled(true);
                                point_comment_status_button.setText(getResources().getString(R.string.go_to_complete));
                                point_comment_status_button.setBackground(getResources().getDrawable(R.drawable.btn_todo_button_background));
                                point_comment_status_button.setTextColor(getResources().getColor(R.color.white));
                                point_comment_progress.setProgress(getProgress(userPointInfoVo.getPointCompleteTimes(), userPointInfoVo.getPointTimes()));
                            }
                            break;
                        case 5:// 分享
                            point_forth_layout.setVisibility(View.VISIBLE);
                            point_forth_layout_icon.setImageResource(R.drawable.icon_point_share);
                            point_forth_layout_title.setText(userPointInfoVo.getPointName());
                            point_share_mention.setText(userPointInfoVo.getPointDesc());
                            point_share_got_point.setText(String.format(getResources().getString(R.string.point_launch_get_point),
                                    userPointInfoVo.getPointCompleteNum(),
                                    userPointInfoVo.getPointNum() * userPointInfoVo.getPointTimes()));
                            if (userPointInfoVo.getPointCompleteFlag() == 1) {
                                point_share_status_button.setEnabled(false);
                                point_share_status_button.setText(getResources().getString(R.string.already_complete));
                                point_share_status_button.setBackground(getResources().getDrawable(R.drawable.btn_points_done_normal));
                                point_share_status_button.setTextColor(getResources().getColor(R.color.point_task_complete_text_color));
                                point_share_progress.setProgress(100);
                            } else {
                                point_share_status_button.setEnabled(true);
                                point_share_status_button.setText(getResources().getString(R.string.go_to_complete));
                                point_share_status_button.setBackground(getResources().getDrawable(R.drawable.btn_todo_button_background));
                                point_share_status_button.setTextColor(getResources().getColor(R.color.white));
                                point_share_progress.setProgress(getProgress(userPointInfoVo.getPointCompleteTimes(), userPointInfoVo.getPointTimes()));
                            }
                            break;
                        case 6:// 点赞
                            point_fifth_layout.setVisibility(View.VISIBLE);
                            point_fifth_layout_icon.setImageResource(R.drawable.icon_point_like);
                            point_fifth_layout_title.setText(userPointInfoVo.getPointName());
                            point_click_zan_mention.setText(userPointInfoVo.getPointDesc());
                            point_click_zan_got_point.setText(String.format(getResources().getString(R.string.point_launch_get_point),
                                    userPointInfoVo.getPointCompleteNum(),
                                    userPointInfoVo.getPointNum() * userPointInfoVo.getPointTimes()));
                            if (userPointInfoVo.getPointCompleteFlag() == 1) {
                                point_click_zan_status_button.setEnabled(false);
                                point_click_zan_status_button.setText(R.string.already_complete);
                                point_click_zan_status_button.setBackground(getResources().getDrawable(R.drawable.btn_points_done_normal));
                                point_click_zan_status_button.setTextColor(getResources().getColor(R.color.point_task_complete_text_color));
                                point_click_zan_progress.setProgress(100);
                            } else {
                                point_click_zan_status_button.setEnabled(true);
                                point_click_zan_status_button.setText(getResources().getString(R.string.go_to_complete));
                                point_click_zan_status_button.setBackground(getResources().getDrawable(R.drawable.btn_todo_button_background));
                                point_click_zan_status_button.setTextColor(getResources().getColor(R.color.white));
                                point_click_zan_progress.setProgress(getProgress(userPointInfoVo.getPointCompleteTimes(), userPointInfoVo.getPointTimes()));
                            }
                            break;
                        // The contribute card's button opens the breaking-news screen instead of
                        // the news page; see initView.
                        case 7:// 爆料
                            point_sixth_layout.setVisibility(View.VISIBLE);
                            point_sixth_layout_title.setText(userPointInfoVo.getPointName());
                            point_sixth_layout_icon.setImageResource(R.drawable.icon_point_contribute);
                            point_contribute_mention.setText(userPointInfoVo.getPointDesc());
                            point_contribute_got_point.setText(String.format(getResources().getString(R.string.point_launch_get_point),
                                    userPointInfoVo.getPointCompleteNum(),
                                    userPointInfoVo.getPointNum() * userPointInfoVo.getPointTimes()));
                            if (userPointInfoVo.getPointCompleteFlag() == 1) {
                                point_contribute_status_button.setEnabled(false);
                                point_contribute_status_button.setText(getResources().getString(R.string.already_complete));
                                point_contribute_status_button.setBackground(getResources().getDrawable(R.drawable.btn_points_done_normal));
                                point_contribute_status_button.setTextColor(getResources().getColor(R.color.point_task_complete_text_color));
                                point_contribute_progress.setProgress(100);
                            } else {
                                point_contribute_status_button.setEnabled(true);
                                point_contribute_status_button.setText(getResources().getString(R.string.go_to_complete));
                                point_contribute_status_button.setBackground(getResources().getDrawable(R.drawable.btn_todo_button_background));
                                point_contribute_status_button.setTextColor(getResources().getColor(R.color.white));
                                point_contribute_progress.setProgress(getProgress(userPointInfoVo.getPointCompleteTimes(), userPointInfoVo.getPointTimes()));
                            }
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses between signing in and just loading points. If user is null, getUserPointInfo()
     * throws before anything starts and the catch swallows it, so neither request runs.
     */
    @Override
    public void initData() {
        try {
            // A user with no stored marker gets the default 0, so any positive today value
            // triggers a sign-in.
            int last_sign_in_date = (Integer) SPUtils.get(AppContext.getInstance(),
                    AESHelper.encrypt(user.getUserId()) + "point_sign_in", 0);
            // Both sides are compared as integers; a value parsed from getStringToday greater than
            // the stored one means no sign-in has been recorded for today. If the string does not
            // parse, the exception is caught and nothing loads.
            if (Integer.valueOf(AppUtils.getStringToday()) > last_sign_in_date) {
                // When startSignInTask runs, point info is loaded only after the sign-in result
                // arrives in the handler, not here.
                startSignInTask();
            } else {
                getUserPointInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts all seven cells back to unselected, the default text colour and their "consecutive"
     * labels; handelGetUserPointData calls it before highlighting and when today is not signed.
     */
    private void updateUnSignInView() {
        first_sign_in_layout.setSelected(false);
        second_sign_in_layout.setSelected(false);
        third_sign_in_layout.setSelected(false);
        forth_sign_in_layout.setSelected(false);
        fifthSignInLayout.setSelected(false);
        sixthSignInLayout.setSelected(false);
        seventhSignInLayout.setSelected(false);
        first_sign_in_text.setText(R.string.consecutive);
        first_sign_in_value.setTextColor(getResources().getColor(R.color.default_text_color));
        second_sign_in_text.setText(R.string.second_consecutive);
        second_sign_in_value.setTextColor(getResources().getColor(R.color.default_text_color));
        third_sign_in_text.setText(R.string.third_consecutive);
        third_sign_in_value.setTextColor(getResources().getColor(R.color.default_text_color));
        forth_sign_in_text.setText(R.string.forth_consecutive);
        forth_sign_in_value.setTextColor(getResources().getColor(R.color.default_text_color));
        fifthSignInText.setText(R.string.fifth_consecutive);
        fifthSignInValue.setTextColor(getResources().getColor(R.color.default_text_color));
        sixthSignInText.setText(R.string.sixth_consecutive);
        sixthSignInValue.setTextColor(getResources().getColor(R.color.default_text_color));
        seventhSignInText.setText(R.string.seventh_consecutive);
        seventhSignInValue.setTextColor(getResources().getColor(R.color.default_text_color));
    }

    /**
     * Percentage of completed times over total times, truncated toward zero: 1 of 3 gives 33.
     * Dividing in double avoids integer division, which would give 0 for anything below total.
     * With total 0, the quotient is infinite, and the cast turns it into Integer.MAX_VALUE; 0 over
     * 0 is NaN, which becomes 0.
     */
    private int getProgress(int complete, int total) {
        return (int) (((double) complete / (double) (total)) * 100);
    }

    /**
     * Looks up every view and wires the listeners. It must run after setContentView and before any
     * handler message arrives, since the handler writes to these fields without null checks.
     */
    @Override
    public void initView() {

        title_bar = findViewById(R.id.mine_title_layout);
        if (title_bar != null) {
            // Height adjustment through the project helper, applied only when the layout contains
            // the title bar.
            AppUtils.setViewHeight(title_bar, IntegralTaskActivity.this);
        }
        // Converted to pixels so it can be compared with the scroll offset, which is in pixels.
        title_height = DensityUtils.dp2px(AppContext.getInstance(), 100f);

        integral_scroll = (ObservableScrollView) findViewById(R.id.integral_scroll);
        my_integral_point = (MyTextView) findViewById(R.id.my_integral_point);
        integral_point_mall_layout = (LinearLayout) findViewById(R.id.integral_point_mall_layout);
        consecutive_check_in_days = (TextView) findViewById(R.id.consecutive_check_in_days);
        sign_in_collection_recyclerview = (RecyclerView) findViewById(R.id.sign_in_collection_recyclerview);
        integral_sign_in_status_text = (MyTextView) findViewById(R.id.integral_sign_in_status_text);
        accumulated_point_today = (TextView) findViewById(R.id.accumulated_point_today);
        point_launch_mention = (MyTextView) findViewById(R.id.point_launch_mention);

        back = (RelativeLayout) findViewById(R.id.back);

        //task
        point_first_layout = (LinearLayout) findViewById(R.id.point_first_layout);
        point_first_layout_title = (MyTextView) findViewById(R.id.point_first_layout_title);
        point_first_layout_icon = (ImageView) findViewById(R.id.point_first_layout_icon);
        point_second_layout = (LinearLayout) findViewById(R.id.point_second_layout);
        point_second_layout_title = (MyTextView) findViewById(R.id.point_second_layout_title);
        point_second_layout_icon = (ImageView) findViewById(R.id.point_second_layout_icon);
        point_third_layout = (LinearLayout) findViewById(R.id.point_third_layout);
        point_third_layout_title = (MyTextView) findViewById(R.id.point_third_layout_title);
        point_third_layout_icon = (ImageView) findViewById(R.id.point_third_layout_icon);
        point_forth_layout = (LinearLayout) findViewById(R.id.point_forth_layout);
        point_forth_layout_title = (MyTextView) findViewById(R.id.point_forth_layout_title);
        point_forth_layout_icon = (ImageView) findViewById(R.id.point_forth_layout_icon);
        point_fifth_layout = (LinearLayout) findViewById(R.id.point_fifth_layout);
        point_fifth_layout_title = (MyTextView) findViewById(R.id.point_fifth_layout_title);
        point_fifth_layout_icon = (ImageView) findViewById(R.id.point_fifth_layout_icon);
        point_sixth_layout = (LinearLayout) findViewById(R.id.point_sixth_layout);
        point_sixth_layout_title = (MyTextView) findViewById(R.id.point_sixth_layout_title);
        point_sixth_layout_icon = (ImageView) findViewById(R.id.point_sixth_layout_icon);

        point_launch_got_point = (MyTextView) findViewById(R.id.point_launch_got_point);
        point_launch_progress = (ProgressBar) findViewById(R.id.point_launch_progress);
        point_launch_status_button = (MyTextView) findViewById(R.id.point_launch_status_button);

        point_reading_mention = (MyTextView) findViewById(R.id.point_reading_mention);
        point_reading_got_point = (MyTextView) findViewById(R.id.point_reading_got_point);
        point_reading_progress = (ProgressBar) findViewById(R.id.point_reading_progress);
        point_reading_status_button = (MyTextView) findViewById(R.id.point_reading_status_button);

        point_comment_mention = (MyTextView) findViewById(R.id.point_comment_mention);
        point_comment_got_point = (MyTextView) findViewById(R.id.point_comment_got_point);
        point_comment_progress = (ProgressBar) findViewById(R.id.point_comment_progress);
        point_comment_status_button = (MyTextView) findViewById(R.id.point_comment_status_button);

        point_click_zan_mention = (MyTextView) findViewById(R.id.point_click_zan_mention);
        point_click_zan_got_point = (MyTextView) findViewById(R.id.point_click_zan_got_point);
        point_click_zan_progress = (ProgressBar) findViewById(R.id.point_click_zan_progress);
        point_click_zan_status_button = (MyTextView) findViewById(R.id.point_click_zan_status_button);

        point_share_mention = (MyTextView) findViewById(R.id.point_share_mention);
        point_share_progress = (ProgressBar) findViewById(R.id.point_share_progress);
        point_share_got_point = (MyTextView) findViewById(R.id.point_share_got_point);
        point_share_status_button = (MyTextView) findViewById(R.id.point_share_status_button);

        point_contribute_mention = (MyTextView) findViewById(R.id.point_contribute_mention);
        point_contribute_progress = (ProgressBar) findViewById(R.id.point_contribute_progress);
        point_contribute_got_point = (MyTextView) findViewById(R.id.point_contribute_got_point);
        point_contribute_status_button = (MyTextView) findViewById(R.id.point_contribute_status_button);

        first_sign_in_layout = (RelativeLayout) findViewById(R.id.first_sign_in_layout);
        first_sign_in_value = (MyTextView) findViewById(R.id.first_sign_in_value);
        first_sign_in_text = (MyTextView) findViewById(R.id.first_sign_in_text);
        second_sign_in_layout = (RelativeLayout) findViewById(R.id.second_sign_in_layout);
        second_sign_in_value = (MyTextView) findViewById(R.id.second_sign_in_value);
        second_sign_in_text = (MyTextView) findViewById(R.id.second_sign_in_text);
        third_sign_in_layout = (RelativeLayout) findViewById(R.id.third_sign_in_layout);
        third_sign_in_value = (MyTextView) findViewById(R.id.third_sign_in_value);
        third_sign_in_text = (MyTextView) findViewById(R.id.third_sign_in_text);
        forth_sign_in_layout = (RelativeLayout) findViewById(R.id.forth_sign_in_layout);
        forth_sign_in_value = (MyTextView) findViewById(R.id.forth_sign_in_value);
        forth_sign_in_text = (MyTextView) findViewById(R.id.forth_sign_in_text);
        fifthSignInLayout = (RelativeLayout) findViewById(R.id.fifth_sign_in_layout);
        fifthSignInValue = (MyTextView) findViewById(R.id.fifth_sign_in_value);
        fifthSignInText = (MyTextView) findViewById(R.id.fifth_sign_in_text);
        sixthSignInLayout = (RelativeLayout) findViewById(R.id.sixth_sign_in_layout);
        sixthSignInValue = (MyTextView) findViewById(R.id.sixth_sign_in_value);
        sixthSignInText = (MyTextView) findViewById(R.id.sixth_sign_in_text);
        seventhSignInLayout = (RelativeLayout) findViewById(R.id.seventh_sign_in_layout);
        seventhSignInValue = (MyTextView) findViewById(R.id.seventh_sign_in_value);
        seventhSignInText = (MyTextView) findViewById(R.id.seventh_sign_in_text);
        integral_point_des_icon = (LinearLayout) findViewById(R.id.integral_point_des_icon);
        integral_top_mask = (LinearLayout) findViewById(R.id.integral_top_mask);

        lottie_view = (LottieAnimationView) findViewById(R.id.lottie_view);
        sign_in_success_tag_text = (MyTextView) findViewById(R.id.sign_in_success_tag_text);
        sign_in_success_get_point_view = (LinearLayout) findViewById(R.id.sign_in_success_get_point_view);
        integral_point_sign_in_view = (LinearLayout) findViewById(R.id.integral_point_sign_in_view);
        integral_sign_in_point_txt = (MyTextView) findViewById(R.id.integral_sign_in_point_txt);

        // Starts disabled so the button cannot be tapped before the first sign-in result; the
        // handler enables it only after a failed attempt.
        integral_sign_in_status_text.setEnabled(false);
        integral_sign_in_status_text.setText(getResources().getString(R.string.sign_in_success));

        // Tapping the overlay hides it at once, even mid-animation; the delayed runnables posted
        // by the handler can still show it again afterwards.
        integral_point_sign_in_view.setOnClickListener(view -> integral_point_sign_in_view.setVisibility(View.GONE));
        // Fades the top mask in with scroll: y divided by title_height gives the alpha, for
        // example 150 over a 300-pixel threshold gives 0.5. The int y is divided by a float, so
        // the division is not truncated.
        integral_scroll.setScrollViewListener((scrollView, x, y, oldx, oldy) -> {
            L.d("TESTHEIGHT", y + "");
            if (y <= title_height) {
                integral_top_mask.setAlpha(y / title_height);
            } else {
                // Past the threshold both the title bar and the mask are fully opaque; below it
                // only the mask's alpha changes.
                title_bar.setAlpha(1f);
                integral_top_mask.setAlpha(1f);
            }
        });
        integral_point_mall_layout.setOnClickListener(view -> IntentSelector.openActivity(IntegralTaskActivity.this, PointMallActivity.class, null, 0, IntentSelector.JUMP_TRANSLATEE_TOLEFT));
        back.setOnClickListener(view -> finish());
        // Each tap starts a new sign-in request; the button is only enabled after a failure, so
        // taps come from retries.
        integral_sign_in_status_text.setOnClickListener(view -> startSignInTask());
        // The four news-related task buttons all go through gotoMainNews, which closes this
        // screen.
        point_reading_status_button.setOnClickListener(view -> gotoMainNews());
        point_comment_status_button.setOnClickListener(view -> gotoMainNews());
        point_share_status_button.setOnClickListener(view -> gotoMainNews());
        point_click_zan_status_button.setOnClickListener(view -> gotoMainNews());
        // Opens the breaking-news screen; a failure to start it is printed and swallowed, leaving
        // this screen open.
        point_contribute_status_button.setOnClickListener(view -> {
            try {
                Intent intent = new Intent();
                intent.setClass(IntegralTaskActivity.this, CreateBreakingNewsActivity.class);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        integral_point_des_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only opens the description screen once a non-empty pointDesc has arrived,
                // passing it under the "point_description" key.
                if (pointDesc != null && pointDesc.length() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("point_description", pointDesc);
                    IntentSelector.openActivity(IntegralTaskActivity.this, PointDescriptionActivity.class, bundle, 0, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
                }
            }
        });
    }


    /**
     * Posts the string "open_first_page" on the default EventBus and then finishes this activity;
     * which page opens depends on whoever handles that event.
     */
    private void gotoMainNews() {
        try {
            EventBus.getDefault().post("open_first_page");
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the sign-in request only when Constant.needPointSystemSites contains 71. Otherwise
     * nothing runs, and on that path the handler never receives a result, so point info is not
     * loaded either.
     */
    private void startSignInTask() {
        if (Constant.needPointSystemSites.contains(71)) {
            // Task 1 is the sign-in task handled by MESSAGE_SIGN_IN_TASK_COMPLETE.
            taskRequest = new MelrarioCloudCompleteUserTaskRequest(1);//签到任务
            taskRequest.setHandler(handler);//签到结果
            // The request runs on a new plain thread and reports back through the handler set
            // above, which must be set before start.
            new Thread(taskRequest).start();//签到网络请求
        }
    }

    /**
     * Shows the loading dialog, which the MESSAGE_ID_GET_USER_POINT case dismisses, then runs a
     * fresh request on a new thread. Calling it again before the first result replaces the request
     * in the field, so the handler reads the newer request.
     */
    private void getUserPointInfo() {
        showLoadingDlg("加载中...");
        getUserPointInfoRequest = new MelrarioCloudGetUserPointInfoRequest();
        getUserPointInfoRequest.setHandler(handler);
        // The handler must be set before the thread starts so the result can reach the main
        // thread.
        new Thread(getUserPointInfoRequest).start();
    }
}
