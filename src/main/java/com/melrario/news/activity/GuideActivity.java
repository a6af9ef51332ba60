/*
 * Shows onboarding pages in a ViewPager and closes when the user swipes further left on the last
 * page. A touch listener records where each touch starts and, on a leftward move of more than 120
 * px on the final page, calls the last fragment's openMainAct. Back presses are ignored, and
 * openMain reports RESULT_OK to the caller before finishing.
 */
package com.melrario.news.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.melrario.news.fragment.GuideFragment1;
import com.melrario.news.fragment.GuideFragment3;
import com.melrario.news.support.utils.UIHelper;
import com.melrario.zstj.R;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseFragmentActivity {

	public static String TAG = "GuideActivity";
	
	private RadioButton   mRadio1;
	private RadioButton   mRadio2;
	private RadioButton   mRadio3;
	private RadioButton   mRadio4;
	private RadioGroup    mIndicator;
	private ArrayList<View>  mPages;
	private ViewPager     mViewPager;
	
	/**
	 * X position of the latest ACTION_DOWN, used as the start point for measuring the swipe.
	 */
	private int     mLastX;
	
	GuideFragment1 mFragment1;
	GuideFragment3 mFragment3;
	
	List<Fragment> fragmentList;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UIHelper.initWindowByDrawble(this);//初始化透明导航栏
		setContentView(R.layout.activity_guide);
		initGuideView();
	}

	/**
	 * 引导页
	 */
	public void initGuideView(){
		mViewPager = (ViewPager) findViewById(R.id.viewpager);
		fragmentList=new ArrayList<Fragment>();
		mFragment1 = new GuideFragment1();
		mFragment3 = new GuideFragment3();
		fragmentList.add(mFragment1);
		fragmentList.add(mFragment3);
		
		mViewPager.setAdapter(new GuidePagerAdapter(getSupportFragmentManager()));
		// A limit of 3 exceeds the two pages, so both fragments stay alive.
		mViewPager.setOffscreenPageLimit(3);
		mViewPager.setOnTouchListener(new MyOnTouchListener());
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}
	
	private class MyOnTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mLastX = (int) event.getX();
				break;
			case MotionEvent.ACTION_MOVE:
				int index = mViewPager.getCurrentItem();
				// Example: down at x = 600 and a move to x = 470 gives 130 > 120, and on index 1
				// of a two-page list this opens the main screen; the check repeats on each later
				// move event.
				if (((mLastX-event.getX())>120) && (index==fragmentList.size() -1)) {
					mFragment3.openMainAct();
				}
				break;
			}
			// Returning false leaves the event to the ViewPager, so normal paging still works.
			return false;
		}
        
    }
	
	class GuidePagerAdapter extends FragmentPagerAdapter {

		public GuidePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Fragments come from the prebuilt list, so page order follows insertion order.
			return fragmentList.get(position);
		}

		@Override
		public int getCount() {
			return fragmentList.size();
		}
		
	
	}
	
	@Override
	public void onBackPressed() {
		// Back is ignored on the guide screen
	}
	
	/**
	 * Reports success to the starting activity before closing.
	 */
	public void openMain(){
		setResult(RESULT_OK);
		finish();
	}
}
