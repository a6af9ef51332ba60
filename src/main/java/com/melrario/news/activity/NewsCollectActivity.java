/*
 * Shows the signed-in user's news collections fetched from the cloud, lets the user filter them by
 * keyword, open one, or remove one after a confirmation dialog. Each fetch or delete runs as a
 * request on a new thread, and the result comes back through nHandler to handleGetAllCollection or
 * handleDeleteCollection on the main thread. Both handlers dismiss the loading dialog that was
 * shown when the request started. onCreate builds the views through initView, which also calls
 * initData; initData starts the first load only for a logged-in user and then sets isInit, which
 * lets onResume reload with the current search text.
 */
package com.melrario.news.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.melrario.redcloud.common.model.app.ContentDigestVo;
import cn.melrario.redcloud.common.model.app.UserCollectionVo;

import com.melrario.news.AppContext;
import com.melrario.news.adapter.NewsCollectAdapter;
import com.melrario.news.bean.NewsCollect;
import com.melrario.news.bean.User;
import com.melrario.news.common.IntentSelector;
import com.melrario.news.database.NewsCollectManager;
import com.melrario.news.database.UserManager;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudDeleteUserCollectionRequest;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudGetAllUserCollectionRequest;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.KeyBoardUtils;
import com.melrario.news.support.utils.L;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.support.utils.T;
import com.melrario.news.support.utils.UIHelper;
import com.melrario.news.widget.dialog.DeleteItemDialog;
import com.melrario.zstj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 收藏列表
 */

public class NewsCollectActivity extends BaseNewsActivity {
    private static final String TAG = "NewsFavoriteActivity";
    private ImageView mEmptyView;
    private ListView mListView;
    private TextView mPrompt;
    private NewsCollectAdapter mAdapter;
    private List<NewsCollect> mDigestList;
    private TextView search;
    private EditText mSearchBox;
    private RelativeLayout favorite_list_layout;
    private TextView title;
    private View favorite_mask, title_bar_divider;
    /**
     * Read once in onCreate from the "isNight" preference, defaulting to false; later changes to
     * the preference are not picked up by this instance.
     */
    private boolean isNight;

    /**
     * Created while the activity is constructed, so it is bound to the main thread's looper.
     * Requests are given this handler through setHandler and post themselves back as msg.obj.
     */
    private Handler nHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // all user collections loaded
                case MelrarioCloudCommand.GET_COLLECTION_NEWS:
                    // msg.obj is the same request object that was started, now carrying its
                    // result.
                    MelrarioCloudGetAllUserCollectionRequest getAllUserCollectionRequest = (MelrarioCloudGetAllUserCollectionRequest) msg.obj;
                    handleGetAllCollection(getAllUserCollectionRequest);
                    break;
                // user collection deleted
                case MelrarioCloudCommand.DELETE_COLLECTION_NEWS:
                    MelrarioCloudDeleteUserCollectionRequest deleteUserCollectionRequest = (MelrarioCloudDeleteUserCollectionRequest) msg.obj;
                    handleDeleteCollection(deleteUserCollectionRequest);
                    break;
            }
        }

        ;
    };

    /**
     * A failed request is only logged, while a completed request whose result is false shows a
     * toast. On success, rows are removed by the id that the request reports as deleted.
     */
    private void handleDeleteCollection(MelrarioCloudDeleteUserCollectionRequest result) {
        dismissLoadingDlg();
        if (result == null || !result.isOperationSuccess()) {
            L.e("取消收藏失败");
            return;
        }
        if (result.getResult()) {
            mAdapter.removeItems(result.getDeleteId());
        } else {
            T.showShort(AppContext.getInstance(), "取消收藏失败", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Replaces the list contents with the server's collections. A null list shows a toast and
     * leaves the rows as they were. An empty list clears the adapter, so the ListView falls back
     * to mEmptyView. On failure the previous rows stay on screen.
     */
    @Override
    protected void handleGetAllCollection(
            MelrarioCloudGetAllUserCollectionRequest result) {
        dismissLoadingDlg();
        if (result == null || !result.isOperationSuccess()) {
            L.e("获取新闻收藏列表失败");
            return;
        }
        List<UserCollectionVo> list = result.getResult();
        if (list == null) {
            T.showShort(AppContext.getInstance(), "数据异常", 2);
            return;
        }
        if (list.isEmpty()) {
            mAdapter.clear();
            return;
        }
        List<NewsCollect> newsFavoriteList = new ArrayList<NewsCollect>();
        NewsCollect newsCollect = null;
        for (UserCollectionVo userCollectionVo : list) {
            newsCollect = new NewsCollect();
            // The content id is stored as text and parsed back with Integer.valueOf by the click
            // and delete handlers.
            newsCollect.setContentId(userCollectionVo.getContentId().toString());
            newsCollect.setContentType(userCollectionVo.getContentType());
            newsCollect.setTitle(userCollectionVo.getTitle());
            newsCollect.setTitleImg(userCollectionVo.getTitleImg());
            newsCollect.setH5Url(userCollectionVo.getH5Link());
            newsFavoriteList.add(newsCollect);
        }
        // list was non-empty, so one entry per item was added and this branch always runs.
        // Clearing before appending replaces the rows instead of extending them.
        if (newsFavoriteList != null && !newsFavoriteList.isEmpty()) {
            mAdapter.clear();
            mAdapter.appendList(newsFavoriteList, true);
        }
    }

    /**
     * Stays false until initData starts a load. On the first resume right after onCreate it is
     * already true, so a second load starts alongside the one initData began.
     */
    private boolean isInit = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_favorite);
        isNight = (boolean) SPUtils.get(AppContext.getInstance(), "isNight", false);
        UIHelper.initWindowByDrawble(this);
        // Must run before updateDayAndNight, which uses the views that initView looks up.
        initView();
        updateDayAndNight();
    }

    // 更新夜间模式
    public void updateDayAndNight() {
        super.updateDayAndNight();
        // The night branch recolours several views, but the day branch only resets the title
        // colour and relies on the layout's defaults for the rest.
        if (isNight) {
            title_bar_divider.setBackgroundResource(R.color.coclor_dddddd_night);
            favorite_mask.setBackgroundResource(R.drawable.bg_mask_night);
            favorite_list_layout.setBackgroundResource(R.color.white_night);
            mListView.setBackgroundResource(R.color.coclor_f8f8f8_night);
            title.setTextColor(0xff7e7e7e);
            mEmptyView.setImageResource(R.drawable.empty_news_favorite_night);
        } else {
            title.setTextColor(Color.WHITE);
        }
    }

    /**
     * initEmptyView must come before initListView because setEmptyView needs mEmptyView.
     * initTitleBar assigns title, which updateDayAndNight uses later.
     */
    protected void initView() {
        View titleBar = findViewById(R.id.title_bar);
        if (titleBar != null) {
            AppUtils.setViewHeight(titleBar, this);
        }
        initTitleBar();
        title_bar_divider = findViewById(R.id.title_bar_divider);
        favorite_mask = findViewById(R.id.favorite_mask);
        favorite_list_layout = (RelativeLayout) findViewById(R.id.favorite_list_layout);
        initEmptyView();
        initListView();
        initData();
        mSearchBox = (EditText) findViewById(R.id.search_box);
        mSearchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // If the text is empty, any editor action shows a toast and returns false. Only
                // IME_ACTION_SEARCH closes the keyboard and queries with the keyword.
                String keyvalue = mSearchBox.getEditableText().toString();
                if (keyvalue == null || TextUtils.isEmpty(keyvalue)) {
                    T.showShort(NewsCollectActivity.this, "搜索关键字不能为空", 2);
                    return false;
                }
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        KeyBoardUtils.closeKeybord(mSearchBox, NewsCollectActivity.this);
                        searchKey(keyvalue);
                        return true;
                    default: {
                        return false;
                    }
                }
            }
        });
        search = (TextView) findViewById(R.id.search);
        // This view works as a reset: if the box has text, it clears the box and reloads with an
        // empty keyword. If the box is empty, it does nothing.
        search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String keyvalue = mSearchBox.getEditableText().toString();
                if (keyvalue == null || keyvalue.isEmpty()) {
                    return;
                }
                mSearchBox.setText("");
                searchKey("");
            }
        });
    }

    private void initEmptyView() {
        mEmptyView = (ImageView) findViewById(R.id.empty_view);
    }

    private void initListView() {
        mListView = (ListView) findViewById(R.id.listView);
        mListView.setVisibility(View.VISIBLE);
        mListView.setEmptyView(mEmptyView);
        mAdapter = new NewsCollectAdapter(this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int position, long id) {
                // Rows with a negative id are ignored. The id, not the position, is then used as
                // the adapter index.
                if (id < 0) {
                    return;
                }
                NewsCollect collect = (NewsCollect) mAdapter.getItem((int) id);
                ContentDigestVo digest = new ContentDigestVo();
                // The collection entry is rebuilt into a ContentDigestVo with specialType 0 so
                // that IntentSelector can open the matching detail screen.
                digest.setContentId(Integer.valueOf(collect.getContentId()));
                digest.setSpecialType(0);
                digest.setH5Link(collect.getH5Url());
                digest.setContentType(collect.getContentType());
                digest.setTitle(collect.getTitle());
                IntentSelector.openActivity(NewsCollectActivity.this, digest, 2);
            }
        });
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           final int position, long id) {
                // Returning true below consumes the long press, so onItemClick does not also fire.
                // The delete happens only from the dialog's onDelete callback.
                final DeleteItemDialog dlg = new DeleteItemDialog(NewsCollectActivity.this);
                dlg.setOnCallBack(new DeleteItemDialog.CallBack() {
                    @Override
                    public void onDelete() {
                        dlg.dismiss();
                        // The captured position is read when the dialog is confirmed, not when it
                        // was opened.
                        NewsCollect nc = (NewsCollect) mAdapter.getItem(position);
                        User user = UserManager.getInstance(AppContext.getInstance().getDatabaseHelper()).getUserInfo();
                        // Without a stored user id nothing is sent; the dialog has already been
                        // dismissed.
                        if (user == null || user.getUserId() == null) {
                            return;
                        }
                        List<Object> ids = new ArrayList<Object>();
                        ids.add(Integer.valueOf(nc.getContentId()));
                        MelrarioCloudDeleteUserCollectionRequest request =
                                new MelrarioCloudDeleteUserCollectionRequest(
                                        Integer.valueOf(nc.getContentId()));
                        request.setHandler(nHandler);
                        // Showing the dialog after starting the thread is fine because the result
                        // reaches nHandler on the main thread, and that cannot run until this
                        // callback returns.
                        new Thread(request).start();
                        showLoadingDlg("操作中，请稍后...");
                    }

                    @Override
                    public void onCancel() {

                    }
                });

                return true;
            }
        });
    }

    @Override
    protected void initTitleBar() {
        // Hides the favorite and share buttons inherited from the base title bar and shows a fixed
        // title. Any exception is printed and swallowed, so creation continues.
        try {
            super.initTitleBar();
            View favorite_layout = findViewById(R.id.favorite_layout);
            favorite_layout.setVisibility(View.GONE);
            View share = findViewById(R.id.share);
            share.setVisibility(View.GONE);
            title = (TextView) findViewById(com.ms.banner.R.id.title);
            title.setVisibility(View.VISIBLE);
            title.setText("我的收藏");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Both the login_status preference and a stored user with an id are required. Otherwise no
        // load starts and isInit stays false, so onResume never loads either.
        if (!(boolean) SPUtils.get(AppContext.getInstance(), "login_status", false)) {
            // 未登陆
            return;
        }
        User user = UserManager.getInstance(AppContext.getInstance().getDatabaseHelper()).getUserInfo();
        if (user == null || user.getUserId() == null) {
            // 未登陆
            return;
        }
        // 从网络获取收藏列表
        showLoadingDlg("加载中，请稍后...");
        searchKey("");
        isInit = true;
    }

    /**
     * initData and the reset button pass an empty value here; the editor passes the typed keyword.
     * The result arrives in handleGetAllCollection, which dismisses the dialog.
     */
    protected void searchKey(String value) {
        // 从网络获取收藏列表
        showLoadingDlg("加载中，请稍后...");
        MelrarioCloudGetAllUserCollectionRequest request =
                new MelrarioCloudGetAllUserCollectionRequest(value);
        request.setHandler(nHandler);
        new Thread(request).start();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Any player held by the application is destroyed whenever this screen resumes.
        AppContext app = (AppContext) getApplicationContext();
        if (app.getPlayer() != null)
            app.getPlayer().onPlayerDestroy();
        // Reloads with whatever keyword is in the box, so a filtered view keeps its filter when
        // the user returns from a detail screen.
        if (mSearchBox != null) {
            String keyvalue = mSearchBox.getText().toString();
            if (isInit)
                searchKey(keyvalue);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Deletes one collection entry from the local database through NewsCollectManager, on
     * whichever thread runs it, without touching the adapter.
     */
    class NewsCollectTask implements Runnable {

        private NewsCollect mNewsCollect;

        public NewsCollectTask(NewsCollect newsCollect) {
            mNewsCollect = newsCollect;
        }

        @Override
        public void run() {
            List<NewsCollect> list = new ArrayList<NewsCollect>();
            list.add(mNewsCollect);
            NewsCollectManager.getInstance(AppContext.getInstance().getDatabaseHelper()).
                    deleteNewsCollect(list);
        }

    }

}
