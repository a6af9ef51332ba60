/*
 * Shows the user's own breaking-news posts with pull-to-refresh and time-based paging, and lets
 * them delete posts marked as their own. Refresh and load-more both call loadData after setting
 * operation, so handleList knows whether to replace or append to mList. The cursor for the next
 * page, lastDateTime, is the sort date of the last item in mList. Requests run on new threads and
 * report to handler on the main thread, which routes list and delete results. BreakingNewsAdapter
 * reads mList directly, so each change to the list is followed by notifyDataSetChanged.
 */
package com.melrario.news.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melrario.redcloud.common.model.app.BreakingNewsVo;
import cn.melrario.redcloud.common.model.app.ContentDigestVo;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudDeleteBreakingRequest;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudQueryBreakingNewsListRequest;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.DateTimeUtils;
import com.melrario.news.support.utils.GlideUtils;
import com.melrario.news.support.utils.ImageUrlUtils;
import com.melrario.news.support.utils.L;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.support.utils.T;
import com.melrario.news.support.utils.UIHelper;
import com.melrario.news.widget.dialog.AlertTitleDialog;
import com.melrario.zstj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的爆料：下拉刷新、按时间分页加载自己发布的爆料，可以删除自己的爆料。
 */
public class BreakingNewsActivity extends BaseNewsActivity {

    private static final String TAG = "BreakingNewsActivity";
    /**
     * 每页条数
     */
    private static final int PAGE_SIZE = 20;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout error_layout;
    private BreakingNewsAdapter adapter;
    /**
     * Backing list for the adapter, holding pages in the order they were loaded.
     */
    private List<BreakingNewsVo> mList = new ArrayList<BreakingNewsVo>();
    /**
     * 当前的操作："new" 刷新，"old" 加载更多
     */
    private String operation = "none";
    /**
     * 加载更多的时间游标：已加载的最后一条爆料的时间
     */
    private String lastDateTime = null;
    /**
     * 正在删除的爆料id
     */
    private Integer mDeletingId;

    /**
     * Created on the main thread with the activity, so both result handlers may update views
     * directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MelrarioCloudCommand.BREAKING_LIST:
                    handleList((MelrarioCloudQueryBreakingNewsListRequest) msg.obj);
                    break;
                case MelrarioCloudCommand.DELETE_BREAKING:
                    handleDelete((MelrarioCloudDeleteBreakingRequest) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_breaking_news);
        UIHelper.initWindowByDrawble(this);
        initView();
    }

    @Override
    protected void initView() {
        initTitleBar();
        View title_bar = findViewById(R.id.title_bar);
        if (title_bar != null) {
            AppUtils.setViewHeight(title_bar, this);
        }
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.breaking_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.breaking_recycleview);
        error_layout = (LinearLayout) findViewById(R.id.error_layout);
        adapter = new BreakingNewsAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableLoadMore(true);
        // A refresh always asks for the first page by passing a null cursor.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            operation = "new";
            loadData(null);
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // With nothing loaded there is no cursor, so load-more just stops its spinner.
            if (mList.isEmpty()) {
                refreshLayout.finishLoadMore();
                return;
            }
            operation = "old";
            loadData(lastDateTime);
        });
        // Fires the refresh listener above, which performs the initial load.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        try {
            findViewById(R.id.share).setVisibility(View.GONE);
            findViewById(R.id.favorite_layout).setVisibility(View.GONE);
            TextView title = (TextView) findViewById(R.id.title);
            title.setVisibility(View.VISIBLE);
            title.setText("我的爆料");
            findViewById(R.id.ok_img).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询自己的爆料，dateTime 为空时查询第一页
     */
    private void loadData(String dateTime) {
        MelrarioCloudQueryBreakingNewsListRequest request = new MelrarioCloudQueryBreakingNewsListRequest(dateTime, PAGE_SIZE, 1);
        request.setHandler(handler);
        // Each call starts a new thread; the result arrives through handler as BREAKING_LIST.
        new Thread(request).start();
    }

    private void handleList(MelrarioCloudQueryBreakingNewsListRequest request) {
        // A failed request is treated as having no data, so list stays null.
        List<BreakingNewsVo> list = request.isOperationSuccess() ? request.getContentDigestVos() : null;
        if ("new".equals(operation)) {
            refreshLayout.finishRefresh();
            // A successful refresh replaces mList entirely, even with an empty or null page; a
            // failed refresh keeps the old list and only reports the network error.
            if (request.isOperationSuccess()) {
                mList.clear();
                if (list != null) {
                    mList.addAll(list);
                }
                adapter.notifyDataSetChanged();
            } else {
                T.showShort(AppContext.getInstance(), getString(R.string.network_error), 2);
            }
            // The empty-state layout follows mList after either outcome.
            error_layout.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
        } else if ("old".equals(operation)) {
            refreshLayout.finishLoadMore();
            // Load-more appends only a non-empty page; an empty successful page means the end was
            // reached, for example when 20 items are loaded and the request after the 20th returns
            // none.
            if (list != null && !list.isEmpty()) {
                mList.addAll(list);
                adapter.notifyDataSetChanged();
            } else if (request.isOperationSuccess()) {
                T.showShort(AppContext.getInstance(), "没有更多爆料了", 2);
            } else {
                L.e(TAG, "加载更多爆料失败");
            }
        }
        // Runs after every list result so the cursor always follows the last item.
        updateLastDateTime();
    }

    /**
     * 最后一条爆料的时间作为下一页的游标
     */
    private void updateLastDateTime() {
        // An empty list clears the cursor, which matches the load-more listener stopping early in
        // that case.
        if (mList.isEmpty()) {
            lastDateTime = null;
            return;
        }
        ContentDigestVo digestVo = mList.get(mList.size() - 1).getContentDigestVo();
        // If the last item has no sort date, the previous cursor is kept unchanged.
        if (digestVo != null && digestVo.getSortDate() != null) {
            // Built by DateTimeUtils.getLongTime from the date's millisecond value.
            lastDateTime = DateTimeUtils.getLongTime(digestVo.getSortDate().getTime());
        }
    }

    /**
     * 确认后删除一条自己的爆料
     */
    private void confirmDelete(final BreakingNewsVo vo) {
        final AlertTitleDialog dialog = new AlertTitleDialog(this, "确定删除这条爆料吗？", "删除", getString(R.string.cancel));
        dialog.setOnCallBack(new AlertTitleDialog.CallBack() {
            @Override
            public void onCommit() {
                dialog.dismiss();
                showLoadingDlg("正在删除...");
                // Recorded before the request thread starts so handleDelete knows which entry to
                // remove.
                mDeletingId = vo.getBreakingNewsId();
                // "-1" is sent when no token is stored.
                String userToken = (String) SPUtils.get(AppContext.getInstance(), "user_token", "-1");
                MelrarioCloudDeleteBreakingRequest request = new MelrarioCloudDeleteBreakingRequest(vo.getBreakingNewsId(), userToken);
                request.setHandler(handler);
                new Thread(request).start();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 删除结果，"1" 表示成功，成功后从列表中移除
     */
    private void handleDelete(MelrarioCloudDeleteBreakingRequest request) {
        dismissLoadingDlg();
        // Success needs both a successful request and a result of "1"; otherwise the server's fail
        // message is shown if a fail code exists, and a generic retry text if not.
        if (request.isOperationSuccess() && "1".equals(request.getResult())) {
            // Removes only the first entry whose id equals mDeletingId; entries with a null id are
            // skipped.
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getBreakingNewsId() != null
                        && mList.get(i).getBreakingNewsId().equals(mDeletingId)) {
                    mList.remove(i);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
            error_layout.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
            // The cursor is recomputed because the removed post may have been the last one.
            updateLastDateTime();
            T.showShort(this, "删除成功", 1);
        } else if (request.getFailCode() != null) {
            T.showShort(this, request.getFailMessage(), 2);
        } else {
            T.showShort(this, "删除失败，请重试", 2);
        }
    }

    /**
     * 爆料列表的一行：作者、时间、审核状态、内容、图片、地区，自己的爆料显示删除
     */
    private class BreakingNewsAdapter extends RecyclerView.Adapter<BreakingNewsHolder> {

        @Override
        public BreakingNewsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_breaking_news, parent, false);
            return new BreakingNewsHolder(view);
        }

        @Override
        public void onBindViewHolder(BreakingNewsHolder holder, int position) {
            // The position indexes straight into mList, which is also what getItemCount reports.
            final BreakingNewsVo vo = mList.get(position);
            ContentDigestVo digestVo = vo.getContentDigestVo();
            holder.author.setText(vo.getAuthor());
            holder.show_date.setText(vo.getShowDate());
            holder.check_status.setText(getCheckStatus(vo.getCheckStatus()));
            holder.breaking_area.setText(vo.getBreakingNewsArea());
            // The area line is hidden when the area text is null or empty.
            holder.breaking_area.setVisibility(TextUtils.isEmpty(vo.getBreakingNewsArea()) ? View.GONE : View.VISIBLE);
            if (vo.getUserImg() != null && !TextUtils.isEmpty(vo.getUserImg())) {
                GlideUtils.loadImageView(BreakingNewsActivity.this, vo.getUserImg(), holder.user_img);
            } else {
                holder.user_img.setImageResource(R.drawable.icon_user);
            }
            // Picture priority is the first titlePics entry, then titleImg, then mediaImg; for
            // example, an empty titlePics and a null titleImg fall through to mediaImg, and if
            // that is null or empty too the image view is hidden.
            String image = null;
            if (digestVo != null) {
                holder.breaking_title.setText(digestVo.getTitle());
                if (digestVo.getTitlePics() != null && !digestVo.getTitlePics().isEmpty()) {
                    image = digestVo.getTitlePics().get(0);
                } else if (digestVo.getTitleImg() != null) {
                    image = digestVo.getTitleImg();
                } else {
                    image = digestVo.getMediaImg();
                }
            } else {
                holder.breaking_title.setText("");
            }
            if (image != null && !TextUtils.isEmpty(image)) {
                holder.breaking_img.setVisibility(View.VISIBLE);
                GlideUtils.loadImageView(BreakingNewsActivity.this, ImageUrlUtils.getValidImageUrl(image), holder.breaking_img);
            } else {
                holder.breaking_img.setVisibility(View.GONE);
            }
            // Delete is shown only for the user's own posts; the listener is rebound on each bind
            // so a recycled row deletes the post it now shows.
            holder.breaking_delete.setVisibility(vo.isMyself() ? View.VISIBLE : View.GONE);
            holder.breaking_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDelete(vo);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    }

    /**
     * 审核状态：0 审核中，1 已通过，2 未通过
     */
    private String getCheckStatus(Integer checkStatus) {
        // null and any value other than 0, 1 or 2 give an empty string.
        if (checkStatus == null) {
            return "";
        }
        switch (checkStatus) {
            case 0:
                return "审核中";
            case 1:
                return "已通过";
            case 2:
                return "未通过";
            default:
                return "";
        }
    }

    /**
     * Caches the row's views once per inflated row so onBindViewHolder does not look them up
     * again.
     */
    private static class BreakingNewsHolder extends RecyclerView.ViewHolder {
        ImageView user_img;
        TextView author;
        TextView show_date;
        TextView check_status;
        TextView breaking_title;
        ImageView breaking_img;
        TextView breaking_area;
        TextView breaking_delete;

        BreakingNewsHolder(View itemView) {
            super(itemView);
            user_img = (ImageView) itemView.findViewById(R.id.user_img);
            author = (TextView) itemView.findViewById(R.id.author);
            show_date = (TextView) itemView.findViewById(R.id.show_date);
            check_status = (TextView) itemView.findViewById(R.id.check_status);
            breaking_title = (TextView) itemView.findViewById(R.id.breaking_title);
            breaking_img = (ImageView) itemView.findViewById(R.id.breaking_img);
            breaking_area = (TextView) itemView.findViewById(R.id.breaking_area);
            breaking_delete = (TextView) itemView.findViewById(R.id.breaking_delete);
        }
    }
}
