/*
 * Shows a topic screen: it reads a topic id from the launching intent, fetches the topic on a
 * background thread, and renders its categories as one pull-to-refresh list topped by banner,
 * guide and category-picker header rows. The network result comes back through nHandler, which
 * holds it so a pulled refresh stays visible for at least one second. handleTopicDetail then
 * builds the headers once, flattens categories, articles and optional "more" rows into a new
 * adapter, and fills the picker, guide and tab strip. Two sparse maps translate between category
 * indices and adapter positions, so picker buttons and tabs scroll the list and scrolling moves
 * the tab highlight. Sharing reads mContent and mGuide, both filled by a successful load.
 */
package com.melrario.news.activity;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.melrario.redcloud.common.model.app.ContentDetailVo;
import cn.melrario.redcloud.common.model.app.ContentDigestVo;
import cn.melrario.redcloud.common.model.app.TopicCategoryVo;
import cn.melrario.redcloud.common.model.app.TopicInfoVo;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hb.views.PinnedSectionListView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.melrario.news.AppContext;
import com.melrario.news.adapter.TopicDetailAdapterMB2;
import com.melrario.news.bean.TopicCategory;
import com.melrario.news.bean.TopicMore;
import com.melrario.news.common.IntentSelector;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudQueryListByTopicRequest;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.DateTimeUtils;
import com.melrario.news.support.utils.DensityUtils;
import com.melrario.news.support.utils.GlideUtils;
import com.melrario.news.support.utils.L;
import com.melrario.news.support.utils.MomnetShare;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.support.utils.ScreenUtil;
import com.melrario.news.support.utils.T;
import com.melrario.news.support.utils.UIHelper;
import com.melrario.news.widget.PtrClockHeader;
import com.melrario.news.widget.dialog.TopicPostersDialog;
import com.melrario.news.widget.dialog.TopicShareDialog;
import com.melrario.zstj.R;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 专题
 */
public class TopicDetailActivityMB2 extends BaseNewsActivity implements View.OnClickListener{

    private static final String TAG = "TopicDetailActivity";
    private PullToRefreshListView mRefreshableListView;
    private ListView listview;
    private TopicDetailAdapterMB2 mAdapter;
    private LinearLayout mHeaderPicker = null;
    private LinearLayout mFootView = null;
    private TextView       mFootText = null;
    private View   mHeaderGuide = null;
    /**
     * Whether the guide header may show; set from the topic's desc tap flag (0 hides it), left
     * unchanged when that flag is null, and true before any load.
     */
    private boolean isShowGuide = true;
    private TextView mGuideText = null;
    private ImageView mHeaderImg;
    private TextView mTitle;
    private TextView mTopic_title;
    /**
     * Set to true once the tall-banner layout draws the topic title over the banner; nothing
     * resets it, so later loads keep that title visible.
     */
    private  boolean isShowTitle = false;
    private String mTopicId;
    private TopicInfoVo mTopic;
    private String mShareUrl = null;
    /**
     * Last trimmed description shown in the guide header; updateHeadGuide skips re-rendering
     * identical text, and share() prefers it over the other share texts when it is not empty.
     */
    private String mGuide = null;
    private LinearLayout root_view;
    private FrameLayout topic_detail_layout;
    private ViewPager mViewPager;
    private SmartTabLayout smartTabLayout;
    private RelativeLayout new_tab_linear;
    private LinearLayout top_layout;
    private ImageView mTitle_bg;
    private ImageView mShare;
    private ImageView mBack;
    private int tab_screen;
    /**
     * Screen width in pixels, read each time initTab runs.
     */
    private int w_screen;
    /**
     * Categories of the last loaded topic; initTab and mProvider both read it, so it is assigned
     * before initTab runs.
     */
    private List<TopicCategoryVo> typeList;
    private View topic_detail_frame;
    private View topic_mask_img;
    private RelativeLayout title_layout;
    private RelativeLayout title_layout_white;

    // 下拉刷新Header
    private PtrClockHeader mPtrClockHeader;


    /**
     * Maps a category's zero-based index in the topic's category list to the adapter position of
     * its category row; it is keyed by that index, not by the server category id.
     */
    private SparseArray<Integer> mCategoryId2Pos = new SparseArray<Integer>();
    /**
     * Reverse map from the adapter position of a category row to that category's index; the scroll
     * listener uses it to keep the tab strip in step with the list.
     */
    private SparseArray<Integer> mPos2CategoryId = new SparseArray<Integer>();
    /**
     * Night-mode flag read once in onCreate and copied to the base class; it picks alternate
     * backgrounds and text colours as views are built.
     */
    private boolean isNight;
    @Override
    protected void initFinishGesture() {
    }

    /**
     * Builds the screen in a fixed order: views, title bar and list, then the first fetch, then
     * the pull header, then the day/night colours.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_details);
        UIHelper.initWindowByDrawble(this);
        // SPUtils.get returns an Object, so it is cast; with the default false the flag is false
        // when the preference was never stored.
        isNight = (boolean) SPUtils.get(AppContext.getInstance(),"isNight",false);
        topic_detail_layout = (FrameLayout) findViewById(R.id.topic_detail_layout);

        root_view = (LinearLayout) findViewById(R.id.root_view);

        smartTabLayout = ((SmartTabLayout) findViewById(R.id.viewpagertab));
        new_tab_linear = (RelativeLayout) findViewById(R.id.new_tab_linear);
        top_layout = (LinearLayout) findViewById(R.id.top_layout);
        title_layout = (RelativeLayout) findViewById(R.id.title_layout);
        title_layout_white = (RelativeLayout) findViewById(R.id.title_layout_white);
        AppUtils.setViewHeight(title_layout,this);
        AppUtils.setViewHeight(title_layout_white,this);
        // initView sets up mRefreshableListView and the title bar, which the later steps in this
        // method use, so it must come first.
        initView();

        topic_detail_frame = findViewById(R.id.topic_detail_frame);
        // initData stores mTopicId and starts the first fetch; it has to run before
        // initPtrClockHeader, which keys the last-update time by that id.
        initData();

        initPtrClockHeader();
        // The base class keeps its own night flag; copying it before updateDayAndNight lets the
        // base implementation see the same mode.
        super.isNight = isNight;
        updateDayAndNight();
    }

    /**
     * Applies the night or day backgrounds. In day mode only the outer frame changes, and the root
     * and list keep their layout defaults; the views used here must already be found, which
     * onCreate's call order ensures.
     */
    @Override
    public void updateDayAndNight() {
        super.updateDayAndNight();
        if(isNight){
            topic_detail_frame.setBackgroundResource(R.drawable.bg_fragment_news_night);
            root_view.setBackgroundResource(R.color.white_night);
            mRefreshableListView.getRefreshableView().setBackgroundResource(R.color.white_night);
        } else {
            topic_detail_frame.setBackgroundResource(R.color.news_digest_background_color);
        }
    }

    /**
     * Gives the pull header this topic's last-update key, passing -1 as the time before any load;
     * a successful load later stores the current time under the same key. The header also becomes
     * the list's pull listener so it can follow the drag.
     */
    private  void  initPtrClockHeader(){
        mPtrClockHeader = (PtrClockHeader) findViewById(R.id.ptr_clock_header);
        if(mTopicId != null) {
            mPtrClockHeader.setLastUpdateTime("topicId:" + mTopicId, -1);
        }
        mRefreshableListView.setPullListener(mPtrClockHeader);
    }
    /**
     * Rebuilds the tab strip after each successful load. A missing or empty category list returns
     * early; on a first load this leaves mViewPager null, which goItem and the scroll listener
     * check for.
     */
    private  void  initTab(){
        DisplayMetrics dm_tools_mi4 = getResources().getDisplayMetrics();
        w_screen = dm_tools_mi4.widthPixels;
        if (typeList == null || typeList.size() ==0 ) return;
        int size = typeList.size();
        boolean isTab_scroll = true;
        // Five or fewer categories get equal shares of the screen width, e.g. 1080 px over 4
        // categories gives tab_screen 270; with more than five the value is left as it was.
        isTab_scroll = size > 5 ? false:true;
        isTab_scroll = isTab_scroll && size != 0;
        if(isTab_scroll){
            tab_screen = w_screen /  size;
        }
        smartTabLayout.setCustomTabView(mProvider);
        // The ViewPager is created in code and never added to a layout; its adapter only reports
        // one page per category and matches no view, so it acts as the selection state the
        // SmartTabLayout follows rather than as page content.
        mViewPager = new ViewPager(this);
        mViewPager.setAdapter(new PagerAdapter() {
            @Override public int getCount() {
                return typeList.size();
            }
            @Override public boolean isViewFromObject(View view, Object o) {
                return false;
            }
        });
        smartTabLayout.setViewPager(mViewPager);
        // Tab taps scroll the list to the category instead of paging.
        smartTabLayout.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {
                goItem(position);
            }
        });
        smartTabLayout.setOnPageChangeListener(mPageChangeListener);
        // Called directly so the first tab is styled as selected before any page change; mTabTexts
        // was filled by mProvider while setViewPager built the tabs.
        mPageChangeListener.onPageSelected(0);
    }
    @Override
    protected void initTitleBar(){
        super.initTitleBar();
        mShare = (ImageView) findViewById(R.id.icon_share);
        mBack = (ImageView) findViewById(R.id.icon_back);
        mTitle_bg = (ImageView) findViewById(R.id.title_bg);
        mShare.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                share();
            }
        });
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // An empty click handler makes the top bar consume taps so they do not reach the list
        // behind it.
        top_layout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {}
        });
        View news_title_bar_mask = findViewById(R.id.news_title_bar_mask);
        if (isNight){
            news_title_bar_mask.setBackgroundResource(R.color.separator_line_color_night);
        }
        mTitle = (TextView) findViewById(R.id.text_title);
        if (isNight){
            mTitle.setTextColor(0xff898989);
        } else {
            mTitle.setTextColor(0xff0c0c0c);
        }
        // The title stays hidden until the scroll listener sees the first list row leave the
        // screen.
        mTitle.setVisibility(View.GONE);
    }
    /**
     * 初始化内容列表
     */
    private void initContentListView(TopicInfoVo newsDetail) {
        // Headers are added only on the first successful load and reused by refreshes, so a banner
        // size that changes later does not switch between the two header layouts.
        listview = mRefreshableListView.getRefreshableView();
        LayoutInflater inflater = LayoutInflater.from(this);
        // 头部已添加过时不再重复初始化
        if (null != listview && 0 < listview.getHeaderViewsCount()){
            return;
        }

        // Without a banner height the banner image and the guide with its title become two
        // separate header rows.
        if (null == newsDetail || null == newsDetail.getBannerHeight()){
            View headerView = inflater.inflate(R.layout.item_img, null);
            mHeaderImg = (ImageView) headerView.findViewById(R.id.header_img);
            listview.addHeaderView(headerView);

            View desc_view = inflater.inflate(R.layout.topic_head_guide, null);
            mHeaderGuide = desc_view.findViewById(R.id.guide_layout);
            FrameLayout guide_layout = ((FrameLayout) desc_view.findViewById(R.id.topic_guide_layout));
            if(isNight){
                guide_layout.setBackgroundResource(R.color.coclor_f8f8f8_night);
            }
            listview.addHeaderView(desc_view);

            mGuideText = (TextView) desc_view.findViewById(R.id.guide);
            mTopic_title = (TextView) desc_view.findViewById(R.id.topic_title);
            mTopic_title.setTypeface(AppUtils.getTypeface(TopicDetailActivityMB2.this, 1));

        }else{
            // The banner is scaled to the screen width: a 750x1000 banner on a 1080 px wide screen
            // gives scale 1.44 and Height 1440.
            int Height = 0;
            float fWidth = ScreenUtil.getScreenWidthPx(this);
            if (0 < fWidth){
                float scale = fWidth / newsDetail.getBannerWidth();
                Height = (int) ((float)newsDetail.getBannerHeight() * scale);
            }

            // fWidth is reused to hold the screen height for the test below.
            fWidth = 0;
            if (ScreenUtil.getScreenHeightPx(this) > 0){
                fWidth = ScreenUtil.getScreenHeightPx(this);
            }

            // 横幅高度达到屏幕高度的 60% 时，标题叠加显示在横幅上
            if ( (0 < fWidth) && ((double)Height >= (fWidth * 0.6))){
                // Tall-banner case, e.g. Height 1440 on a 1920 px high screen passes the 1152 px
                // mark: one header row combines image, title and guide, and the title is filled
                // and shown here.
                View desc_view = inflater.inflate(R.layout.topic_title_guide, null);
                mHeaderImg = (ImageView) desc_view.findViewById(R.id.header_img);
                mGuideText = (TextView) desc_view.findViewById(R.id.guide);
                mTopic_title = (TextView) desc_view.findViewById(R.id.topic_title);
                mTopic_title.setTypeface(AppUtils.getTypeface(TopicDetailActivityMB2.this, 1));
                isShowTitle = true;
                mTopic_title.setText(newsDetail.getTopicName());
                mTopic_title.setVisibility(View.VISIBLE);
                mHeaderGuide = desc_view.findViewById(R.id.guide_layout);
                listview.addHeaderView(desc_view);
            } else {
                // Shorter banners use the same two-row arrangement as the no-banner case.
                View headerView = inflater.inflate(R.layout.item_img, null);
                mHeaderImg = (ImageView) headerView.findViewById(R.id.header_img);
                listview.addHeaderView(headerView);

                View desc_view = inflater.inflate(R.layout.topic_head_guide, null);
                mHeaderGuide = desc_view.findViewById(R.id.guide_layout);
                FrameLayout guide_layout = ((FrameLayout) desc_view.findViewById(R.id.topic_guide_layout));
                if(isNight){
                    guide_layout.setBackgroundResource(R.color.coclor_f8f8f8_night);
                }
                listview.addHeaderView(desc_view);
                mGuideText = (TextView) desc_view.findViewById(R.id.guide);
                mTopic_title = (TextView) desc_view.findViewById(R.id.topic_title);
                mTopic_title.setTypeface(AppUtils.getTypeface(TopicDetailActivityMB2.this, 1));
            }
        }

        // The category picker is always the last header row, after the one or two banner and guide
        // rows.
        View headerPickView = inflater.inflate(R.layout.topic_head_banner, null);
        mHeaderPicker = (LinearLayout) headerPickView.findViewById(R.id.head_picker);
        if(isNight){
            mHeaderPicker.setBackgroundResource(R.color.coclor_f8f8f8_night);
        }
        listview.addHeaderView(headerPickView);

        // The footer text closes this screen after posting two string events on the default
        // EventBus.
        View footview = inflater.inflate(R.layout.topic_foot_view, null);
        mFootText = (TextView) footview.findViewById(R.id.foot_text);
        listview.addFooterView(footview);

        if (null != mFootText){
            mFootText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post("show_main_activity");
                    EventBus.getDefault().post("openTopic");
                    finish();
                }
            });
        }

        mRefreshableListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // header 和 footer 的 id 为负数
                if (id < 0) {
                    return;
                }
                // The row id is used directly as the index into mAdapter's data.
                Object o = mAdapter.getItem((int)id);
                if (o instanceof ContentDigestVo){
                    ContentDigestVo newsDigest = (ContentDigestVo) o;
                    IntentSelector.openActivity(TopicDetailActivityMB2.this, newsDigest, 2);
                    // Marks the article as read by storing true under its content id in
                    // AppContext.newsRead.
                    AppContext.newsRead.edit().putBoolean(String.valueOf(newsDigest.getContentId()), true).commit();
                }else if(o instanceof TopicCategory) {
                    TopicCategory tCategory = (TopicCategory) mAdapter.getItem((int) id);
                    // A category row opens the category screen only when the category is flagged
                    // as having more; otherwise the tap does nothing.
                    if (tCategory.mMore){
                        if (null == mTopic || null == tCategory){
                            T.showShort(TopicDetailActivityMB2.this, "数据异常", 2);
                            finish();
                            return ;
                        }
                        // The whole topic plus the category's name, id and show count go as extras
                        // to TopicCategoryDetailActivity, the same extras a TopicMore row sends.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("news_detail", mTopic);
                        bundle.putString("topic_category_name", tCategory.mTitle);
                        bundle.putString("topic_category_id", tCategory.mCategoryId);
                        bundle.putInt("topic_category_count", tCategory.mCount);
                        IntentSelector.openActivity(TopicDetailActivityMB2.this, TopicCategoryDetailActivity.class, bundle, 0, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
                    }
                } else if (o instanceof TopicMore){
                    // A "more" row carries the category fields copied in handleTopicDetail, so it
                    // opens the same screen its category row would.
                    TopicMore more = (TopicMore) mAdapter.getItem((int)id);
                    // With no loaded topic the screen reports a data error and closes instead of
                    // opening an empty detail page.
                    if (null == mTopic || null == more){
                        T.showShort(TopicDetailActivityMB2.this, "数据异常", 2);
                        finish();
                        return ;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("news_detail", mTopic);
                    bundle.putString("topic_category_name", more.mCategoryTitle);
                    bundle.putString("topic_category_id", more.mCategoryID);
                    bundle.putInt("topic_category_count", more.mCategoryCount);
                    IntentSelector.openActivity(TopicDetailActivityMB2.this, TopicCategoryDetailActivity.class, bundle, 0, IntentSelector.JUMP_TRANSLATEE_TOLEFT);

                }
            }
        });

        listview.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

             @Override public void onScroll(AbsListView listView, int firstVisibleItem, int i2, int i3) {
                 int index = listview.getFirstVisiblePosition();
                 // Position 0 is the first header row; once it leaves the screen the tab strip,
                 // title and top bar appear, the dark icons replace the light ones and the title
                 // background is hidden, and scrolling back reverses all of it.
                 if(index > 0) {
                     new_tab_linear.setVisibility(View.VISIBLE);
                     mTitle.setVisibility(View.VISIBLE);
                     top_layout.setVisibility(View.VISIBLE);
                     mShare.setImageResource(R.drawable.icon_share2_normal);
                     mBack.setImageResource(R.drawable.btn_home_b_normal);
                     mTitle_bg.setVisibility(View.GONE);
                 }else {
                     new_tab_linear.setVisibility(View.GONE);
                     mTitle.setVisibility(View.GONE);
                     top_layout.setVisibility(View.GONE);
                     mShare.setImageResource(R.drawable.icon_share3_normal);
                     mBack.setImageResource(R.drawable.btn_home_normal);
                     mTitle_bg.setVisibility(View.VISIBLE);
                 }
                 // Looks up the adapter row one before the first visible list position; when a
                 // category row starts there, the pager, and with it the tab highlight, moves to
                 // that category. The default -1 means no category row sits at that position.
                 Integer cat_pos = mPos2CategoryId.get(index - 1, -1);
                 if (cat_pos.intValue() != -1){
                     if (mViewPager != null){
                         mViewPager.setCurrentItem(cat_pos);
                     }
                 }

              }
        });
    }

    /**
     * Asks the pinned-section adapter whether a view type is pinned, first unwrapping a
     * HeaderViewListAdapter so header and footer wrapping is looked through; an adapter that is
     * not a PinnedSectionListAdapter after unwrapping makes the cast throw ClassCastException.
     */
    public static boolean isItemViewTypePinned(ListAdapter adapter, int itemViewType) {
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter)adapter).getWrappedAdapter();
        }
        return ((PinnedSectionListView.PinnedSectionListAdapter)adapter).isItemViewTypePinned(itemViewType);
    }

    /**
     * Fetches the topic on a new thread, passing mTopicId parsed as an int together with null and
     * 20; the request reports back through nHandler. mTopicId must be a decimal integer string, or
     * Integer.valueOf throws NumberFormatException.
     */
    private void loadData(){
        MelrarioCloudQueryListByTopicRequest request = new MelrarioCloudQueryListByTopicRequest(Integer.valueOf(mTopicId), null, 20);
        request.setHandler(nHandler);
        new Thread(request).start();
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleBar();
        mRefreshableListView = (PullToRefreshListView) findViewById(R.id.refreshable_view);
        // Only a pull down from the top starts a refresh; the list has no pull-up loading.
        mRefreshableListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mRefreshableListView.setOnRefreshListener(
                new PullToRefreshBase.OnRefreshListener<ListView>() {
                    @Override
                    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                        // Recording the start time lets nHandler keep the refresh indicator up for
                        // at least one second.
                        mRefreshStartTime = System.currentTimeMillis();
                        loadData();
                    }
                });
        // When the base class reports a load error, the default background is restored and
        // initData reads the id and fetches again.
        setOnLoadDataErrorListener(new OnLoadDataErrorListener() {
            @Override
            public void onError() {
                showContent(BackGroundType.DEFAULT);
                initData();
            }
        });
    }

    @Override
    public void onResume(){
        super.onResume();
        // mAdapter is null until the first successful load; after that each return to the front
        // re-binds the rows.
        if (mAdapter != null){
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The topic id arrives as the string extra "news_detail" and is stored before loadData
        // parses it.
        mTopicId = getIntent().getStringExtra("news_detail");
        loadData();
    }

    /**
     * Time the last pull-to-refresh began; it stays -1 for the first load, so that result is
     * handled without delay.
     */
    private long mRefreshStartTime = -1;
    private Handler nHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case MelrarioCloudCommand.GET_TOPIC_DETAIL: {
                final MelrarioCloudQueryListByTopicRequest request = (MelrarioCloudQueryListByTopicRequest) msg.obj;
                final long processTime = 1000;
                // Holds results back until one second after the pull began: a refresh started at
                // t=0 whose result arrives at t=300 ms gives timeDiff -700 and is handled 700 ms
                // later. With mRefreshStartTime at -1 the difference is large and positive, so
                // there is no wait.
                long timeDiff = System.currentTimeMillis() - mRefreshStartTime - processTime;
                if (timeDiff < 0) {
                    // mHandler belongs to the base class; the request is captured as final for the
                    // delayed Runnable.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            handleTopicDetail(request);
                        }
                    }, -timeDiff);
                } else {
                    handleTopicDetail(request);
                }
            }
                break;
            default:
                break;
            }
        }
    };

    /**
     * Applies a finished request to the screen. The refresh indicator stops first on every path; a
     * failed request or a missing topic shows the error background and leaves the existing list
     * untouched.
     */
    private void handleTopicDetail(MelrarioCloudQueryListByTopicRequest request) {
        mRefreshableListView.onRefreshComplete();
        if (!request.isOperationSuccess()) {
            L.e(TAG, "获取专题详情失败, id: " + mTopicId);
            showContent(BackGroundType.DEFAULT_ERROR);
            return;
        }

        TopicInfoVo topic = request.getTopicInfo();
        if(topic == null) {
            showContent(BackGroundType.DEFAULT_ERROR);
            return;
        }
        Integer height = topic.getBannerHeight();
        Integer width = topic.getBannerWidth();
        // Headers are built before anything else because mHeaderImg, mHeaderPicker and
        // mHeaderGuide are created there and used further down.
        initContentListView(topic);
        // Both maps are rebuilt from scratch below, so no position from an earlier load can
        // linger.
        mCategoryId2Pos.clear();
        mPos2CategoryId.clear();
        mPtrClockHeader.setLastUpdateTime("topicId:" + mTopicId,System.currentTimeMillis()); // 刷新数据成功,刷新更新时间
        mRefreshableListView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(DateTimeUtils.getRefreshTime());
        if(topic != null) {
            // A null desc tap keeps the previous isShowGuide value; 0 hides the guide and any
            // other value shows it.
            if (null != topic.getDescTap()){
                if (0 == topic.getDescTap()){
                    isShowGuide = false;
                }else{
                    isShowGuide = true;
                }
            }
            mShareUrl = topic.getShareUrl();
            mTitle.setText(topic.getTopicName());
            // mTopic_title is hidden only when the title is not drawn over the banner.
            if (null != mTopic_title){
                if(!isShowTitle){
                    mTopic_title.setVisibility(View.GONE);
                }
            }
            updateTitleBar();
            L.e(TAG+", title:" + topic.getTopicName());
            String desc = topic.getDescription();
            // mTopic must be set before updateContent, which reads every share field from it.
            mTopic = topic;
            updateContent();

            // Gives the banner row its width-scaled height as a minimum, e.g. 750x400 on a 1080 px
            // wide screen gives 576 px, so the row keeps its size before the image arrives.
            if (null != height && null != width){
                float fWidth = ScreenUtil.getScreenWidthPx(this);
                if (0 < fWidth){
                    float scale = fWidth / width;
                    mHeaderImg.setMinimumHeight((int) ((float)height * scale));
                }
            }
            final String imgURL = topic.getTitleImg();
            if (imgURL != null && !TextUtils.isEmpty(imgURL)) {
                AppContext.getInstance();
                // imageSmallCookie holds an entry for each banner URL that has loaded before; an
                // empty string means it never loaded.
                String cachePath = AppContext.imageSmallCookie.getString(imgURL, "");
                //加载图片
                if(!AppUtils.isShowImg(this) &&  cachePath.equals("")) {
                    mHeaderImg.setImageResource(AppUtils.getImageForbg_moment_medium());
                }else{
                    GlideUtils.loadImageViewCallBack(TopicDetailActivityMB2.this,imgURL,mHeaderImg,AppUtils.getImageForbg_moment_medium(), new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide apply its default failure handling.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            AppContext.getInstance();
                            SharedPreferences.Editor editor = AppContext.imageSmallCookie.edit();
                            // Records the URL as loaded so it can be shown later even with image
                            // display off; returning false lets Glide set the image itself.
                            editor.putString(imgURL,imgURL).commit();
                            return false;
                        }
                    });
                }
            }

            // Flattens the topic into one adapter list: for each category a TopicCategory row,
            // then its articles, then a TopicMore row when the category has more.
            List<Object> datas = new ArrayList<Object>();
            typeList = topic.getCategoryList();
            if (typeList != null) {
                int len = typeList.size();//这专题条目数
                int count = 1;
                for(TopicCategoryVo type : typeList) {
                    TopicCategory category = new TopicCategory();
                    category.mTitle = type.getTypeName();

                    category.mMore = type.isMore();
                    category.mCount = type.getTypeShowNum();
                    category.mBgUrl = type.getImageUrl();
                    // count is 1-based and post-incremented, so the first of three categories
                    // reads "1/3".
                    category.mDescription = (count++) + "/" + len;
                    if (type.getTypeId() != null)
                        category.mCategoryId = type.getTypeId().toString();

                    // Articles are looked up by category name, so two categories with the same
                    // name get the same list.
                    List<ContentDigestVo> newsList = request.getTopicNewsList(type
                            .getTypeName());
                    datas.add(category);
                    // count is already one past this category's 1-based number, so count-2 is its
                    // zero-based index. E.g. category A with two articles and a more row, then B:
                    // A maps to position 0 and B to position 4.
                    mCategoryId2Pos.put(count-2, datas.size()-1);
                    mPos2CategoryId.put(datas.size()-1, count-2);
                    // A category with no article list keeps its category row but gets no articles
                    // and no TopicMore row.
                    if (newsList == null)
                        continue;

                    for (ContentDigestVo news : newsList) {
                        datas.add(news);
                    }
                    if (type.isMore()) {
                        TopicMore more = new TopicMore();
                        if (type.getTypeId() != null)
                            more.mCategoryID = type.getTypeId().toString();
                        more.mCategoryTitle = type.getTypeName();
                        more.mCategoryCount = type.getTypeShowNum();
                        datas.add(more);
                    }
                    
                    L.d(TAG, "type size: " + Integer.valueOf(newsList.size()).toString());
                }
            }

            // A new adapter is created on every successful load and replaces the old one.
            mAdapter = new TopicDetailAdapterMB2(this);
            mRefreshableListView.setAdapter(mAdapter);
            mAdapter.appendDataList(datas, true);
            // Picker, guide and tabs are filled after the adapter and both maps are ready, since
            // their clicks scroll by those maps.
            updateHeadPicker(typeList);
            updateHeadGuide(desc);
            initTab();
            showContent(BackGroundType.CONTENT);
    
        } else {
            showContent(BackGroundType.DEFAULT_ERROR);
        }
    
    }

    /**
     * Copies the loaded topic into the base class's share state: mContent is created once and
     * overwritten on later loads, and the titles and descriptions read by share() are set. mTopic
     * and its topic id must not be null.
     */
    private void updateContent(){
    	if (mContent == null) {
            mContent = new ContentDetailVo();
        }
    	mContent.setShareUrl(mTopic.getShareUrl());
        mContent.setTitle(mTopic.getTopicName());
        mContent.setTitleImg(mTopic.getTitleImg());
        mContent.setShareIco(mTopic.getShareIco());
        setContentId(mTopic.getTopicId().toString());
        setShareMode("TOPIC");
        setShareToWXCircleTitle(mTopic.getTopicName());
        setShareToWXFriendTitle(mTopic.getTopicName());

        setShareToWXFriendDescr(mTopic.getDescription());

        // The Sina text is the topic name with the share URL appended directly, with no separator.
        setShareToSinaDescr(mTopic.getTopicName()+mTopic.getShareUrl());

        setShareToQQTitle(mTopic.getTopicName());
    }
    
    /**
     * Lays the category tips out in rows of equal-width buttons. Up to four fit in a row; a tip of
     * 5 or 6 characters limits rows to three, and the first tip of 7 or more limits them to two
     * and ends the scan. Each button's view id is its category index, which onClick hands to
     * goItem.
     */
    public void updateHeadPicker(List<TopicCategoryVo> topics){
        // A missing or empty list hides the picker row.
        if (null == topics || topics.isEmpty()){
            mHeaderPicker.setVisibility(View.GONE);
            return ;
        }
        mHeaderPicker.setVisibility(View.VISIBLE);
        mHeaderPicker.removeAllViews();
        
        int nCount = topics.size();
        int span = nCount < 4 ? nCount : 4;
        for (int i=0; i < nCount; i++){

            int len = topics.get(i).getTypeTip().length();
            if(len > 4 && len < 7){
                if(span >= 3){
                    span = 3;
                }
            }else if(len >= 7){
                if(span < 2){
                    break;
                }else{
                    span = 2 ; 
                    break;
                }
            }
        }
        // Rows are rounded up: five tips at span 3 give 5 / 3 = 1 plus one for the remainder, so
        // two rows.
        int nLineCount = nCount / span ;
        if ((nCount % span) > 0){
            nLineCount = nLineCount + 1;
        }
        int nLineCount_i = 0 ;
        for (int line=0; line < nLineCount; line++){
            LinearLayout lineLayout = new LinearLayout(this);
            LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            if (line > 0){
                lllp.topMargin = DensityUtils.dp2px(this, 10);
            }
            lineLayout.setLayoutParams(lllp);
            
            // Row line takes tips from line*span up to but not including min(line*span+span,
            // size), e.g. the second row of five tips at span 3 holds tips 3 and 4.
            int start = line * span;
            int end = start+span;
            if (end > topics.size()){
                end = topics.size();
            }
            List<TopicCategoryVo> sub = topics.subList(start, end);
            nLineCount_i = sub.size() ;
            for (int k=0; k < sub.size(); k++){
                TextView item = (TextView) LayoutInflater.from(this).inflate(R.layout.item_topic_picker, null);
                if(isNight){
                    item.setBackgroundResource(R.drawable.topic_picker_item_bg_night);
                    item.setTextColor(0xff898989);
                }
                LinearLayout.LayoutParams lllp1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                lllp1.weight = 1;
                if (k > 0){
                    lllp1.leftMargin = DensityUtils.dp2px(this, 10);
                }
                item.setLayoutParams(lllp1);
                // The id is the category index, not a resource id, so onClick can pass it straight
                // to goItem.
                item.setId(start+k);
                item.setText(sub.get(k).getTypeTip());
                item.setOnClickListener(this);
                lineLayout.addView(item);
                
            }
            // A short last row is padded with empty weighted views so its buttons keep the width
            // and columns of full rows.
            if (nLineCount_i < span){
                for (int k = nLineCount_i; k < span ; k++){
                    LinearLayout ll = new LinearLayout(this) ;
                    LinearLayout.LayoutParams lllp1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lllp1.weight = 1;
                    lllp1.leftMargin = DensityUtils.dp2px(this, 10);
                    ll.setLayoutParams(lllp1);
                    lineLayout.addView(ll);
                }
            }
            mHeaderPicker.addView(lineLayout);
        }
    }
    
    /**
     * Shows the trimmed description in the guide header, hiding the header when the topic turns
     * the guide off or the text is null, empty or only whitespace.
     */
    private void updateHeadGuide(String describe) {
        if (!isShowGuide){
            mHeaderGuide.setVisibility(View.GONE);
            return;
        }
        if (null == describe || TextUtils.isEmpty(describe)){
            mHeaderGuide.setVisibility(View.GONE);
            return ;
        }
        describe = describe.trim();
        if(TextUtils.isEmpty(describe)){
            mHeaderGuide.setVisibility(View.GONE);
            return;
        }
        mHeaderGuide.setVisibility(View.VISIBLE);
        // Skips rebuilding the text when the description matches the one already shown.
        if (null!=mGuide && mGuide.equals(describe)){
            return ;
        }
        mGuide = describe ;
        // The topic_text string resource is placed in front of the description.
        String guide = getResources().getString(R.string.topic_text) + describe;
        SpannableStringBuilder style=new SpannableStringBuilder(guide);
        // Colour 0 is fully transparent, so the first two characters of the combined text are
        // painted invisible while still taking up space.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(0);
        style.setSpan(colorSpan,0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mGuideText.setText(style);
    }
    @Override
    public void finish() {
        // Every exit, including back, the footer link and data errors, slides the screen out to
        // the right.
        super.finish();
        overridePendingTransition(R.anim.in_from_left,R.anim.out_to_right);
    }
    @Override
    protected void share() {
        if (mContent == null) {
            return;
        }
        TopicShareDialog shareDial = new TopicShareDialog(this);
        shareDial.setOnCallBack(new TopicShareDialog.CallBack() {
            @Override
            public void onCallBack(int pageId) {
                MobclickAgent.onEvent(TopicDetailActivityMB2.this, "news_share");
                String title = AppContext.getInstance().getResources().getString(R.string.app_name);
                String titleIco = "";
                if (mContent != null) {
                    title = mContent.getTitle();
                    titleIco = mContent.getShareIco();
                }
                // Without a share URL nothing is shared and a retry hint is shown instead.
                if (mContent != null && mContent.getShareUrl() != null && !mContent.getShareUrl().isEmpty()) {
                    // Cache file used as the image when the topic has no share icon; in this class
                    // only the QQ branch writes it.
                    String testImagePath = getCacheDir() + File.separator + "moment_logo_v3.png";
                    switch (pageId) {
                        case TopicShareDialog.CMD_SHARE_TO_SINA:
                            String sinaText = getShareToSinaDescr();
                            if (sinaText == null) {
                                sinaText = "【" + mContent.getTitle() + mContent.getShareUrl() + "】" +
                                    "(分享自@" + AppContext.getInstance().getResources().getString(R.string.app_name) + "客户端)";
                            }

                            // A non-empty guide replaces the Sina text, keeping the same brackets
                            // and attribution suffix.
                            if (mGuide != null && !mGuide.isEmpty()) {
                                sinaText = "【" + mGuide + mContent.getShareUrl() + "】" +
                                    "(分享自@" + AppContext.getInstance().getResources().getString(R.string.app_name) + "客户端)";
                            }

                            if (!TextUtils.isEmpty(mContent.getShareIco())) {
                                MomnetShare.showShare(SinaWeibo.NAME, TopicDetailActivityMB2.this, title, sinaText, titleIco, mContent.getShareUrl());
                            } else {
                                MomnetShare.noImgShare(SinaWeibo.NAME, TopicDetailActivityMB2.this, title, sinaText, testImagePath, mContent.getShareUrl());
                            }
                            break;
                        case TopicShareDialog.CMD_SHARE_TO_WECHAT:
                            String weixinText = getShareToWXFriendDescr();
                            if (weixinText == null) {
                                weixinText = mContent.getTitle();
                            }
                            // The WeChat friend title falls back to the share text when no friend
                            // title is set.
                            String weixinTitle = weixinText;
                            if (getShareToWXFriendTitle() != null) {
                                weixinTitle = getShareToWXFriendTitle();
                            }
                            String wexinTextFrd = weixinText;
                            if (mGuide != null && !mGuide.isEmpty()) {
                                wexinTextFrd = mGuide;
                            }

                            String shareFrdUrl = mContent.getShareUrl();
                            if (!TextUtils.isEmpty(mContent.getShareIco())) {
                                MomnetShare.showShare(Wechat.NAME, TopicDetailActivityMB2.this, weixinTitle, wexinTextFrd, titleIco, mContent.getShareUrl());
                            } else {
                                MomnetShare.noImgShare(Wechat.NAME, TopicDetailActivityMB2.this, weixinTitle, wexinTextFrd, testImagePath, mContent.getShareUrl());
                            }
                            break;
                        case TopicShareDialog.CMD_SHARE_TO_FRIENDS:
                            String pyqText = getShareToWXCircleTitle();
                            if (pyqText == null) {
                                pyqText = mContent.getTitle();
                            }
                            String wexinText = pyqText;
                            if (mGuide != null && !mGuide.isEmpty()) {
                                wexinText = mGuide;
                            }

                            String shareTitle = mContent.getShareUrl();
                            if (!TextUtils.isEmpty(mContent.getShareIco())) {
                                MomnetShare.showShare(WechatMoments.NAME, TopicDetailActivityMB2.this, title, wexinText, titleIco, mContent.getShareUrl());
                            } else {
                                MomnetShare.noImgShare(WechatMoments.NAME, TopicDetailActivityMB2.this, title, wexinText, testImagePath, mContent.getShareUrl());
                            }
                            break;
                        case TopicShareDialog.CMD_SHARE_TO_QQ:
                            //获取QQ分享的logo
                            InputStream inputStream = getResources().openRawResource(R.drawable.logo_v6);
                            OutputStream fos = null;
                            try {
                                // An existing copy is deleted and the raw logo_v6 resource copied
                                // into the cache file in 1024-byte chunks, so the QQ share and
                                // later icon-less shares find the image.
                                File logoImage = new File(getCacheDir() + File.separator + "moment_logo_v3.png");
                                if (logoImage.exists()) {
                                    logoImage.delete();
                                }
                                fos = new FileOutputStream(getCacheDir() + File.separator + "moment_logo_v3.png");
                                byte[] buffer = new byte[1024];
                                int count = 0;
                                while ((count = inputStream.read(buffer)) > 0) {
                                    fos.write(buffer, 0, count);
                                }
                                fos.flush();
                                fos.close();
                                inputStream.close();
                            } catch (FileNotFoundException e) {

                                // Failing to write the logo ends the share with a toast; the
                                // finally block still closes both streams.
                                e.printStackTrace();
                                T.showShort(AppContext.getInstance(), "分享失败", Toast.LENGTH_SHORT);
                                return;

                            } catch (IOException e) {
                                e.printStackTrace();
                                T.showShort(AppContext.getInstance(), "分享失败", Toast.LENGTH_SHORT);
                                return;

                            } finally {
                                try {
                                    inputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                if (fos != null) {
                                    try {
                                        fos.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            String qqText = mContent.getTitle();
                            if (getShareToQQTile() != null) {
                                qqText = getShareToQQTile();
                            }
                            String qqUrl = mContent.getShareUrl();
                            if (!TextUtils.isEmpty(mContent.getShareIco())) {
                                // For QQ any non-null guide, even an empty one, is used as the
                                // text; otherwise the QQ title, falling back to the content title.
                                if (mGuide != null) {

                                    MomnetShare.showShare(QQ.NAME, TopicDetailActivityMB2.this, title, mGuide, titleIco, mContent.getShareUrl());
                                } else {
                                    MomnetShare.showShare(QQ.NAME, TopicDetailActivityMB2.this, title, qqText, titleIco, mContent.getShareUrl());
                                }
                            } else {
                                if (mGuide != null) {
                                    MomnetShare.noImgShare(QQ.NAME, TopicDetailActivityMB2.this, title, mGuide, testImagePath, mContent.getShareUrl());

                                } else {
                                    MomnetShare.noImgShare(QQ.NAME, TopicDetailActivityMB2.this, title, qqText, testImagePath, mContent.getShareUrl());

                                }
                            }
                            break;
                        case TopicShareDialog.CMD_SHARE_TO_POSTERS:
                            // The poster choice opens a poster dialog for the whole topic instead
                            // of sharing a link.
                            TopicPostersDialog postersDialog = new TopicPostersDialog(TopicDetailActivityMB2.this, mTopic);
                            postersDialog.show();
                            break;
                        default:
                            break;
                    }
                } else {
                    T.show(AppContext.getInstance(), getResources().getString(R.string.retry_tip), Toast.LENGTH_LONG);
                }

            }
        });
    
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        goItem(id);
    }
    /**
     * Scrolls the list to a category's row and moves the tab selection to it. Adapter position p
     * becomes list position p + headers - 1, e.g. position 4 with three header rows selects row 6;
     * an index with no mapped row is only logged.
     */
    private   void goItem(int id){
        Integer p = mCategoryId2Pos.get(id);
        if (p != null) {
            listview.setSelection(p + listview.getHeaderViewsCount() - 1);
            if (mViewPager != null) {
                mViewPager.setCurrentItem(id);
            }
        }else{
            L.e("can't find the position with category id: " + id);
        }
    }
    /**
     * Builds one text tab per pager position, labelled with that category's name when it exists,
     * and records it in mTabTexts so the page listener can restyle it later.
     */
    SmartTabLayout.TabProvider mProvider =new SmartTabLayout.TabProvider() {
        @Override
        public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
            TextView textView = (TextView) LayoutInflater.from(TopicDetailActivityMB2.this).inflate(R.layout
                    .main_news_tab_item_text, null);
            if (typeList != null && typeList.size() > position){
                textView.setText(typeList.get(position).getTypeName());
            }
            LinearLayout.LayoutParams layParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            int leftRightPadding = DensityUtils.dp2px(TopicDetailActivityMB2.this, 5);
            layParam.setMargins(leftRightPadding, 0, leftRightPadding, 0);
            textView.setLayoutParams(layParam);
            mTabTexts.put(position, textView);
            return  textView;
        }
    };
    /**
     * Tab views by position, filled as tabs are created; their keys run from 0 upward, which the
     * restyling loop in mPageChangeListener relies on.
     */
    private  HashMap<Integer, TextView> mTabTexts = new HashMap<Integer, TextView>();
    ViewPager.OnPageChangeListener mPageChangeListener =new ViewPager.OnPageChangeListener() {
        @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
        @Override public void onPageScrollStateChanged(int state) {}
        // Highlights the selected tab in bold red and resets every other tab to regular grey; a
        // position with no created tab is ignored.
        @Override public void onPageSelected(int position) {
            if(mTabTexts == null) {
                return;
            }
            if(mTabTexts.get(position) == null) {
                return;
            }
            mTabTexts.get(position).setTypeface(Typeface.DEFAULT_BOLD);
            mTabTexts.get(position).setTextColor(0xffff331c);
            mTabTexts.get(position).postInvalidate();
            for(int i = 0; i < mTabTexts.size(); i++) {
                if (position != i){
                    mTabTexts.get(i).setTypeface(Typeface.DEFAULT);
                    mTabTexts.get(i).setTextColor(0xff545454);
                    mTabTexts.get(i).postInvalidate();

                }
            }
        }
    };
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void updateTitleBar(){

    }
}
