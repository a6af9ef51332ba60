/*
 * Shows the child columns of one column as a grid and opens the one that is tapped. onCreate takes
 * the column id from "news_detail" and the title from "subcolumn_name". initData then shows the
 * default background and starts a query on a new thread. mHandler receives the finished request
 * and either fills the adapter and shows the content, or shows the error state, whose retry
 * listener calls initData again.
 */
package com.melrario.news.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melrario.redcloud.common.model.app.ChannelInfoVo;

import com.melrario.news.adapter.SubColumnAdapter;
import com.melrario.news.common.Constant;
import com.melrario.news.common.IntentSelector;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudQueryIndividuationRequest;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.L;
import com.melrario.news.support.utils.UIHelper;
import com.melrario.zstj.R;

import java.util.List;

/**
 * 栏目页（图集类样式）：以宫格显示栏目下的子栏目，点击打开子栏目。
 * 参数：news_detail（栏目ID）、subcolumn_name（栏目名称）
 */
public class SubColumnActivity extends BaseCtrlActivity {

    private static final String TAG = "SubColumnActivity";

    private String mColumnId;
    private GridView mGridView;
    private SubColumnAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_column);
        UIHelper.initWindowByDrawble(this);
        // Must be a decimal integer string, because initData parses it with Integer.valueOf; for
        // example "12" becomes 12.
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
        mGridView = (GridView) findViewById(R.id.sub_column_grid);
        mAdapter = new SubColumnAdapter(this);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ChannelInfoVo column = mAdapter.getItem(position);
                // 无效样式的栏目只占位
                if (Constant.ChannelDisplayType.CHANNEL_DISPALY_TYPE_INVALID.getType() != column.getDisplayType()) {
                    IntentSelector.openSubColumn(SubColumnActivity.this, column);
                }
            }
        });
        // A retry from the error background reruns the whole load, beginning with the default
        // background.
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
        // Each call, a retry included, builds a new request on a new thread.
        MelrarioCloudQueryIndividuationRequest request = new MelrarioCloudQueryIndividuationRequest(
                Integer.valueOf(mColumnId), null, 20);
        request.setHandler(mHandler);
        new Thread(request).start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Ignores other message codes, and replies that arrive after the screen has begun
            // finishing, so a late reply never touches a closing view.
            if (msg.what != MelrarioCloudCommand.REDCLOUD_INDIVIDUATION_LIST || isFinishing()) {
                return;
            }
            MelrarioCloudQueryIndividuationRequest request = (MelrarioCloudQueryIndividuationRequest) msg.obj;
            List<ChannelInfoVo> list = request.getChannelList();
            // The adapter is cleared before appending, so a retry never shows items twice. An
            // empty list still counts as success and shows an empty grid.
            if (request.isOperationSuccess() && list != null) {
                mAdapter.clear();
                mAdapter.appendList(list, true);
                showContent(BackGroundType.CONTENT);
            } else {
                L.e(TAG, "获取子栏目失败, id: " + mColumnId);
                showContent(BackGroundType.DEFAULT_ERROR);
            }
        }
    };
}
