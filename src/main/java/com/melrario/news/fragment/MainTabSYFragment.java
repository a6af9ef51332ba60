/*
 * Hosts a page with search and look-back buttons, an error banner, a pull-to-refresh layout and a
 * header image. The view is inflated and wired only once, and creating it starts an app config
 * request on a background thread. Pulling to refresh sends the same request again. mConfigHandler
 * ends the refresh animation and passes the response to handleInfoService. On success,
 * handleInfoService loads the header image into mWaterImg and stores the search types in the
 * public static mSearchType.
 */
package com.melrario.news.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.melrario.redcloud.common.model.app.SearchTypeVo;

import com.melrario.news.activity.NewsLookBackActivity;
import com.melrario.news.activity.NewsSearchActivity1;
import com.melrario.news.bean.User;
import com.melrario.news.common.Config;
import com.melrario.news.common.IntentSelector;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudServiceGetAppConfigInfoRequest;
import com.melrario.news.support.utils.ImageUrlUtils;
import com.melrario.news.support.utils.data.RequestManager;
import com.melrario.news.widget.PtrClockRecycleViewHeader;
import com.melrario.zstj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Timer;

public class MainTabSYFragment extends BaseCtrlFragment {

	private FragmentActivity activity; // activity对象
	private String mUserId; // 用户Id
	private String findLink;
	private RelativeLayout mNews_back; // 回看按钮
	private ImageView mSearch; // 搜索按钮
	private View findError; // 错误提示框
	private SmartRefreshLayout mRefreshableView; // 下拉刷新布局
	private PtrClockRecycleViewHeader mPtrClockHeader;
	private View mView;
	private ImageView mWaterImg;
	/**
	 * Shared by every instance; it stays null until a config response succeeds and is replaced on
	 * each successful response.
	 */
	public static List<SearchTypeVo> mSearchType;

	private Timer timer;

	@Override
	protected void initView(View view) {
		// Looks views up through mView rather than the view argument; the two are the same object
		// when called from onCreateView.
		mSearch = (ImageView) mView.findViewById(R.id.search);
		mNews_back = (RelativeLayout) mView.findViewById(R.id.news_back);
		findError = (View) mView.findViewById(R.id.find_error);
		mRefreshableView = (SmartRefreshLayout) view
				.findViewById(R.id.new_list_layout);
		// initDate needs mRefreshableView assigned just above and mView already set.
		initDate();

		findError.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				findError.setVisibility(View.GONE);
			}
		});

		mSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Records the "news_search" analytics event before opening the search screen.
				MobclickAgent.onEvent(getActivity(), "news_search");
				IntentSelector.openActivity(getActivity(),
						NewsSearchActivity1.class, null, 0, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
			}
		});

		mNews_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				IntentSelector.openActivity(getActivity(),
						NewsLookBackActivity.class, null, 0, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
			}
		});
		// The base class initView runs only after this class's views and listeners are set up.
		super.initView(view);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle bundle = getArguments();
		if (null != bundle) {
			findLink = bundle.getString("content_key");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The view is inflated once and reused when the fragment's view is recreated, so this
		// initial config request is also sent only once.
		if (mView == null) {
			mView = inflater.inflate(R.layout.activity_sy, container, false);
			mWaterImg = (ImageView) mView.findViewById(R.id.water_img);
			initView(mView);
			initConfig();
		}

		return mView;
	}

	private void initConfig() {
		MelrarioCloudServiceGetAppConfigInfoRequest m = new MelrarioCloudServiceGetAppConfigInfoRequest();
		// The response comes back to mConfigHandler with what set to GET_APP_CONFIG_INFO.
		m.setHandler(mConfigHandler);
		new Thread(m).start();
	}

	public void initData() {
		activity = getActivity();
		// The user id is resolved only once: null means not yet resolved, and an empty string
		// means no user was found.
		if (mUserId == null) { // 判断是否登录
			User mUser = Config.getInstance().getUser(activity);
			if (mUser != null) {
				mUserId = mUser.getUserId();
			} else {
				mUserId = "";
			}
		}

	}

	public void initDate() {
		// Starts a refresh straight away. The refresh listener reloads the app config, and the
		// header finishes when the config response arrives.
		mRefreshableView.autoRefresh();

		mRefreshableView.setEnableLoadMore(false);// 禁止上拉加载更多
		mRefreshableView.setOnRefreshListener(new OnRefreshListener() { // 下拉刷新
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				initConfig();
			}
		});

		mPtrClockHeader = (PtrClockRecycleViewHeader) mView
				.findViewById(R.id.ptr_clock_header);
		// Stores -1L as the last update time under the "home_page" key, the same name passed to
		// setChannelName.
		mPtrClockHeader.setLastUpdateTime("home_page",
				-1L);
		mPtrClockHeader.setChannelName("home_page");
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private Handler mConfigHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MelrarioCloudCommand.GET_APP_CONFIG_INFO:
				MelrarioCloudServiceGetAppConfigInfoRequest request = (MelrarioCloudServiceGetAppConfigInfoRequest) msg.obj;
				// The refresh is ended whether the request succeeded or not, so the header does
				// not keep spinning after a failure.
				if (null != mRefreshableView) {
					mRefreshableView.finishRefresh();
				}
				handleInfoService(request);
				break;
			}
		}
	};

	private void handleInfoService(
			MelrarioCloudServiceGetAppConfigInfoRequest request) {
		// Does nothing unless the request succeeded and the image view exists.
		if ((null != request) && request.isOperationSuccess() && (null != mWaterImg)) {
			request.getCommentState();
			request.getCommentHttps();
			request.getNickAndAvatarState();
			String imagePath = request.getTopImgResult().getImgUrl();
			// The raw path is passed through getValidImageUrl before it is loaded asynchronously
			// into mWaterImg.
			String url = ImageUrlUtils.getValidImageUrl(imagePath);

			RequestManager.loadImage(url, RequestManager.getImageListener(
					mWaterImg, null, null));

			mSearchType = request.getSearchTypeVos();
		}
	}
}
