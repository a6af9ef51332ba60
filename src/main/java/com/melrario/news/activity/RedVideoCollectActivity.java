/*
 * Shows the signed-in user's liked video list in a pull-to-refresh RecyclerView, and a long press
 * can remove an entry. Each load or delete runs a cloud request on a new Thread, and the result
 * comes back to nHandler on the main thread. loadData sets mCurrentOperator before starting a
 * query, and that value tells the handler whether to replace the list (pull-down) or append to it
 * (pull-up). A delete records the content id in mContentId, so a successful reply can drop the row
 * and also clear that item's saved praise flag. initView must bind the views before any reply
 * arrives, because the handler writes to mAdapter, mRefreshLayout and mEmptyView.
 */
package com.melrario.news.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melrario.redcloud.common.model.app.ContentDigestVo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melrario.news.AppContext;
import com.melrario.news.adapter.CollectNewsMultipleItem;
import com.melrario.news.adapter.CollectNewsRecycleViewAdapter;
import com.melrario.news.adapter.SmoothScrollLayoutManager;
import com.melrario.news.bean.User;
import com.melrario.news.common.Constant;
import com.melrario.news.common.IntentSelector;
import com.melrario.news.database.UserManager;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudDeleteUserLikeRequest;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudQueryRedVideoLikeListRequest;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.L;
import com.melrario.news.support.utils.NetUtils;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.support.utils.T;
import com.melrario.news.support.utils.UIHelper;
import com.melrario.news.widget.dialog.DeleteItemDialog;
import com.melrario.zstj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class RedVideoCollectActivity extends BaseNewsActivity {
	private static final String TAG = "NewsFavoriteActivity";

	private View title_bar_divider;
	private View favorite_mask;
	private RelativeLayout favorite_list_layout;

	private TextView title;


	private RecyclerView mListView;
	private CollectNewsRecycleViewAdapter mAdapter;
	private SmartRefreshLayout mRefreshLayout;
	private SmoothScrollLayoutManager mRecycleManager;

	private ImageView mEmptyView;
	private boolean isNight;
	private Integer mContentId;

	private TextView mPrompt;

	/**
	 * Holds "none" until the first loadData call, then "new" for pull-down refresh or "old" for
	 * pull-up load more. A query reply that arrives while it is still "none" only stops the
	 * refresh and load-more indicators and leaves the list as it is.
	 */
	private String mCurrentOperator = "none";
	/**
	 * Handler对象
	 *
	 */
	private Handler nHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// msg.what picks the reply type, and msg.obj carries the finished request object
			// itself.
			switch (msg.what) {
				case MelrarioCloudCommand.GET_LIKE_NEWS:
					MelrarioCloudQueryRedVideoLikeListRequest request = (MelrarioCloudQueryRedVideoLikeListRequest) msg.obj;
					if (request != null){
						if ("new".equals(mCurrentOperator)){  // 下拉刷新
							handleGetAllCollection(request);
						} else if ("old".equals(mCurrentOperator)){  // 上拉加载
							// A failed load-more leaves the list untouched. A successful one with
							// an empty page yields null items, so nothing is appended.
							if (request.isOperationSuccess()){
								List<CollectNewsMultipleItem> items = RedVideoCollectActivity.setNewsMulitpleItemData(request.getResult());
								if (items != null) {
									mAdapter.addData(items);
								}
								mAdapter.notifyDataSetChanged();
							}else {
								L.i(TAG,"加载新闻列表失败，channelId：");
							}
						}
					}
					// Both indicators are finished on every query reply, whatever its outcome, so
					// neither stays spinning after a reply.
					mRefreshLayout.finishRefresh();
					mRefreshLayout.finishLoadMore();
					break;

				case MelrarioCloudCommand.DELETE_LIKE_NEWS:
					MelrarioCloudDeleteUserLikeRequest mDeleteRequest = (MelrarioCloudDeleteUserLikeRequest) msg.obj;
					handleDeleteCollection(mDeleteRequest);
					break;
			}
		}

	};

	/**
	 * Wraps each ContentDigestVo in a CollectNewsMultipleItem and keeps the input order. For null
	 * or empty input it returns null rather than an empty list, so callers must check for null.
	 */
	public static List<CollectNewsMultipleItem> setNewsMulitpleItemData(List<ContentDigestVo> data) {
		if (data == null || data.isEmpty()) {
			return null;
		}
		List<CollectNewsMultipleItem> items = new ArrayList<>();
		for (ContentDigestVo contentDigestVo : data) {
			CollectNewsMultipleItem newsMultipleItem = new CollectNewsMultipleItem(contentDigestVo);
			items.add(newsMultipleItem);
		}
		return items;
	}

	/**
	 * Removes only the first row whose content id equals id. The ids are compared with equals, so
	 * Integer values match by value, and if no row matches nothing is removed. The empty view is
	 * shown whenever the adapter ends up with no rows, whether or not a row was removed here.
	 */
	public void removeItems(Integer id) {
		List<CollectNewsMultipleItem> data = mAdapter.getData();
		if (data != null && !data.isEmpty()) {
			for (int i = 0; i < data.size(); i++) {
				if (data.get(i).getContentDigestVo().getContentId().equals(id)) {
					mAdapter.remove(i);
					break;
				}
			}
		}
		if (mAdapter.getData().isEmpty()) {
			mEmptyView.setVisibility(View.VISIBLE);
		}
	}


	/**
	 * The loading dialog is dismissed first, so it closes on every outcome. A null request, a null
	 * result or a failed operation shows a failure toast. A true result removes the row for
	 * getDeleteId and clears the praise flag, and a false result shows the same toast.
	 */
	private void handleDeleteCollection(MelrarioCloudDeleteUserLikeRequest request) {
		dismissLoadingDlg();
		if (request == null || request.getResult() == null || !request.isOperationSuccess()) {
			L.e("取消点赞失败");
			T.showShort(AppContext.getInstance(), "取消点赞失败", 0);
			return;
		}

		if (request.getResult()) {
			removeItems(request.getDeleteId());

			// mContentId is the id chosen in the most recent long-press delete. For id 42, the key
			// "praise42" is set to false.
			if (mContentId != null){
				SPUtils.put(AppContext.getInstance(),"praise"+mContentId,false);
			}

		} else {
			T.showShort(AppContext.getInstance(), "取消点赞失败", 0);
		}

	}

	/**
	 * Replaces the whole list on a refresh. A failure only logs, and a null list shows a toast
	 * while keeping the old rows. An empty list shows the empty view but does not clear the rows
	 * already in the adapter. A non-empty list hides the empty view and swaps in the new data.
	 */
	protected void handleGetAllCollection(MelrarioCloudQueryRedVideoLikeListRequest request) {
		dismissLoadingDlg();
		if (request == null || !request.isOperationSuccess()) {
			L.e("获取新闻点赞列表失败");
			return;
		}

		List<ContentDigestVo> result = request.getResult();
		if (result == null) {
			T.showShort(AppContext.getInstance(), "数据异常", 2);
			return;
		}

		if (result.isEmpty()) {
			mEmptyView.setVisibility(View.VISIBLE);
			return;
		}

		mEmptyView.setVisibility(View.GONE);

		List<CollectNewsMultipleItem> data = setNewsMulitpleItemData(result);
		mAdapter.setNewData(data);
		mAdapter.notifyDataSetChanged();
	}



	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_redvideo_favorite);
		// 获取当前主题
		isNight = (boolean) SPUtils.get(AppContext.getInstance(), "isNight", false);

		// 初始化窗体状态
		UIHelper.initWindowByDrawble(this);
		// initView must run before updateDayAndNight, because the override writes to title, and
		// initTitleBar assigns that field.
		initView();
		// 初始化主题颜色
		updateDayAndNight();
	}

	/**
	 * Applies the base theme, then sets the title text to opaque white whatever isNight holds.
	 */
	@Override
	public void updateDayAndNight() {

		// 设置主题颜色
		super.updateDayAndNight();


		// 设置标题
		title.setTextColor(0xFFFFFFFF);

	}

	/**
	 * Sizes the title bar and sets up its buttons, then binds the empty view before the list. This
	 * order means mEmptyView exists before the list setup can start a load.
	 */
	@Override
	protected void initView() {
		View title_bar = findViewById(R.id.title_bar);
		if (title_bar != null) {
			AppUtils.setViewHeight(title_bar, this);
		}
		initTitleBar();


		title_bar_divider = findViewById(R.id.title_bar_divider);



		favorite_mask = (View) findViewById(R.id.favorite_mask);
		favorite_list_layout = (RelativeLayout) findViewById(R.id.favorite_list_layout);


		// 初始化占位视图
		initEmptyView();

		// 初始化列表视图
		initListView();


	}

	private void initEmptyView() {
		mEmptyView = findViewById(R.id.empty_view);
	}

	private void initListView() {
		mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.new_list_layout);
		mRefreshLayout.setEnableHeaderTranslationContent(true);
		mListView = findViewById(R.id.recyclerView);
		mRecycleManager = new SmoothScrollLayoutManager(this);
		mListView.setLayoutManager(mRecycleManager);
		mAdapter = new CollectNewsRecycleViewAdapter(this);
		mAdapter.openLoadAnimation(1);
		mListView.setAdapter(mAdapter);
		mListView.setItemAnimator(new DefaultItemAnimator());
		mListView.setVisibility(View.VISIBLE);


		mListView.setAdapter(mAdapter);

		mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// A negative position, such as RecyclerView.NO_POSITION (-1), is ignored instead
				// of being read from the adapter.
				if (position < 0){
					return;
				}
				CollectNewsMultipleItem item = mAdapter.getItem(position);
				ContentDigestVo contentDigestVo = item.getContentDigestVo();
				IntentSelector.openActivity(RedVideoCollectActivity.this,contentDigestVo,2);
			}
		});

		mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
				// Opens a confirm dialog. Returning true consumes the long press.
				DeleteItemDialog dlg = new DeleteItemDialog(RedVideoCollectActivity.this);
				dlg.setOnCallBack(new DeleteItemDialog.CallBack() {
					@Override
					public void onCancel() {
					}

					@Override
					public void onDelete() {
						dlg.dismiss();
						// position is captured at the long press, and the row is only read from
						// the adapter when the user confirms.
						CollectNewsMultipleItem item = mAdapter.getItem(position);
						ContentDigestVo contentDigestVo = item.getContentDigestVo();
						// mContentId is recorded before the login check, so handleDeleteCollection
						// can reset that item's praise flag once the reply arrives.
						mContentId = contentDigestVo.getContentId();
						List<Integer> contentIds;
						User userInfo = UserManager.getInstance(AppContext.getInstance().getDatabaseHelper()).getUserInfo();
						// Without a signed-in user that has an id, no request is sent and no
						// loading dialog appears.
						if (userInfo == null || userInfo.getUserId() == null) {
							return;
						}

						contentIds = new ArrayList<Integer>();
						contentIds.add(contentDigestVo.getContentId());
						// The request runs on its own thread and reports to nHandler. The dialog
						// shown just after start is dismissed in handleDeleteCollection.
						MelrarioCloudDeleteUserLikeRequest request = new MelrarioCloudDeleteUserLikeRequest(contentDigestVo.getContentId());
						request.setHandler(nHandler);
						new Thread(request).start();
						showLoadingDlg("操作中，请稍后...");
					}
				});
				return true;
			}
		});

		mRefreshLayout.autoRefresh();
		mRefreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
		mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				// Scrolls back to the top before reloading, so the replaced list is shown from its
				// first row.
				mListView.scrollToPosition(0);
				mRecycleManager.scrollToPosition(0);
				mAdapter.notifyDataSetChanged();
				loadData(Constant.ActionType.PULL_DOWN_TO_REFRESH);
			}
		});
		mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				loadData(Constant.ActionType.PULL_UP_TO_LOAD_MORE);
			}
		});
	}


	@Override
	protected void initTitleBar() {
		try {
			super.initTitleBar();

			findViewById(R.id.favorite_layout).setVisibility(View.GONE);
			findViewById(R.id.share).setVisibility(View.GONE);
			title = (TextView) findViewById(com.ms.banner.R.id.title);
			title.setVisibility(View.VISIBLE);
			title.setText("拍刻点赞");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets mCurrentOperator and builds the paging cursor. A refresh sends a null lastTime. A load
	 * more sends the last row's sortDate formatted as "yyyy-MM-dd HH:mm:ss". If the list is empty
	 * or the last row has no sortDate, lastTime stays null.
	 */
	public void loadData(Constant.ActionType type) {
		String lastTime = null;
		ContentDigestVo mLastItem = null;
		switch (type) {
			case AUTO_PULL_DOWN_TO_REFRESH:
			case PULL_DOWN_TO_REFRESH:
				mCurrentOperator = "new";
				// There is no early return here, so the request below is still started while
				// offline, and its reply goes through the handler as usual.
				if (!NetUtils.isConnected(AppContext.getInstance())) {
					T.show(this, getString(R.string.network_error), 1);
					mRefreshLayout.finishRefresh();
				}
				break;

			case PULL_UP_TO_LOAD_MORE:
				mCurrentOperator = "old";
				if (mAdapter.getData() != null && mAdapter.getData().size() > 0){
					mLastItem = mAdapter.getItem(mAdapter.getData().size() - 1).getContentDigestVo();
				}
				break;

		}

		if (mLastItem != null && mLastItem.getSortDate() != null){
			lastTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(mLastItem.getSortDate());
		}

		MelrarioCloudQueryRedVideoLikeListRequest request = new MelrarioCloudQueryRedVideoLikeListRequest(lastTime);
		request.setHandler(nHandler);
		new Thread(request).start();
	}


	/**
	 * Runs only for a logged-in user who has an id. It sends the query with an empty-string cursor
	 * and shows a loading dialog. This path does not set mCurrentOperator, so the reply is handled
	 * according to whatever value that field already holds.
	 */
	@Override
	protected void initData() {
		super.initData();

		// 用户没有登录，不显示收藏列表
		boolean isLogin = (boolean) SPUtils.get(AppContext.getInstance(), "login_status", false);
		if (!isLogin) {
			return;
		}

		User userInfo = UserManager.getInstance(AppContext.getInstance().getDatabaseHelper()).getUserInfo();
		if (userInfo == null || userInfo.getUserId() == null) {
			return;
		}

		showLoadingDlg("加载中，请稍后...");

		MelrarioCloudQueryRedVideoLikeListRequest request = new MelrarioCloudQueryRedVideoLikeListRequest("");
		request.setHandler(nHandler);
		new Thread(request).start();
	}



	@Override
	public void onResume() {
		super.onResume();

		// Stops the application-wide player whenever this screen resumes, if a player exists.
		AppContext application = (AppContext) getApplicationContext();
		if (application.getPlayer() != null) {
			application.getPlayer().onPlayerDestroy();
		}
	}


	@Override
	public void onPause() {
		super.onPause();
	}
}
