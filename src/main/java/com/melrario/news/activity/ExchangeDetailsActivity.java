/*
 * Lists the rewards the user has exchanged, reloaded by pull-to-refresh. initView wires the
 * refresh listener to initData and starts an auto refresh. initData builds a new request, gives it
 * the handler and runs it on a background thread. The request then signals
 * GET_EXCHANGE_DETAILS_LIST to the handler, which reads the request field, fills the adapter and
 * stops the refresh animation. An empty result shows the error layout, and tapping that layout
 * hides it and refreshes again.
 */
package com.melrario.news.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melrario.redcloud.common.model.app.UserRewardInfoVo;

import com.melrario.news.adapter.ExChangeDetailsMultipleItem;
import com.melrario.news.adapter.ExchangedRewardListAdapter;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudGetUserRewardListRequest;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.UIHelper;
import com.melrario.zstj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ExchangeDetailsActivity extends BaseNewsActivity {

	private RelativeLayout back;
	private TextView title;// 标题
	private View title_bar;
	private TextView ok_img;// 确定
	private SmartRefreshLayout refreshLayout;
	private RecyclerView recyclerView;
	private LinearLayout error_layout;

	private ExchangedRewardListAdapter adapter;
	private MelrarioCloudGetUserRewardListRequest request;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exchange_details);
		UIHelper.initWindowByDrawble(this);
		initView();
	}

	/**
	 * Each reward value object is wrapped in a list item. A null or empty list only shows the
	 * error layout and leaves the adapter's previous data in place.
	 */
	private void handleResponse(MelrarioCloudGetUserRewardListRequest request) {
		List<UserRewardInfoVo> list = request.getData();
		if (list != null && list.size() > 0) {
			error_layout.setVisibility(View.GONE);
			List<ExChangeDetailsMultipleItem> mdata = new ArrayList<>();
			for (UserRewardInfoVo vo:list) {
				mdata.add(new ExChangeDetailsMultipleItem(vo));
			}
			if (mdata.size() > 0) {
				error_layout.setVisibility(View.GONE);
				adapter.setNewData(mdata);
			} else {
				error_layout.setVisibility(View.VISIBLE);
			}
		} else {
			error_layout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Created during field initialisation with the no-argument Handler constructor, so it binds to
	 * the looper of the thread building the activity and handleMessage can touch views.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MelrarioCloudCommand.GET_EXCHANGE_DETAILS_LIST) {
				// Reads the field rather than msg.obj, so it handles the most recent initData
				// request. On failure no view changes, but the refresh animation is still
				// finished.
				if (request != null && request.isOperationSuccess()) {
					handleResponse(request);
				}
				if (refreshLayout != null) {
					refreshLayout.finishRefresh();
				}
			}
		}
	};

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		try {
			findViewById(R.id.share).setVisibility(View.GONE);
			findViewById(R.id.favorite_layout).setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initView() {
		this.initTitleBar();
		title_bar = findViewById(R.id.exchange_details_title);
		back = (RelativeLayout) findViewById(R.id.back);
		title = (TextView) findViewById(com.ms.banner.R.id.title);
		ok_img = (TextView) findViewById(R.id.ok_img);
		title.setVisibility(View.VISIBLE);
		if (title_bar != null) {
			AppUtils.setViewHeight(title_bar, this);
		}
		ok_img.setVisibility(View.GONE);
		title.setText(R.string.exchange_detail);
		refreshLayout = findViewById(R.id.exchange_details_refresh);
		recyclerView = findViewById(R.id.exchange_detail_recycle);
		error_layout = findViewById(R.id.error_layout);

		title.setText(R.string.exchange_detail);
		// Load-more is off, so the whole list comes from a single request per refresh.
		refreshLayout.setEnableAutoLoadMore(false);
		refreshLayout.setEnableLoadMore(false);

		back.setOnClickListener(v -> finish());

		adapter = new ExchangedRewardListAdapter(this);

		recyclerView.setAdapter(adapter);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));

		refreshLayout.setOnRefreshListener(refreshLayout1 -> initData());
		// The auto refresh fires the listener above, which calls initData, so the first load
		// starts here and not in onCreate.
		refreshLayout.autoRefresh();
		error_layout.setOnClickListener(view -> {
			error_layout.setVisibility(View.GONE);
			if (refreshLayout != null) {
				refreshLayout.autoRefresh();
			}
		});
	}

	@Override
	public void initData() {
		// A new request is made for each refresh and replaces the field the handler reads.
		request = new MelrarioCloudGetUserRewardListRequest();
		request.setHandler(handler);
		new Thread(request).start();
	}
}
