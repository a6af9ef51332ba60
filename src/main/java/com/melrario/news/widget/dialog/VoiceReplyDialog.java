/*
 * Shows a bottom reply box that opens the keyboard, checks the reply against an optional length
 * limit and reports it through CallBack. There are two ways out: OK sends the trimmed text to
 * onCallBack, and every other close (blank area, voice button, keyboard closing) reaches the
 * dismiss listener, which sends the raw text to onDismiss. The mIsOkClicked flag keeps the two
 * from both firing. A layout listener watches the window height, and once the keyboard has
 * appeared, its disappearance closes the dialog too.
 */
package com.melrario.news.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrario.news.AppContext;
import com.melrario.news.support.utils.KeyBoardUtils;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.support.utils.T;
import com.melrario.zstj.R;

public class VoiceReplyDialog extends Dialog {

	private EditText mReply;

	private Context mContext;
	
	private CallBack mCallBack;

	private boolean isNight;
	
	private String mDefaultReply;

	/**
	 * -1 means no limit; any other value caps the trimmed length checked by both the text watcher
	 * and the OK button.
	 */
	private int mCharacterLimit = -1;

	/**
	 * Set once the keyboard has been seen, so a later small height difference is read as the
	 * keyboard closing rather than as it not having opened yet.
	 */
	private boolean mKeyboardShow = false;

	/**
	 * Stops the dismiss listener from also calling onDismiss after OK has already delivered the
	 * text through onCallBack.
	 */
	private boolean mIsOkClicked = false;
	
	private ImageView voice_insert;
	
	public static final int CMD_UPLOAD_IMAGE_FROM_GALLERY = 0x1001;

    public static final int CMD_UPLOAD_IMAGE_FROM_CAMERA = 0x1002;

	private ColorStateList mTextColor;
	
	/**
	 * Set together with insertPosition by the voice button and passed to onDismiss; insertPosition
	 * stays -1 unless that button was pressed.
	 */
	boolean isvoideInsert = false;
	
	int insertPosition = -1;

	private TextView mTip2;

	public VoiceReplyDialog(Context context, String defaultReply, int characterLimit) {
		super(context, R.style.DialogStyleBottom);
		mContext = context;
		isNight = (boolean) SPUtils.get(AppContext.getInstance(), "isNight",false);

		mCharacterLimit = characterLimit;
		mDefaultReply = defaultReply;

		initView();
	}

	private void initView() {
		setContentView(R.layout.voice_reply_dialog);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		getWindow().setGravity(Gravity.BOTTOM);


		final View rootView = findViewById(R.id.rootView);
		rootView.getViewTreeObserver()
				.addOnGlobalLayoutListener(
						new ViewTreeObserver.OnGlobalLayoutListener() {

							@Override
							public void onGlobalLayout() {
								// Example: a 1920-pixel window root and a 1100-pixel dialog root
								// differ by 820, which is over 150, so the keyboard counts as
								// shown.
								int heightDiff = rootView.getRootView()
										.getHeight() - rootView.getHeight();
								if (heightDiff > 150) { // if more than 150 pixels, its probably a
														// keyboard...
									mKeyboardShow = true;
								} else if (mKeyboardShow) {
									// After the keyboard was seen, its closing closes the dialog
									// as well, which then runs the dismiss listener below.
									dismiss();
								}
							}
						});
        
		final LinearLayout layout = (LinearLayout) findViewById(R.id.dialog_layout);
		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// The text is not trimmed here, so a draft keeps its surrounding spaces.
				final String reply = mReply.getText().toString();
				if (mCallBack != null && !mIsOkClicked) {
					mCallBack.onDismiss(reply,isvoideInsert,insertPosition);
				}
			}
		});

		// The dialog is shown before the reply box is looked up and focused, so the window exists
		// when focus and the keyboard are requested below.
		show();
		
		
		voice_insert = (ImageView) this.findViewById(R.id.voice_insert);
		voice_insert.setOnClickListener(new android.view.View.OnClickListener(){

			@Override
			public void onClick(View v) {
				isvoideInsert = true;
				// The cursor position is captured before dismissing, so onDismiss can tell the
				// caller where in the text the insertion was requested.
				insertPosition = mReply.getSelectionStart();
			        hideInput();
					dismiss();
			}
		});

		findViewById(R.id.v_blank).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				KeyBoardUtils.closeKeybord(mReply, getContext());
				dismiss();
			}
		});

		final TextView ok = (TextView) findViewById(R.id.ok);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The trimmed text is what gets checked and sent, unlike the dismiss path.
				String reply = mReply.getText().toString().trim();
				if (reply == null || TextUtils.isEmpty(reply)) {
					T.showShort(getContext(), "回复内容不能为空", 2);
					return;
				}
				// Over the limit the tap does nothing; the watcher is already showing the negative
				// remaining count.
				if (-1 != mCharacterLimit
						&& reply.length() > mCharacterLimit) {
					return;
				} else {
					// The flag is set before dismiss() so the dismiss listener skips onDismiss for
					// this close.
					mIsOkClicked = true;
					mCallBack.onCallBack(reply);
					KeyBoardUtils.closeKeybord(mReply, getContext());
					VoiceReplyDialog.this.dismiss();
				}
			}
		});

		mReply = (EditText) findViewById(R.id.reply_box);

		mReply.requestFocus();
		KeyBoardUtils.openKeybord(mReply, getContext());

		mReply.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// Worked example: with a limit of 140, 145 trimmed characters go to the else
				// branch and show -5 in red.
				int currentLength = s.toString().trim().length();
				if (-1 == mCharacterLimit
						|| currentLength <= mCharacterLimit) {
					mTip2.setVisibility(View.GONE);
					// Text made only of spaces trims to 0, so OK gets the idle background and
					// stops taking clicks.
					if(currentLength == 0) {
						ok.setBackgroundResource(R.drawable.reply_push_button);
						ok.setClickable(false);
					} else {
						ok.setBackgroundResource(R.drawable.reply_push_button_insert);
						ok.setClickable(true);
					}
				} else {
					mTip2.setTextColor(Color.rgb(0xFF, 0, 0));
					mTip2.setVisibility(View.VISIBLE);
					mTip2.setText("" + (mCharacterLimit - currentLength));
					ok.setBackgroundResource(R.drawable.reply_push_button);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		// The watcher only runs on later text changes, so mTip2 is already assigned by the time it
		// is used.
		mTip2 = (TextView) findViewById(R.id.tip2);
		mTip2.setVisibility(View.GONE);

		// The default text is set after the watcher is attached, so the watcher sets the OK button
		// state and the count for it.
		if(mDefaultReply != null && !TextUtils.isEmpty(mDefaultReply)) {
			ok.setBackgroundResource(R.drawable.reply_push_button_insert);
			ok.setClickable(true);
			mReply.setText(mDefaultReply);
		}

		// Only night mode recolours; day colours come from the layout.
		if(isNight) {
			layout.setBackgroundResource(R.color.fill_in_block_color_night2);

			ok.setTextColor(0xFF7E7E7E);
			mReply.setTextColor(0xFF898989);
			mReply.setHintTextColor(0xFF5C5C5C);
			mReply.setBackgroundResource(R.color.white_night2);
		}

	}


	protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null if the window has no decor yet, and then nothing is hidden.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }

    }
	
	public void setOnCallBack(CallBack callBack) {
		mCallBack = callBack;
	}
	
	public interface CallBack{
		/**
		 * onCallBack gets the trimmed text after OK; onDismiss gets the raw text and the
		 * voice-insert state on any other close.
		 */
		void onCallBack(String cmd);
		void onDismiss(String content,boolean isvoideInsert,int insertPosition);
	}

}
