/*
 * Shows the news items that were pushed to this device in a list. Each page comes from a
 * background request whose reply reaches mHandler on the main thread. onCreate builds the views
 * and starts a refresh. A pull-down refresh replaces the list, and a pull-up sends the last row's
 * show date as a cursor and appends the reply. mActionType is written just before each request and
 * read when the reply arrives, and that is how the handler knows whether to replace or append.
 * Tapping a row opens it, marks it read in shared preferences and redraws that row so the adapter
 * paints it in the read colour.
 */
package com.melrario.news.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melrario.redcloud.common.model.app.ContentDigestVo;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melrario.news.AppContext;
import com.melrario.news.adapter.LookBackMultipleItem;
import com.melrario.news.bean.User;
import com.melrario.news.common.Constant;
import com.melrario.news.common.IntentSelector;
import com.melrario.news.database.UserManager;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudQueryPushContentListRequest;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.L;
import com.melrario.news.support.utils.T;
import com.melrario.news.support.utils.UIHelper;
import com.melrario.zstj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 新闻回看：推送过的新闻，按时间倒序。下拉刷新取最新的，上拉以最后一条的显示时间加载更早的，点击打开新闻
 */
public class NewsLookBackActivity extends BaseCtrlActivity {

    private static final String TAG = "NewsLookBackActivity";

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private LookBackAdapter mAdapter;
    /**
     * Kind of the request sent last. Only one value is kept, so when a refresh and a load-more
     * overlap, both replies are treated as whichever kind was sent last.
     */
    private Constant.ActionType mActionType = Constant.ActionType.ACTION_NONE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_look_back);
        UIHelper.initWindowByDrawble(this);
        initView();
        // Puts the page in its default background state before the first load; the handler later
        // switches it to CONTENT or DEFAULT_ERROR.
        showContent(BackGroundType.DEFAULT);
        loadData(Constant.ActionType.PULL_DOWN_TO_REFRESH);
    }

    @Override
    protected void initView() {
        super.initView();
        AppUtils.setViewHeight(findViewById(R.id.title_layout), this);
        ((TextView) findViewById(R.id.title)).setText(R.string.channel_screens_look_back_title);
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.look_back_layout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LookBackAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ContentDigestVo digest = ((LookBackMultipleItem) adapter.getItem(position)).getDigestVo();
                if (digest != null) {
                    IntentSelector.openActivity(NewsLookBackActivity.this, digest, 2);
                    // The read flag is keyed by the content id as a string, the same key
                    // LookBackAdapter.convert reads, so notifyItemChanged re-renders the row in
                    // the read colour.
                    AppContext.newsRead.edit().putBoolean(String.valueOf(digest.getContentId()), true).commit();
                    adapter.notifyItemChanged(position);
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(Constant.ActionType.PULL_DOWN_TO_REFRESH);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData(Constant.ActionType.PULL_UP_TO_LOAD_MORE);
            }
        });
        // Retry hook from the base activity: it resets the background and starts a fresh refresh,
        // which replaces whatever list is shown.
        setOnLoadDataErrorListener(new OnLoadDataErrorListener() {
            @Override
            public void onError() {
                showContent(BackGroundType.DEFAULT);
                loadData(Constant.ActionType.PULL_DOWN_TO_REFRESH);
            }
        });
    }

    /**
     * A refresh sends a null date cursor; a load-more sends the last row's show date. Either way
     * the request runs on a new thread and posts its result to mHandler.
     */
    private void loadData(Constant.ActionType actionType) {
        String dateTime = null;
        if (actionType == Constant.ActionType.PULL_UP_TO_LOAD_MORE) {
            List<LookBackMultipleItem> data = mAdapter.getData();
            // With no rows, or no date on the last row, there is no cursor: the load-more spinner
            // is stopped, no request is sent and mActionType keeps its old value.
            if (data.isEmpty()) {
                mRefreshLayout.finishLoadMore();
                return;
            }
            ContentDigestVo last = data.get(data.size() - 1).getDigestVo();
            if (last.getShowDate() == null) {
                mRefreshLayout.finishLoadMore();
                return;
            }
            // Formats with the pattern yyyy-MM-dd HH:mm:ss in the device's default time zone.
            dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(last.getShowDate());
        }
        // Assigned only after the early returns, so an aborted load-more does not change how the
        // next reply is handled.
        mActionType = actionType;
        MelrarioCloudQueryPushContentListRequest request = new MelrarioCloudQueryPushContentListRequest(
                dateTime, getPushDeviceId());
        request.setHandler(mHandler);
        new Thread(request).start();
    }

    /**
     * 本机在服务端注册的设备ID，没有时为null
     */
    private Integer getPushDeviceId() {
        User user = UserManager.getInstance(AppContext.getInstance().getDatabaseHelper()).getUserInfo();
        String deviceId = user == null ? null : user.getDeviceId();
        // Returns null when no user is stored, the id is empty or it has any non-digit character:
        // "12a" or "-5" give null and "42" gives 42. A digit string beyond the int range, such as
        // 3000000000, makes Integer.valueOf throw NumberFormatException.
        if (deviceId == null || TextUtils.isEmpty(deviceId) || !TextUtils.isDigitsOnly(deviceId)) {
            return null;
        }
        return Integer.valueOf(deviceId);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Other message codes are ignored, and so are replies that arrive while the activity
            // is finishing, so views are not touched after finish.
            if (msg.what != MelrarioCloudCommand.REDCLOUD_PUSH_LIST || isFinishing()) {
                return;
            }
            // Both spinners are stopped whatever kind of action this reply answers.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            MelrarioCloudQueryPushContentListRequest request = (MelrarioCloudQueryPushContentListRequest) msg.obj;
            if (!request.isOperationSuccess()) {
                L.e(TAG, "获取回看新闻失败");
                // If a failure leaves the list empty, the full error background is shown, and its
                // retry hook reloads. If rows are already shown, a toast is all the user sees and
                // the rows stay.
                if (mAdapter.getData().isEmpty()) {
                    showContent(BackGroundType.DEFAULT_ERROR);
                } else {
                    T.showShort(AppContext.getInstance(), getString(R.string.network_error), 2);
                }
                return;
            }
            List<LookBackMultipleItem> items = new ArrayList<LookBackMultipleItem>();
            // A null list is treated as an empty page.
            List<ContentDigestVo> list = request.getBannerList();
            if (list != null) {
                for (ContentDigestVo vo : list) {
                    items.add(new LookBackMultipleItem(vo));
                }
            }
            // A load-more appends its page, or toasts "no more" when the page is empty. Any other
            // action replaces the whole list, so an empty refresh clears it and still shows
            // CONTENT.
            if (mActionType == Constant.ActionType.PULL_UP_TO_LOAD_MORE) {
                if (items.isEmpty()) {
                    T.showShort(AppContext.getInstance(), getString(R.string.no_more_news), 2);
                } else {
                    mAdapter.addData(items);
                }
            } else {
                mAdapter.setNewData(items);
            }
            showContent(BackGroundType.CONTENT);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any reply still queued on mHandler once the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 回看列表：标题和推送时间，已读的标题变灰
     */
    static class LookBackAdapter extends BaseMultiItemQuickAdapter<LookBackMultipleItem, BaseViewHolder> {

        LookBackAdapter(Context context) {
            super(null);
            // convert reads colours through mContext, so it is set here from the constructor
            // argument.
            this.mContext = context;
            // Rows of type LOOK_BACK_ITEM render with item_look_back; the adapter starts with no
            // data.
            addItemType(LookBackMultipleItem.LOOK_BACK_ITEM, R.layout.item_look_back);
        }

        @Override
        protected void convert(BaseViewHolder helper, LookBackMultipleItem item) {
            ContentDigestVo digest = item.getDigestVo();
            TextView title = helper.getView(R.id.item_title);
            TextView time = helper.getView(R.id.item_time);
            title.setText(digest.getTitle());
            boolean isRead = AppContext.newsRead.getBoolean(String.valueOf(digest.getContentId()), false);
            title.setTextColor(mContext.getResources().getColor(isRead ? R.color.isReadDay : R.color.color_title));
            // Rows without a show date get an empty time; otherwise AppUtils.getNewsTime formats
            // the epoch milliseconds.
            time.setText(digest.getShowDate() == null ? "" : AppUtils.getNewsTime(digest.getShowDate().getTime()));
        }
    }
}
