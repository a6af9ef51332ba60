/*
 * Shows one video channel as a two-column grid that refreshes when pulled down and loads older
 * items when pulled up or scrolled near the end. loadData starts a
 * MelrarioCloudRedVideoListRequest on a new thread, and the result comes back as a message to
 * mHandler. mHandler reads mCurrentOperator to choose between replacing the list through
 * handleRefresh and appending older items. A refresh also rebuilds the banner header, the spacing
 * decoration and the cache. Scroll callbacks and EventBus strings show or hide the back-to-top
 * button, and VideoPlayer callbacks move the shared mVideoPlayer between its item container and
 * the full-screen container; stopPlayVideo releases it.
 */
package com.melrario.news.fragment;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melrario.redcloud.common.model.app.ContentDigestVo;
import cn.melrario.redcloud.common.model.app.RecommendNewsDetailVo;
import cn.melrario.redcloud.common.model.app.UserChannelVo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melrario.news.AppContext;
import com.melrario.news.Interface.IUpdateTopBarStatus;
import com.melrario.news.activity.AreaSubscribeActivity;
import com.melrario.news.activity.BaseCtrlActivity;
import com.melrario.news.activity.RedVideoListActivity;
import com.melrario.news.activity.VideoPlayer;
import com.melrario.news.adapter.PaiKeListAdapter;
import com.melrario.news.adapter.PaiKeListMultipleItem;
import com.melrario.news.bean.FragmentChangeByVideoPlayerEventBusModel;
import com.melrario.news.bean.NewsChannel;
import com.melrario.news.common.Constant;
import com.melrario.news.common.IntentSelector;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudRedVideoListRequest;
import com.melrario.news.support.utils.CacheUtils;
import com.melrario.news.support.utils.DensityUtils;
import com.melrario.news.support.utils.L;
import com.melrario.news.support.utils.NetUtils;
import com.melrario.news.support.utils.NewsDataUtils;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.support.utils.ScreenUtils;
import com.melrario.news.support.utils.T;
import com.melrario.news.support.utils.UIHelper;
import com.melrario.news.widget.ImageSlider.ImageSliderLayout;
import com.melrario.news.widget.PtrClockRecycleViewHeader;
import com.melrario.news.widget.TextViewSwitcher;
import com.melrario.zstj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 视频的RecycleViewFragment
 */
public class PaiKeRecycleViewFragment extends BaseCtrlFragment implements VideoPlayer.OnPlayerListener {
    View headBanner;// 顶部banner

    private RecyclerView ChildrecyclerView;
    /**
     * Becomes true once handleRefresh adds the first SpaceItemDecoration, so later refreshes only
     * take the replacement branch.
     */
    private boolean isSet = false;// 默认addItemDecoration
    /**
     * Stays at -1 until the first decoration is added. After that it holds the header count the
     * current decoration was built with. The replacement branch in handleRefresh needs it to be 0
     * or more.
     */
    private int headerCount = -1;//根据这个变量来改变addItemDecoration
    private static final String TAG = "NewsRecycleViewFragment";
    // 新闻Channel的关键字
    private static final String NEWS_CHANNEL = "news_channel";
    AppContext appContext;// Application
    /**
     * RecycleView部分
     */
    private RecyclerView newsRecyclerView;
    private LinearLayout mFooter;// 底部footer
    private GridLayoutManager mRecycleManager;// resycleview的布局管理器
    public PaiKeListAdapter newsRecycleViewAdapter;
    /**
     * Toast 提示部分
     */
    private View mToast;// 新闻更新toast提示
    private TextView mToastMsg;

    private View mRootView;// 当前frament绑定的view
    private boolean mIsLandscapeMode = false;
    // 当前 Channel 信息
    private NewsChannel mChannel;
    private ImageSliderLayout mImageSliderLayout;   //顶部轮播器
    /**
     * True while a load-more request may start. The scroll trigger sets it to false before
     * requesting, and every branch of the "old" result handling in mHandler sets it back to true.
     */
    private boolean LOADING_MORE_INDEX = true;
    /**
     * loadData sets this to "new" or "old". With the initial "none", a result message only stops
     * the refresh and load-more animations.
     */
    private String mCurrentOperator = "none";// 当前的操作
    private Constant.ActionType mActionType = Constant.ActionType.ACTION_NONE; // 最近一次用户动作
    private boolean mIsFirst = true;
    //  mRefreshStartTime用于控制刷新最短响应时间
    private long mRefreshStartTime = -1; // ms
    public VideoPlayer mVideoPlayer;//当前的视频播放器
    public RelativeLayout mVideo_player_view_full;//全屏播放器容器
    /**
     * IntentToNewsDetail sets this to false so onPause keeps the player that was handed to
     * AppContext. onResume and setUserVisibleHint set it back to true.
     */
    public Boolean isClosePlayer = true;// 是否关闭播放器，除了点击RecycleView item需要关闭播放器，其它都是true
    /**
     * Adapter position of the item whose video is playing, or -1 for none. The scroll listener
     * stops playback when this position leaves the visible range.
     */
    public int mVideoPosition = -1;//当前的播放器位置
    private List<ContentDigestVo> bannerList;// 加载进来的焦点图数据
    public Boolean mVisibleToUser = true;
    private boolean isNight;
    PtrClockRecycleViewHeader mPtrClockHeader;
    private View headTopicLayout;//话题View头
    private View mTopInfoLayout;
    private SmartRefreshLayout mRefreshLayout;
    private ImageView topicImageView; //topicView图标
    private TextViewSwitcher viewFlipper;
    RelativeLayout video_player_tx;
    private List<RecommendNewsDetailVo> recommendNewsDetailVos; //头条话题滚动
    private RecommendNewsDetailVo recommendNewsDetailVo; //底部话题
    MainTabNewsFragment parentFragment;

    private LinearLayout mWeather_layout;
    private LinearLayout mChildren_layout;
    private TextView mWeather_Text;
    private ImageView mWeather_img;
    private RecyclerView.ItemDecoration decoration;// 用于删除分割样式
    private ImageView mChildren_img;
    private TextView mChildren_Text;
    private List<ContentDigestVo> mBannerList; // 广告位的gallery滚动数据

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the fragment, so
     * results posted from the request thread are handled there. Every message first ends both the
     * refresh and the load-more animation, whatever its type.
     */
    private Handler mHandler = new Handler() {// 处理由其他线程发过来的消息
        public void handleMessage(Message msg) {
            Activity activity = getActivity();
            // The steps below need views and getString, so a result that arrives after the
            // activity is gone or finishing is dropped.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            if (msg.what == MelrarioCloudCommand.REDCLOUD_GET_INDEX_LIST) {
                L.e("channel name:" + mChannel.getName() + " 获取新闻列表");
                MelrarioCloudRedVideoListRequest request = (MelrarioCloudRedVideoListRequest) msg.obj;
                if ("new".equals(mCurrentOperator)) {
                    L.e("channel name:" + mChannel.getName() + " 刷新结束");
                    // Keeps the refresh header up for at least one second. For example, a refresh
                    // started at t and answered at t+300 ms gives offset -700, so handleRefresh
                    // runs 700 ms later. An answer at t+1500 gives offset 500 and runs at once.
                    long offset = System.currentTimeMillis() - mRefreshStartTime - 1000L;
                    if (offset < 0) {
                        mRefreshLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                handleRefresh(request);
                            }
                        }, -offset);
                    } else {
                        handleRefresh(request);
                    }
                } else if ("old".equals(mCurrentOperator)) {// 若当前的操作是加载历史
                    // Load-more result: a non-empty page is converted to grid items and appended
                    // after the current data. An empty page shows the "no more" toast, and a
                    // failure is only logged.
                    if (request.isOperationSuccess()) {
                        List<ContentDigestVo> digestList = request.getDigestListResponse();
                        if (digestList != null && !digestList.isEmpty()) {
                            List<PaiKeListMultipleItem> data = NewsDataUtils.setPaikeNewsListMultipleItemData(digestList);
                            newsRecycleViewAdapter.addData(data);
                            LOADING_MORE_INDEX = true;// 为避免重复加载，加此标志
                        } else {
                            T.showShort(AppContext.getInstance(), getString(R.string.no_more_news), 2);
                            LOADING_MORE_INDEX = true;
                        }
                    } else {
                        L.i(TAG, "加载新闻列表失败，channelId：" + mChannel.getId());
                        LOADING_MORE_INDEX = true;
                    }
                }
            }
        }

    };

    private int posIndex = 0; //向上AppBar显示的位置
    private Boolean isVideoToNewsDetail = false; //原定为这个值，表示Video进去详情播放，重新回来不播放

    /**
     * 构造器
     */
    public PaiKeRecycleViewFragment() {
    }

    /**
     * 需要显示的新闻频道
     */
    public PaiKeRecycleViewFragment(NewsChannel channel) {
        // The channel set here can be replaced in onCreateView by the saved instance state and
        // then by the arguments bundle.
        mChannel = channel;
        isNight = (boolean) SPUtils.get(AppContext.getInstance(), "isNight", false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        L.i(TAG, "onAttach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for the two onEventMainThread handlers. It is paired with unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        L.i(TAG, "onCreateView");
        // The parent must be a MainTabNewsFragment; it is kept for the title and red-packet calls
        // made when video goes full screen or back.
        parentFragment = (MainTabNewsFragment) getParentFragment();
        parentFragment.setMainNewsTitleHideOrShow(1);
        appContext = (AppContext) getActivity().getApplicationContext();
        // 首先获取保存的Channel
        if (savedInstanceState != null) {
            mChannel = (NewsChannel) savedInstanceState.getSerializable(NEWS_CHANNEL);
        }
        // Arguments are read after the saved state, so a channel in the arguments takes
        // precedence.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mChannel = (NewsChannel) bundle.getSerializable("arguments");
        }
        // 是否夜间模式
        isNight = (boolean) SPUtils.get(AppContext.getInstance(), "isNight", false);
        // 设置根布局
        if (mRootView == null) {
            // First creation: the root view is inflated once and kept in mRootView, so later
            // onCreateView calls reuse it together with the loaded list.
            mRootView = inflater.inflate(R.layout.fragment_news_recycleview, container, false);
            mVideo_player_view_full = (RelativeLayout) mRootView.findViewById(R.id.video_player_tx_full);
            initView(mRootView);       // 初始化view
            updateDayAndNight();

            L.e("channel name:" + mChannel.getName() + " onCreateView, initView;");
        } else {
            // Reused view: if no time was stored or more than 1800000 ms (30 minutes) have passed,
            // the list scrolls to the top and refreshes. For example, a stored time 40 minutes old
            // triggers autoRefresh, while one 10 minutes old leaves the list as it was.
            long oldCurrentTime = (long) SPUtils.get(getActivity(), "oldCurrentTime", (long) 0);
            long currentTime = System.currentTimeMillis();
            if ((oldCurrentTime == 0) || (currentTime - oldCurrentTime > 1800000)) {
                // Posted so that it runs after the reused view has been attached and laid out.
                newsRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // 回到顶部
                        newsRecyclerView.scrollToPosition(0);
                        // 刷新
                        mRefreshLayout.autoRefresh();
                        L.e("channel name:" + mChannel.getName() + " channel id:" + mChannel.getId() + "onCreateView, setRefreshing(true);");
                        SPUtils.put(getActivity(), "oldCurrentTime", System.currentTimeMillis());// 保存最后一次刷新时间
                    }
                });
            }
        }
        return mRootView;
    }

    /**
     * 设置夜间模式
     */
    public void updateDayAndNight() {
        // Uses mRefreshLayout and mImageSliderLayout, so it only works after initView has set
        // them. onCreateView calls it in that order.
        if (this.isNight) {
            mRefreshLayout.setBackgroundResource(R.drawable.bg_fragment_news_night);
            mImageSliderLayout.setTextNightColor(0xff999999);
            mImageSliderLayout.setBackgroundResource(R.drawable.image_holder_vision_background_night);
            mImageSliderLayout.setUpDataDayOrNight();
        } else {
            mRefreshLayout.setBackgroundResource(R.color.news_digest_background_color);
            mImageSliderLayout.setTextNightColor(Color.WHITE);
            mImageSliderLayout.setBackgroundResource(R.drawable.image_holder_vision_background);
            mImageSliderLayout.setUpDataDayOrNight();
        }
    }

    /**
     * 点击返回顶部
     */
    public void smoothToTop() {
        if (newsRecyclerView != null) {
            if (mRecycleManager != null) {
                // Far down the list (last visible item beyond 35) it jumps instantly instead of
                // smooth-scrolling. Either way posIndex is reset and the button-hide event is
                // posted.
                if (mRecycleManager.findLastVisibleItemPosition() > 35) {
                    newsRecyclerView.scrollToPosition(0);//快速到顶部
                } else {
                    newsRecyclerView.smoothScrollToPosition(0);//平滑到顶部
                }
            }
            EventBus.getDefault().post("gone_button");//隐藏button
            posIndex = 0;
        }
    }

    /**
     * 点击定位到第一屏
     */
    public void smoothToOne() {
        // Same steps as smoothToTop: jump or smooth-scroll to position 0, hide the button and
        // reset posIndex.
        if (newsRecyclerView != null) {
            if (mRecycleManager != null) {
                if (mRecycleManager.findLastVisibleItemPosition() > 35) {
                    newsRecyclerView.scrollToPosition(0);//快速到顶部
                } else {
                    newsRecyclerView.smoothScrollToPosition(0);//平滑到顶部
                }
            }
            EventBus.getDefault().post("gone_button");//隐藏button
            posIndex = 0;
        }
    }

    /**
     * 向上返回button显示与隐藏
     */
    public void isShowView() {
        // The button is shown once the first visible position is 5 or more. For example, at
        // position 4 it is hidden and at position 5 it is shown.
        posIndex = mRecycleManager.findFirstVisibleItemPosition();//获取向上返回button显示的位置
        if (posIndex >= 5) {
            EventBus.getDefault().post("show_button");//显示button
        } else if (posIndex < 5) {
            EventBus.getDefault().post("gone_button");//隐藏button
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 初始化Toast
     *
     * @param view
     */
    private void initToast(View view) {
        mToast = view.findViewById(R.id.toast);
        mToastMsg = (TextView) view.findViewById(R.id.new_data_toast_message);
        mToast.setVisibility(View.GONE);
    }

    /**
     * 显示Toast
     */
    private void showToast(final String msg) {
        // Returns quietly when called before initToast has found the toast views.
        if (mToast == null || mToastMsg == null) {
            return;
        }
        // Timeline: the message appears 300 ms after the call, stays fully visible for 500 ms,
        // then fades from alpha 1 to 0.1 over 1000 ms and is set to GONE when the fade ends.
        mToast.postDelayed(new Runnable() {
            @Override
            public void run() {
                mToast.setVisibility(View.VISIBLE);
                mToastMsg.setText(msg);
                mToast.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AlphaAnimation aa = new AlphaAnimation(1, 0.1f);
                        aa.setDuration(1000);
                        mToast.startAnimation(aa);
                        aa.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                mToast.setVisibility(View.GONE);
                            }
                        });
                    }
                }, 500);
            }
        }, 300L);
    }

    /**
     * 初始化view
     *
     * @param view
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        initToast(view);
        mTopInfoLayout = LayoutInflater.from(getActivity()).inflate(R.layout.head_top_info_layout, null);
        // 获取刷新控件
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.new_list_layout);
        headTopicLayout = LayoutInflater.from(getActivity()).inflate(R.layout.item_news_type_topic_top, null);
        viewFlipper = (TextViewSwitcher) headTopicLayout.findViewById(R.id.view_flipper);
        mRefreshLayout.setEnableHeaderTranslationContent(true);
        // 初始化RecycleView

        newsRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Two spans per row. SpaceItemDecoration's left/right parity rule depends on this column
        // count.
        mRecycleManager = new GridLayoutManager(getActivity(), 2);
        newsRecyclerView.setLayoutManager(mRecycleManager);//设置View
        newsRecycleViewAdapter = new PaiKeListAdapter(getActivity());
        newsRecycleViewAdapter.openLoadAnimation(1);
        newsRecyclerView.setAdapter(newsRecycleViewAdapter);
        //设置item增加、移除动画
        newsRecyclerView.setItemAnimator(new DefaultItemAnimator());

        //各控件的点击事件

        newsRecycleViewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen for the tapped item's digest and marks that item as
                // read.
                ContentDigestVo contentDigestVo = ((PaiKeListMultipleItem) adapter.getItem(position)).getDigestVo();
                enterDetailActivity(contentDigestVo);
            }
        });

        newsRecycleViewAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A child view tap opens RedVideoListActivity. It passes a UserChannelVo built
                // from the item's channel, with the item's content id as the group id.
                ContentDigestVo contentDigestVo = ((PaiKeListMultipleItem) adapter.getItem(position)).getDigestVo();
                UserChannelVo channelVo = new UserChannelVo();
                channelVo.setChannelId(contentDigestVo.getChannelId());
                channelVo.setChannelName(contentDigestVo.getChannelName());
                channelVo.setGroupId(contentDigestVo.getContentId());
                Bundle bundle = new Bundle();
                bundle.putSerializable("news_detail", channelVo);
                IntentSelector.openActivity(getActivity(), RedVideoListActivity.class, bundle, 0, IntentSelector.JUMP_TRANSLATEE_TOALPH_IN);
            }
        });

        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Scrolls both the view and the manager to the top before requesting, so the
                // replaced data is shown from its first item.
                newsRecyclerView.scrollToPosition(0);
                //刷新时，需要返回到首部
                mRecycleManager.scrollToPosition(0);
                newsRecycleViewAdapter.notifyDataSetChanged();
                // The start time is read by mHandler to enforce the one-second minimum refresh
                // display.
                mRefreshStartTime = System.currentTimeMillis();
                MobclickAgent.onEvent(getActivity(), "news_list_new");
                L.e("channele name:" + mChannel.getName() + " onPullDownToRefresh");
                loadData(Constant.ActionType.PULL_DOWN_TO_REFRESH);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(RefreshLayout refreshlayout) {
                        // Load-more from the refresh layout only starts when no scroll-triggered
                        // load is pending.
                        if (LOADING_MORE_INDEX) {
                            MobclickAgent.onEvent(getActivity(), "news_list_old");
                            loadData(Constant.ActionType.PULL_UP_TO_LOAD_MORE);
                        }
                    }
                }
        );


        // onScrolledUp runs for positive dy and onScrolledDown for negative dy, but only away from
        // the top and bottom edges, as dispatched by OnVerticalScrollListener.onScrolled.
        newsRecyclerView.addOnScrollListener(new OnVerticalScrollListener() {
            int loadMorePosition;
            int pos;

            @Override
            public void onScrolledUp() {
                super.onScrolledUp();
                pos = mRecycleManager.findFirstVisibleItemPosition();//获取向上view显示的位置
                //列表向上滚动
                EventBus.getDefault().post("up");
                //右侧工具条的发布按钮显示
                if (pos >= 5) {
                    EventBus.getDefault().post("show_button");
                } else if (pos < 5) {
                    EventBus.getDefault().post("gone_button");
                }
                // Trigger position: with more than 14 items it is 4 before the end, otherwise the
                // last item. For example, 20 items give 16 and 10 items give 9.
                loadMorePosition = newsRecycleViewAdapter.getData().size() > 14 ? newsRecycleViewAdapter.getData().size() - 4 : newsRecycleViewAdapter.getData().size() - 1;//获取滚动到倒数第几个加载数据
                // 判断是否需要加载数据
                if (mRecycleManager.findLastVisibleItemPosition() == loadMorePosition && LOADING_MORE_INDEX) {
                    // The check needs the last visible position to equal the trigger exactly. The
                    // flag is cleared before the request so further scroll events do not start
                    // duplicate loads.
                    MobclickAgent.onEvent(getActivity(), "news_list_old");
                    LOADING_MORE_INDEX = false;
                    loadData(Constant.ActionType.PULL_UP_TO_LOAD_MORE);
                }
            }

            @Override
            public void onScrolledDown() {
                super.onScrolledDown();
                // The same show/hide rule as isShowView, with threshold 5, applied while the list
                // moves the other way.
                pos = mRecycleManager.findFirstVisibleItemPosition();//获取向上view显示的位置
                //列表向下滚动
                EventBus.getDefault().post("down");


                //右侧工具条的发布按钮隐藏或显示
                if (pos < 5) {
                    EventBus.getDefault().post("gone_button");
                } else if (pos >= 5) {
                    EventBus.getDefault().post("show_button");
                }
            }

        });
        // 加载新闻列表底部的progress
        mFooter = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.listview_footer, null);
        // headBanner焦点图部分
        headBanner = LayoutInflater.from(getActivity()).inflate(R.layout.head_banner, null);
        mImageSliderLayout = (ImageSliderLayout) headBanner.findViewById(R.id.image_slider);
        // 轮播图的高度
        RelativeLayout.LayoutParams bannerParams = (RelativeLayout.LayoutParams) mImageSliderLayout.getLayoutParams();
        // The banner height comes from ScreenUtils and is set before the header is ever attached
        // to the adapter.
        bannerParams.height = ScreenUtils.getImageSliderLayoutHeight(getActivity());
        mImageSliderLayout.setLayoutParams(bannerParams);
        // ImageSliderLayout 显示或者隐藏 区域的按钮
        //动态设置展示区域的按钮
        if ((mChannel != null && 71 == mChannel.getId()) && (mChannel.getAreaCode() != null && !"1018".equals(mChannel.getAreaCode()))) {
            // The area switch is shown when the channel id is 71 and its area code is set and
            // differs from "1018", or when getIsLocal() is 1. Otherwise it is hidden.
            mImageSliderLayout.setAreaSwitchVisibility(View.VISIBLE);
        } else if ((mChannel != null && 1 == mChannel.getIsLocal())) {
            mImageSliderLayout.setAreaSwitchVisibility(View.VISIBLE);
        } else {
            mImageSliderLayout.setAreaSwitchVisibility(View.GONE);
        }
        // ImageSliderLayout 显示或者隐藏 区域按钮的点击事件
        mImageSliderLayout.setAreaSwitchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from opening the area screen is printed, and the click is
                // otherwise ignored.
                try {
                    switchArea();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // Starts the first load: autoRefresh fires the refresh listener above, which calls
        // loadData with PULL_DOWN_TO_REFRESH.
        mRefreshLayout.autoRefresh();

        mPtrClockHeader = (PtrClockRecycleViewHeader) view.findViewById(R.id.ptr_clock_header);
        // The key is the channel id followed by the area code as a string. For example, id 5 with
        // area code "430" gives "5430". handleRefresh writes the success time under the same key.
        mPtrClockHeader.setLastUpdateTime(mChannel.getId() + mChannel.getAreaCode(), -1L);
        mPtrClockHeader.setChannelName(mChannel.getName());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait restores the immersive top bar and landscape removes it. Both the activity and
        // the parent fragment are told through updateTopBarStatus.
        if (Configuration.ORIENTATION_PORTRAIT == newConfig.orientation) {
            //设置透明-沉浸式状态栏效果
            UIHelper.initWindowByMainActivityWithFragment(getActivity(), true, isNight);
            updateTopBarStatus(true);
        } else if (Configuration.ORIENTATION_LANDSCAPE == newConfig.orientation) {

            UIHelper.initWindowByMainActivityWithFragment(getActivity(), false, isNight);
            updateTopBarStatus(false);

        }
    }

    private void updateTopBarStatus(boolean status) {
        FragmentActivity activity = getActivity();
        Fragment fragment = getParentFragment();
        // Does nothing when the fragment is detached or has no parent. Otherwise each of the two
        // is notified only if it implements IUpdateTopBarStatus.
        if( activity == null || fragment == null ) {
            return;
        }
        if( activity instanceof IUpdateTopBarStatus ) {
            ((IUpdateTopBarStatus)activity).updateTopBarStatus(status);
        }
        if( fragment instanceof IUpdateTopBarStatus ) {
            ((IUpdateTopBarStatus)fragment).updateTopBarStatus(status);
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Sets the support Fragment's private mChildFragmentManager field to null through
            // reflection. A missing or inaccessible field is rethrown as a RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * 点击进入新闻详情
     *
     * @param contentDigestVo 文章摘要
     */
    public void enterDetailActivity(ContentDigestVo contentDigestVo) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // After opening the item, its content id is stored as true in the newsRead
            // preferences. commit writes synchronously.
            IntentSelector.openActivity(activity, contentDigestVo, 2);
            //打标识
            AppContext.newsRead.edit().putBoolean(String.valueOf(contentDigestVo.getContentId()), true).commit();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        L.i(TAG, "onPause");
        // 停止刷新操作
        if (mRefreshLayout != null) {
            // Stops any refresh animation still running while the fragment is paused.
            mRefreshLayout.finishRefresh();
        }
        // Re-reads the night flag and passes it to the adapter so that rows bound later use the
        // current theme.
        isNight = (boolean) SPUtils.get(AppContext.getInstance(), "isNight", false);
        newsRecycleViewAdapter.isNight = isNight;
        // Playback is kept only while isClosePlayer is false, that is, after IntentToNewsDetail
        // handed the current player to AppContext.
        if (isClosePlayer) {
            stopPlayVideo();
        }
    }

    /**
     * 从服务器读取所需数据
     *
     * @param actionType 操作类型
     */
    private void loadData(final Constant.ActionType actionType) {
        // Holds the item whose sort date becomes the request's date cursor. On refresh it is null
        // because getRefreshDigest returns null.
        ContentDigestVo lastestContentDigestVo = null;// 记录数据的时间
        switch (actionType) {
            //自动刷新或者重新拉取新闻
            case AUTO_PULL_DOWN_TO_REFRESH:
            case PULL_DOWN_TO_REFRESH: {
                // Both refresh kinds mark the result as "new". Only the manual pull is stored in
                // mActionType.
                mCurrentOperator = "new";
                lastestContentDigestVo = getRefreshDigest();
                if (Constant.ActionType.PULL_DOWN_TO_REFRESH == actionType) {
                    mActionType = Constant.ActionType.PULL_DOWN_TO_REFRESH;
                }
                // When offline the toast is shown and the animation stopped, but the method does
                // not return, so the request below is still started.
                if (!NetUtils.isConnected(AppContext.getInstance())) {
                    showToast(getString(R.string.network_error));
                    mRefreshLayout.finishRefresh();
                }
                newsRecycleViewAdapter.getData().size();
                break;
            }
            //加载更多
            case PULL_UP_TO_LOAD_MORE:
                // Marks the result as "old" so mHandler appends it.
                mCurrentOperator = "old";

                if (!NetUtils.isConnected(AppContext.getInstance())) {
                    showToast(getString(R.string.network_error));
                    mRefreshLayout.finishLoadMore();
                }
                // With an empty list nothing is requested, because there is no oldest item to use
                // as a date cursor.
                if (newsRecycleViewAdapter.getData().size() == 0) {
                    L.i(TAG, "当前新闻列表为空，不允许取历史操作");
                    return;
                }
                // 最旧的一条新闻
                if (newsRecycleViewAdapter.getData() != null && newsRecycleViewAdapter.getData().size() > 0) {
                    // The last item in the adapter is used; its sort date is sent as the cursor
                    // for the older page.
                    lastestContentDigestVo = newsRecycleViewAdapter.getItem(newsRecycleViewAdapter.getData().size() - 1).getDigestVo();
                }
                break;
            default:
                return;
        }
        // The cursor is formatted as "yyyy-MM-dd HH:mm:ss" and stays null when there is no item or
        // no sort date.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String lastestDate = null;
        if (lastestContentDigestVo != null && lastestContentDigestVo.getSortDate() != null) {
            lastestDate = sdf.format(lastestContentDigestVo.getSortDate());
        }

        L.e("当前新闻频道：" + mChannel.getName() + " 当前频道地域code：" + mChannel.getAreaCode());
        String channelId = Integer.valueOf(mChannel.getId()).toString();
        String areaCode = mChannel.getAreaCode();
        // An empty area code is sent as null.
        if (areaCode != null && TextUtils.isEmpty(areaCode)) {
            areaCode = null;
        }
        MelrarioCloudRedVideoListRequest request = new MelrarioCloudRedVideoListRequest(channelId, areaCode, lastestDate, 20,
                null, null, 1, null);
        Log.d("时间" + "  " + "StartTime", String.format("%010d", System.currentTimeMillis()));
        // The handler must be set before the thread starts so the result message has a target.
        request.setHandler(mHandler);
        new Thread(request).start();
    }


    /**
     * 退出到推荐新闻时，停止播放
     *
     * @param fragmentChangeByVideoPlayerEventBusModel
     */
    public void onEventMainThread(FragmentChangeByVideoPlayerEventBusModel fragmentChangeByVideoPlayerEventBusModel) {
        // Only an event whose video type is false stops playback, and only while this page is
        // visible.
        if (fragmentChangeByVideoPlayerEventBusModel != null && fragmentChangeByVideoPlayerEventBusModel.getVideoType() == false) {
            if (mVisibleToUser && newsRecycleViewAdapter != null) {
                stopPlayVideo();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        L.i(TAG, "onStop");

    }

    @Override
    public void onResume() {
        super.onResume();
        L.i(TAG, "onResume");
        // Rebinds the rows on return so that read marks and theme changes show.
        newsRecycleViewAdapter.notifyDataSetChanged();
        //添加返回键监听，释放播放资源
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // On a back-key release in landscape mode the flag is cleared and the key is
                // passed on (false). In portrait the release is consumed (true). Other keys and
                // actions are passed on.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // 横屏模式，返回到纵向模式
                    if (mIsLandscapeMode) {
                        mIsLandscapeMode = false;
                        return false;
                    } else {
                        return true;
                    }
                } else {
                    return false;
                }
            }
        });
        updateDayAndNight();
        isNight = (boolean) SPUtils.get(AppContext.getInstance(), "isNight", false);
        newsRecycleViewAdapter.isNight = isNight;
        // While visible the player reference is dropped, so the else branch calls stopPlayVideo,
        // which here only empties video_player_tx and the full-screen container.
        if (mVisibleToUser) {
            newsRecycleViewAdapter.notifyDataSetChanged();//防止返回大厅进行列表刷新
            isClosePlayer = true;//开启播放视频的标识
            mVideoPlayer = null;
            if (mVideoPlayer != null) {
                removeVideoParentView();//还是需要的
                video_player_tx = (RelativeLayout) newsRecycleViewAdapter.getViewByPosition(newsRecyclerView, mVideoPosition, R.id
                        .video_player_tx);
                mVideoPlayer.setPlayerListener(this);
                video_player_tx.addView(mVideoPlayer, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                stopPlayVideo();
            }
        }
        // Rebuilds the banner from the list stored by the last successful refresh. A null or empty
        // list removes the header.
        refreshImageSlider(bannerList);
        if (this.mImageSliderLayout != null) {
            mImageSliderLayout.setDayAndNight();
        }
        // An empty list records the current time, which the reused-view path in onCreateView
        // compares against the 30-minute limit.
        loadDataByTime();// 数据为空时记录当前时间
    }


    /**
     * 列表为空时保存当前时间
     */
    private void loadDataByTime() {
        // The time is only written when the adapter holds no items.
        if (newsRecycleViewAdapter.getData().size() <= 0) {
            long currentTime = System.currentTimeMillis();
            SPUtils.put(getActivity(), "oldCurrentTime", currentTime);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        L.i(TAG, "onStart");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        L.i(TAG, "onDestroyView");
        // mRootView is kept across view recreation, so it has to be removed from its old parent
        // before onCreateView returns it again. A view cannot be added to a second parent.
        if (mRootView != null && mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
            //移除了mRootView
        }

        if (mHandler != null) {
            // Drops pending result messages and delayed runnables so none touch the views after
            // they are destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // On hide, scrolling is stopped and the player is released. The adapter null check skips
        // this when the hint arrives before initView.
        super.setUserVisibleHint(isVisibleToUser);
        //是否可见
        mVisibleToUser = isVisibleToUser;
        isClosePlayer = true;
        if (!isVisibleToUser) {
            if (newsRecyclerView != null) {
                newsRecyclerView.stopScroll();
            }
            if (newsRecycleViewAdapter != null) {
                if (isClosePlayer) {
                    stopPlayVideo();
                }
            }
        }
    }


    /**
     * 刷新Gallery数据
     * 广告位的随机GalleryVo的list
     */
    private void refreshImageSlider(List<ContentDigestVo> list) {
        // A missing or empty list removes the headBanner header, if there is one, and hides the
        // slider. The item decoration is only rebuilt later, in handleRefresh, when the header
        // count changes.
        if (list == null || list.isEmpty()) {
            //如果数据没有，则移除头部并隐藏
            if (newsRecycleViewAdapter.getHeaderLayoutCount() != 0) {
                newsRecycleViewAdapter.removeHeaderView(headBanner);
            }
            mImageSliderLayout.setVisibility(View.GONE);
            return;
        }
        mImageSliderLayout.setVisibility(View.VISIBLE);
        // The header is added only once; later calls just replace the slides.
        if (newsRecycleViewAdapter.getHeaderLayoutCount() == 0) {
            newsRecycleViewAdapter.addHeaderView(headBanner);
        }
        mBannerList = list;
        mImageSliderLayout.addSliders(mBannerList, mSliderClickListener);

    }


    /**
     * 轮播图（Banner）的点击事件
     */
    ImageSliderLayout.ImageSliderClickListener mSliderClickListener = new ImageSliderLayout.ImageSliderClickListener() {
        @Override
        public void onImageSliderClick(ContentDigestVo contentDigestVo) {
            // A null digest is logged and no screen is opened.
            if (contentDigestVo != null) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    MobclickAgent.onEvent(getActivity(), "focus_news");
                    IntentSelector.openActivity(activity, contentDigestVo, 2);
                }
            } else {
                L.e("NewsRecycleViewFragment.imageSliderClickListener, null digest");
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The channel saved here is read back in onCreateView under the same key.
        outState.putSerializable(NEWS_CHANNEL, mChannel);
    }

    @Override
    public void onInvisible() {
        // Turns the clock header's refreshing off while hidden and back on in onVisible. Both skip
        // the call when the header has not been found yet.
        if (mPtrClockHeader != null) {
            L.e("channel id:" + mChannel.getName() + "mPtrClockHeader.disableRefreshing();");
            mPtrClockHeader.disableRefreshing();
        }
    }

    @Override
    public void onVisible() {
        if (mPtrClockHeader != null) {
            L.e("channel id:" + mChannel.getName() + "mPtrClockHeader.enableRefreshing();");
            mPtrClockHeader.enableRefreshing();
        }
    }

    /**
     * 切换区域
     */
    public void switchArea() {
        // The bundle value "subscribe_choice" under "news_detail" is passed to
        // AreaSubscribeActivity.
        Bundle bundle = new Bundle();
        // 在activity中获取fragment的数据
        bundle.putString("news_detail", "subscribe_choice");
        FragmentActivity activity = getActivity();
        if (activity != null) {
            IntentSelector.openActivity(activity, AreaSubscribeActivity.class, bundle, 257, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
        }
        // The analytics event is recorded even when no activity was available to open the screen.
        MobclickAgent.onEvent(activity, "area_change");
    }

    /**
     * 箭头状态监听--从其它地方进行操作
     *
     * @param eventString
     */
    public void onEventMainThread(String eventString) {
        // "back_top" and "back_one" currently do the same thing. An event equal to this channel's
        // name re-evaluates the back-to-top button.
        if (eventString != null) {
            if (eventString.equals("back_top")) {
                smoothToTop();//点击tab返回顶部
            } else if (eventString.equals("back_one")) {
                smoothToOne();//点击tab回到第一屏
            }
            if (mChannel != null && eventString.equals(mChannel.getName())) {
                isShowView();//判断发布按钮
            }
        }
    }

    /**
     * Adds a side margin to grid items placed after the first count headers. The first item after
     * the headers gets left space and the next gets right space, alternating. For example, with
     * count 0 positions 0, 1, 2 get left, right, left; with count 1 positions 1, 2, 3 get left,
     * right, left.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;
        private int count;//距顶部的个数

        public SpaceItemDecoration(int space, int count) {
            this.space = space;
            this.count = count;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Header positions, below count, get no offsets. Parity of count decides which parity
            // of position gets the left margin.
            if (parent.getChildLayoutPosition(view) >= count) {
                if (count % 2 == 0) {//偶数
                    if (parent.getChildLayoutPosition(view) % 2 == 0) {//偶数
                        outRect.left = space;
                    } else {
                        outRect.right = space;
                    }
                } else {//奇数
                    if (parent.getChildLayoutPosition(view) % 2 == 0) {//偶数
                        outRect.right = space;
                    } else {
                        outRect.left = space;
                    }
                }
            }
        }
    }

    /**
     * 点击了查看详情的时候需要走这里
     *
     * @param position
     */
    public void IntentToNewsDetail(int position, ContentDigestVo contentDigestVo) {
        // Marks whether the tapped item is the one currently playing.
        boolean findTrue = false;
        if (mVideoPosition == position) {
            //说明是当前的播放视频
            findTrue = true;
        }
        // For content type 3 with a live player, only the currently playing item hands the player
        // to AppContext. isClosePlayer is cleared so onPause does not destroy it. Other content
        // clears the AppContext player.
        if (contentDigestVo.getContentType() == 3 && mVideoPlayer != null) {
            if (findTrue) {
                isClosePlayer = false;
                //如果是当前视频播放器，去详情的时候
                removeVideoParentView();//还是需要的
                appContext.setPlayer(mVideoPlayer);
            }
        } else {
            appContext.setPlayer(null);
        }
    }


    /**
     * 取出父布局，清除之前的页面
     */
    public void removeVideoParentView() {
        // The player's parent must be a RelativeLayout. All of that parent's children are removed,
        // not only the player.
        RelativeLayout parent = (RelativeLayout) mVideoPlayer.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
    }

    /**
     * 关闭播放，防止内存溢出
     */
    public void stopPlayVideo() {
        // Empties the player's container, destroys the player and drops the reference. The item
        // and full-screen containers are always emptied, even when no player exists.
        if (mVideoPlayer != null) {
            RelativeLayout parent = (RelativeLayout) mVideoPlayer.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
            mVideoPlayer.onPlayerDestroy();
            mVideoPlayer = null;
            // The position is kept once when isVideoToNewsDetail is set, and that flag is then
            // consumed.
            if (isVideoToNewsDetail == false) {
                mVideoPosition = -1;
            } else {
                isVideoToNewsDetail = false;
            }
        }
        if (video_player_tx != null) {
            video_player_tx.removeAllViews();
        }
        if (mVideo_player_view_full != null) {
            mVideo_player_view_full.removeAllViews();
        }
    }

    /**
     * 全屏逻辑
     */
    public void setFullVideo() {
        // Hides the red-packet image and the title, switches the player and window to full screen,
        // and turns the screen to landscape only for video type 1.
        parentFragment.setRedPacketImageStatu(false);
        parentFragment.setTitleHide();
        mVideoPlayer.setFullVideo();
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if (mVideoPlayer != null && mVideoPlayer.getVideoType() == 1) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // The player must leave its item container before being added to the full-screen
        // container, because a view can have only one parent.
        removeVideoParentView();//先置空
        mVideo_player_view_full.addView(mVideoPlayer, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .MATCH_PARENT));
    }

    /**
     * Reverses setFullVideo: restores the title and red packet, clears full screen, forces
     * portrait and puts the player back into video_player_tx.
     */
    public void setSmallVideo() {
        parentFragment.setRedPacketImageStatu(true);
        parentFragment.setTitleShow();
        mVideoPlayer.setSmallVideo();
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        removeVideoParentView();//先置空
        video_player_tx.addView(mVideoPlayer, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .MATCH_PARENT));
    }

    @Override
    public void onPlayerStart(boolean isStart) {

    }

    @Override
    public void onPlayerFinished(boolean isFinished) {
        // When playback finishes in landscape, the window goes back to portrait without full
        // screen before the player is released.
        if (mIsLandscapeMode) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mIsLandscapeMode = false;
        }
        //切换回来需要显示红包、
        parentFragment.setRedPacketImageStatu(true);
        //并且显示标题
        parentFragment.setTitleShow();

        stopPlayVideo();
    }

    @Override
    public void onEndVideo() {
    }

    @Override
    public void onPlayerRenderRotation(int videoType) {
        // Video type 1 moves the player to full screen and sets landscape mode. Any other type
        // returns it to the item container.
        if (videoType == 1) {
            setFullVideo();

            mIsLandscapeMode = true;
        } else {

            setSmallVideo();

            mIsLandscapeMode = false;
        }
    }

    /**
     * 最新新闻，刷新列表部分
     * 处理新闻请求，刷新列表
     *
     * @param request
     */
    private void handleRefresh(MelrarioCloudRedVideoListRequest request) {
        // Runs on the handler thread for "new" results, directly or after the minimum-duration
        // delay.
        L.e("channel name:" + mChannel.getName() + " handleRefresh, onRefreshComplete();");
        mRefreshLayout.finishRefresh();
        if (request.isOperationSuccess()) {
            // On success the clock header's last-update time is stored under the same id-plus-area
            // key used in initView.
            mPtrClockHeader.setLastUpdateTime(mChannel.getId() + mChannel.getAreaCode(), System.currentTimeMillis());
            List<ContentDigestVo> digestList = request.getDigestListResponse();
            if (digestList != null) {
                digestList.size();
            }
            List<PaiKeListMultipleItem> data = NewsDataUtils.setPaikeNewsListMultipleItemData(digestList);
            // When the converted data is null the previous list stays. Otherwise it replaces the
            // adapter's data.
            if (data != null) {
                newsRecycleViewAdapter.setNewData(data);
                newsRecycleViewAdapter.notifyDataSetChanged();
            }
            // 刷新轮播图
            bannerList = request.getBannerListResponse();
            // The banner list is kept in bannerList so that onResume can rebuild the slider
            // without a request.
            refreshImageSlider(bannerList);

            // The first successful refresh adds the decoration using the header count after the
            // banner update. For example, with a banner present it is built with count 1.
            if (getActivity() != null && newsRecyclerView != null && newsRecycleViewAdapter != null && isSet == false) {
                final int space = DensityUtils.dp2px(getActivity(), 6);
                decoration = new SpaceItemDecoration(space, newsRecycleViewAdapter.getHeaderLayoutCount());
                newsRecyclerView.addItemDecoration(decoration);
                isSet = true;
                headerCount = newsRecycleViewAdapter.getHeaderLayoutCount();
            } else if (newsRecycleViewAdapter != null && headerCount >= 0 && headerCount != newsRecycleViewAdapter.getHeaderLayoutCount()) {
                //头部数量变化，重新设置分割样式
                if (decoration != null) {
                    // When the header count has changed since the decoration was built (banner
                    // added or removed), the decoration is replaced so the left/right parity
                    // matches again.
                    newsRecyclerView.removeItemDecoration(decoration);
                    final int space = DensityUtils.dp2px(getActivity(), 6);
                    decoration = new SpaceItemDecoration(space, newsRecycleViewAdapter.getHeaderLayoutCount());
                    newsRecyclerView.addItemDecoration(decoration);
                    isSet = true;
                    headerCount = newsRecycleViewAdapter.getHeaderLayoutCount();
                }
            }
            // 把频道的文章和焦点图保存到缓存
            CacheUtils.putContentDigestList(CacheUtils.getDigestCacheKey(mChannel), digestList);
            // The digest list is always cached, and the banner list only when it is not empty.
            if (bannerList != null && !bannerList.isEmpty()) {
                CacheUtils.putContentDigestList(CacheUtils.getBannerCacheKey(mChannel), bannerList);
            }
            L.i(TAG, "刷新新闻列表成功，channelId：" + mChannel.getId());
        } else {
            L.i(TAG, "刷新新闻列表失败，channelId：" + mChannel.getId());
        }
        if (mIsFirst) {
            mIsFirst = false;
        }
        // The content view is shown after every result, whether it succeeded or failed.
        showContent(BaseCtrlActivity.BackGroundType.CONTENT);
    }


    /**
     * 加载时需要的数据
     */
    private ContentDigestVo getRefreshDigest() {
        // 头条目前不需要传参数
        return null;
    }


    /**
     * onScrolled is final. It sends each scroll event to exactly one callback, checked in order:
     * top edge, bottom edge, negative dy, positive dy. A zero dy away from the edges calls none of
     * them.
     */
    public abstract class OnVerticalScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

        }

        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (!recyclerView.canScrollVertically(-1)) {
                onScrolledToTop();
            } else if (!recyclerView.canScrollVertically(1)) {
                onScrolledToBottom();
            } else if (dy < 0) {
                onScrolledDown();
            } else if (dy > 0) {
                onScrolledUp();
            }
            // 播放中的视频滑出可见区域时停止播放
            if (mVideoPosition != -1) {
                // The playing item is compared against the visible range on every scroll,
                // including at the edges. Once it lies outside the range, the player is released.
                int firstVisibleItem = mRecycleManager.findFirstVisibleItemPosition();
                int lastVisibleItem = mRecycleManager.findLastVisibleItemPosition();
                if (mVideoPosition < firstVisibleItem || mVideoPosition > lastVisibleItem) {
                    stopPlayVideo();
                }
            }

        }


        /**
         * Empty by default. Subclasses override only the callbacks they need.
         */
        public void onScrolledToTop() {
        }

        public void onScrolledToBottom() {
        }

        public void onScrolledUp() {
        }

        public void onScrolledDown() {
        }

    }


}
