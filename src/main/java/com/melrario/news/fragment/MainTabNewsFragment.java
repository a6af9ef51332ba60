/*
 * Shows the user's news channels as a tab bar over a ViewPager, with one list page per channel.
 * initChannel reads the channels from the local database; if none are stored, requestChannel
 * fetches them on a background thread, and mChannelHandler saves the result and reads the database
 * again. initTabLayout turns mChannelList into pager pages, picking the page class from the
 * channel type, and attaches the SmartTabLayout; mProvider and mPageChangeListener share mTabTexts
 * to restyle the selected tab. EventBus string events jump to a channel by name or, via
 * onTabReselect, ask the visible list to scroll to the top.
 */
package com.melrario.news.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melrario.redcloud.common.model.app.ChannelInfoVo;

import com.melrario.news.AppContext;
import com.melrario.news.Interface.IRegisterNewsChannelChange;
import com.melrario.news.Interface.IUpdateTopBarStatus;
import com.melrario.news.Interface.OnNewsChannelChangeListener;
import com.melrario.news.Interface.OnTabReselectListener;
import com.melrario.news.activity.BaseCtrlActivity;
import com.melrario.news.activity.NewsCustomChannelActivity;
import com.melrario.news.activity.NewsSearchActivity1;
import com.melrario.news.bean.NewsChannel;
import com.melrario.news.bean.User;
import com.melrario.news.common.IntentSelector;
import com.melrario.news.database.NewsChannelManager;
import com.melrario.news.database.UserManager;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudChannelRequest;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.DensityUtils;
import com.melrario.news.support.utils.L;
import com.melrario.zstj.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

/**
 * 首页新闻Tab：顶部频道栏（用户已关注的频道，来自本地数据库，本地为空时从服务端获取）和每个频道的列表页。
 * 频道类型 2（链接）、5（H5页面）显示H5页面，6 显示拍客视频列表，其余显示新闻列表。
 */
public class MainTabNewsFragment extends BaseCtrlFragment implements IUpdateTopBarStatus,
        OnNewsChannelChangeListener, OnTabReselectListener {

    private static final String TAG = "MainTabNewsFragment";

    /**
     * Inflated once and kept across view re-creation, so initView and initChannel run only for the
     * first onCreateView; onDestroyView detaches it from its old parent.
     */
    private View mRootView;
    private View mTitleBar;
    private LinearLayout new_tab_linear;
    private SmartTabLayout smartTabLayout;
    private ViewPager mViewPager;
    private ImageView mRedPacketImage;
    /**
     * 隐藏前红包图标是否显示，恢复时使用
     */
    private boolean isRedPacketShow = false;

    /**
     * Channels in tab order; index i is also the ViewPager position i, which onEventMainThread
     * relies on when jumping by name.
     */
    private List<NewsChannel> mChannelList;
    /**
     * Tab TextViews by pager position, filled by mProvider as SmartTabLayout creates tabs and
     * restyled by mPageChangeListener; cleared whenever the tabs are rebuilt.
     */
    private HashMap<Integer, TextView> mTabTexts = new HashMap<Integer, TextView>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // 频道管理页返回后由主页通知频道变化
        if (activity instanceof IRegisterNewsChannelChange) {
            ((IRegisterNewsChannelChange) activity).registerNewsChannelChangeListener(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; while registered, onEventMainThread receives the
        // posted String events.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        L.i(TAG, "onCreateView");
        // A non-null cached view means the fragment is coming back from onDestroyView, so the
        // channels are not loaded again here.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_main_news, container, false);
            initView(mRootView);
            initChannel();
        }
        return mRootView;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mTitleBar = view.findViewById(R.id.title_bar);
        AppUtils.setViewHeight(mTitleBar, getActivity());
        new_tab_linear = (LinearLayout) view.findViewById(R.id.new_tab_linear);
        smartTabLayout = (SmartTabLayout) view.findViewById(R.id.viewpagertab);
        mViewPager = (ViewPager) view.findViewById(R.id.view_pager);
        // Keeps one page on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(1);
        mRedPacketImage = (ImageView) view.findViewById(R.id.red_packet_img);
        view.findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentSelector.openActivity(getActivity(), NewsSearchActivity1.class, null, 0, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
            }
        });
        // 频道管理：由主页以请求码256接收结果，再通知本页重新读取频道
        view.findViewById(R.id.channel_manage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentSelector.openActivity(getActivity(), NewsCustomChannelActivity.class, null, 256, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
            }
        });
        // Retrying after an error goes straight to the server, not the local database, and shows
        // the default background while waiting.
        setOnLoadDataErrorListener(new OnLoadDataErrorListener() {
            @Override
            public void onError() {
                showContent(BaseCtrlActivity.BackGroundType.DEFAULT);
                requestChannel();
            }
        });
    }

    /**
     * 读取本地已关注的频道，本地没有时从服务端获取
     */
    private void initChannel() {
        // The same query with "1" is repeated in mChannelHandler after the server result is
        // stored, so both paths read the same set of channels.
        mChannelList = NewsChannelManager.getInstance(AppContext.getInstance().getDatabaseHelper())
                .getChannelList("1");
        // Null and empty are treated alike: both fall back to the network request instead of
        // building an empty tab bar.
        if (mChannelList == null || mChannelList.isEmpty()) {
            showContent(BaseCtrlActivity.BackGroundType.DEFAULT);
            requestChannel();
        } else {
            showContent(BaseCtrlActivity.BackGroundType.CONTENT);
            initTabLayout();
        }
    }

    /**
     * 按用户地区获取频道，没有地区时使用默认地区
     */
    private void requestChannel() {
        String areaCode = null;
        User user = UserManager.getInstance(AppContext.getInstance().getDatabaseHelper()).getUserInfo();
        if (user != null) {
            areaCode = user.getAreaCode();
        }
        // A user without an area code, or with no stored user at all, gets the fixed default
        // "1018001".
        if (areaCode == null || TextUtils.isEmpty(areaCode)) {
            areaCode = "1018001";
        }
        MelrarioCloudChannelRequest request = new MelrarioCloudChannelRequest(areaCode);
        request.setHandler(mChannelHandler);
        // The request runs on its own thread and reports back through mChannelHandler, which was
        // created with the fragment and handles messages on that thread's looper.
        new Thread(request).start();
    }

    /**
     * 频道请求结果：保存到本地数据库后重新读取
     */
    private Handler mChannelHandler = new Handler() {
        public void handleMessage(Message msg) {
            Activity activity = getActivity();
            // Drops results that arrive after the activity has gone or finished, and any message
            // that is not the channel-list reply.
            if (activity == null || activity.isFinishing() || msg.what != MelrarioCloudCommand.REDCLOUD_GET_CHANNEL_LIST) {
                return;
            }
            MelrarioCloudChannelRequest request = (MelrarioCloudChannelRequest) msg.obj;
            // Groups 1, 2 and 3 are stored only when the call succeeded and group 1 exists;
            // otherwise mChannelList keeps its earlier value, which on this path is null or empty
            // and leads to the error background.
            if (request.isOperationSuccess() && request.getSpecificChannel(1) != null) {
                NewsChannelManager.getInstance(AppContext.getInstance().getDatabaseHelper())
                        .initChannelInfoByGroupV3(request.getSpecificChannel(1),
                                request.getSpecificChannel(2), request.getSpecificChannel(3));
                mChannelList = NewsChannelManager.getInstance(AppContext.getInstance().getDatabaseHelper())
                        .getChannelList("1");
            }
            if (mChannelList == null || mChannelList.isEmpty()) {
                showContent(BaseCtrlActivity.BackGroundType.DEFAULT_ERROR);
            } else {
                showContent(BaseCtrlActivity.BackGroundType.CONTENT);
                initTabLayout();
            }
        }
    };

    /**
     * 按频道建立频道栏和列表页
     */
    private void initTabLayout() {
        // 频道变化后重建时，先移除旧的列表页，避免按位置复用到其它频道的页面
        List<Fragment> oldPages = getChildFragmentManager().getFragments();
        // The child pages must be removed first, because the new adapter would otherwise reuse
        // fragments by position and show a page built for a different channel; commitNow makes the
        // removal finish before the adapter is set, and allowing state loss avoids a failure after
        // state is saved.
        if (oldPages != null && !oldPages.isEmpty()) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            for (Fragment page : oldPages) {
                transaction.remove(page);
            }
            transaction.commitNowAllowingStateLoss();
        }
        FragmentPagerItems pages = new FragmentPagerItems(getActivity());
        for (NewsChannel channel : mChannelList) {
            Bundle bundle = new Bundle();
            Class<? extends Fragment> fragment;
            // For example, a type 5 channel becomes an H5VideoNewsFragment, type 6 a
            // PaiKeRecycleViewFragment, and any other type such as 1 a NewsRecycleViewFragment.
            switch (channel.getType()) {
                case 2:
                case 5: // H5页面
                    // H5 pages receive a ChannelInfoVo copied field by field from the channel,
                    // while the other page types receive the NewsChannel itself under the same
                    // ARGUMENTS key.
                    ChannelInfoVo infoVo = new ChannelInfoVo();
                    infoVo.setChannelId(channel.getId());
                    infoVo.setChannelName(channel.getName());
                    infoVo.setChannelType(channel.getType());
                    infoVo.setH5Link(channel.getH5Link());
                    bundle.putSerializable(ARGUMENTS, infoVo);
                    fragment = H5VideoNewsFragment.class;
                    break;
                case 6: // 拍客视频
                    bundle.putSerializable(ARGUMENTS, channel);
                    fragment = PaiKeRecycleViewFragment.class;
                    break;
                default:
                    bundle.putSerializable(ARGUMENTS, channel);
                    fragment = NewsRecycleViewFragment.class;
                    break;
            }
            // The channel name becomes the page title, which mProvider reads back through
            // adapter.getPageTitle.
            pages.add(FragmentPagerItem.of(channel.getName(), fragment, bundle));
        }
        // Cleared before setViewPager creates the new tabs, so positions from a longer old channel
        // list are not restyled.
        mTabTexts.clear();
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pages);
        mViewPager.setAdapter(adapter);
        // setViewPager builds the tab views, so the provider has to be set before it.
        smartTabLayout.setCustomTabView(mProvider);
        smartTabLayout.setViewPager(mViewPager);
        smartTabLayout.setOnPageChangeListener(mPageChangeListener);
        mViewPager.setCurrentItem(0, false);
        // Styles tab 0 directly instead of relying on the pager to report a selection for the page
        // it already shows.
        mPageChangeListener.onPageSelected(0);
    }

    /**
     * 频道名称的标签
     */
    SmartTabLayout.TabProvider mProvider = new SmartTabLayout.TabProvider() {
        @Override
        public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
            // Each tab is inflated from the layout and padded by 10dp, converted to pixels, on
            // both sides.
            TextView textview = (TextView) LayoutInflater.from(getActivity()).inflate(
                    R.layout.main_news_tab_item_text, container, false);
            textview.setText(adapter.getPageTitle(position));
            int padding = DensityUtils.dp2px(getActivity(), 10);
            textview.setPadding(padding, 0, padding, 0);
            // Records the view so onPageSelected can restyle it later.
            mTabTexts.put(position, textview);
            return textview;
        }
    };

    ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // 选中的频道名放大并变色
            for (Integer i : mTabTexts.keySet()) {
                TextView textView = mTabTexts.get(i);
                if (i == position) {
                    textView.setTextSize(2, getResources().getInteger(R.integer.main_column_text_size_select));
                    textView.setTextColor(getResources().getColor(R.color.news_channel_selected_color));
                } else {
                    textView.setTextSize(2, getResources().getInteger(R.integer.main_column_text_size));
                    textView.setTextColor(getResources().getColor(R.color.news_channel_normal_color_default));
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * "openChannel"+频道名：切换到该频道
     */
    public void onEventMainThread(String event) {
        // Events look like "openChannel" followed by a channel name, such as "openChannelSports"
        // giving "Sports"; the first channel with that exact name is selected, and an unknown name
        // changes nothing.
        if (event != null && event.startsWith("openChannel") && mChannelList != null) {
            String name = event.substring("openChannel".length());
            for (int i = 0; i < mChannelList.size(); i++) {
                if (name.equals(mChannelList.get(i).getName())) {
                    mViewPager.setCurrentItem(i, false);
                    break;
                }
            }
        }
    }

    /**
     * 频道管理后重新读取本地频道
     */
    @Override
    public void onNewsChannelChanged(boolean isChanged) {
        // Before the first onCreateView there are no views to rebuild, so the change is ignored;
        // the channels are read in full on first creation anyway.
        if (mRootView != null) {
            initChannel();
        }
    }

    /**
     * 再次点击底部Tab，当前列表回到顶部
     */
    @Override
    public void onTabReselect() {
        // Every NewsRecycleViewFragment receives this event, and only the one visible to the user
        // scrolls.
        EventBus.getDefault().post("back_top");
    }

    @Override
    public void updateTopBarStatus(boolean isShow) {
        if (isShow) {
            setTitleShow();
        } else {
            setTitleHide();
        }
    }

    /**
     * 列表页创建时调用：1 显示标题栏，其它隐藏
     */
    public void setMainNewsTitleHideOrShow(int type) {
        if (1 == type) {
            setTitleShow();
        } else {
            setTitleHide();
        }
    }

    public void setTitleShow() {
        // mTitleBar and new_tab_linear are both set in initView, so one null check covers calls
        // made before the view exists.
        if (mTitleBar != null) {
            mTitleBar.setVisibility(View.VISIBLE);
            new_tab_linear.setVisibility(View.VISIBLE);
        }
    }

    public void setTitleHide() {
        if (mTitleBar != null) {
            mTitleBar.setVisibility(View.GONE);
            new_tab_linear.setVisibility(View.GONE);
        }
    }

    /**
     * 全屏播放时隐藏红包图标（false），退出全屏后恢复之前的状态（true）
     */
    public void setRedPacketImageStatu(boolean show) {
        // Does nothing before the view is created.
        if (mRedPacketImage == null) {
            return;
        }
        if (show) {
            // Restores the visibility remembered when it was hidden, rather than always showing
            // the icon.
            mRedPacketImage.setVisibility(isRedPacketShow ? View.VISIBLE : View.GONE);
        } else {
            // The current visibility is captured before hiding so that a later show can restore
            // it.
            isRedPacketShow = mRedPacketImage.getVisibility() == View.VISIBLE;
            mRedPacketImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached root would still have a parent when onCreateView returns it again, and adding
        // a view that already has a parent fails.
        if (mRootView != null && mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops channel results still queued so they are not handled after the fragment is
        // destroyed.
        mChannelHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }
}
