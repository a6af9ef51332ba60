/*
 * Lists a column's news, grouped under its child columns when it has any. initData starts a query
 * by parent id on a new thread. mHandler turns the reply into one flat list of Objects: each child
 * adds a Category header followed by its ContentDigestVo items, looked up by the child's name.
 * When there are no children, the list holds the column's own items, looked up by the column's
 * name. A new adapter with a matching row-type count is built for each reply, and the click
 * listener tells rows apart by their runtime type.
 */
package com.melrario.news.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.melrario.redcloud.common.model.app.ChannelInfoVo;
import cn.melrario.redcloud.common.model.app.ChannelMapInfoVo;
import cn.melrario.redcloud.common.model.app.ContentDigestVo;

import com.melrario.news.AppContext;
import com.melrario.news.adapter.SubColumnDetailAdapter;
import com.melrario.news.common.IntentSelector;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudQueryListByPidRequest;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.L;
import com.melrario.news.support.utils.UIHelper;
import com.melrario.zstj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 栏目详情（普通信息流样式）：栏目有下级栏目时按下级栏目分类显示新闻（分类标题行 + 新闻），
 * 否则直接显示栏目的新闻。每组新闻在返回数据中以栏目名称为键。
 * 参数：news_detail（栏目ID）、subcolumn_name（栏目名称）
 */
public class SubColumnDetailActivity extends BaseCtrlActivity {

    private static final String TAG = "SubColumnDetailActivity";

    /**
     * 列表中的分类标题行
     */
    public static class Category {
        public String mTitle; // 分类名称
        public String mDescription; // 分类序号，如"2/5"
        public int mCount; // 分类下的新闻数，5条及以上显示"更多"
        public ChannelInfoVo mChannel; // 分类对应的下级栏目
    }

    private String mColumnId;
    private ListView mListView;
    private SubColumnDetailAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_column_detail);
        UIHelper.initWindowByDrawble(this);
        // Must be a decimal integer string, because initData parses it with Integer.valueOf.
        mColumnId = getIntent().getStringExtra("news_detail");
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        AppUtils.setViewHeight(findViewById(R.id.title_layout), this);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("subcolumn_name"));
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mListView = (ListView) findViewById(R.id.sub_column_list);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter holds mixed rows, so the item's class decides the action; rows of
                // any other type do nothing.
                Object item = mAdapter.getItem(position);
                if (item instanceof ContentDigestVo) {
                    ContentDigestVo digest = (ContentDigestVo) item;
                    IntentSelector.openActivity(SubColumnDetailActivity.this, digest, 2);
                    // Records the content id as read, keyed by its decimal string: id 305 is
                    // stored under "305" as true. commit writes the change before returning.
                    AppContext.newsRead.edit().putBoolean(String.valueOf(digest.getContentId()), true).commit();
                } else if (item instanceof Category) {
                    // 显示"更多"的分类打开对应的下级栏目
                    Category category = (Category) item;
                    // Follows the rule that 5 or more items show "更多": a header over 4 items does
                    // nothing, while one over 5 opens its child column.
                    if (category.mCount >= 5 && category.mChannel != null) {
                        IntentSelector.openSubColumn(SubColumnDetailActivity.this, category.mChannel);
                    }
                }
            }
        });
        setOnLoadDataErrorListener(new OnLoadDataErrorListener() {
            @Override
            public void onError() {
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        showContent(BackGroundType.DEFAULT);
        // Each call, a retry from the error view included, builds a new request on a new thread.
        MelrarioCloudQueryListByPidRequest request = new MelrarioCloudQueryListByPidRequest(
                Integer.valueOf(mColumnId), "new");
        request.setHandler(mHandler);
        new Thread(request).start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Replies with another code, or replies arriving after the screen has begun finishing,
            // are dropped.
            if (msg.what != MelrarioCloudCommand.REDCLOUD_BYPID_LIST || isFinishing()) {
                return;
            }
            MelrarioCloudQueryListByPidRequest request = (MelrarioCloudQueryListByPidRequest) msg.obj;
            // A failed call and a null info both lead to the error state.
            ChannelMapInfoVo info = request.isOperationSuccess() ? request.getSubColumnInfo() : null;
            if (info == null) {
                L.e(TAG, "获取栏目详情失败, id: " + mColumnId);
                showContent(BackGroundType.DEFAULT_ERROR);
                return;
            }
            List<Object> dataList = new ArrayList<Object>();
            List<ChannelInfoVo> children = info.getChildList();
            if (children != null && !children.isEmpty()) {
                // Counts from 1, so with 3 children the headers read "1/3", "2/3" and "3/3".
                int index = 1;
                for (ChannelInfoVo child : children) {
                    // Groups in the reply are keyed by channel name, so this lookup depends on the
                    // child's name matching that key.
                    List<ContentDigestVo> news = request.getCategoryNewsList(child.getChannelName());
                    Category category = new Category();
                    category.mTitle = child.getChannelName();
                    category.mDescription = (index++) + "/" + children.size();
                    // A child with no group in the reply still gets a header, with a count of 0
                    // and no rows under it.
                    category.mCount = news == null ? 0 : news.size();
                    category.mChannel = child;
                    dataList.add(category);
                    if (news != null) {
                        dataList.addAll(news);
                    }
                }
                // 有分类标题行时需要4种行类型
                mAdapter = new SubColumnDetailAdapter(SubColumnDetailActivity.this, SubColumnDetailAdapter.TYPE_SUM);
            } else {
                List<ContentDigestVo> news = request.getCategoryNewsList(info.getChannelName());
                if (news != null) {
                    dataList.addAll(news);
                }
                // Without header rows, the adapter is built with 3 row types instead of TYPE_SUM.
                mAdapter = new SubColumnDetailAdapter(SubColumnDetailActivity.this, 3);
            }
            // Each reply replaces the adapter, so a retry never adds to earlier rows. The adapter
            // exists only after the first successful reply, which is why onResume checks it for
            // null.
            mListView.setAdapter(mAdapter);
            mAdapter.appendDataList(dataList, true);
            showContent(BackGroundType.CONTENT);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // 从新闻返回时刷新已读状态
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
