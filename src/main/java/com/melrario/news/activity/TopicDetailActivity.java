/*
 * Shows one news topic. Its detail is loaded on a background thread and comes back through
 * nHandler, which passes it to handleTopicDetail. That method fills a pull-to-refresh list with
 * header views (banner, description block, category picker), a flat run of category rows each
 * followed by its articles, and a footer. It also builds two position maps and then calls
 * updateHeadPicker, updateHeadGuide and initTab in turn. Picker buttons and tabs scroll the list
 * through goItem, and the list's scroll listener moves the tab highlight back the other way.
 * updateContent copies share fields from the topic, and share() reads them.
 */
package com.melrario.news.activity;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.melrario.news.adapter.TopicDetailAdapter;
import com.melrario.news.bean.TopicCategory;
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
 * 专题详情页面
 */

public class TopicDetailActivity extends BaseNewsActivity implements View.OnClickListener {
    private static final String TAG = "TopicDetailActivity";
    private PullToRefreshListView mRefreshableListView;
    private ListView listview;
    private TopicDetailAdapter mAdapter;
    private ImageView mShare, mBack, mTitle_bg;
    private TextView mTitle;
    private LinearLayout mHeaderPicker = null, root_view;
    private RelativeLayout new_tab_linear;
    private LinearLayout mFootView = null;
    private TextView mFootText = null;
    private View mHeaderGuide = null, topic_mask_img;
    /**
     * Whether the description block is shown. handleTopicDetail sets it from the topic's DescTap:
     * 0 hides the block, any other value shows it, and null keeps the last value. updateHeadGuide
     * reads it.
     */
    private boolean isShowGuide = true;
    private TextView mGuideText = null;
    private TextView mTopic_title = null;
    /**
     * Set only when initContentListView picks the tall title header layout. While it is false,
     * handleTopicDetail hides the separate header title text.
     */
    private boolean isShowTitle = false;
    private String mShareUrl = null;
    /**
     * Last description shown, trimmed and never empty once set. updateHeadGuide skips rebuilding
     * the text when it is unchanged, and share uses it in place of the per-platform descriptions.
     */
    private String mGuide = null;
    /**
     * Maps a zero-based category index to the row index of that category's entry in the data list
     * given to mAdapter. goItem reads it to scroll the list.
     */
    private SparseArray<Integer> mCategoryId2Pos = new SparseArray<>();
    /**
     * Reverse of mCategoryId2Pos, from row index to category index. The scroll listener reads it
     * to keep the tab in step with the list. Both maps are cleared and rebuilt on each successful
     * load.
     */
    private SparseArray<Integer> mPos2CategoryId = new SparseArray<>();
    private String mTopicId;
    private TopicInfoVo mTopic;
    /**
     * Time the latest pull-to-refresh started, or -1 before any pull. With -1 the elapsed time is
     * huge, so the first load's result is handled at once.
     */
    private long mRefreshStartTime = -1;
    private int w_screen;
    /**
     * Equal tab width when there are at most five categories; for example, 1080 px across 4 tabs
     * gives 270. With more categories it keeps its previous value, 0 if never set.
     */
    private int tab_screen;
    private boolean isNight;
    private ViewPager mViewPager;
    private FrameLayout topic_detail_layout;
    private View topic_detail_frame;
    private LinearLayout top_layout;
    private RelativeLayout title_layout, title_layout_white;
    private PtrClockHeader mPtrClockHeader;
    private SmartTabLayout smartTabLayout;
    /**
     * Categories of the current topic, replaced on each load. The tab provider and the pager
     * adapter read it for tab names and count.
     */
    private List<TopicCategoryVo> typeList;
    private ImageView mHeaderImg;
    /**
     * Receives the finished request on the main thread. A result that arrives less than one second
     * after a pull started is held back for the rest of that second, so the refresh indicator
     * stays visible for at least a second.
     */
    private Handler nHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MelrarioCloudCommand.GET_TOPIC_DETAIL:
                    final MelrarioCloudQueryListByTopicRequest resp = (MelrarioCloudQueryListByTopicRequest) msg.obj;
                    // Example: a result 300 ms after the pull gives 300 - 1000 = -700, so handling
                    // is posted 700 ms later. A result at 1500 ms gives 500 and is handled
                    // immediately.
                    long delayTime = (System.currentTimeMillis() - mRefreshStartTime) - 1000;
                    if (delayTime < 0) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                handleTopicDetail(resp);
                            }
                        }, -delayTime);
                    } else {
                        handleTopicDetail(resp);
                    }
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_details);
        UIHelper.initWindowByDrawble(this);
        // Night mode flag from shared preferences, false when never stored. It selects backgrounds
        // and text colours throughout the screen.
        isNight = (boolean) SPUtils.get(AppContext.getInstance(), "isNight", false);
        topic_detail_layout = (FrameLayout) findViewById(R.id.topic_detail_layout);
        root_view = (LinearLayout) findViewById(R.id.root_view);
        //topicTab
        smartTabLayout = (SmartTabLayout) findViewById(R.id.viewpagertab);
        //显示出title的颜色
        new_tab_linear = (RelativeLayout) findViewById(R.id.new_tab_linear);
        // top_layout must be found before initView runs, because initView calls initTitleBar,
        // which sets a click listener on it.
        top_layout = (LinearLayout) findViewById(R.id.top_layout);
        title_layout = (RelativeLayout) findViewById(R.id.title_layout);
        title_layout_white = (RelativeLayout) findViewById(R.id.title_layout_white);
        //动态设置高度
        AppUtils.setViewHeight(title_layout, this);
        AppUtils.setViewHeight(title_layout_white, this);
        // initView finds mRefreshableListView and the title bar views. initData then reads the
        // topic id and starts the first load. initPtrClockHeader needs both, so it runs after
        // them. The load result arrives later through nHandler, so the list headers do not exist
        // yet at this point.
        initView();
        topic_detail_frame = findViewById(R.id.topic_detail_frame);
        initData();
        initPtrClockHeader();
        // The base class receives the same flag before updateDayAndNight runs, and that method
        // needs topic_detail_frame to be found already.
        super.isNight = isNight;
        updateDayAndNight();
    }

    /**
     * 更改日夜间模式
     */
    @Override
    public void updateDayAndNight() {
        // In day mode only the frame background is set; the root view and the list keep their
        // layout defaults.
        super.updateDayAndNight();
        if (isNight) {
            topic_detail_frame.setBackgroundResource(R.drawable.bg_fragment_news_night);
            root_view.setBackgroundResource(R.color.white_night);
            mRefreshableListView.getRefreshableView().setBackgroundResource(R.color.white_night);
        } else {
            topic_detail_frame.setBackgroundResource(R.color.news_digest_background_color);
        }
    }

    /**
     * 初始化时钟
     */
    private void initPtrClockHeader() {
        // The clock header keys its last update time by topic id. -1 is passed until a load
        // succeeds, when handleTopicDetail stores the current time under the same key. The header
        // then listens to the list's pull events.
        mPtrClockHeader = (PtrClockHeader) findViewById(R.id.ptr_clock_header);
        if (mTopicId != null) {
            mPtrClockHeader.setLastUpdateTime("topicId:" + mTopicId, -1);
        }
        mRefreshableListView.setPullListener(mPtrClockHeader);
    }

    /**
     * 初始化tab的view
     */
    private void initTab() {
        // Builds the category tabs from typeList, or returns without tabs when the topic has no
        // categories.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        w_screen = dm.widthPixels;
        if (this.typeList == null || this.typeList.size() == 0) {
            return;
        }
        int count = this.typeList.size();
        boolean isenable = (count <= 5);
        if (count != 0 & isenable) {
            this.tab_screen = w_screen / count;
        }
        smartTabLayout.setCustomTabView(mProvider);
        // This pager only supplies SmartTabLayout with a page count, one page per category, and a
        // current item that marks the highlighted tab. goItem and the list scroll listener set
        // that current item.
        mViewPager = new ViewPager(this);
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return typeList.size();
            }
            @Override
            public boolean isViewFromObject(View view, Object object) {
                return false;
            }
        });
        smartTabLayout.setViewPager(mViewPager);
        // A tab tap scrolls the list to that category through goItem, the same path the picker
        // buttons use.
        smartTabLayout.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {
                TopicDetailActivity.this.goItem(position);
            }
        });
        smartTabLayout.setOnPageChangeListener(mPageChangeListener);
        // Highlights the first tab straight away, since the tabs were just created and nothing has
        // been selected yet.
        mPageChangeListener.onPageSelected(0);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mShare = (ImageView) findViewById(R.id.icon_share);
        mBack = (ImageView) findViewById(R.id.icon_back);
        mTitle_bg = (ImageView) findViewById(R.id.title_bg);
        mShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                share();
            }
        });
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The empty listener makes the floating tab bar clickable, so taps on it are consumed by
        // the bar instead of reaching the list beneath.
        top_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

            }
        });

        View mask = findViewById(R.id.news_title_bar_mask);
        if (isNight) mask.setBackgroundResource(R.color.separator_line_color_night);
        mTitle = (TextView) findViewById(R.id.text_title);
        // The title colour follows night mode. The title stays hidden until the list scrolls past
        // its first row.
        if (isNight) mTitle.setTextColor(0xff898989);
        else mTitle.setTextColor(0xff0c0c0c);
        mTitle.setVisibility(View.GONE);
    }

    /**
     * 初始化listview, 添加headerview
     */
    private void initContentListView(TopicInfoVo topic) {
        listview = mRefreshableListView.getRefreshableView();
        LayoutInflater inflate = LayoutInflater.from(this);

        // 防止多次添加view
        if (listview != null && listview.getHeaderViewsCount() > 0) {
            return;
        }

        // Without a banner height, the standard banner header plus a separate description header
        // is used.
        if (topic == null || topic.getBannerHeight() == null) {
            View headBannerView = inflate.inflate(R.layout.item_img, null);
            mHeaderImg = (ImageView) headBannerView.findViewById(R.id.header_img);
            listview.addHeaderView(headBannerView);
            View HeadGuile = inflate.inflate(R.layout.topic_head_guide, null);
            mHeaderGuide = HeadGuile.findViewById(R.id.guide_layout);
            FrameLayout topic_guide_layout = (FrameLayout) HeadGuile.findViewById(R.id.topic_guide_layout);
            if (isNight) {
                topic_guide_layout.setBackgroundResource(R.color.coclor_f8f8f8_night);
            }
            listview.addHeaderView(HeadGuile);
            mGuideText = (TextView) HeadGuile.findViewById(R.id.guide);
            mTopic_title = (TextView) HeadGuile.findViewById(R.id.topic_title);
            mTopic_title.setTypeface(AppUtils.getTypeface(this, Typeface.BOLD));
        } else {
            Integer bannerHeight = topic.getBannerHeight();
            int screenWidth = ScreenUtil.getScreenWidthPx(this);
            float factor = 0;
            int h = 0;
            if (screenWidth > 0) {
                // Scales the banner height to the screen width; the banner width must be non-null
                // here. Example: a 750 x 1000 banner on a 1080 px wide screen gives factor 1.44
                // and h = 1440.
                factor = screenWidth / (float) topic.getBannerWidth().intValue();
                h = (int) (factor * bannerHeight.intValue());
            }
            int screenHeight = 0;
            if (ScreenUtil.getScreenHeightPx(this) > 0) {
                screenHeight = ScreenUtil.getScreenHeightPx(this);
            }
            // A banner at least 60% of the screen height gets the combined layout, with the title
            // over the banner. Example: h = 1440 on a 1920 px tall screen passes, since 0.6 x 1920
            // = 1152. On a 2560 px screen the limit is 1536, so the standard layout is used. A
            // screen height of 0 also picks the standard layout.
            if (screenHeight > 0 && h >= 0.6 * screenHeight) {
                View headTitileView = inflate.inflate(R.layout.topic_title_guide,
                        null);
                mHeaderImg = (ImageView) headTitileView
                        .findViewById(R.id.header_img);
                mGuideText = (TextView) headTitileView
                        .findViewById(R.id.guide);
                mTopic_title = (TextView) headTitileView
                        .findViewById(R.id.topic_title);
                mTopic_title.setTypeface(AppUtils.getTypeface(this, Typeface.BOLD));
                isShowTitle = true;
                mTopic_title.setText(topic.getTopicName());
                mTopic_title.setVisibility(View.VISIBLE);
                mHeaderGuide = headTitileView
                        .findViewById(R.id.guide_layout);
                listview.addHeaderView(headTitileView);
            } else {
                View headBannerView = inflate
                        .inflate(R.layout.item_img, null);
                mHeaderImg = (ImageView) headBannerView
                        .findViewById(R.id.header_img);
                listview.addHeaderView(headBannerView);
                View HeadGuile = inflate.inflate(
                        R.layout.topic_head_guide, null);
                mHeaderGuide = HeadGuile
                        .findViewById(R.id.guide_layout);
                FrameLayout topic_guide_layout = (FrameLayout) HeadGuile.findViewById(R.id.topic_guide_layout);
                if (isNight) {
                    topic_guide_layout.setBackgroundResource(R.color.coclor_f8f8f8_night);
                }
                listview.addHeaderView(HeadGuile);
                mGuideText = (TextView) HeadGuile
                        .findViewById(R.id.guide);
                mTopic_title = (TextView) HeadGuile
                        .findViewById(R.id.topic_title);
                mTopic_title.setTypeface(AppUtils.getTypeface(this, Typeface.BOLD));
            }
        }
        // Both branches add the picker header and the footer after the banner headers, so the
        // picker is always the last header.
        View headPickerView = inflate.inflate(R.layout.topic_head_banner, null);
        mHeaderPicker = (LinearLayout) headPickerView
                .findViewById(R.id.head_picker);
        if (isNight) {
            mHeaderPicker.setBackgroundResource(R.color.coclor_f8f8f8_night);
        }
        listview.addHeaderView(headPickerView);
        View footView = inflate.inflate(R.layout.topic_foot_view, null);
        mFootText = (TextView) footView.findViewById(R.id.foot_text);
        listview.addFooterView(footView);
        if (mFootText != null) {
            mFootText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts the two string events in this order on the default EventBus, then
                    // closes this screen. What follows depends on the subscribers to those
                    // strings.
                    EventBus.getDefault().post("show_main_activity");
                    EventBus.getDefault().post("openTopic");
                    TopicDetailActivity.this.finish();
                }
            });
        }
        mRefreshableListView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {

                        // HeaderViewListAdapter gives header and footer rows the id -1, so taps on
                        // them are ignored. For data rows the id is used as the index into
                        // mAdapter.
                        if (id < 0) {
                            return;
                        }

                        Object item = mAdapter.getItem((int) id);
                        if (item instanceof ContentDigestVo) {
                            ContentDigestVo contentDigestVo = (ContentDigestVo) item;
                            // Articles open through IntentSelector. Their content id is written as
                            // true to the newsRead preferences and committed synchronously.
                            IntentSelector.openActivity(TopicDetailActivity.this, contentDigestVo, 2);
                            AppContext.newsRead.edit().putBoolean(String.valueOf(contentDigestVo.getContentId()), true).commit();
                        } else if (item instanceof TopicCategory) {
                            TopicCategory itemCategory = (TopicCategory) mAdapter
                                    .getItem((int) id);
                            // Only category rows flagged as having more content react. The tap
                            // opens the category detail screen with the topic, category name, id
                            // and item count. Without a loaded topic, an error toast is shown and
                            // the screen closes.
                            if (itemCategory.mMore) {
                                if (mTopic == null || itemCategory == null) {
                                    T.showShort(TopicDetailActivity.this,
                                            "数据异常",
                                            2);
                                    TopicDetailActivity.this.finish();
                                } else {
                                    Bundle data = new Bundle();
                                    data.putSerializable("news_detail", mTopic);
                                    data.putString("topic_category_name",
                                            itemCategory.mTitle);
                                    data.putString("topic_category_id",
                                            itemCategory.mCategoryId);
                                    data.putInt("topic_category_count",
                                            itemCategory.mCount);
                                    IntentSelector.openActivity(
                                            TopicDetailActivity.this,
                                            TopicCategoryDetailActivity.class,
                                            data,
                                            0,
                                            IntentSelector.JUMP_TRANSLATEE_TOLEFT);
                                }
                            }
                        }
                    }
                });
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int i1, int i2) {
                // The first visible position is read from the list itself rather than from the
                // callback argument.
                final int first = listview.getFirstVisiblePosition();
                // Past the first row, the solid title bar, the title text and the floating tab bar
                // appear with dark icons. At the top they hide again and the transparent title
                // background returns.
                if (first > 0) {
                    new_tab_linear.setVisibility(View.VISIBLE);
                    mTitle.setVisibility(View.VISIBLE);
                    top_layout.setVisibility(View.VISIBLE);
                    mShare.setImageResource(R.drawable.icon_share2_normal);
                    mBack.setImageResource(R.drawable.btn_home_b_normal);
                    mTitle_bg.setVisibility(View.GONE);
                } else {
                    new_tab_linear.setVisibility(View.GONE);
                    mTitle.setVisibility(View.GONE);
                    top_layout.setVisibility(View.GONE);
                    mShare.setImageResource(R.drawable.icon_share3_normal);
                    mBack.setImageResource(R.drawable.btn_home_normal);
                    mTitle_bg.setVisibility(View.VISIBLE);
                }
                //自动联动tab位置
                Integer catePos = mPos2CategoryId.get(first - 1, -1);
                if (catePos != -1) {
                    if (mViewPager != null) {
                        mViewPager.setCurrentItem(catePos);
                    }
                }
            }
        });
    }

    /**
     * Reports whether a view type is pinned, unwrapping a header adapter first. The unwrapped
     * adapter must implement PinnedSectionListAdapter, or the cast throws ClassCastException.
     */
    public static boolean isItemViewTypePinned(ListAdapter adapter, int viewType) {
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return ((PinnedSectionListView.PinnedSectionListAdapter) adapter).isItemViewTypePinned(viewType);
    }

    private void loadData() {
        // The topic id must be a decimal integer string. Integer.valueOf throws
        // NumberFormatException for anything else, including null. The request runs on its own
        // thread and posts its result to nHandler.
        MelrarioCloudQueryListByTopicRequest req = new MelrarioCloudQueryListByTopicRequest(Integer.valueOf(mTopicId), null, 20);
        req.setHandler(nHandler);
        new Thread(req).start();
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleBar();
        mRefreshableListView = (PullToRefreshListView) findViewById(R.id.refreshable_view);
        // Only a pull from the top refreshes; no bottom pull is set up here.
        mRefreshableListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mRefreshableListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // This start time feeds the one-second minimum applied in nHandler.
                mRefreshStartTime = System.currentTimeMillis();
                loadData();
            }
        });
        // After a load error, the retry resets the background and runs initData again, which
        // re-reads the id and reloads.
        setOnLoadDataErrorListener(new BaseCtrlActivity.OnLoadDataErrorListener() {
            @Override
            public void onError() {
                showContent(BaseCtrlActivity.BackGroundType.DEFAULT);
                initData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rows are rebound when the screen returns, so row state written while away, such as the
        // read flags set on item click, is redrawn.
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        super.initData();
        // The topic id arrives as a string extra under "news_detail", the same key later used to
        // pass the whole topic object to the category screen.
        mTopicId = getIntent().getStringExtra("news_detail");
        loadData();
    }

    private void handleTopicDetail(MelrarioCloudQueryListByTopicRequest req) {
        // The refresh indicator is stopped before any checks, so it ends on every outcome,
        // failures included.
        mRefreshableListView.onRefreshComplete();
        if (req.isOperationSuccess()) {
            TopicInfoVo topic = req.getTopicInfo();
            if (topic != null) {
                Integer height = topic.getBannerHeight();
                Integer width = topic.getBannerWidth();
                initContentListView(topic);
                mCategoryId2Pos.clear();
                mPos2CategoryId.clear();
                // Records this moment as the topic's last update, both in the clock header and in
                // the list's loading label.
                mPtrClockHeader.setLastUpdateTime("topicId:" + mTopicId, System.currentTimeMillis());
                mRefreshableListView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(DateTimeUtils.getRefreshTime());
                List<Object> dataList = new ArrayList<Object>();
                if (topic != null) {
                    if (topic != null && topic.getDescTap() != null) {
                        if (topic.getDescTap().intValue() == 0) {
                            isShowGuide = false;
                        } else {
                            isShowGuide = true;
                        }
                    }
                    mShareUrl = topic.getShareUrl();
                    mTitle.setText(topic.getTopicName());
                    // Outside the tall layout the header title is hidden; the title bar shows the
                    // topic name instead.
                    if (mTopic_title != null && !isShowTitle) {
                        mTopic_title.setVisibility(View.GONE);
                    }
                    updateTitleBar();
                    L.e("TopicDetailActivity, title:" + topic.getTopicName());
                    String guide = topic.getDescription();
                    // mTopic must be set before updateContent runs, because that method reads
                    // every share field from it.
                    mTopic = topic;
                    updateContent();
                    // Sets the banner's minimum height to its width-scaled height, using the same
                    // formula as initContentListView, so the space is held before the image loads.
                    if (height != null && width != null) {
                        int screenWidth = ScreenUtil.getScreenWidthPx(TopicDetailActivity.this);
                        float factor = 0;
                        int h = 0;
                        if (screenWidth > 0) {
                            factor = screenWidth / (float) width.intValue();
                            h = (int) (factor * height.intValue());
                            mHeaderImg.setMinimumHeight(h);
                        }
                    }
                    final String imgURL = topic.getTitleImg();
                    if (imgURL != null && !TextUtils.isEmpty(imgURL)) {
                        if (mHeaderImg != null) {
                            // imageSmallCookie records the URLs of images that have loaded once.
                            // When the image-showing setting is off and this URL is not recorded,
                            // a placeholder is shown instead of loading the image.
                            String small1 = AppContext.getInstance().imageSmallCookie.getString(imgURL, "");
                            if (!AppUtils.isShowImg(this) && small1.equals("")) {
                                mHeaderImg.setImageResource(AppUtils.getImageForbg_moment_medium());
                            } else {
                                GlideUtils.loadImageViewCallBack(this, imgURL,
                                        mHeaderImg,
                                        AppUtils.getImageForbg_moment_medium(),
                                        new RequestListener<Drawable>() {
                                            @Override
                                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                // Returning false from both callbacks lets Glide go
                                                // on to set the image or the error drawable itself.
                                                return false;
                                            }

                                            @Override
                                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                // Records the URL as loaded, so this image still
                                                // shows if image loading is later turned off.
                                                AppContext.getInstance().imageSmallCookie.edit().putString(imgURL, imgURL).commit();
                                                return false;
                                            }
                                        });
                            }
                        }
                    }
                    List<ContentDigestVo> contentList = null;
                    typeList = topic.getCategoryList();
                    if (typeList != null) {
                        int size = typeList.size();
                        // ind counts categories from 1 for the "n/size" label. After the
                        // increment, ind - 2 is the zero-based index of the category just added;
                        // for example, the second of five categories gets "2/5" and index 1.
                        int ind = 1;
                        for (TopicCategoryVo topicType : typeList) {
                            TopicCategory category = new TopicCategory();
                            category.mTitle = topicType.getTypeName();
                            category.mMore = topicType.isMore();
                            category.mCount = topicType.getTypeShowNum();
                            category.mDescription = "" + (ind++) + "/" + size;
                            if (topicType.getTypeId() != null) {
                                category.mCategoryId = topicType.getTypeId()
                                        .toString();
                            }
                            // Articles are looked up by category name. A category without a list
                            // adds only its own row.
                            contentList = req.getTopicNewsList(topicType.getTypeName());
                            dataList.add(category);
                            // Example: category A with 3 articles and B with 2 give rows [A, a1,
                            // a2, a3, B, b1, b2]. That makes mCategoryId2Pos {0:0, 1:4} and
                            // mPos2CategoryId {0:0, 4:1}.
                            mCategoryId2Pos.put(ind - 2, dataList.size() - 1);
                            mPos2CategoryId.put(dataList.size() - 1, ind - 2);
                            if (contentList != null) {
                                for (ContentDigestVo content : contentList) {
                                    dataList.add(content);
                                }
                                L.d("TopicDetailActivity", "type size: " + Integer.valueOf(contentList.size()).toString());
                            }
                        }
                    }
                    // A new adapter is made on every load, so the list starts over instead of
                    // merging with earlier data.
                    mAdapter = new TopicDetailAdapter(this);
                    mRefreshableListView.setAdapter(mAdapter);
                    mAdapter.appendDataList(dataList, true);
                    updateHeadPicker(typeList);
                    updateHeadGuide(guide);
                    // initTab runs after the data is built, so typeList and the maps it relies on
                    // are current.
                    initTab();
                    showContent(BaseCtrlActivity.BackGroundType.CONTENT);
                } else {
                    showContent(BaseCtrlActivity.BackGroundType.DEFAULT_ERROR);
                }
            } else {
                showContent(BaseCtrlActivity.BackGroundType.DEFAULT_ERROR);
            }
        } else {
            L.e(TAG, "获取专题详情失败, id: " + mTopicId);
            showContent(BaseCtrlActivity.BackGroundType.DEFAULT_ERROR);
        }
    }

    @Override
    protected void initFinishGesture() {

    }

    private void updateContent() {
        // mContent is shared with share(). It is created on the first load and reused afterwards.
        // getTopicId must be non-null here.
        if (mContent == null) {
            mContent = new ContentDetailVo();
        }
        mContent.setShareUrl(mTopic.getShareUrl());
        mContent.setTitle(mTopic.getTopicName());
        mContent.setTitleImg(mTopic.getTitleImg());
        mContent.setShareIco(mTopic.getShareIco());
        this.setContentId(mTopic.getTopicId().toString());
        this.setShareMode("TOPIC");
        this.setShareToWXCircleTitle(mTopic.getTopicName());
        this.setShareToWXFriendTitle(mTopic.getTopicName());
        this.setShareToWXFriendDescr(mTopic.getDescription());
        // The Sina text is the topic name followed directly by the share URL, with nothing between
        // them.
        this.setShareToSinaDescr(mTopic.getTopicName() + mTopic.getShareUrl());
        this.setShareToQQTitle(mTopic.getTopicName());
    }

    /**
     * Lays out one button per category in rows of equal-width cells; a null or empty list hides
     * the picker.
     */
    public void updateHeadPicker(List<TopicCategoryVo> typeList) {
        if (typeList != null && !typeList.isEmpty()) {
            mHeaderPicker.setVisibility(View.VISIBLE);
            mHeaderPicker.removeAllViews();
            int size = typeList.size();
            // Columns per row start at 4, or at the category count if lower. Tip lengths then
            // narrow it: a tip of 5 or 6 characters caps it at 3, and a tip of 7 or more caps it
            // at 2 and ends the scan. Every tip must be non-null.
            int newPickerCount = 4;
            if (size < newPickerCount) newPickerCount = size;
            for (int i = 0; i < size; i++) {
                int textLength = typeList.get(i).getTypeTip().length();
                if (textLength > 4 && textLength < 7) {
                    if (newPickerCount >= 3) newPickerCount = 3;
                } else if (textLength >= 7) {
                    if (newPickerCount >= 2) newPickerCount = 2;
                    break;
                }
            }
            // Rows = ceiling(size / columns), and columns is at least 1 because size is at least
            // 1. Example: 5 categories with a longest tip of 6 characters give 3 columns and 2
            // rows, holding categories 0 to 2, then 3 and 4.
            int line = size / newPickerCount + (size % newPickerCount > 0 ? 1 : 0);
            for (int i = 0, pickerIndex = 0; i < line; i++) {
                LinearLayout picker_line = new LinearLayout(this);
                LinearLayout.LayoutParams lineLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                if (i > 0) {
                    lineLayoutParams.topMargin = DensityUtils.dp2px(this, 10);
                }
                picker_line.setLayoutParams(lineLayoutParams);
                // end is clipped so the last row takes only the categories that remain.
                int end = pickerIndex + newPickerCount;
                if (end > typeList.size()) {
                    end = typeList.size();
                }
                List<TopicCategoryVo> sub = typeList.subList(pickerIndex, end);
                for (int j = 0; j < sub.size(); j++) {
                    TextView item = (TextView) LayoutInflater.from(this)
                            .inflate(R.layout.item_topic_picker, null);
                    if (isNight) {
                        item.setBackgroundResource(R.drawable.topic_picker_item_bg_night);
                        item.setTextColor(0xff898989);
                    }
                    // Zero width with weight 1 splits the row evenly. Every cell after the first
                    // gets a 10 dp left gap.
                    LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                    llp.weight = 1;
                    if (j > 0) {
                        llp.leftMargin = DensityUtils.dp2px(this, 10);
                    }
                    item.setLayoutParams(llp);
                    // The view id is the category index, which onClick passes to goItem.
                    item.setId(pickerIndex + j);
                    item.setText(sub.get(j).getTypeTip());
                    item.setOnClickListener(this);
                    picker_line.addView(item);
                }
                // A short last row is padded with empty cells of the same weight and gap, so its
                // buttons keep the width of a full row. In the example above, the second row gets
                // one filler.
                if (sub.size() < newPickerCount) {
                    for (int k = sub.size(); k < newPickerCount; k++) {
                        LinearLayout kong_item = new LinearLayout(this);
                        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                        llp.weight = 1;
                        llp.leftMargin = DensityUtils.dp2px(this, 10);
                        kong_item.setLayoutParams(llp);
                        picker_line.addView(kong_item);
                    }
                }
                pickerIndex = end;
                mHeaderPicker.addView(picker_line);
            }
        } else {
            mHeaderPicker.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the trimmed description after a fixed prefix. The block is hidden when it is switched
     * off or the description is null, empty or only whitespace.
     */
    private void updateHeadGuide(String descr) {
        if (!isShowGuide) {
            mHeaderGuide.setVisibility(View.GONE);
            return;
        }

        if (descr == null || TextUtils.isEmpty(descr)) {
            mHeaderGuide.setVisibility(View.GONE);
            return;
        }
        String newGuide = descr.trim();
        if (TextUtils.isEmpty(newGuide)) {
            mHeaderGuide.setVisibility(View.GONE);
            return;
        }
        if (mHeaderGuide != null) {
            mHeaderGuide.setVisibility(View.VISIBLE);
        }
        // An unchanged description leaves the existing text alone; visibility is still updated
        // above.
        if (mGuide != null) {
            if (mGuide.equals(newGuide)) {
                return;
            }
        }
        mGuide = newGuide;

        String guideText = getResources().getString(R.string.topic_text)
                + newGuide;
        if (mGuideText != null) {

            SpannableStringBuilder spanBuilder = new SpannableStringBuilder(guideText);
            // Colour 0 is fully transparent, so the first two characters of the prefixed text are
            // drawn invisible but still take up their space. The text must have at least two
            // characters, or setSpan throws.
            spanBuilder.setSpan(new ForegroundColorSpan(0), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mGuideText.setText(spanBuilder);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The closing animation slides this screen out to the right.
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    @Override
    protected void share() {
        // Nothing is shared until a load has filled mContent through updateContent.
        if (mContent == null) {
            return;
        }
        TopicShareDialog dialog = new TopicShareDialog(this);
        dialog.setOnCallBack(new TopicShareDialog.CallBack() {
            @Override
            public void onCallBack(int type) {
                MobclickAgent.onEvent(TopicDetailActivity.this, "news_share");
                // thisTitle and thisImg start as the app name and an empty string, and are then
                // replaced by the content title and share icon.
                String thisImg = "";
                String thisTitle = AppContext.getInstance().getResources()
                        .getString(R.string.app_name);
                String thisUrl = "";
                if (mContent != null) {
                    thisTitle = mContent.getTitle();
                    thisImg = mContent.getShareIco();
                }

                // Every target needs a non-empty share URL; without one, only a retry tip is
                // shown.
                if (mContent != null
                        && mContent.getShareUrl() != null
                        && !mContent.getShareUrl().isEmpty()) {
                    // Path of the logo image used for shares without an icon. Only the QQ branch
                    // writes this file; the other branches pass the path as it is.
                    String pathLogo = getCacheDir() + File.separator + "moment_logo_v3.png";
                    switch (type) {
                        case TopicShareDialog.CMD_SHARE_TO_FRIENDS: // 朋友圈
                            // The moments text is the stored moments title, else the content
                            // title. A non-empty description replaces either.
                            String wechatTitle = getShareToWXCircleTitle();
                            if (wechatTitle == null) {
                                wechatTitle = mContent.getTitle();
                            }
                            if (mGuide != null && !mGuide.isEmpty()) {
                                wechatTitle = mGuide;
                            }
                            thisUrl = mContent.getShareUrl();
                            // With a share icon the icon URL is sent; without one the local logo
                            // path is sent.
                            if (!TextUtils.isEmpty(mContent.getShareIco())) {
                                MomnetShare.showShare(WechatMoments.NAME, TopicDetailActivity.this, thisTitle, wechatTitle, thisImg, mContent.getShareUrl());
                            } else {
                                MomnetShare.noImgShare(WechatMoments.NAME, TopicDetailActivity.this, thisTitle, wechatTitle, pathLogo, mContent.getShareUrl());
                            }
                            break;
                        case TopicShareDialog.CMD_SHARE_TO_QQ: // qq
                            // Copies the logo resource to the cache path in 1 KB chunks, deleting
                            // any earlier copy first. A failure shows a share-failed toast and
                            // abandons this share.
                            InputStream is = TopicDetailActivity.this.getResources().openRawResource(R.drawable.logo_v6);
                            OutputStream os = null;
                            try {
                                File file = new File(getCacheDir() + File.separator + "moment_logo_v3.png");
                                if (file.exists()) {
                                    file.delete();
                                }
                                os = new FileOutputStream(getCacheDir() + File.separator + "moment_logo_v3.png");
                                byte[] buffer = new byte[1024];
                                int len;
                                while ((len = is.read(buffer)) > 0) {
                                    os.write(buffer, 0, len);
                                }
                                os.flush();
                                os.close();
                                is.close();
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                T.showShort(AppContext.getInstance(), "分享失败", 0);
                                return;
                            } catch (IOException e) {
                                e.printStackTrace();
                                T.showShort(AppContext.getInstance(), "分享失败", 0);
                                return;
                            } finally {
                                try {
                                    is.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                if (os != null) {
                                    try {
                                        os.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // QQ uses the description when one is set, else the stored QQ title,
                            // else the content title.
                            String qqTitle = mContent.getTitle();
                            if (getShareToQQTile() != null) {
                                qqTitle = getShareToQQTile();
                            }
                            thisUrl = mContent.getShareUrl();
                            if (!TextUtils.isEmpty(mContent.getShareIco())) {
                                // 图片分享
                                if (mGuide != null) {
                                    MomnetShare.showShare(QQ.NAME, TopicDetailActivity.this, thisTitle, mGuide, thisImg, mContent.getShareUrl());
                                } else {
                                    MomnetShare.showShare(QQ.NAME, TopicDetailActivity.this, thisTitle, qqTitle, thisImg, mContent.getShareUrl());
                                }
                            } else {
                                // 无图分享
                                if (mGuide != null) {
                                    MomnetShare.noImgShare(QQ.NAME, TopicDetailActivity.this, thisTitle, mGuide, pathLogo, mContent.getShareUrl());
                                } else {
                                    MomnetShare.noImgShare(QQ.NAME, TopicDetailActivity.this, thisTitle, qqTitle, pathLogo, mContent.getShareUrl());
                                }
                            }
                            break;
                        case TopicShareDialog.CMD_SHARE_TO_SINA: // 微博
                            // The Sina text is the stored Sina text, else the title and URL in
                            // brackets followed by a note naming the app. A non-empty description
                            // replaces that text and takes the title's place inside the brackets.
                            // Example: description D and URL U give 【DU】 followed by the app note.
                            String moreDescr = getShareToSinaDescr();
                            if (moreDescr == null) {
                                moreDescr = "【" + mContent.getTitle() + mContent.getShareUrl() + "】" + "(分享自@" + AppContext.getInstance().getResources().getString(R.string.app_name) + "客户端)";
                            }
                            if (mGuide != null && !mGuide.isEmpty()) {
                                moreDescr = "【" + mGuide + mContent.getShareUrl() + "】" + "(分享自@" + AppContext.getInstance().getResources().getString(R.string.app_name) + "客户端)";
                            }
                            if (!TextUtils.isEmpty(mContent.getShareIco())) {
                                MomnetShare.showShare(SinaWeibo.NAME, TopicDetailActivity.this, thisTitle, moreDescr, thisImg, mContent.getShareUrl());
                            } else {
                                MomnetShare.noImgShare(SinaWeibo.NAME, TopicDetailActivity.this, thisTitle, moreDescr, pathLogo, mContent.getShareUrl());
                            }
                            break;
                        case TopicShareDialog.CMD_SHARE_TO_WECHAT: // 微信
                            // The description is picked before the title. With no stored friend
                            // title, the title equals the stored description or the content title.
                            // A non-empty guide then replaces only the description.
                            String descr = getShareToWXFriendDescr();
                            if (descr == null) {
                                descr = mContent.getTitle();
                            }
                            String title = descr;
                            if (getShareToWXFriendTitle() != null) {
                                title = getShareToWXFriendTitle();
                            }
                            if (mGuide != null && !mGuide.isEmpty()) {
                                descr = mGuide;
                            }
                            thisUrl = mContent.getShareUrl();
                            if (!TextUtils.isEmpty(mContent.getShareIco())) {
                                MomnetShare.showShare(Wechat.NAME, TopicDetailActivity.this, title, descr, thisImg, mContent.getShareUrl());
                            } else {
                                MomnetShare.noImgShare(Wechat.NAME, TopicDetailActivity.this, title, descr, pathLogo, mContent.getShareUrl());
                            }
                            break;
                        case TopicShareDialog.CMD_SHARE_TO_POSTERS:
                            // The posters dialog receives the whole topic rather than mContent.
                            TopicPostersDialog dialog = new TopicPostersDialog(TopicDetailActivity.this, mTopic);
                            dialog.show();
                            break;
                        default:
                    }
                } else {
                    T.show(AppContext.getInstance(), getResources().getString(R.string.retry_tip), 1);
                }
            }
        });
    }

    /**
     * 自定义一个TopicCategory的点击事件
     *
     * @param v 被点击的分类项
     */
    @Override
    public void onClick(View v) {
        // Picker buttons carry their category index as view id, so the id goes straight to goItem.
        int id = v.getId();
        goItem(id);
    }

    /**
     * Scrolls the list to a category row and moves the tab highlight. The row index is offset by
     * the header count minus one; for example, category 1 at row 4 with 3 headers selects list
     * position 6. An unknown index is only logged.
     */
    private void goItem(int id) {
        Integer viewid = mCategoryId2Pos.get(id);
        if (viewid != null) {
            listview.setSelection(viewid + listview.getHeaderViewsCount() - 1);
            if (mViewPager != null) {
                mViewPager.setCurrentItem(id);
            }
        } else {
            L.e("can't find the position with category id: " + id);
        }
    }

    //topicTab的tab创建
    SmartTabLayout.TabProvider mProvider = new SmartTabLayout.TabProvider() {
        @Override
        public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
            TextView tab = (TextView) LayoutInflater.from(TopicDetailActivity.this)
                    .inflate(R.layout.main_news_tab_item_text, null);
            if (typeList != null && typeList.size() > position) {
                tab.setText(typeList.get(position).getTypeName());
            }
            ViewGroup.LayoutParams lpt = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            int margin = DensityUtils.dp2px(TopicDetailActivity.this, 5);
            ((LinearLayout.LayoutParams) lpt).setMargins(margin, 0, margin, 0);//left,top,right,bottom
            tab.setLayoutParams(lpt);
            mTabTexts.put(position, tab);
            return tab;
        }
    };
    //存储对应的textview
    private HashMap<Integer, TextView> mTabTexts = new HashMap<>();
    ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            if (mTabTexts == null)
                return;
            if (mTabTexts.get(position) == null) {
                return;
            }
            mTabTexts.get(position).setTypeface(Typeface.DEFAULT_BOLD);
            mTabTexts.get(position).setTextColor(0xffff331c);
            mTabTexts.get(position).postInvalidate();
            for (int i = 0; i < mTabTexts.size(); i++) {
                if (position != i) {
                    mTabTexts.get(i).setTypeface(Typeface.DEFAULT);
                    mTabTexts.get(i).setTextColor(0xff545454);
                    mTabTexts.get(i).postInvalidate();
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Has no body; the title bar's look is driven by the scroll listener in initContentListView.
     */
    private void updateTitleBar() {

    }
}
