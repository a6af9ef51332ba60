/*
 * Collects a nickname, phone number and feedback text and submits them to the cloud service.
 * onCreate reads the night flag, runs initView (title bar and input fields), looks up the views it
 * will recolour, pre-fills from the stored user in initData, and then applies day or night
 * colours. The title bar's OK button sends users who are not logged in to UserLoginActivity, and
 * otherwise validates and submits on a background thread. The request reports back through
 * mHandler, and on success the activity finishes after a one-second delay.
 */
package com.melrario.news.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrario.news.AppContext;
import com.melrario.news.bean.User;
import com.melrario.news.common.Config;
import com.melrario.news.common.IntentSelector;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudCreateFeedbackRequest;
import cn.melrario.redcloud.common.util.AESHelper;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.KeyBoardUtils;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.support.utils.T;
import com.melrario.news.support.utils.UIHelper;
import com.melrario.news.support.utils.UserInfoUtils;
import com.melrario.zstj.R;

public class FeedbackActivity extends BaseNewsActivity {

    public static final String TAG = "FeedbackActivity";

    public static final String KEY_VOICE_AREA = "voice_area";
    public static final String KEY_VOICE_PARAMS = "voice_params";
	
	private TextView mOK;
	
	private EditText mNickName;
	private EditText mPhone;
	private EditText mContent;
	private User mUser;
	private boolean isNight;
	private View main_mask_view;
	private RelativeLayout nick_layout;
	private RelativeLayout phone_layout;
	private LinearLayout feedback_layout;
	private View feedback_line;
	private View feedback_line1;
	private TextView nick_name_tip;
	private TextView phone_tip;
	
	/**
	 * The finished request travels in msg.obj, and only INSERT_FEEDBACK messages are handled.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what) {
			case MelrarioCloudCommand.INSERT_FEEDBACK:
				MelrarioCloudCreateFeedbackRequest request = (MelrarioCloudCreateFeedbackRequest) msg.obj;
				handleFeedback(request);
				break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		// Read before initView because initTitleBar uses it to pick the OK button colour.
		isNight = (boolean) SPUtils.get(AppContext.getInstance(), "isNight", false);
		UIHelper.initWindowByDrawble(this);
		this.initView();
		// Looked up after initView but before updateDayAndNight, which uses these views without
		// null checks.
		main_mask_view = findViewById(R.id.main_mask_view);
		nick_layout = findViewById(R.id.nick_layout);
		phone_layout = (RelativeLayout) findViewById(R.id.phone_layout);
		feedback_layout = (LinearLayout) findViewById(R.id.feedback_layout);
		feedback_line = findViewById(R.id.feedback_line);
		feedback_line1 = findViewById(R.id.feedback_line1);
		nick_name_tip = (TextView) findViewById(R.id.nick_name_tip);
		phone_tip = (TextView) findViewById(R.id.phone_tip);
		this.initData();
		updateDayAndNight();
	}

	@Override
	public void updateDayAndNight() {
		super.updateDayAndNight();
		if(isNight){
			nick_layout.setBackgroundResource(R.color.white_night);
			phone_layout.setBackgroundResource(R.color.white_night);
			feedback_layout.setBackgroundResource(R.color.white_night);
			feedback_line.setBackgroundResource(R.color.coclor_f0f0f0_night);
			feedback_line1.setBackgroundResource(R.color.separator_line_color_night);
			main_mask_view.setBackgroundResource(R.drawable.bg_mask_night);
			mContent.setHintTextColor(0xff5c5c5c);
			mNickName.setHintTextColor(0xff5c5c5c);
			mPhone.setHintTextColor(0xff5c5c5c);
			nick_name_tip.setTextColor(0xff898989);
			phone_tip.setTextColor(0xff898989);
		}else{
			main_mask_view.setBackgroundResource(R.drawable.bg_mask);
		}
	}

	@Override
	protected void initView() {
		this.initTitleBar();
		View bar = this.findViewById(R.id.title_bar); 
		if (bar != null) {    	
			AppUtils.setViewHeight(bar, this);
		}
		mNickName = this.findViewById(R.id.nick_name);
		mPhone = this.findViewById(R.id.phone);
		mContent = this.findViewById(com.ms.banner.R.id.content);
	}
	
	/**
	 * The loading dialog is dismissed first in every case. A failed operation and a false result
	 * both show the same failure toast.
	 */
	private void handleFeedback(MelrarioCloudCreateFeedbackRequest request) {
		dismissLoadingDlg();
		if (!request.isOperationSuccess()) {
			T.showShort(this, "意见提交失败", 0);
			return;
		}
		if (request.getResult()) {
			T.showShort(this, "意见已收到，谢谢反馈", 1);
			// Posted on the same handler so the activity finishes 1000 ms later, after the
			// thank-you toast has shown.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					FeedbackActivity.this.finish();
				}
			}, 1000);
		} else {
			T.showShort(this, "意见提交失败", 0);
		}
	}

	@Override
	protected void initData() {
		// Filled fields are pre-set from the stored user, and the first empty one, nickname before
		// phone, gets focus and the keyboard. For example, with a nickname but no phone the phone
		// field is focused; with both set, the content field is.
		mUser = Config.getInstance().getUser(this);
		String nickName = "";
		String phone = "";
		if(mUser != null) {
			nickName = mUser.getNickName();
			phone = mUser.getPhone();
		}
		// Set to 1 once a field has taken focus, so later branches do not move focus or open the
		// keyboard again.
		int focus = 0;
        if (nickName == null || TextUtils.isEmpty(nickName)) {
            mNickName.requestFocus();
            focus = 1;
            KeyBoardUtils.openKeybord(mNickName, this);//弹出软键盘
        } else {
            mNickName.setText(nickName);
        }
        if(phone == null || TextUtils.isEmpty(phone)) {
        	if(focus == 0) {
        		mPhone.requestFocus();
        		focus = 1;
        		KeyBoardUtils.openKeybord(mPhone, this);//弹出软键盘
        	}
        } else {
        	mPhone.setText(phone);
        }
        if(focus == 0) {
            mContent.requestFocus();
            KeyBoardUtils.openKeybord(mContent, this);//弹出软键盘
        }
	}

	/**
	 * Checks run in order (nickname, then phone, then content) and the first failure returns with
	 * a toast. The phone must also pass isMobileNO and is sent encrypted with AESHelper.
	 */
	private void saveFeedback(){
		String nickName = mNickName.getText().toString();
		if (nickName == null || TextUtils.isEmpty(nickName)) {
			mNickName.requestFocus();
			T.showShort(this, "请输入昵称", 2);
		    return;
		}
		
		String phone = mPhone.getText().toString();
	    if(phone == null || TextUtils.isEmpty(phone) || !UserInfoUtils.isMobileNO(phone)) {
	    	T.show(this, "请输入正确的手机号码", 1000, 2);
	    	return;
	    }

		String content = mContent.getText().toString();
		if (content == null || TextUtils.isEmpty(content)) {
			mContent.requestFocus();
			T.showShort(this, "请输入您的意见", 2);
		    return;
		}

		// Shown before the user is re-read. If no user is found it is dismissed again and a retry
		// toast appears instead of a request.
		this.showLoadingDlg("保存用户反馈");

        KeyBoardUtils.closeKeybord(FeedbackActivity.this);//收起软键盘

		// The user is read again instead of reusing mUser from initData, so a login made after the
		// screen opened is used.
		mUser = Config.getInstance().getUser(this);
		
        if (mUser != null) {
    		MelrarioCloudCreateFeedbackRequest request = new MelrarioCloudCreateFeedbackRequest(nickName, AESHelper.encrypt(phone), content);
    		request.setHandler(mHandler);
    		new Thread(request).start();        	
        }
        else{	                 
            dismissLoadingDlg();
            T.showShort(this, getResources().getString(R.string.retry_tip1), 2);
        }
	}

	@Override
	protected void initTitleBar() {
        super.initTitleBar();
		// Any exception while setting up the title bar is printed and swallowed.
		try {
			findViewById(R.id.share).setVisibility(View.GONE);
			findViewById(R.id.favorite_layout).setVisibility(View.GONE);
			TextView title = (TextView) findViewById(com.ms.banner.R.id.title);
			title.setVisibility(View.VISIBLE);
			title.setText("用户反馈");
	        mOK = (TextView) findViewById(R.id.ok_img);
	        if(isNight) {
	        	mOK.setTextColor(0xff898989);
			}else {
				mOK.setTextColor(0xffffffff);
			}
			mOK.setVisibility(View.VISIBLE);
			mOK.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// When the stored "login_status" is false the login screen is opened and
					// nothing is submitted.
					boolean status = (boolean) SPUtils.get(AppContext.getInstance(), "login_status", false);
					if(!status) {
						Bundle bundle = new Bundle();
						IntentSelector.openActivity(FeedbackActivity.this, UserLoginActivity.class, bundle, 0, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
						return;
					}
                    saveFeedback();
				}
			});
		} catch (Exception e) {
		    e.printStackTrace();
		}
    }

    /**
     * Every finish, including the delayed one after a successful submit, also closes the soft
     * keyboard.
     */
    @Override
    public void finish() {
        super.finish();
        KeyBoardUtils.closeKeybord(FeedbackActivity.this);//收起软键盘
    }
}
