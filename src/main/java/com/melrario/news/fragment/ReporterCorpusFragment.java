/*
 * Lists reporters in a vertical list and lets the user search them by keyword. Both the keyboard
 * search action and pull-to-refresh go through startSearch, which runs a reporter-list request on
 * a new thread. The handler then reads the result from the same request field, rebuilds the
 * adapter rows and ends the refresh. Pull-to-refresh always sends an empty keyword, and initView
 * starts one refresh automatically.
 */
package com.melrario.news.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melrario.redcloud.common.model.app.ReporterInfoVo;

import com.melrario.news.adapter.ReporterAdapter;
import com.melrario.news.adapter.ReporterItem;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudGetReporterListRequest;
import com.melrario.news.support.utils.KeyBoardUtils;
import com.melrario.news.support.utils.T;
import com.melrario.news.widget.PtrClockRecycleViewHeader;
import com.melrario.zstj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ReporterCorpusFragment extends BaseCtrlFragment {
    private View mRootView;
    private SmartRefreshLayout refreshLayout;
    private PtrClockRecycleViewHeader header;
    private RecyclerView recyclerView;
    private ReporterAdapter adapter;
    private EditText search_box;
    private ImageView delete;
    /**
     * Holds the most recently started request; the handler reads results from whatever this field
     * points to when a message arrives.
     */
    private MelrarioCloudGetReporterListRequest request;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated once and reused; initView still rebinds the views and starts a new load on each
        // call.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_reporter_corpus, container, false);
        }
        initView(mRootView);
        return mRootView;
    }

    @Override
    public void initView(View view) {
        refreshLayout = view.findViewById(R.id.reporter_corpus_refresh_layout);
        header = view.findViewById(R.id.reporter_list_header);
        recyclerView = view.findViewById(R.id.reporter_list_recycle_view);
        search_box = view.findViewById(R.id.search_box);
        delete = view.findViewById(R.id.delete);

        adapter = new ReporterAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // 搜索框输入监听
        search_box.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Empty text shows a toast and returns false whatever the action. Non-empty text
                // with a non-search action also returns false, leaving the event to default
                // handling, and only a search action is consumed with true.
                String string = search_box.getEditableText().toString();
                if (string != null && !TextUtils.isEmpty(string)) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        // Writes the same text back and puts the cursor at its end before the
                        // search starts.
                        search_box.setText(string);
                        search_box.setSelection(search_box.getText().length()); //输入框光标位置
                        showLoadingDlg("加载中...");
                        // 启动搜索
                        startSearch(string);
                        //关闭键盘
                        KeyBoardUtils.closeKeybord(search_box, getActivity());
                        return true;
                    }
                    return false;
                } else {
                    T.showShort(getActivity(), "搜索关键字不能为空", 2);
                    return false;
                }
            }
        });

        refreshLayout.setEnableLoadMore(false); //禁用上拉加载
        refreshLayout.setEnableAutoLoadMore(false); //关闭滑动到底部自动加载更多的功能
        //下拉刷新监听
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Pull-to-refresh ignores whatever is typed in the search box.
            String name = ""; //以空关键字请求列表
            startSearch(name);
        });
        refreshLayout.autoRefresh();//自动刷新
    }

    /**
     * 启动搜索
     * @param string
     */
    private void startSearch(String string) {
        // A new request is built per search, replacing the field the handler reads.
        request = new MelrarioCloudGetReporterListRequest(string);
        request.setHandler(handler);
        new Thread(request).start();
    }

    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case MelrarioCloudCommand.GET_REPORTER_LIST: // 获取列表结果
                    dismissLoadingDlg(); //取消加载中
                    // On failure the list is left unchanged and no message is shown, but the
                    // refresh is still finished below.
                    if (request.isOperationSuccess()) {
                        List<ReporterInfoVo> reporterList = request.getReporterList();
                        List<ReporterItem> reporterItemList = new ArrayList<>();
                        if ((reporterList != null) && (reporterList.size() > 0)) {
                            //将数据转成adapter所需要的数据结构
                            for (int i = 0; i < reporterList.size(); i++) {
                                ReporterInfoVo infoVo = reporterList.get(i);
                                reporterItemList.add(new ReporterItem(infoVo));
                            }
                            // The adapter changes here only when results exist; an empty result
                            // clears the list below, beside the toast.
                            if (reporterItemList.size() > 0) {
                                adapter.setNewData(reporterItemList);
                                adapter.notifyDataSetChanged();
                            }
                        }else {
                            // A null or empty result clears the list, and a toast is shown only
                            // while the fragment has an activity.
                            adapter.setNewData(reporterItemList);
                            adapter.notifyDataSetChanged();
                            if (getActivity() != null){
                                T.showShort(getActivity(), getActivity().getString(R.string.you_havent_posted_question_yet), 2);
                            }
                        }
                    }
                    // Ends the pull-down animation after every reply, successful or not.
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh(); //取消刷新
                    }
                    break;
            }
        }
    };
}
