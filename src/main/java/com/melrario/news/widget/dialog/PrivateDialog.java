/*
 * Full-screen privacy-consent dialog with two modes chosen by the style argument. Style 1 shows
 * the agreement text with red tappable spans that open UserPrivacyActivity, plus an agree button
 * that the checkbox gates. Any other value shows follow-up text under "再次查看"/"仍不同意" labels. Every
 * button only forwards to the AlertTitleDialog.CallBack passed to setOnCallBack. Nothing here
 * dismisses the dialog, outside touches are ignored and the key listener consumes all keys, so the
 * callback owner decides when it closes.
 */
package com.melrario.news.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrario.news.activity.UserPrivacyActivity;
import com.melrario.news.bean.ServiceInfoVo;
import com.melrario.news.common.IntentSelector;
import com.melrario.news.widget.MyTextView;
import com.melrario.zstj.R;

public class PrivateDialog extends Dialog {

	private Context mContext;
	private TextView btOk;
	private TextView btCancel;
	private AlertTitleDialog.CallBack mCallBack;
	/**
	 * Mode selector: 1 for the first consent screen, any other value for the follow-up screen.
	 */
	private int stytle;
	private Activity mActivity;
	private RelativeLayout checkbox_layout;
	private ImageView new_private_agree_privacy_checkbox;
	private MyTextView new_private_agree;
	private MyTextView new_private_disagree;
	/**
	 * Checkbox state; the agree button is enabled only while this is true, and it starts false.
	 */
	private boolean isChecked=false;
	private MyTextView new_private_privacy_content;
	private LinearLayout centerMsgView;
	private MyTextView iKnowBtn;

	public PrivateDialog(Context context,int stytle) {
		super(context, R.style.Dialog);
		this.mContext = context;
		// The context must be an Activity, or this cast throws ClassCastException; the activity is
		// used to open the policy page.
		this.mActivity = (Activity)(context);
		this.stytle=stytle;
		initView();
	}

	private void initView() {
		setContentView(R.layout.private_dialog);

		// Fills the whole window and, below, ignores touches outside it.
		getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		setCanceledOnTouchOutside(false);
		TextView contentTitle =  findViewById(R.id.content_title);
		// This id is resolved through com.ms.banner.R rather than the app's own R.
		TextView content = findViewById(com.ms.banner.R.id.content);
		btOk =  findViewById(R.id.ok);
		btCancel =  findViewById(R.id.cancel);
		new_private_agree_privacy_checkbox = findViewById(R.id.new_private_agree_privacy_checkbox);
		checkbox_layout = findViewById(R.id.checkbox_layout);
		new_private_privacy_content = findViewById(R.id.new_private_privacy_content);
		new_private_disagree = findViewById(R.id.new_private_disagree);
		new_private_agree = findViewById(R.id.new_private_agree );
		centerMsgView = (LinearLayout) findViewById(R.id.new_private_dialog_center_msg_view);
		iKnowBtn = (MyTextView) findViewById(R.id.new_private_i_know_btn);
		if (stytle==1){
			btOk.setText("同意");
			btCancel.setText("不同意");
			contentTitle.setText(mContext.getString(R.string.user_privacy));
			// The app name is substituted into the privacy resource with String.format, and the
			// result is parsed as HTML before the spans are applied.
			String string = String.format(mContext.getResources().getString(R.string.user_privacy_content),mContext.getResources().getString(R.string.app_name));
			SpannableStringBuilder spannable = new SpannableStringBuilder();
			spannable.append(Html.fromHtml(string));
			// Tapping clears the highlight, then opens UserPrivacyActivity with a ServiceInfoVo
			// under "news_detail" and a left-slide transition; updateDrawState removes the
			// underline and shadow so that only the red color marks the link.
			ClickableSpan span = new ClickableSpan() {
				//重写该方法监听点击事件
				@Override
				public void onClick(View widget) {
					//设置点击后textview的背景透明,解决点击后textview仍有颜色渲染
					((TextView) widget).setHighlightColor(mContext.getResources().getColor(android.R.color.transparent));
					ServiceInfoVo serviceInfoVo = new ServiceInfoVo();
					serviceInfoVo.setServiceName("用户协议及隐私政策");
					serviceInfoVo.setServiceUrl("https://wap.portal.example/privacyPolicy/index.html");
					Bundle bd = new Bundle();
					bd.putSerializable("news_detail",serviceInfoVo);
					IntentSelector.openActivity(mActivity, UserPrivacyActivity.class,bd, 0, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
				}

				//重写updateDrawState方法可设置点击文字的颜色和背景颜色
				@Override
				public void updateDrawState(TextPaint ds) {
					super.updateDrawState(ds);
					ds.setUnderlineText(false); //去掉默认的下划线
					ds.clearShadowLayer();
				}
			};
			// Same behavior as span, attached to the second range.
			ClickableSpan span1 = new ClickableSpan() {
				//重写该方法监听点击事件
				@Override
				public void onClick(View widget) {
					//设置点击后textview的背景透明,解决点击后textview仍有颜色渲染
					((TextView) widget).setHighlightColor(mContext.getResources().getColor(android.R.color.transparent));
					ServiceInfoVo serviceInfoVo = new ServiceInfoVo();
					serviceInfoVo.setServiceName("用户协议及隐私政策");
					serviceInfoVo.setServiceUrl("https://wap.portal.example/privacyPolicy/index.html");
					Bundle bd = new Bundle();
					bd.putSerializable("news_detail",serviceInfoVo);
					IntentSelector.openActivity(mActivity, UserPrivacyActivity.class,bd, 0, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
				}

				//重写updateDrawState方法可设置点击文字的颜色和背景颜色
				@Override
				public void updateDrawState(TextPaint ds) {
					super.updateDrawState(ds);
					ds.setUnderlineText(false); //去掉默认的下划线
					ds.clearShadowLayer();
				}
			};
			// Differs from span only in the service name, and is attached to the checkbox
			// sentence.
			ClickableSpan span2 = new ClickableSpan() {
				//重写该方法监听点击事件
				@Override
				public void onClick(View widget) {
					//设置点击后textview的背景透明,解决点击后textview仍有颜色渲染
					((TextView) widget).setHighlightColor(mContext.getResources().getColor(android.R.color.transparent));
					ServiceInfoVo serviceInfoVo = new ServiceInfoVo();
					serviceInfoVo.setServiceName("《用户隐私协议》");
					serviceInfoVo.setServiceUrl("https://wap.portal.example/privacyPolicy/index.html");
					Bundle bd = new Bundle();
					bd.putSerializable("news_detail",serviceInfoVo);
					IntentSelector.openActivity(mActivity, UserPrivacyActivity.class,bd, 0, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
				}

				//重写updateDrawState方法可设置点击文字的颜色和背景颜色
				@Override
				public void updateDrawState(TextPaint ds) {
					super.updateDrawState(ds);
					ds.setUnderlineText(false); //去掉默认的下划线
					ds.clearShadowLayer();
				}
			};
			// Offsets are character positions in the HTML-rendered text, ends exclusive: [60,66)
			// and [68,74), six characters each. They do not follow the wording, and setSpan throws
			// IndexOutOfBoundsException if the text is shorter than 74 characters.
			spannable.setSpan(span, 60, 66, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannable.setSpan(span1, 68, 74, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// Red foreground over the same two ranges, so the clickable parts stand out.
			spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ff0000")),60, 66, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体颜色
			spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ff0000")),68, 74, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体颜色
			// LinkMovementMethod is what delivers taps to the ClickableSpans; without it they
			// would not respond.
			content.setMovementMethod(LinkMovementMethod.getInstance());
			content.setText(spannable);



			SpannableStringBuilder spannable2 = new SpannableStringBuilder();
			spannable2.append(mContext.getResources().getString(R.string.agree_privarcy_content));
			// Characters 12 through 19 of agree_privarcy_content, which is used as a plain string
			// and not parsed as HTML.
			spannable2.setSpan(span2, 12, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannable2.setSpan(new ForegroundColorSpan(Color.parseColor("#ff0000")),12, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体颜色
			new_private_privacy_content.setMovementMethod(LinkMovementMethod.getInstance());
			new_private_privacy_content.setText(spannable2);
		}else {
			// Other modes get only plain text, with no spans.
			btOk.setText("再次查看");
			btCancel.setText("仍不同意");
			contentTitle.setText(mContext.getString(R.string.user_privacy_aging));
			content.setText(mContext.getString(R.string.user_privacy_aging_content));
		}


		// Hides the centre message panel; nothing in this class shows it again.
		iKnowBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (centerMsgView != null) {
					centerMsgView
							.setVisibility(View.GONE);
				}
			}
		});
		if(null != new_private_agree){
			// Agree starts disabled, so consent needs the checkbox ticked first.
			new_private_agree.setEnabled(false);
		}

		checkbox_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles the flag, the agree button's enabled state and the checkbox drawable
				// together, so the three stay in step.
				if (isChecked){
					new_private_agree.setEnabled(false);
					isChecked=false;
					new_private_agree_privacy_checkbox.setBackgroundResource(R.drawable.btn_secret_checkbox_0);
				}else{
					new_private_agree.setEnabled(true);
					isChecked=true;
					new_private_agree_privacy_checkbox.setBackgroundResource(R.drawable.btn_secret_checkbox_1);
				}
			}
		});

		new_private_disagree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The handlers call mCallBack without a null check, so setOnCallBack must come
				// before the user can tap; disagree and cancel map to onCancel, and agree and ok
				// map to onCommit.
				mCallBack.onCancel();
			}
		});

		new_private_agree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCallBack.onCommit();
			}
		});

		btOk.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mCallBack.onCommit();
			}
		});
		btCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mCallBack.onCancel();
			}
		});
		setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

				}
				// Returning true consumes every key event, including back, so keys never close the
				// dialog.
				return true;
			}
		});
	}
	
	
	/**
	 * Takes AlertTitleDialog.CallBack, whose onCommit and onCancel the four buttons invoke.
	 */
	public void setOnCallBack(AlertTitleDialog.CallBack callBack) {
		this.mCallBack = callBack;
	}

	public interface CallBack {

		public void onCancel();

		public void onCommit();
	}

}
