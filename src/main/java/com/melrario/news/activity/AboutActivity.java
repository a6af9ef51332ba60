/*
 * Shows the about screen: onCreate inflates the layout, reads the stored isNight flag once and
 * binds the views. It then calls initView to set up the title bar, the version label and the two
 * guide buttons, and finally updateDayAndNight to apply night styling. Both buttons lead to
 * GuideActivity. One goes through IntentSelector with a slide transition and keeps this screen;
 * the other uses a plain intent and finishes it.
 */
package com.melrario.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrario.news.AppContext;
import com.melrario.news.common.IntentSelector;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.support.utils.UIHelper;
import com.melrario.zstj.R;

/**
 * @ClassName: AboutActivity
 * @Description: 关于我们
 *
 */
public class AboutActivity extends BaseNewsActivity implements View.OnClickListener
{
	public static String TAG = "AboutActivity";
	private TextView Copyright_tv,tx_1,tx_2,tx_3,tx_4,function;
	private View main_mask_view;
	private Button bt_Guide,bt_goto_guide,welcom;
	private View title_bar;
	private boolean isNight;
	private ImageView ic_quotation01,ic_quotation02,iv_pic01,iv_pic02,iv_pic03,about_logo;
	private LinearLayout about_layout_linear,activity_about_layout;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		UIHelper.initWindowByDrawble(this);
		// Read once from preferences with false as the default, so an absent key gives the day
		// styling.
		isNight = (boolean) SPUtils.get(AppContext.getInstance(),"isNight",false);
		main_mask_view = (View) findViewById(R.id.main_mask_view);
		about_layout_linear = (LinearLayout) findViewById(R.id.about_layout_linear);
		activity_about_layout = (LinearLayout) findViewById(R.id.activity_about_layout);
		tx_1 = findViewById(R.id.tx_1);
		tx_2 = findViewById(R.id.tx_2);
		tx_3 = findViewById(R.id.tx_3);
		tx_4 = findViewById(R.id.tx_4);
		ic_quotation01 = findViewById(R.id.ic_quotation01);
		ic_quotation02 = findViewById(R.id.ic_quotation02);
		iv_pic01 = findViewById(R.id.iv_pic01);
		iv_pic02 = findViewById(R.id.iv_pic02);
		iv_pic03 = findViewById(R.id.iv_pic03);
		function = findViewById(R.id.function);
		Copyright_tv = findViewById(R.id.Copyright_tv);
		bt_goto_guide = findViewById(R.id.bt_goto_guide);
		about_logo = findViewById(R.id.about_logo);
		// initView must run before updateDayAndNight, because the night branch styles welcom and
		// bt_Guide, which are only assigned inside initView.
		initView();
		updateDayAndNight();
	}

	@Override
	public void updateDayAndNight() {
		super.updateDayAndNight();
		// Only the night branch recolors text, icons and backgrounds; the day branch resets just
		// the mask and leaves the layout's own colors.
		if(isNight)
		{
			main_mask_view.setBackgroundResource(R.drawable.bg_mask_night);
			about_layout_linear.setBackgroundResource(R.color.coclor_f8f8f8_night);
			activity_about_layout.setBackgroundResource(R.color.coclor_f8f8f8_night);
			tx_1.setTextColor(0xff898989);
			tx_2.setTextColor(0xff898989);
			tx_3.setTextColor(0xff898989);
			tx_4.setTextColor(0xff898989);
			function.setTextColor(0xff898989);
			ic_quotation01.setImageResource(R.drawable.icon_quotation01_night);
			ic_quotation02.setImageResource(R.drawable.icon_quotation02_night);
			iv_pic01.setImageResource(R.drawable.icon_function01_night);
			iv_pic02.setImageResource(R.drawable.icon_function02_night);
			iv_pic03.setImageResource(R.drawable.icon_function03_night);
			Copyright_tv.setTextColor(0xff5c5c5c);
			bt_goto_guide.setTextColor(0xff898989);
			about_logo.setImageResource(R.drawable.icon_about_app_night);
			welcom.setBackgroundResource(R.drawable.bg_about_button_night);
			bt_Guide.setBackgroundResource(R.drawable.bg_about_button_night);
		}
		else
		{
			main_mask_view.setBackgroundResource(R.drawable.bg_mask);
		}

	}

	@Override
	protected void initView()
	{
		initTitleBar();
		title_bar = findViewById(R.id.title_bar);
		if( title_bar != null)
		{
			AppUtils.setViewHeight( title_bar, this);
		}
		// Looks up the same view as bt_goto_guide in onCreate, so both fields refer to one button,
		// and its clicks go to onClick below.
		bt_Guide = (Button) findViewById(R.id.bt_goto_guide);
		bt_Guide.setOnClickListener(this);

		((TextView) findViewById(R.id.version)).setText("V" + AppUtils.getVersionName(this));
		welcom = (Button)findViewById(R.id.welcom);
		welcom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the guide with a slide transition and leaves this activity on the back
				// stack, unlike the bt_goto_guide path.
				IntentSelector.openActivity(AboutActivity.this,GuideActivity.class,null,0, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
			}
		});
	}

	@Override
	protected void initTitleBar()
	{
		super.initTitleBar();
		// If any of these views is missing, the exception is caught here, and the title text after
		// it is then not set.
		try
		{
			findViewById( R.id.share).setVisibility( View.GONE);
			findViewById( R.id.favorite_layout).setVisibility( View.GONE);

			//设置标题
			TextView tv = (TextView) findViewById( com.ms.banner.R.id.title);
			tv.setVisibility( View.VISIBLE);
			tv.setText( "关于我们");

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			// Starts the guide and finishes this activity, so going back from the guide does not
			// return here.
			case R.id.bt_goto_guide:
			{
				// go to guide
				Intent intent = new Intent();
				intent.setClass(this, GuideActivity.class);
				startActivity(intent);
				finish();
			}

			break;
		}
	}

}
