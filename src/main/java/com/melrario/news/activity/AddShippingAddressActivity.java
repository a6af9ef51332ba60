/*
 * Lets the user enter or edit a contact name, an 11-character phone number and an address, then
 * saves them through a cloud request. initView reads the optional incoming address and mode code
 * and pre-fills the fields. It also attaches text watchers that set three completeness flags and
 * call updateButtonState to enable the two save controls. Either control runs
 * MelrarioCloudAddUserAddressRequest on a background thread, and the request reports back through
 * handler. On success, handler returns the address to the caller, stores it as JSON in preferences
 * and closes the screen.
 */
package com.melrario.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melrario.news.bean.UserAddress;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudAddUserAddressRequest;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.support.utils.T;
import com.melrario.news.support.utils.UIHelper;
import com.melrario.news.widget.MyTextView;
import com.melrario.zstj.R;

/**
 *
 * @ClassName: AddShippingAddressActivity
 * @Description: 添加送货地址
 *
 */
public class AddShippingAddressActivity extends BaseNewsActivity
{
	private RelativeLayout back;
	private TextView title,ok_img;
	private EditText add_address_phone_number;
	private EditText add_address_contact_address;
	private EditText add_address_contact_name;
	private MyTextView add_address_save_btn;
	private View title_bar;
	private Gson gson;
	private MelrarioCloudAddUserAddressRequest request;
	private String address,contact,phone;
	private UserAddress userAddress;
	/**
	 * Set by the text watchers. In edit mode a flag means the field is filled and differs from the
	 * stored value; in add mode it only means the field is filled, and for the phone that means
	 * exactly 11 characters.
	 */
	private boolean contactComplete = false,phoneComplete = false,addressComplete = false;
	/**
	 * Read from the extra go_to_change_address; it stays -1 when absent, and 10012 switches the
	 * title to the change-address text.
	 */
	private int comingCode = -1;

	/**
	 * Created on the UI thread at field initialization, so the completion message posted from the
	 * request's worker thread is handled where views and finish can be used.
	 */
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{

				// 添加送货地址
				case MelrarioCloudCommand.SET_USER_ADDRESS:
					dismissLoadingDlg();
					// The result is built from the current field text, not from the request. When
					// editing, the incoming UserAddress object is reused, so any other values it
					// carries are kept.
					if (request != null && request.isOperationSuccess() )
					{
						Intent intent = new Intent();
						if (userAddress == null){
							userAddress = new UserAddress();
						}
						userAddress.setMobile(add_address_phone_number.getText().toString());
						userAddress.setContact(add_address_contact_name.getText().toString());
						userAddress.setAddress(add_address_contact_address.getText().toString());
						intent.putExtra("user_address_vo",userAddress);
						// Returns the address to the caller under result code 0x0075 in the extra
						// user_address_vo, and caches the same object as JSON under the
						// user_address key before closing.
						setResult(0x0075, intent);
						String update_add_result = gson.toJson(userAddress);
						SPUtils.put(getApplicationContext(), "user_address", update_add_result);
						finish();
					}
					else
					{
						// On failure the screen stays open with the entered text, so the user can
						// retry.
						T.show(AddShippingAddressActivity.this,request.getFailMessage(),2,2);
					}
					break;

			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_shipping_address);
		UIHelper.initWindowByDrawble(this, true);
		gson = new Gson();
		initView();
	}

	@Override
	protected void initTitleBar()
	{
		super.initTitleBar();

		try
		{
			findViewById( R.id.share).setVisibility( View.GONE);
			findViewById( R.id.favorite_layout).setVisibility( View.GONE);

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	@Override
	public void initView()
	{
		// Extras are optional; without them comingCode stays -1 and userAddress stays null, which
		// puts the screen in add mode.
		if (getIntent().getExtras()!= null){
			comingCode = getIntent().getExtras().getInt("go_to_change_address",-1);
			userAddress = (UserAddress) getIntent().getExtras().getSerializable("user_address_vo");
		}
		initTitleBar();
		title_bar = findViewById(R.id.add_shipping_address_title_bar);
		back = (RelativeLayout) findViewById(R.id.back);
		title = (TextView) findViewById(com.ms.banner.R.id.title);
		ok_img = findViewById(R.id.ok_img);
		title.setVisibility(View.VISIBLE);
		if( title_bar != null){
			AppUtils.setViewHeight( title_bar, this);
		}
		ok_img.setVisibility(View.VISIBLE);
		ok_img.setText(R.string.save);
		if(comingCode == 10012){
			title.setText(R.string.change_address);
		}else{
			title.setText(R.string.add_shipping_address_title);
		}
		add_address_contact_name = (EditText) findViewById(R.id.add_address_contact_name);
		add_address_phone_number = (EditText) findViewById(R.id.add_address_phone_number);
		add_address_contact_address = (EditText) findViewById(R.id.add_address_contact_address);
		add_address_save_btn = (MyTextView) findViewById(R.id.add_address_save_btn);

		back.setOnClickListener(v -> finish());
		//有地址回显
		if (userAddress != null){
			if (userAddress.getContact() != null){
				add_address_contact_name.setText(userAddress.getContact());
				// Places the cursor after the pre-filled name.
				add_address_contact_name.setSelection(add_address_contact_name.getText().length());
			}
			if (userAddress.getAddress() != null){
				add_address_contact_address.setText(userAddress.getAddress());
			}
			if (userAddress.getMobile() != null){
				add_address_phone_number.setText(userAddress.getMobile());
			}
		}
		//文本填充监听
		add_address_save_btn.setEnabled(false);
		ok_img.setEnabled(false);
		ok_img.setAlpha(0.8f);
		add_address_contact_name.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(userAddress != null){
					// Typing the original text back counts as unchanged, e.g. editing abc to abcd
					// and back to abc clears the flag again.
					if (s != null && s.length()>0 && (!s.toString().equals(userAddress.getContact()))){
						contactComplete = true;
					}else{
						contactComplete = false;
					}
				}else{
					if (s != null && s.length()>0){
						contactComplete = true;
					}else{
						contactComplete = false;
					}
				}

				updateButtonState();
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		add_address_phone_number.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(userAddress != null){
					// Only a length of exactly 11 counts: 10 or 12 characters clear the flag, and
					// in edit mode so does the unchanged original number.
					if (s != null && s.length()==11 && (!s.toString().equals(userAddress.getMobile()))){
						phoneComplete = true;
					}else{
						phoneComplete = false;
					}
				}else{
					if (s != null && s.length()==11){
						phoneComplete = true;
					}else{
						phoneComplete = false;
					}
				}
				updateButtonState();
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		add_address_contact_address.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(userAddress != null){
					if (s != null && s.length()>0 && (!s.toString().equals(userAddress.getAddress()))){
						addressComplete = true;
					}else{
						addressComplete = false;
					}
				}else{
					if (s != null && s.length()>0){
						addressComplete = true;
					}else{
						addressComplete = false;
					}
				}
				updateButtonState();
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		//保存
		add_address_save_btn.setOnClickListener(v->{

				// Both save controls build the same request from the current text, in the order
				// address, name, phone. Running it on a new thread keeps it off the UI thread, and
				// its result arrives through handler as SET_USER_ADDRESS.
				showLoadingDlg("加载中...");
				request = new MelrarioCloudAddUserAddressRequest(add_address_contact_address.getText().toString(),
						add_address_contact_name.getText().toString(), add_address_phone_number.getText().toString(),false);
				// The handler is attached before the thread starts, so the completion message has
				// somewhere to go.
				request.setHandler(handler);
				new Thread(request).start();

		});
		// Same save path as add_address_save_btn; each click replaces request, so the handler's
		// success check reads the latest one.
		ok_img.setOnClickListener(v->{

				showLoadingDlg("加载中...");
				request = new MelrarioCloudAddUserAddressRequest(add_address_contact_address.getText().toString(),
						add_address_contact_name.getText().toString(), add_address_phone_number.getText().toString(),false);
				request.setHandler(handler);
				new Thread(request).start();

		});
	}

	/**
	 * In edit mode one changed field enables saving while all three stay complete; in add mode all
	 * three must be complete. For example, when editing, typing a new 11-character phone number
	 * alone enables save, whereas a new address needs a name, a phone number and an address.
	 */
	private void updateButtonState(){
		if(userAddress != null){
			// In edit mode a flag alone does not show the other fields are still filled, hence the
			// length checks: a changed phone with the name cleared keeps save disabled.
			if ((contactComplete || phoneComplete || addressComplete)
					&& add_address_contact_name.length() > 0
					&& add_address_phone_number.length() == 11
					&& add_address_contact_address.length() > 0){
				add_address_save_btn.setEnabled(true);
				ok_img.setEnabled(true);
				ok_img.setAlpha(1f);
				ok_img.setTextColor(getResources().getColor(R.color.white));
				add_address_save_btn.setTextColor(getResources().getColor(R.color.white));

			}else{
				add_address_save_btn.setEnabled(false);
				ok_img.setEnabled(false);
				ok_img.setAlpha(0.8f);
				add_address_save_btn.setTextColor(getResources().getColor(R.color.button_unabled_color));
			}
		}else{
			if (contactComplete && phoneComplete && addressComplete){
				add_address_save_btn.setEnabled(true);
				ok_img.setEnabled(true);
				ok_img.setAlpha(1f);
				ok_img.setTextColor(getResources().getColor(R.color.white));
				add_address_save_btn.setTextColor(getResources().getColor(R.color.white));
			}else{
				add_address_save_btn.setEnabled(false);
				add_address_save_btn.setTextColor(getResources().getColor(R.color.button_unabled_color));
				ok_img.setEnabled(false);
				ok_img.setAlpha(0.8f);
			}
		}
	}

}
