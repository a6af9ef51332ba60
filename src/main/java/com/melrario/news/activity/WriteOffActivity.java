/*
 * Runs an SMS-code verification screen for the phone number passed in the intent. When it opens,
 * it sends an encrypted request for a code, starts a 60-second resend countdown and waits for the
 * user to type the code. Each cloud request runs on its own thread and is handed nHandler; its
 * result comes back as a Message whose what value picks a handle method, which then updates the
 * views. The next button is enabled only for four or more typed characters, and isClick keeps one
 * check in flight at a time. A passed check returns result 101010 and finishes; the EventBus
 * string "register_over" also finishes the screen.
 */
package com.melrario.news.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrario.news.AppContext;
import com.melrario.news.bean.User;
import com.melrario.news.common.IntentSelector;
import com.melrario.news.database.ColumnSubscribeManager;
import com.melrario.news.database.UserManager;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudCheckPassportSmsCodeRequest;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudSendModifyMobileSmsCodeRequest;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudSendPassportSmsCodeRequest;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudSendResetPasswordSmsCodeRequest;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudUpdateUserPassportMobileRequest;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudValidateResetPasswordSmsCodeRequest;
import cn.melrario.redcloud.common.util.AESHelper;
import com.melrario.news.support.utils.KeyBoardUtils;
import com.melrario.news.support.utils.L;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.support.utils.T;
import com.melrario.news.support.utils.UIHelper;
import com.melrario.news.widget.verification.CountDownTimerUtils;
import com.melrario.zstj.R;

import de.greenrobot.event.EventBus;

public class WriteOffActivity extends BaseNewsActivity {

    //短信验证码获取
    private TextView mNote_get_button;
    /**
     * Read from the "news_detail" intent extra in initView; when that extra is missing or empty,
     * it is only logged and nothing else changes.
     */
    private String mType = "";
    private static final String TAG = "NoteRegisterActivity";
    /**
     * 手机注册
     */
    public static final String PHONE_REGISTER = "phone_register";
    /**
     * QQ注册
     */
    public static final String QQ_REGISTER = "qq_register";
    /**
     * 微信注册
     */
    public static final String WX_REGISTER = "wx_register";
    /**
     * 微博注册
     */
    public static final String WB_REGISTER = "wb_register";
    /**
     * 更改手机号码
     */
    public static final String UPDATE_PHONE = "update_phone";
    /**
     * 重置密码
     */
    public static final String RESET_PASSWORD = "reset_password";
    /**
     * 短信验证码的输入框
     */
    private EditText mUserEdit;
    /**
     * 短信发送提示
     */
    private TextView mTips;
    /**
     * 清空按钮
     */
    private ImageView mDelete;
    /**
     * 下一步按钮
     */
    private Button mNote_next;
    /**
     * Declared but never assigned or read in this activity.
     */
    private User mUser;
    /**
     * 倒计时重新获取验证码
     */
    private CountDownTimerUtils mCountDownTimerUtils;
    /**
     * 手机号
     */
    private String mPhone;
    /**
     * 重置密码获取的短信token
     */
    private String resetSmsToken;
    /**
     * 更改手机号码获取的短信token
     */
    private String updateSmsToken;
    /**
     * 重置密码获取的短信验证码
     */
    private String resetSmsCode;
    private String updateSmsCode;
    /**
     * Gate for the next button: a tap starts a check only while this is true. The tap sets it
     * false, and each check or update handler sets it back to true when its reply arrives, so
     * repeated taps cannot start overlapping checks.
     */
    private boolean isClick = true;
    private RelativeLayout user_edit_layout;
    private LinearLayout activity_user_layout;
    private View user_line2;
    /**
     * Only restyled in night mode, inside updateDayAndNight.
     */
    private ImageView code_icon;//验证码图标
    /**
     * Full-screen mask whose drawable is swapped between the day and night variants in
     * updateDayAndNight.
     */
    private View main_mask_view;//背景蒙层
    /**
     * 是否夜间模式
     */
    private boolean isNight;
    /**
     * Built with no Looper argument while the activity is being constructed, so it is bound to
     * that thread's Looper, which is the main thread here. That is why the handle methods can
     * touch views even though the requests run on background threads. Each case casts msg.obj to
     * the request type that matches its what value.
     */
    private Handler nHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MelrarioCloudCommand.RESET_DX_CODE:
                    //重置密码获取短信验证码
                    MelrarioCloudSendResetPasswordSmsCodeRequest mResetRequest = (MelrarioCloudSendResetPasswordSmsCodeRequest) msg.obj;
                    handleResetSendSmsCode(mResetRequest);
                    break;
                case MelrarioCloudCommand.RESET_CHECK_DX_CODE:
                    //重置密码短信验证码校验是否正确
                    MelrarioCloudValidateResetPasswordSmsCodeRequest mRequest = (MelrarioCloudValidateResetPasswordSmsCodeRequest) msg.obj;
                    handleRestCheckSmsCode(mRequest);
                    break;
                case MelrarioCloudCommand.SEND_DX_CODE:
                    //短信验证码的获取
                    MelrarioCloudSendPassportSmsCodeRequest mRequests = (MelrarioCloudSendPassportSmsCodeRequest) msg.obj;
                    handleSendSmsCode(mRequests);
                    break;
                case MelrarioCloudCommand.CHECK_DX_CODE:
                    //短信验证码校验是否正确
                    MelrarioCloudCheckPassportSmsCodeRequest mRequestC = (MelrarioCloudCheckPassportSmsCodeRequest) msg.obj;
                    handleCheckSmsCode(mRequestC);
                    break;
                case MelrarioCloudCommand.SEND_UPDATE_PHONE:
                    //更改手机号获取短信验证码
                    MelrarioCloudSendModifyMobileSmsCodeRequest mModifyRequest = (MelrarioCloudSendModifyMobileSmsCodeRequest) msg.obj;
                    handleUpdateSendSmsCode(mModifyRequest);
                    break;
                case MelrarioCloudCommand.UPDATE_USER_PHONE:
                    //更改手机号码
                    MelrarioCloudUpdateUserPassportMobileRequest mCodeRequest = (MelrarioCloudUpdateUserPassportMobileRequest) msg.obj;
                    handleUpdatePhone(mCodeRequest);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_register);
        // Reads the stored night-mode flag, defaulting to false. It must be loaded before
        // initView, because initView and the text watcher branch on isNight.
        isNight = (Boolean) SPUtils.get(AppContext.getInstance(), "isNight", false);
        UIHelper.initWindowByDrawble(this);
        main_mask_view = findViewById(R.id.main_mask_view);
        user_edit_layout = (RelativeLayout) findViewById(R.id.user_edit_layout);
        activity_user_layout = (LinearLayout) findViewById(R.id.activity_user_layout);
        user_line2 = findViewById(R.id.user_line2);
        code_icon = (ImageView) findViewById(R.id.code_icon);
        // initView assigns mDelete, mUserEdit, mTips and the buttons, so updateDayAndNight must
        // run after it or it would touch unassigned fields.
        initView();
        updateDayAndNight();
    }

    @Override
    public void updateDayAndNight() {
        super.updateDayAndNight();
        // Only the night branch restyles the individual widgets; the day branch changes just the
        // mask and leaves the layout's own styling in place.
        if (isNight) {
            main_mask_view.setBackgroundResource(R.drawable.bg_mask_night);
            activity_user_layout.setBackgroundResource(R.color.news_detail_background_color_night);
            user_line2.setBackgroundResource(R.color.separator_line_color_night);
            mDelete.setImageResource(R.drawable.btn_delete_night_normal);
            mUserEdit.setHintTextColor(0xff5c5c5c);
            mTips.setTextColor(0xff5c5c5c);
            mNote_get_button.setTextColor(getResources().getColor(R.color.coclor_d72007_night));
            mNote_get_button.setBackgroundResource(R.drawable.btn_resend_red_m);
            mNote_next.setBackgroundResource(R.drawable.btn_inoperable_m);
            mNote_next.setTextColor(getResources().getColor(R.color.coclor_999999_night));
            code_icon.setBackgroundResource(R.drawable.icon_code_m);
        } else {
            main_mask_view.setBackgroundResource(R.drawable.bg_mask);
        }
    }


    /**
     * 处理获取短信验证码的结果
     */
    private void handleSendSmsCode(MelrarioCloudSendPassportSmsCodeRequest mRequest) {
        dismissLoadingDlg();
        // isOperationSuccess separates a reply that was received from a failed request. Inside a
        // received reply, a result of "1" means the SMS was sent.
        if (mRequest.isOperationSuccess()) {
            if ("1".equals(mRequest.getResult())) {
                T.showShort(this, "发送成功", 1);
                // Masks the middle four digits of the phone number. For example, "13800001111"
                // becomes "138****1111".
                mTips.setText("已向手机号" + mPhone.substring(0, 3) + "****" + mPhone.substring(7) + "发送短信验证码");
                SpannableString S_ss = new SpannableString(mTips.getText());
                // The prefix "已向手机号" is 5 characters and the masked number is 11, so the span from
                // 5 to 16 colours exactly the number.
                S_ss.setSpan(new ForegroundColorSpan(getResources().getColor(
                        R.color.look_back_tittle_bg)), 5, 16,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mTips.setText(S_ss);
            } else {
                T.showShort(AppContext.getInstance(), "发送失败，请重试",
                        2);
            }
        } else {
            // A non-null fail code means the server gave a reason, so its message is logged and
            // shown. Otherwise the failure is reported as a network error.
            if (mRequest.getFailCode() != null) {
                String showText = mRequest.getFailMessage();
                L.e(showText);
                T.showShort(AppContext.getInstance(), showText, 2);
            } else {
                T.showShort(AppContext.getInstance(), "网络异常，请重试",
                        2);
            }
        }
    }

    /**
     * 更换手机号码时获取短信验证码的结果
     */
    private void handleUpdateSendSmsCode(MelrarioCloudSendModifyMobileSmsCodeRequest mRequest) {
        dismissLoadingDlg();
        if (mRequest.isOperationSuccess()) {
            if ("1".equals(mRequest.getResult())) {
                T.showShort(this, "发送成功", 1);
                //手机token
                updateSmsToken = mRequest.getSmsToken();
                mTips.setText("已向手机号" + mPhone.substring(0, 3) + "****" + mPhone.substring(7) + "发送短信验证码");
                SpannableString S_ss = new SpannableString(mTips.getText());
                S_ss.setSpan(new ForegroundColorSpan(getResources().getColor(
                        R.color.look_back_tittle_bg)), 5, 16,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mTips.setText(S_ss);
            } else {
                T.showShort(AppContext.getInstance(), "发送失败，请重试",
                        2);
            }
        } else {
            if (mRequest.getFailCode() != null) {
                String showText = mRequest.getFailMessage();
                L.e(showText);
                T.showShort(AppContext.getInstance(), showText, 2);
            } else {
                T.showShort(AppContext.getInstance(), "网络异常，请重试",
                        2);
            }
        }
    }

    /**
     * 重置密码获取短信验证码
     */
    private void handleResetSendSmsCode(MelrarioCloudSendResetPasswordSmsCodeRequest mRequest) {
        dismissLoadingDlg();
        if (mRequest.isOperationSuccess()) {
            if ("1".equals(mRequest.getResult())) {
                T.showShort(this, "发送成功", 1);
                //重置密码token
                resetSmsToken = mRequest.getSmsToken();
                mTips.setText("已向手机号" + mPhone.substring(0, 3) + "****" + mPhone.substring(7) + "发送短信验证码");
                SpannableString S_ss = new SpannableString(mTips.getText());
                S_ss.setSpan(new ForegroundColorSpan(getResources().getColor(
                        R.color.look_back_tittle_bg)), 5, 16,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mTips.setText(S_ss);
            } else {
                T.showShort(AppContext.getInstance(), "发送失败，请重试",
                        2);
            }
        } else {
            if (mRequest.getFailCode() != null) {
                String showText = mRequest.getFailMessage();
                L.e(showText);
                T.showShort(AppContext.getInstance(), showText, 2);
            } else {
                T.showShort(AppContext.getInstance(), "网络异常，请重试",
                        2);
            }
        }
    }

    /**
     * 更换绑定新的手机号码
     */
    private void handleUpdatePhone(MelrarioCloudUpdateUserPassportMobileRequest mRequest) {
        dismissLoadingDlg();
        // Set before the result is checked, so the user can retry after any outcome, including a
        // failure.
        isClick = true;
        if (mRequest.isOperationSuccess()) {
            if ("1".equals(mRequest.getResult())) {
                T.showShort(this, "修改成功,请重新登录", 1);
                //删除关注和订阅
                ColumnSubscribeManager.getInstance(AppContext.getInstance().getDatabaseHelper()).deleteAllColumns();
                /**
                 * 删除登陆状态
                 */
                SPUtils.put(AppContext.getInstance(), "login_status", false);
                /**
                 * 删除登录token
                 */
                SPUtils.put(AppContext.getInstance(), "user_token", "-1");
                //删除登录的用户信息
                UserManager.getInstance(AppContext.getInstance().getDatabaseHelper()).cleanUserInfoLogin();
                Bundle bundle = new Bundle();
                //跳转登录页面，修改手机号    finish页面
                IntentSelector.openActivity(this, UserLoginActivity.class, bundle, 0,
                        IntentSelector.JUMP_TRANSLATEE_TOLEFT);
                // The close event is posted 200 ms after opening the login screen, so the login
                // screen is started before this activity finishes through onEventMainThread.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post("register_over");
                    }
                }, 200);
            } else {
                T.showShort(AppContext.getInstance(), "修改失败，请重试",
                        2);
            }
        } else {
            if (mRequest.getFailCode() != null) {
                String showText = mRequest.getFailMessage();
                L.e(showText);
                T.showShort(AppContext.getInstance(), showText, 2);
            } else {
                T.showShort(AppContext.getInstance(), "网络异常，请重试",
                        2);
            }
        }
    }


    /**
     * 校验重置密码短信验证码是否正确
     */
    private void handleRestCheckSmsCode(MelrarioCloudValidateResetPasswordSmsCodeRequest mRequest) {
        dismissLoadingDlg();
        isClick = true;
        if (mRequest.isOperationSuccess()) {
            // Result codes: "1" passed, "-1" expired code, "-2" wrong code, "0" failed. Any other
            // value gets a generic retry message.
            if (mRequest.getResult().equals("1")) {
                //验证码通过
                T.showShort(this, "验证成功", 1);
                Bundle bundle = new Bundle();
                // The same "news_detail" key that chose this screen's mode tells
                // SetPasswordActivity it is in reset-password mode.
                bundle.putString("news_detail", RESET_PASSWORD);
                bundle.putString("phone", mPhone);
                bundle.putString("sms_code", resetSmsCode);
                bundle.putString("sms_token", resetSmsToken);

                IntentSelector.openActivity(this, SetPasswordActivity.class, bundle, 0,
                        IntentSelector.JUMP_TRANSLATEE_TOLEFT);

            } else if (mRequest.getResult().equals("-1")) {
                T.showShort(this, "验证码失效", 2);
            } else if (mRequest.getResult().equals("-2")) {
                T.showShort(this, "验证码不正确", 2);
            } else if (mRequest.getResult().equals("0")) {
                T.showShort(this, "验证失败", 2);
            } else {
                T.showShort(AppContext.getInstance(), "验证失败，请重试",
                        2);
            }
        } else {
            if (mRequest.getFailCode() != null) {
                String showText = mRequest.getFailMessage();
                L.e(showText);
                T.showShort(AppContext.getInstance(), showText, 2);
            } else {
                T.showShort(AppContext.getInstance(), "网络异常，请重试",
                        2);
            }
        }
    }

    /**
     * 校验短信验证码是否正确
     */
    private void handleCheckSmsCode(MelrarioCloudCheckPassportSmsCodeRequest mRequest) {
        dismissLoadingDlg();
        isClick = true;
        if (mRequest.isOperationSuccess()) {
            if (mRequest.getResult().equals("1")) {
                //验证码通过
                T.showShort(this, "验证成功", 1);
                // 验证成功，返回结果并关闭页面
                setResult(101010);
                finish();
            } else if (mRequest.getResult().equals("-1")) {
                T.showShort(this, "验证码失效", 2);
            } else if (mRequest.getResult().equals("-2")) {
                T.showShort(this, "验证码不正确", 2);
            } else if (mRequest.getResult().equals("0")) {
                T.showShort(this, "验证失败", 2);
            } else {
                T.showShort(AppContext.getInstance(), "验证失败，请重试",
                        2);
            }
        } else {
            if (mRequest.getFailCode() != null) {
                String showText = mRequest.getFailMessage();
                L.e(showText);
                T.showShort(AppContext.getInstance(), showText, 2);
            } else {
                T.showShort(AppContext.getInstance(), "网络异常，请重试",
                        2);
            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        //得到页面要实现的功能
        mType = getIntent().getStringExtra("news_detail");
        // When the type is missing, this only logs and carries on, so the screen still behaves the
        // same for every type.
        if (mType == null || TextUtils.isEmpty(mType)) {
            L.e(TAG, "类型信息为空");
        }
        // mPhone is assigned only when the extra is present; the code-sending paths later read it.
        if (getIntent().getStringExtra("phone") != null) {
            mPhone = getIntent().getStringExtra("phone");
        }
        mNote_get_button = ((TextView) findViewById(R.id.note_get_button));

        // Counts down 60000 ms in 1000 ms steps, which gives 60 ticks on the get-code button.
        mCountDownTimerUtils = new CountDownTimerUtils(mNote_get_button, 60000, 1000);
        // 点击获取短信验证码
        mNote_get_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new request with the AES-encrypted phone number, runs it on a
                // new thread and restarts the countdown. The reply arrives as SEND_DX_CODE in
                // nHandler.
                MelrarioCloudSendPassportSmsCodeRequest mRequest = new MelrarioCloudSendPassportSmsCodeRequest(AESHelper
                        .encrypt(mPhone));
                mRequest.setHandler(nHandler);
                new Thread(mRequest).start();
                mCountDownTimerUtils.start();
                // Re-opens the verification gate, so a new code can be checked even while an
                // earlier check has not replied.
                isClick = true;
            }
        });
        mNote_next = ((Button) findViewById(R.id.btn_note_next));
        // 下一步完成短信验证码的验证
        mNote_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClick) {
                    // Both the phone number and the typed code are AES-encrypted before sending.
                    // The reply is handled by handleCheckSmsCode.
                    MelrarioCloudCheckPassportSmsCodeRequest mRequest = new MelrarioCloudCheckPassportSmsCodeRequest(AESHelper
                            .encrypt(mPhone), AESHelper.encrypt(mUserEdit.getText().toString()));
                    mRequest.setHandler(nHandler);
                    new Thread(mRequest).start();
                    isClick = false;
                }
            }

        });
        // setOnClickListener makes a view clickable, so this call has to come after the listener
        // above. Otherwise the button would be enabled before any code is typed.
        mNote_next.setClickable(false);

        initTitleBar();
        mUserEdit = (EditText) findViewById(R.id.user_edit);

        /**
         * 白天黑夜模式的转换
         */
        if (isNight) {
            mUserEdit.setTextColor(0xff898989);
        }
        mTips = (TextView) findViewById(R.id.tips);
        mUserEdit.requestFocus();
        // Focuses the code field and opens the keyboard right away, because the code send starts
        // automatically at the end of this method.
        KeyBoardUtils.openKeybord(mUserEdit, this);
        mUserEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown whenever the field has any text. mDelete is assigned
                // later in this method, but it is ready before the user can type.
                if ((s != null) && (s.length() > 0)) {
                    mDelete.setVisibility(View.VISIBLE);
                } else {
                    mDelete.setVisibility(View.GONE);
                }
                // At four or more characters the next button becomes clickable. For example, "123"
                // keeps it disabled and "1234" enables it. Only the colours depend on night mode.
                if (s.length() >= 4) {
                    if (isNight) {
                        mNote_next.setClickable(true);
                        mNote_next.setBackgroundResource(R.drawable.btn_operable_bg_night);
                        mNote_next.setTextColor(getResources().getColor(R.color.white_night_detail));
                    } else {
                        mNote_next.setClickable(true);
                        mNote_next.setBackgroundResource(R.drawable.btn_operable_bg);
                        mNote_next.setTextColor(getResources().getColor(R.color.white));
                    }
                } else {
                    if (isNight) {
                        mNote_next.setClickable(false);
                        mNote_next.setBackgroundResource(R.drawable.btn_inoperable_m);
                        mNote_next.setTextColor(getResources().getColor(R.color.coclor_999999_night));
                    } else {
                        mNote_next.setClickable(false);
                        mNote_next.setBackgroundResource(R.drawable.btn_inoperable);
                        mNote_next.setTextColor(getResources().getColor(R.color.coclor_999999));
                    }

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mDelete = (ImageView) findViewById(R.id.delete);
        mDelete.setVisibility(View.GONE);
        // 清空编辑好的验证码
        mDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged with length 0, which hides this icon and
                // disables the next button again.
                mUserEdit.setText("");
            }
        });
        // Sends the first code automatically when the screen opens and starts the countdown, so
        // the user does not have to press the get-code button.
        MelrarioCloudSendPassportSmsCodeRequest request = new MelrarioCloudSendPassportSmsCodeRequest(AESHelper.encrypt(mPhone));
        request.setHandler(nHandler);
        new Thread(request).start();
        mCountDownTimerUtils.start();
    }

    private void saveUserPhone() {
        // Hides the keyboard. The text read on the next line is not kept.
        KeyBoardUtils.closeKeybord(mUserEdit, this);
        mUserEdit.getText().toString();
    }

    @Override
    protected void initTitleBar() {
        // Any exception while adjusting the title bar, such as a view missing from the layout, is
        // printed. The remaining title setup steps after it are skipped.
        try {
            super.initTitleBar();
            findViewById(R.id.share).setVisibility(View.GONE);
            findViewById(R.id.favorite_layout).setVisibility(View.GONE);
            findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The title-bar back button posts the same close event as the system back key,
                    // instead of finishing directly.
                    EventBus.getDefault().post("register_over");
                }
            });
            // The title view is looked up through the R class of the com.ms.banner package rather
            // than the app's own R.
            TextView title = (TextView) findViewById(com.ms.banner.R.id.title);
            title.setVisibility(View.VISIBLE);
            title.setText("短信验证");
            TextView ok_img = (TextView) findViewById(R.id.ok_img);
            ok_img.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not call super. It posts "register_over", and onEventMainThread in this
        // activity then finishes it, along with any other subscriber that finishes on that event.
        EventBus.getDefault().post("register_over");
    }

    @Override
    public void finish() {
        // The keyboard is closed after super.finish, using the code field as the focus anchor.
        super.finish();
        KeyBoardUtils.closeKeybord(mUserEdit, this);
    }

    @Override
    public void onDestroy() {
        // Cancels the countdown so it stops ticking and no longer updates the get-code button
        // after the activity is destroyed.
        mCountDownTimerUtils.cancel();
        super.onDestroy();
    }

    @Override
    public void onEventMainThread(String event) {
        // Only the exact string "register_over" closes the screen; null and any other event
        // strings are ignored.
        if (event != null && event.equals("register_over")) {
            finish();
        }
    }

}
