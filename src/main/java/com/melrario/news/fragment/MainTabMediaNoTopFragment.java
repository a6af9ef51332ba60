/*
 * Shows a row of channel tabs above a swipeable pager for one parent channel, whose id and title
 * come from the fragment arguments. When the view is created, the tabs are first built from the
 * cached channel list for that id. A background request then fetches the list, and mHandler
 * rebuilds the tabs when the request succeeds. initTabLayout sorts the channels by priority,
 * writes them back to the cache and keeps only channel types that map to a page fragment. The kept
 * channels go into nChannelList in page order, which both the tab provider and the page listener
 * index by position. mTabTexts holds each tab's text view by position so that selecting a page can
 * restyle the tabs.
 */
package com.melrario.news.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melrario.redcloud.common.model.app.ChannelInfoVo;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.melrario.news.AppContext;
import com.melrario.news.Interface.IUpdateTopBarStatus;
import com.melrario.news.common.Constant;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudQueryVideoChannelNoTopRequest;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.CacheUtils;
import com.melrario.news.support.utils.DensityUtils;
import com.melrario.news.support.utils.L;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.widget.MediaViewPage;
import com.melrario.zstj.R;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class MainTabMediaNoTopFragment extends BaseCtrlFragment implements
		IUpdateTopBarStatus {

	private static final String TAG = "MainTabMediaFragment";
	private View mRootView;
	private MediaViewPage mViewPager;

	private SmartTabLayout smartTabLayout;

	private View meidia_title_bg;
	private TextView meidia_title_bg_tv;
	private View mTitleBar;
	private LinearLayout new_tab_linear;

	private boolean isNight;  //夜间模式开关
	
	private int mChannelId;  //频道Id 
	private String mTitleName;  //标题名称
	private List<ChannelInfoVo> mChannelList; // 可设置频道
	/**
	 * Channels whose type produced a page, in the same order as the pages, so tab position i shows
	 * nChannelList.get(i).
	 */
	private List<ChannelInfoVo> nChannelList;

	/**
	 * Filled by mProvider as tabs are created and read by mPageChangeListener to restyle the
	 * selected and unselected tabs.
	 */
	private HashMap<Integer, TextView> mTabTexts = new HashMap<Integer, TextView>();

	/**
	 * Width in pixels given to each tab when 3 or fewer channels are kept; with more channels it
	 * keeps its earlier value, which is 0 until first set.
	 */
	private int tab_screen;
	/**
	 * Screen width in pixels, read once in onCreate and divided among the tabs in initTabLayout.
	 */
	private int w_screen;

	private void loadData(Constant.ActionType actionType) {

	}

	public static MainTabMediaFragment newInstance() {
		return new MainTabMediaFragment();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mChannelList = new ArrayList<>();
		Bundle bundle = getArguments();
		if (null != bundle) {
			String tp = bundle.getString("content_key");
			mTitleName = bundle.getString("content_name");
			if (tp != null){
				// parseInt throws NumberFormatException when content_key is not a decimal integer;
				// when the key is absent, mChannelId stays 0.
				mChannelId = Integer.parseInt(tp);
			}
		}
		DisplayMetrics dm = getResources().getDisplayMetrics();
		w_screen = dm.widthPixels;
	}

	@Override
	public android.view.View onCreateView(android.view.LayoutInflater inflater,
												ViewGroup container,
												android.os.Bundle savedInstanceState) {
		L.i(TAG, "onCreateView");

		mRootView = inflater.inflate(R.layout.fragment_main_media_notop,
				container, false);
		// Read from shared preferences, defaulting to false when the flag was never stored.
		isNight = (boolean) SPUtils.get(getActivity(), "isNight", false);
		initView(mRootView);
		// The cached list is shown first so that tabs appear at once; loadData then fetches the
		// current list and rebuilds the tabs when it arrives.
		initChannel();// 初始化频道栏目
		initTabLayout(); // 初始化TabLayout
		loadData();
		return mRootView;
	}

	public void loadData() {
		// The request runs on a new thread and hands its result back through mHandler.
		MelrarioCloudQueryVideoChannelNoTopRequest  mRequest =new MelrarioCloudQueryVideoChannelNoTopRequest(mChannelId);
		mRequest.setHandler(mHandler);
		new Thread(mRequest).start();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Paging is turned off in landscape and back on otherwise; the orientation is read from
		// the fragment's resources rather than from newConfig.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			mViewPager.setPagingEnabled(false);
		} else {
			mViewPager.setPagingEnabled(true);

		}
	}

	protected void initView(View view) {
		super.initView(view);
		new_tab_linear = (LinearLayout) view.findViewById(R.id.new_tab_linear);
		meidia_title_bg = (View) view.findViewById(R.id.meidia_title_bg);
		meidia_title_bg_tv = (TextView) view
				.findViewById(R.id.meidia_title_bg_tv);
		mTitleBar = view.findViewById(R.id.title_bar);
		if (null!=mTitleBar){
			AppUtils.setViewHeight(mTitleBar, getActivity());
		}
		mViewPager = (MediaViewPage) view.findViewById(R.id.view_pager);
		smartTabLayout = (SmartTabLayout) view
				.findViewById(R.id.viewpagertab);
		// Keeps one page on each side of the current page alive.
		mViewPager.setOffscreenPageLimit(1);
		meidia_title_bg_tv.setText(mTitleName);
	}

	public void initChannel() {
		// The key joins a prefix with the channel id, so each parent channel has its own cache
		// entry; a null result is handled by the guard in initTabLayout.
		mChannelList = CacheUtils.getChannelInfoDigestList("video_tabname" + mChannelId); // 获取可设置的频道
	}

	/**
	 * 初始化ViewPager
	 */
	@SuppressWarnings("unchecked")
	private void initTabLayout() {
		// Without views or with a null or empty list, the existing tabs are left unchanged.
		if ((smartTabLayout != null) && mViewPager != null&&mChannelList!=null&&!mChannelList.isEmpty()) {

			// 移除之前所有的view
			mViewPager.removeAllViews();

			Collections.sort(mChannelList, new Comparator<ChannelInfoVo>() {
				@Override
				public int compare(ChannelInfoVo arg0, ChannelInfoVo arg1) {
					// Sorts in ascending order, so a lower priority value comes first.
					return arg0.getPriority() - arg1.getPriority();
				}
			});
			// Writing the sorted list back means the next initChannel call starts from the same
			// order.
			CacheUtils.putChannelInfoDigestList("video_tabname" + mChannelId, mChannelList);

			FragmentPagerItems pages = new FragmentPagerItems(getActivity());

			nChannelList = new ArrayList<ChannelInfoVo>();
			for (int i = 0; i < mChannelList.size(); i++) {
				Class<? extends Fragment> fragment = null;
				ChannelInfoVo mChannelInfoVo = mChannelList.get(i);
				int type = mChannelInfoVo.getChannelType();

				// Types 5 and 6 get the video list page and type 2 the H5 page; any other type
				// gets no page and is left out of nChannelList, so pages and nChannelList stay
				// aligned while mChannelList may be longer.
				switch (type) {
					case 5:
						fragment = VideoFragmentRecycleView.class;
						nChannelList.add(mChannelInfoVo);
						break;

					case 2:// H5页面
						fragment = H5VideoNewsFragment.class;
						nChannelList.add(mChannelInfoVo);
						break;

					case 6:
						fragment = VideoFragmentRecycleView.class;
						nChannelList.add(mChannelInfoVo);
						break;
				}

				if (fragment != null) {
					Bundle bundle = new Bundle();
					// Each page receives its own ChannelInfoVo under the key "arguments".
					bundle.putSerializable("arguments",
							mChannelList.get(i)); // 传递内容
					pages.add(FragmentPagerItem.of(mChannelList.get(i)
							.getChannelName(), fragment, bundle));
				}
			}

			int appendixSize = nChannelList.size();
			// For 3 or fewer kept channels, each tab gets an equal share of the width. For
			// example, 1080 px with 2 channels gives 540 px per tab.
			if ((0 != appendixSize)&(appendixSize<=3)) {// 当tab小于等于3时，平分屏幕
				tab_screen = w_screen / (appendixSize);
			}

			FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
					getChildFragmentManager(), pages);
			mViewPager.setAdapter(adapter);
			// The tab provider must be set before setViewPager, because setViewPager creates the
			// tab views through it.
			smartTabLayout.setCustomTabView(mProvider);
			smartTabLayout.setViewPager(mViewPager);
			smartTabLayout.setOnPageChangeListener(mPageChangeListener);

			mViewPager.setCurrentItem(0, false);
			// Calling the listener directly gives the first tab the selected style without waiting
			// for a page-change callback.
			mPageChangeListener.onPageSelected(0);

			// With one channel or none, the tab row is hidden.
			if ((null != nChannelList) && (nChannelList.size() <= 1)) {
				if (new_tab_linear != null) {
					new_tab_linear.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		L.i(TAG, "onPause");
	}

	@Override
	public void onStop() {
		super.onStop();
		L.i(TAG, "onStop");
	}

	@Override
	public void onResume() {
		super.onResume();
		isNight = (boolean) SPUtils.get(getActivity(), "isNight", false);
		L.i(TAG, "onResume");
		// Posts the plain string "close_button" to the default EventBus for any subscriber
		// listening for it.
		EventBus.getDefault().post("close_button");
		loadData(Constant.ActionType.PULL_DOWN_TO_REFRESH);
	}

	@Override
	public void onStart() {
		super.onStart();
		L.i(TAG, "onStart");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		L.i(TAG, "onDestroyView");
		// Detaches the root view from its parent so the same view can be added to a new container.
		if (mRootView != null && mRootView.getParent() != null) {
			((ViewGroup) mRootView.getParent()).removeView(mRootView);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Hands this destroyed fragment to the application's ref watcher.
		AppContext.getRefWatcher(getActivity()).watch(this);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		try {
			// 通过反射清空子Fragment管理器
			Field childFragmentManager = Fragment.class
					.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void updateTopBarStatus(boolean isShow) {
		if (getActivity() != null) {
			if (mTitleBar != null) {
				if (isShow) {
					mTitleBar.setVisibility(View.VISIBLE);
				} else {
					// Hiding the bar also hides the tab row, but showing it again makes only the
					// title bar visible.
					new_tab_linear.setVisibility(View.GONE);
					mTitleBar.setVisibility(View.GONE);
				}
			}
		}
	}

	SmartTabLayout.TabProvider mProvider = new SmartTabLayout.TabProvider() {
		@Override
		public View createTabView(ViewGroup container, int position,
								  PagerAdapter adapter) {
			// Inflated with no parent; its layout params are set below.
			TextView textview = (TextView) LayoutInflater.from(getActivity()).inflate(
					R.layout.main_news_tab_item_text, null);

			if ((null != nChannelList)&&nChannelList.size()>position) {
				textview.setText(nChannelList.get(position).getChannelName()); // 显示频道栏目名称
			}

			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
			// With 3 or fewer channels, each tab is fixed at tab_screen pixels wide. With more,
			// for example 4, each tab wraps its text and gets 5 dp margins on both sides so the
			// row can scroll.
			if((null != nChannelList)&&nChannelList.size() <= 3){
				lp.width = tab_screen;
				textview.setLayoutParams(lp);
			}else {
				int padding = DensityUtils.dp2px(getActivity(), 5);
				lp.setMargins(padding, 0, padding, 0);
				textview.setLayoutParams(lp);
			}

			// When the tabs are rebuilt, this replaces any earlier view stored for the same
			// position.
			mTabTexts.put(position, textview);
			return textview;
		}
	};

	ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
								   int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			if (mTabTexts == null) {
				return;
			}
			if(mTabTexts.get(position)==null){
				return;
			}
			// Size unit 2 is scaled pixels (TypedValue.COMPLEX_UNIT_SP).
			mTabTexts.get(position)
					.setTextSize(2,
							getActivity().getResources().getInteger(R.integer.main_column_text_size_select));
			mTabTexts.get(position).setTextColor(getActivity()
					.getResources().getColor(
							R.color.news_channel_selected_color));
			// Walks positions 0 to size-1, which match the keys the provider fills starting at
			// position 0, and resets every tab other than the selected one.
			for (int i = 0; i < mTabTexts.size(); i++) {
				if (position != i) {
					mTabTexts.get(i)
							.setTextSize(2,
									getActivity().getResources().getInteger(R.integer.main_column_text_size));
					mTabTexts.get(i)
							.setTextColor(getActivity().getResources()
									.getColor(R.color.news_channel_normal_color_default));

				}
			}
		}
	};

	/**
	 * 处理视频频道请求结果
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// A result that comes after the fragment has left its activity is dropped.
			if (getActivity() == null) {
				return;
			}
			switch (msg.what){
				case MelrarioCloudCommand.GET_VIDEO_CHANNEL_NOTOP_LIST:
					MelrarioCloudQueryVideoChannelNoTopRequest request = (MelrarioCloudQueryVideoChannelNoTopRequest) msg.obj;
					// When the request fails or the result is null or empty, the tabs built from
					// the cache stay in place.
					if (request.isOperationSuccess()) {
						// Replaces the cached list; initTabLayout then sorts it and stores it back
						// in the cache.
						mChannelList = request.getResult();
						if ((null != mChannelList)&& mChannelList.size()>0) {
							initTabLayout();
						}
					}
					break;
			}
		}
	};


}
