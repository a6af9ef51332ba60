/*
 * Shows the signed-in user's profile from the local user store and lets the user change the
 * avatar, nickname, phone and unit code, view social bindings, change the password, log out or
 * unregister. An avatar change is a chain of steps. A menu picks gallery or camera,
 * onActivityResult hands each result to mPhotoListener, and that listener starts a square crop.
 * The crop is decoded, saved and uploaded through mRemoteCallback, and the returned URL goes out
 * in a profile update whose reply arrives on nHandler. The fields mImageFilePath, uritempFile,
 * mHeadImg and mUser carry data from one step to the next, so the steps must run in that order.
 */
package com.melrario.news.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melrario.news.AppContext;
import com.melrario.news.Interface.IRegisterPhotoListener;
import com.melrario.news.Interface.OnPhotoListener;
import com.melrario.news.bean.User;
import com.melrario.news.common.Config;
import com.melrario.news.common.IntentSelector;
import com.melrario.news.database.ColumnSubscribeManager;
import com.melrario.news.database.UserManager;
import com.melrario.news.net.BaseRemoteInterface;
import com.melrario.news.net.result.FileUploadResult;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudUpdateUserPassportInfoRequest;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudUserPassportLogoutRequest;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudUserUnregisterRequest;
import com.melrario.news.rednetcloud.cloudsdk.UploadFileService;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.DensityUtils;
import com.melrario.news.support.utils.DrawableManager;
import com.melrario.news.support.utils.GlideUtils;
import com.melrario.news.support.utils.L;
import com.melrario.news.support.utils.NetUtils;
import com.melrario.news.support.utils.PermissionUtils;
import com.melrario.news.support.utils.PicassoUtils;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.support.utils.T;
import com.melrario.news.support.utils.UIHelper;
import com.melrario.news.widget.MyTextView;
import com.melrario.news.widget.dialog.ImageMenuDialog;
import com.melrario.news.widget.dialog.WriteOffDialog;
import com.melrario.zstj.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * 用户信息界面
 */
public class UserInfoActivity extends BaseNewsActivity implements IRegisterPhotoListener {
	/**
	 * Starts as the default icon set in onCreate; initData and a successful update in nHandler
	 * replace it with the remote image through Picasso.
	 */
	private ImageView mAvatar;
	private TextView mPhone,mUnitCode,mNickName;
	private RelativeLayout avatar_layout,nick_name_layout,phone_layout,unitcode_layout;
	private RelativeLayout social_layout,account_layout,mine_title_bg;
	private RelativeLayout back;
	private TextView update_user_password,user_unregiest,user_logout;
	private ImageView title_back_img;
	private ImageView avatar_mask;
	/**
	 * Set by updateUserInfo with the new icon URL in memory only; it is written to the local store
	 * only when nHandler gets an "ok" reply.
	 */
	private User mUser;
	/**
	 * Small-image URL from the upload result. nHandler uses it to reload the avatar, and as the
	 * icon when mUser has to be reloaded.
	 */
	private String mHeadImg;
	/**
	 * MediaStore URI created by openCamera for the camera to write into; onTakePhotoGraph crops
	 * from this URI rather than from the returned intent.
	 */
	private Uri mImageFilePath;
	private View title_bar;
	private TextView mine_title_bg_tv;
	private LinearLayout main_top_linear;
	private ImageView qq_band,weixin_band,weibo_band,id_icon;
	/**
	 * Read once in onCreate from the "isNight" preference, default false; onResume does not read
	 * it again, so every later theme choice in this activity uses the value from creation.
	 */
	private boolean isNight;
	private View main_line_0,main_line_1,main_line_2,main_line_3,main_line_4,main_line_5,main_line_6,main_line_7,main_kongbai_0,main_kongbai_1;
	/**
	 * nick_name, phone and unitcode are looked up by the same ids as mNickName, mPhone and
	 * mUnitCode, so they refer to the same widgets: one field set gets the text, the other gets
	 * the night colours.
	 */
	private MyTextView  main_text_account,main_text_avatar,main_text_nick,main_text_phone,main_text_unitcode,main_text_social,nick_name,phone,unitcode;
	private ScrollView scrollview;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_info);
		UIHelper.initWindowByDrawble(this,true);
		try {
			// The class implements IRegisterPhotoListener, so this check always holds;
			// registerPhotoListener stores mPhotoListener back into itself, which leaves the
			// anonymous listener declared below in place.
			if (this instanceof IRegisterPhotoListener) {
				((IRegisterPhotoListener) this).registerPhotoListener(mPhotoListener);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Read before any view is set up so the placeholder avatar and every later night branch
		// agree.
		isNight = (boolean) SPUtils.get(this, "isNight",false);
		// These rows are looked up here, before initView, because initView attaches click
		// listeners to them and initData and upDataDayAndNight also use them.
		avatar_layout = (RelativeLayout) findViewById(R.id.avatar_layout);
		nick_name_layout = (RelativeLayout) findViewById(R.id.nick_name_layout);
		phone_layout = (RelativeLayout) findViewById(R.id.phone_layout);
		unitcode_layout = (RelativeLayout) findViewById(R.id.unitcode_layout);
		social_layout = (RelativeLayout) findViewById(R.id.social_layout);
		back = (RelativeLayout) findViewById(R.id.back);
		mAvatar = (ImageView) findViewById(R.id.avatar);
		mPhone = (TextView) findViewById(R.id.phone);
		mUnitCode = (TextView) findViewById(R.id.unitcode);
		mNickName = (TextView) findViewById(R.id.nick_name);
		update_user_password = (TextView) findViewById(R.id.update_user_password);
		user_logout = (TextView)findViewById(R.id.user_logout);
		qq_band = (ImageView)findViewById(R.id.qq_band);
		weixin_band = (ImageView)findViewById(R.id.weixin_band);
		weibo_band = (ImageView)findViewById(R.id.weibo_band);
		// Placeholder shown until initData loads a real icon; the _m drawables are the night
		// variants.
		if(isNight){
			mAvatar.setImageResource(R.drawable.icon_user_m);
		}else{
			mAvatar.setImageResource(R.drawable.icon_user);
		}
		// initView must run before upDataDayAndNight, which uses views found only there
		// (account_layout, mine_title_bg, scrollview and others); initData then fills in the
		// values.
		initView();
		initData();
		upDataDayAndNight();
	}
	/**
	 * Acts only in night mode. In day mode it calls the base class and leaves the colours the
	 * layout defines, and it never switches night colours back.
	 */
	public void upDataDayAndNight(){
		super.updateDayAndNight();
		if(isNight){
			account_layout.setBackgroundResource(R.drawable.item_bg_mine_selector_night);
			mine_title_bg.setBackgroundResource(R.drawable.main_news_header_bg_night);
			avatar_layout.setBackgroundResource(R.drawable.item_bg_mine_selector_night);
			nick_name_layout.setBackgroundResource(R.drawable.item_bg_mine_selector_night);
			phone_layout.setBackgroundResource(R.drawable.item_bg_mine_selector_night);
			unitcode_layout.setBackgroundResource(R.drawable.item_bg_mine_selector_night);
			social_layout.setBackgroundResource(R.drawable.item_bg_mine_selector_night);
			title_back_img.setImageResource(R.drawable.btn_back_detail_white_night);
			mine_title_bg_tv.setTextColor(getResources().getColor(R.color.coclor_777777));
			main_text_account.setTextColor(getResources().getColor(R.color.title_font_color_night));
			main_text_avatar.setTextColor(getResources().getColor(R.color.title_font_color_night));
			main_text_nick.setTextColor(getResources().getColor(R.color.title_font_color_night));
			main_text_phone.setTextColor(getResources().getColor(R.color.title_font_color_night));
			main_text_unitcode.setTextColor(getResources().getColor(R.color.title_font_color_night));
			main_text_social.setTextColor(getResources().getColor(R.color.title_font_color_night));
			nick_name.setTextColor(getResources().getColor(R.color.coclor_5c5c5c));
			phone.setTextColor(getResources().getColor(R.color.coclor_5c5c5c));
			unitcode.setTextColor(getResources().getColor(R.color.coclor_5c5c5c));
			main_top_linear.setBackgroundResource(R.color.white_night);
			scrollview.setBackgroundResource(R.color.news_detail_background_color_night);
			
			main_line_0.setBackgroundResource(R.color.coclor_dddddd_night);
			main_line_1.setBackgroundResource(R.color.coclor_dddddd_night);
			main_line_2.setBackgroundResource(R.color.coclor_dddddd_night);
			main_line_3.setBackgroundResource(R.color.coclor_dddddd_night);
			main_line_4.setBackgroundResource(R.color.coclor_dddddd_night);
			main_line_5.setBackgroundResource(R.color.coclor_dddddd_night);
			main_line_6.setBackgroundResource(R.color.coclor_dddddd_night);
			main_line_7.setBackgroundResource(R.color.coclor_dddddd_night);
			
			main_kongbai_0.setBackgroundResource(R.color.news_detail_background_color_night2);
			main_kongbai_1.setBackgroundResource(R.color.news_detail_background_color_night2);
			
			update_user_password.setBackgroundResource(R.drawable.btn_operable_bg_night);
			user_logout.setBackgroundResource(R.drawable.btn_exit_bg_night);
			update_user_password.setTextColor(getResources().getColor(R.color.white_night_detail));
			user_logout.setTextColor(getResources().getColor(R.color.coclor_d72007_night));
			
			id_icon.setImageResource(R.drawable.icon_passport_yellow_m);
		}
	}
	@Override
	public void initView() {
		title_bar = findViewById(R.id.title_bar);
		// The title bar is optional in the layout; its height is adjusted only when it exists.
		if(title_bar != null){
			AppUtils.setViewHeight(title_bar, this);
		}
		avatar_mask = (ImageView) findViewById(R.id.avatar_mask);
		main_line_0 = findViewById(R.id.main_line_0);
		main_line_1 = findViewById(R.id.main_line_1);
		main_line_2 = findViewById(R.id.main_line_2);
		main_line_3 = findViewById(R.id.main_line_3);
		main_line_4 = findViewById(R.id.main_line_4);
		main_line_5 = findViewById(R.id.main_line_5);
		main_line_6 = findViewById(R.id.main_line_6);
		main_line_7 = findViewById(R.id.main_line_7);
		main_kongbai_0 = findViewById(R.id.main_kongbai_0); 
		main_kongbai_1 = findViewById(R.id.main_kongbai_1);
		title_back_img = (ImageView) findViewById(R.id.title_back_img);
		id_icon = (ImageView) findViewById(R.id.id_icon);
		scrollview = (ScrollView) findViewById(R.id.scrollview);
		mine_title_bg_tv = (TextView) findViewById(R.id.mine_title_bg_tv);
		main_text_account = (MyTextView) findViewById(R.id.main_text_account); 
		main_text_avatar = (MyTextView) findViewById(R.id.main_text_avatar);
		main_text_nick = (MyTextView) findViewById(R.id.main_text_nick);
		main_text_phone = (MyTextView) findViewById(R.id.main_text_phone);
		main_text_unitcode = (MyTextView) findViewById(R.id.main_text_unitcode); 
		main_text_social = (MyTextView) findViewById(R.id.main_text_social);
		nick_name = (MyTextView) findViewById(R.id.nick_name);
		phone = (MyTextView) findViewById(R.id.phone);
		unitcode = (MyTextView) findViewById(R.id.unitcode);
		main_top_linear = (LinearLayout) findViewById(R.id.main_top_linear);
		account_layout = (RelativeLayout) findViewById(R.id.account_layout);
		mine_title_bg = (RelativeLayout) findViewById(R.id.mine_title_bg);
		user_unregiest = (TextView) findViewById(R.id.user_unregiest);
		// The "nick_avatar_state" preference (default true) decides whether the avatar and
		// nickname rows work; when it is false both rows only show a maintenance message, and the
		// phone, unit code and social rows are not affected.
		boolean nick_avatar_state = (boolean) SPUtils.get(this,"nick_avatar_state",true);
		if(nick_avatar_state){
			avatar_layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The user is fetched again at click time; with no user or no user id the row
					// shows the retry tip and does nothing else. The phone, unit code and social
					// rows use the same guard.
					User user = Config.getInstance().getUser(AppContext.getInstance());
					if(user == null || user.getUserId() == null){
						T.showShort(AppContext.getInstance(), getString(R.string.retry_tip), 2);
						return;
					}
					MobclickAgent.onEvent(UserInfoActivity.this,"user_info_icon_change");
					new ImageMenuDialog(UserInfoActivity.this).setOnCallBack(new ImageMenuDialog.CallBack() {
						@Override
						public void onCallBack(int type) {
							// The network is checked after the user chooses a source and before
							// any picker opens, so nothing starts while offline.
							if (!NetUtils.isConnected(AppContext.getInstance())) {
								T.showShort(AppContext.getInstance(), "网络连接不可用，请先设置好您的网络", 2);
								return;
							}
							// 4097: 从相册选择, 4098: 拍照
							if (type == ImageMenuDialog.CMD_FROM_GALLERY) {
								Intent intent = new Intent(Intent.ACTION_PICK, null);
								intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
										"image/*");
								startActivityForResult(intent, 8194);
							} else if (type == ImageMenuDialog.CMD_FROM_CAMERA) {
								// The camera opens here only when both permissions are already
								// held; otherwise the grant comes back through
								// onRequestPermissionsResult, which calls openCamera.
								if (PermissionUtils.checkAndApplyPermissionActivity(
										UserInfoActivity.this,
										new String[] {
												Manifest.permission.CAMERA,
												Manifest.permission.WRITE_EXTERNAL_STORAGE },
										PermissionUtils.REQUESR_CARMEA)) {
									openCamera();
								}
							}
						}
					});
				}
			});
			nick_name_layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					User user = Config.getInstance().getUser(AppContext.getInstance());
					if(user == null || user.getUserId() == null){
						T.showShort(AppContext.getInstance(), getString(R.string.retry_tip), 2);
						return;
					}
					MobclickAgent.onEvent(UserInfoActivity.this,"user_info_name_change");
					Bundle bundle = new Bundle();
					// The "news_detail" extra tells UserEditActivity which field to edit; the unit
					// code row opens the same activity with "unit_code_edit".
					bundle.putString("news_detail", "nick_name_edit");
					IntentSelector.openActivity(UserInfoActivity.this, UserEditActivity.class, bundle, 0, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
				}
			});
		}else{
			avatar_layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					T.showShort(AppContext.getInstance(), "系统维护中，暂不支持此功能", 2);
					return;
				}
			});
			nick_name_layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					T.showShort(AppContext.getInstance(), "系统维护中，暂不支持此功能", 2);
					return;
				}
			});
		}
		
		phone_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				User user = Config.getInstance().getUser(AppContext.getInstance());
				if(user == null || user.getUserId() == null){
					T.showShort(AppContext.getInstance(), getString(R.string.retry_tip), 2);
					return;
				}
				MobclickAgent.onEvent(UserInfoActivity.this,"user_info_phone_change");
				Bundle bundle = new Bundle();
				bundle.putString("news_detail", "phone_edit");
				IntentSelector.openActivity(UserInfoActivity.this, UserUpdatePhoneActivity.class, bundle, 0, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
			}
		});
		unitcode_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				User user = Config.getInstance().getUser(AppContext.getInstance());
				if(user == null || user.getUserId() == null){
					T.showShort(AppContext.getInstance(), getString(R.string.retry_tip), 2);
					return;
				}
				Bundle bundle = new Bundle();
				bundle.putString("news_detail", "unit_code_edit");
				MobclickAgent.onEvent(UserInfoActivity.this,"user_info_bind_company");
				IntentSelector.openActivity(UserInfoActivity.this, UserEditActivity.class, bundle, 0, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
			}
		});
		social_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				User user = Config.getInstance().getUser(AppContext.getInstance());
				if(user == null || user.getUserId() == null){
					T.showShort(AppContext.getInstance(), getString(R.string.retry_tip), 2);
					return;
				}
				Bundle bundle = new Bundle();
				bundle.putString("news_detail", "unit_code_edit");
				IntentSelector.openActivity(UserInfoActivity.this, SocialActivity.class, bundle, 0, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
			}
		});
		// Unlike the profile rows, the password row opens without checking for a stored user.
		update_user_password.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Bundle bundle = new Bundle();
				bundle.putString("news_detail", "update_password");
				IntentSelector.openActivity(UserInfoActivity.this, SetPasswordActivity.class, bundle, 0, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
			}
		});
		user_logout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The logout request runs on its own thread and reports to nHandler.
				// Subscriptions, the login flag, the token and the stored login are cleared at
				// once, without waiting for the server's reply.
				showLoadingDlg("正在退出");
				MelrarioCloudUserPassportLogoutRequest request = new MelrarioCloudUserPassportLogoutRequest();
				request.setHandler(nHandler);
				new Thread(request).start();
				ColumnSubscribeManager.getInstance(AppContext.getInstance().getDatabaseHelper()).deleteAllColumns();
				SPUtils.put(AppContext.getInstance(), "login_status", false);
				// "-1" is also the default that updateUserInfo reads when no token is stored.
				SPUtils.put(AppContext.getInstance(), "user_token", "-1");
				UserManager.getInstance(AppContext.getInstance().getDatabaseHelper()).cleanUserInfoLogin();
				// The activity closes 1000 ms later whatever the request returns; mHandler comes
				// from the base activity.
				mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							dismissLoadingDlg();
							finish();
						}
					}, 1000);
			}
		});
		user_unregiest.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// In this dialog the positive button is labelled cancel and only dismisses. The
				// negative "confirm" button opens WriteOffActivity with the shown phone number
				// under request code 1010. The unregister request itself is sent only when a
				// result code of 101010 arrives in onActivityResult.
				new WriteOffDialog(UserInfoActivity.this, R.style.dialog_connectionchanged, "注销后，该帐号的所有数据将被删除，积分将被清零，不可恢复，请谨慎操作！",new WriteOffDialog.OnCloseListener() {

					@Override
					public void onClick(Dialog dialog, boolean positive) {
						if (positive) {
							dialog.dismiss();
						} else {
							Bundle bundle = new Bundle();
							bundle.putString("news_detail", "qq_register");
							bundle.putString("phone", mPhone.getText().toString());
							IntentSelector.openActivity(UserInfoActivity.this, WriteOffActivity.class, bundle, 1010, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
							dialog.dismiss();
						}
					}
				}).setNegativeButton("确认注销").setPositiveButton("取消").show();
			}
		});
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (PermissionUtils.checkPermission(grantResults)) {
			switch (requestCode){
				case PermissionUtils.REQUESR_CARMEA:
					openCamera();
					break;
				case PermissionUtils.REQUESR_LOCATION:
					T.showShort(this, "requestCode:" + requestCode, 2);
					break;
				default:
			}
		}else {
			PermissionUtils.showPermissionsToast(this, permissions);
		}
	}
	
	/**
	 * Needs mounted external storage. Each call inserts a new JPEG row in MediaStore and passes
	 * its URI as EXTRA_OUTPUT so the full-size picture is written there. The URI is kept because a
	 * capture intent given EXTRA_OUTPUT need not return data in its result.
	 */
	public void openCamera(){
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			ContentValues values = new ContentValues(3);
			values.put(MediaStore.Images.Media.DISPLAY_NAME, "testing");
			values.put(MediaStore.Images.Media.DESCRIPTION, "this is description");
			values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
			mImageFilePath = AppContext.getInstance().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageFilePath);
			startActivityForResult(intent, 8193);
		} else {
            T.showShort(this, "SD卡不存在，无法拍照", 2);
		}
	}

	@Override
	public void initData() {
		User user = UserManager.getInstance(AppContext.getInstance().getDatabaseHelper()).getUserInfo();
		if (user == null) {
			return;
		}
		// The avatar loads only when the icon is non-empty. A non-empty headdress makes the row at
		// least 140 dp tall (420 px at density 3.0) and shows the mask overlay loaded through
		// Glide; otherwise the row is 70 dp and the mask is hidden.
		if (user.getIcon() != null && !TextUtils.isEmpty(user.getIcon())) {
			String icon = user.getIcon();
			String headdress = user.getHeaddress();
			if (headdress != null && !TextUtils.isEmpty(headdress)) {
				avatar_layout.setMinimumHeight(DensityUtil.dp2px(140));
				avatar_mask.setVisibility(View.VISIBLE);
				GlideUtils.loadImageView(AppContext.getInstance(),headdress,avatar_mask);
			} else {
				avatar_layout.setMinimumHeight(DensityUtil.dp2px(70));
				avatar_mask.setVisibility(View.GONE);
			}
			// The default icon serves as both placeholder and error image, in the variant that
			// matches the current mode.
			if(isNight){
				PicassoUtils.loadImage(AppContext.getInstance(),
						mAvatar,icon,
						R.drawable.icon_user_m,R.drawable.icon_user_m,
						null);
			}else{
				PicassoUtils.loadImage(AppContext.getInstance(),
						mAvatar,icon,
						R.drawable.icon_user,R.drawable.icon_user,
						null);
			}
		}
		mPhone.setText(user.getPhone());
		mNickName.setText(user.getNickName());
		mUnitCode.setText(user.getUnitCode());
		// Each binding flag is compared with "1" by calling equals on the literal, so a null flag
		// counts as unbound. Each of the three icons picks one of four drawables: bound or grey,
		// day or night.
		if ("1".equals(user.getQQbangd())) {
			if(isNight){
				qq_band.setImageResource(R.drawable.icon_qq_small_m);
			}else{
				qq_band.setImageResource(R.drawable.icon_qq_small);
			}
			
		}else{
			if(isNight){
				qq_band.setImageResource(R.drawable.icon_qq_small_gray_m);
			}else{
				qq_band.setImageResource(R.drawable.icon_qq_small_gray);
			}
		}
		if ("1".equals(user.getWXbangd())) {
			if(isNight){
				weixin_band.setImageResource(R.drawable.icon_wechat_small_m);
			}else{
				weixin_band.setImageResource(R.drawable.icon_wechat_small);
			}
		}else{
			if(isNight){
				weixin_band.setImageResource(R.drawable.icon_wechat_small_gray_m);
			}else{
				weixin_band.setImageResource(R.drawable.icon_wechat_small_gray);
			}
		}
		if ("1".equals(user.getWBbangd())) {
			if(isNight){
				weibo_band.setImageResource(R.drawable.icon_weibo_small_m);
			}else{
				weibo_band.setImageResource(R.drawable.icon_weibo_small);
			}
		}else{
			if(isNight){
				weibo_band.setImageResource(R.drawable.icon_weibo_small_gray_m);
			}else{
				weibo_band.setImageResource(R.drawable.icon_weibo_small_gray);
			}
		}
	}

	/**
	 * Handles the three photo steps in order: a camera shot or gallery pick leads to a crop, and
	 * the crop result leads to a save and an upload.
	 */
	private OnPhotoListener mPhotoListener = new OnPhotoListener() {
		@Override
		public void onTakePhotoGraph(Intent data) {
			// The intent is ignored here; the image is taken from the URI that openCamera stored.
			if (mImageFilePath != null) {
				startPhotoZoom(mImageFilePath);
			} else {
				T.showShort(UserInfoActivity.this, "照相机拍照出错", 0);
			}
		}

		@Override
		public void onPhotoZoom(Intent data) {
			if (data == null) {
				T.showShort(UserInfoActivity.this, "数据传递出错", 0);
				return;
			}
			// The gallery returns the picked image as the intent's data URI, which becomes the
			// crop source.
			startPhotoZoom(data.getData());

		}

		@Override
		public void onPhotoResult(Intent data) {
			// The intent is only checked for null; the image itself is read from uritempFile,
			// which startPhotoZoom set.
			if (data == null) {
				T.showShort(UserInfoActivity.this, "数据传递出错", 0);
				return;
			}
			Bitmap photo = null;
			try {
				// A missing file throws FileNotFoundException, an IOException, which is caught
				// here; photo then stays null and the error below is shown. The finally block
				// closes the stream even if decoding fails.
				InputStream in = getContentResolver().openInputStream(uritempFile);
				try {
					photo = BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			if (photo == null) {
				T.showShort(UserInfoActivity.this, "数据传递出错", 0);
				return;
			}
			// uploadAvatar looks up the file by this same fixed name, so the two names must stay
			// equal; each new avatar overwrites the previous file.
			String fileName = "melrario_avatar.jpg";
			DrawableManager.getInstance().saveImageToFile(UserInfoActivity.this, photo, fileName, new DrawableManager.ImageCallback() {

				@Override
				public void imageLoaded(Object object, String imageUrl, Drawable drawable) {

				}

				@Override
				public void imageSaved(boolean success) {
					// uploadAvatar shows a loading dialog, so it is posted to the UI thread
					// whichever thread calls imageSaved.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							uploadAvatar();
						}
					});
				}
			});
		}
	};

	/**
	 * Built with the no-argument constructor while the activity is being created, so it is bound
	 * to the main thread's looper. The request threads started in this class post back here with
	 * the request object itself in msg.obj.
	 */
	private Handler nHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// 更新用户头像信息的结果
			case MelrarioCloudCommand.USER_UPDATE:
				// Success needs both isOperationSuccess and a result of exactly "ok"; any other
				// reply only shows the failure message.
				dismissLoadingDlg();
				MelrarioCloudUpdateUserPassportInfoRequest uupirReq1 = (MelrarioCloudUpdateUserPassportInfoRequest) msg.obj;
				if (uupirReq1.isOperationSuccess()) {
					if ("ok".equals(uupirReq1.getResult())) {
						// mUser is normally already set by updateUserInfo; if it is not, the
						// stored user is reloaded and given mHeadImg as its icon before being
						// saved.
						if (mUser == null) {
							mUser = UserManager.getInstance(AppContext.getInstance().getDatabaseHelper()).getUserInfo();
							mUser.setIcon(mHeadImg);
						}
						// The store is updated first, then the avatar is reloaded from the new
						// URL.
						UserManager.getInstance(AppContext.getInstance().getDatabaseHelper()).updateUserInfo(mUser);
						if(isNight){
							PicassoUtils.loadImage(AppContext.getInstance(),
									mAvatar,mHeadImg,
									R.drawable.icon_user_m,R.drawable.icon_user_m,
									null);
						}else{
							PicassoUtils.loadImage(AppContext.getInstance(),
									mAvatar,mHeadImg,
									R.drawable.icon_user,R.drawable.icon_user,
									null);
						}
						T.showShort(UserInfoActivity.this, "上传头像成功", 1);
					} else {
						T.showShort(UserInfoActivity.this, "上传头像失败", 0);
					}
				} else {
					T.showShort(UserInfoActivity.this, "上传头像失败", 0);
				}
				break;
			// Handles this command exactly as USER_UPDATE above.
			case MelrarioCloudCommand.UPDATE_USER_INFO:
				dismissLoadingDlg();
				MelrarioCloudUpdateUserPassportInfoRequest uupirReq2 = (MelrarioCloudUpdateUserPassportInfoRequest) msg.obj;
				if (uupirReq2.isOperationSuccess()) {
					if ("ok".equals(uupirReq2.getResult())) {
						if (mUser == null) {
							mUser = UserManager.getInstance(AppContext.getInstance().getDatabaseHelper()).getUserInfo();
							mUser.setIcon(mHeadImg);
						}
						UserManager.getInstance(AppContext.getInstance().getDatabaseHelper()).updateUserInfo(mUser);
						if(isNight){
							PicassoUtils.loadImage(AppContext.getInstance(),
									mAvatar,mHeadImg,
									R.drawable.icon_user_m,R.drawable.icon_user_m,
									null);
						}else{
							PicassoUtils.loadImage(AppContext.getInstance(),
									mAvatar,mHeadImg,
									R.drawable.icon_user,R.drawable.icon_user,
									null);
						}
						T.showShort(UserInfoActivity.this, "上传头像成功", 1);
					} else {
						T.showShort(UserInfoActivity.this, "上传头像失败", 0);
					}
				} else {
					T.showShort(UserInfoActivity.this, "上传头像失败", 0);
				}
				break;
			// 注销帐号的结果
			case MelrarioCloudCommand.USER_UNREGISTER:
				// The unregister request counts as done only when the operation succeeded and the
				// result is "1".
				MelrarioCloudUserUnregisterRequest vehicleUnregister = (MelrarioCloudUserUnregisterRequest) msg.obj;
				if (vehicleUnregister.isOperationSuccess()) {
					if (vehicleUnregister.getResult().equals("1")) {
						// The user is read before cleanUserInfoLogin removes it, because the user
						// id forms the preference key: id "42" resets
						// "42complete_point_task_by_login" to 0.
						User user = UserManager.getInstance(AppContext.getInstance().getDatabaseHelper()).getUserInfo();
						if(user!=null && user.getUserId()!=null && !user.getUserId().isEmpty()){
							SPUtils.put(AppContext.getInstance(),user.getUserId()+"complete_point_task_by_login",0);
						}
						ColumnSubscribeManager.getInstance(AppContext.getInstance().getDatabaseHelper()).deleteAllColumns();
						SPUtils.put(AppContext.getInstance(), "login_status", false);
						SPUtils.put(AppContext.getInstance(), "user_token", "-1");
						UserManager.getInstance(AppContext.getInstance().getDatabaseHelper()).cleanUserInfoLogin();
						String remind = "您的帐号号已完成注销，掌上桃江期待您的再次回归！";
						dismissLoadingDlg();
						// Both buttons dismiss the dialog and close the activity.
						new WriteOffDialog(UserInfoActivity.this, R.style.dialog_connectionchanged, remind, new WriteOffDialog.OnCloseListener() {
							@Override
							public void onClick(Dialog dialog, boolean confirm) {
								if (confirm) {
									dialog.dismiss();
									finish();
								} else {
									dialog.dismiss();
									finish();
								}
							}
						}).setNegativeButton("确认").setPositiveButton("我知道了").showSingleLayout().show();
					} else {
						dismissLoadingDlg();
						// A failure message is shown only when a fail code is present; without one
						// the dialog just closes silently.
						String failCode = vehicleUnregister.getFailCode();
						String failMsg = vehicleUnregister.getFailMessage();
						if (failCode != null) {
							T.showShort(UserInfoActivity.this, failMsg, 0);
						}
					}
				} else {
					// When the operation itself failed, only the loading dialog is dismissed.
					dismissLoadingDlg();
				}
				break;
			}
		}
	};

	/**
	 * Crop output location set by startPhotoZoom and read back in onPhotoResult.
	 */
	Uri uritempFile = null;

	/**
	 * Requests a square crop sized to 100 dp in pixels; on a 3.0-density screen that is 300 by
	 * 300. The crop is written to melrario_avatar.jpg at the external storage root and comes back as
	 * request code 8195.
	 */
	public void startPhotoZoom(Uri uri) {
		int width = DensityUtils.dp2px(AppContext.getInstance(), 100);
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", width);
		intent.putExtra("outputY", width);
		intent.putExtra("outputFormat", "JPEG");
		// A fixed path under the external storage root, so each crop replaces the file from the
		// one before.
		uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/melrario_avatar.jpg");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
		startActivityForResult(intent, 8195);
	}

	/**
	 * Stores the new icon on a freshly loaded mUser in memory, then sends the URL to the server in
	 * the update request's third argument with the other fields null. nHandler persists mUser only
	 * when the server replies "ok".
	 */
	public void updateUserInfo(String headImg) {
		UserManager um = UserManager.getInstance(AppContext.getInstance().getDatabaseHelper());
		mUser = um.getUserInfo();
		mUser.setIcon(headImg);
		// If no token is stored, the "-1" default is sent, the same value logout writes.
		String userToken = (String) SPUtils.get(AppContext.getInstance(), "user_token", "-1");
		MelrarioCloudUpdateUserPassportInfoRequest request = new MelrarioCloudUpdateUserPassportInfoRequest(null, null, headImg, null, userToken);
		request.setHandler(nHandler);
		new Thread(request).start();
	}

	/**
	 * Runs after the upload. Success needs isOperationSuccess, a non-null result and a true
	 * getResult(). The loading dialog stays open on success because updateUserInfo starts the next
	 * request, and nHandler dismisses the dialog when that request replies.
	 */
	private RemoteCallback mRemoteCallback = new RemoteCallback() {

		@Override
		public void onRemoteCallback(int requestId, BaseRemoteInterface service) {
			switch (requestId) {
			// 头像文件上传
			case MelrarioCloudCommand.UPLOAD_FILE:
				UploadFileService uploadFileService = (UploadFileService) service;
				if (uploadFileService.isOperationSuccess()) {
					FileUploadResult fileUploadResult = uploadFileService.getResult();
					if (fileUploadResult == null) {
						dismissLoadingDlg();
						T.showShort(UserInfoActivity.this, "上传头像失败", 0);
						return;
					}
					if (fileUploadResult.getResult()) {
						// Saved in the field as well as passed on, because nHandler needs the URL
						// again to reload the avatar.
						mHeadImg = fileUploadResult.getSmallImageUrl();
						updateUserInfo(fileUploadResult.getSmallImageUrl());
					} else {
						dismissLoadingDlg();
						T.showShort(UserInfoActivity.this, "上传头像失败", 0);
					}
				} else {
					L.e("上传头像失败");
					dismissLoadingDlg();
					T.showShort(UserInfoActivity.this, "上传头像失败", 0);
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Uploads the cropped file saved under "melrario_avatar.jpg". The callback is registered with
	 * the base activity before the service is invoked, so the result reaches mRemoteCallback.
	 */
	private void uploadAvatar() {
		DrawableManager drawableManager = DrawableManager.getInstance();
		String localPath = drawableManager.getImageAbsolutePath(AppContext.getInstance(), "melrario_avatar.jpg");
		HashMap<String, String> specialParams = new HashMap<String, String>();
		// Fixed form fields sent with the upload along with the file at localPath.
		specialParams.put("fileType", "1");
		specialParams.put("file", "resFile");
		UploadFileService uploadFileService = new UploadFileService(localPath, specialParams);
		setOnRemoteCallBack(mRemoteCallback);
		invokeRemoteInterface(uploadFileService);
		showLoadingDlg("上传头像,请稍后...");
	}

	@Override
	public void onResume() {
		// Reloads the profile every time the screen returns to the front.
		super.onResume();
		initData();
	}

	@Override
	public void registerPhotoListener(OnPhotoListener photoListener) {
		mPhotoListener = photoListener;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only RESULT_OK continues the photo chain, so a cancelled camera, gallery or crop does
		// nothing.
		if (RESULT_OK == resultCode) {
			switch (requestCode) {
			// 拍照
			case 8193:
				if (mPhotoListener != null) {
					mPhotoListener.onTakePhotoGraph(intent);
				}
				break;
			// 相册选图
			case 8194:
				if (mPhotoListener != null) {
					mPhotoListener.onPhotoZoom(intent);
				}
				break;
			// 裁剪完成
			case 8195:
				if (mPhotoListener != null) {
					mPhotoListener.onPhotoResult(intent);
				}
				break;
			default:
				break;
			}
		}
		// 注销页面确认后返回
		if (101010 == resultCode) {
			showLoadingDlg("正在注销");
			MelrarioCloudUserUnregisterRequest request = new MelrarioCloudUserUnregisterRequest();
			request.setHandler(nHandler);
			new Thread(request).start();
		}
		// Called after the handling above, so the base class sees the result last.
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onEventMainThread(String msg) {
		if (msg != null && msg.equals("register_over")) {
			finish();
		}
	}
}
