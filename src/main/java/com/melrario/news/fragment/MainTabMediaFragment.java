/*
 * Builds the video tab: a carousel of pinned items above a pager of channel pages belonging to the
 * column id taken from content_key. The cached channel list builds the tabs first, then a
 * background request posts its result to mChannelHandler, which refreshes the carousel and, when
 * the result is non-empty, replaces the list and rebuilds the tabs. initTabLayout sorts the
 * channels, caches them again, removes the old child pages, builds new pages and wires custom tab
 * views. mTabTexts keeps those tab views for selection styling, and updateTopBarStatus shows or
 * hides the title bar, carousel and tab strip together.
 */
package com.melrario.news.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melrario.redcloud.common.model.app.ChannelInfoVo;
import cn.melrario.redcloud.common.model.app.ContentDigestVo;

import com.melrario.news.Interface.IUpdateTopBarStatus;
import com.melrario.news.common.IntentSelector;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudQueryVideoChannelRequest;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.CacheUtils;
import com.melrario.news.support.utils.DensityUtils;
import com.melrario.news.support.utils.L;
import com.melrario.news.widget.ImageSlider.ImageSliderLayout;
import com.melrario.zstj.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * 视频Tab（带置顶）：顶部为置顶视频轮播，下面是 content_key 指定栏目下的视频频道。
 * 先显示缓存的频道，网络结果到达后替换。频道类型 5、6 为视频列表，2 为H5页面。
 */
public class MainTabMediaFragment extends BaseCtrlFragment implements IUpdateTopBarStatus {

    private static final String TAG = "MainTabMediaFragment";

    private View mRootView;
    private View mTitleBar;
    /**
     * Container for the tab strip, hidden when there is at most one page.
     */
    private LinearLayout new_tab_linear;
    private SmartTabLayout smartTabLayout;
    private ViewPager mViewPager;
    private ImageSliderLayout mImageSliderLayout;
    private boolean hasTopList = false; // 是否有置顶内容

    private int mChannelId;  //栏目Id
    private List<ChannelInfoVo> mChannelList; // 频道
    private List<ChannelInfoVo> nChannelList; // 有页面的频道，与标签顺序一致
    /**
     * Maps tab position to its TextView. mProvider fills it as tabs are created, and it is cleared
     * on every rebuild.
     */
    private HashMap<Integer, TextView> mTabTexts = new HashMap<Integer, TextView>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.getString("content_key") != null) {
            // content_key must be a numeric string or parsing throws; without it the column id
            // stays 0.
            mChannelId = Integer.parseInt(bundle.getString("content_key"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_main_media, container, false);
            initView(mRootView);
            // The cache key includes the column id, for example "video_tabname12" for id 12, so
            // each column keeps its own cached channels.
            mChannelList = CacheUtils.getChannelInfoDigestList("video_tabname" + mChannelId);
            initTabLayout();
            // Tabs from the cache show immediately, and the request may rebuild them when its
            // result arrives.
            loadData();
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
        // Keeps one page on each side of the current page alive.
        mViewPager.setOffscreenPageLimit(1);
        mImageSliderLayout = (ImageSliderLayout) view.findViewById(R.id.image_slider);
        // Hidden until refreshTopList finds pinned items.
        mImageSliderLayout.setVisibility(View.GONE);
    }

    public void loadData() {
        MelrarioCloudQueryVideoChannelRequest request = new MelrarioCloudQueryVideoChannelRequest(mChannelId);
        request.setHandler(mChannelHandler);
        // The request runs on its own thread and reports back through mChannelHandler, which is
        // bound to the looper of the thread that created this fragment.
        new Thread(request).start();
    }

    /**
     * 处理视频频道和置顶内容的请求结果
     */
    private Handler mChannelHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Ignores other message types and any result that arrives after the fragment has left
            // its activity.
            if (msg.what != MelrarioCloudCommand.GET_VIDEO_CHANNEL_LIST || getActivity() == null) {
                return;
            }
            MelrarioCloudQueryVideoChannelRequest request = (MelrarioCloudQueryVideoChannelRequest) msg.obj;
            if (request.isOperationSuccess()) {
                // The carousel is refreshed on every successful response, which also hides it when
                // the pinned list comes back empty.
                refreshTopList(request.getTopList());
                List<ChannelInfoVo> list = request.getResult();
                // A null or empty channel result keeps the tabs already shown, for example those
                // built from the cache.
                if (list != null && !list.isEmpty()) {
                    mChannelList = list;
                    initTabLayout();
                }
            } else {
                L.i(TAG, "获取视频频道失败");
            }
        }
    };

    /**
     * 置顶视频轮播，没有时隐藏
     */
    private void refreshTopList(List<ContentDigestVo> topList) {
        // updateTopBarStatus also reads this flag to decide whether the carousel may be shown.
        hasTopList = topList != null && !topList.isEmpty();
        if (!hasTopList) {
            mImageSliderLayout.setVisibility(View.GONE);
            return;
        }
        mImageSliderLayout.setVisibility(View.VISIBLE);
        mImageSliderLayout.addSliders(topList, new ImageSliderLayout.ImageSliderClickListener() {
            @Override
            public void onImageSliderClick(ContentDigestVo contentDigestVo) {
                FragmentActivity activity = getActivity();
                if (activity != null && contentDigestVo != null) {
                    IntentSelector.openActivity(activity, contentDigestVo, 2);
                }
            }
        });
    }

    /**
     * 按频道建立标签和页面
     */
    private void initTabLayout() {
        if (mChannelList == null || mChannelList.isEmpty()) {
            return;
        }
        // 优先级小的在前
        Collections.sort(mChannelList, new Comparator<ChannelInfoVo>() {
            @Override
            public int compare(ChannelInfoVo arg0, ChannelInfoVo arg1) {
                return arg0.getPriority() - arg1.getPriority();
            }
        });
        // Stores the freshly sorted list, so the next launch starts from the latest list.
        CacheUtils.putChannelInfoDigestList("video_tabname" + mChannelId, mChannelList);
        // 重建时先移除旧页面，避免按位置复用到其它频道的页面
        List<Fragment> oldPages = getChildFragmentManager().getFragments();
        // getFragments may return null or an empty list, and in either case there is nothing to
        // remove.
        if (oldPages != null && !oldPages.isEmpty()) {
            android.support.v4.app.FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            for (Fragment page : oldPages) {
                transaction.remove(page);
            }
            // Runs the removal right away so the new adapter starts with an empty child manager.
            // Allowing state loss lets this run when the handler fires after the state has been
            // saved.
            transaction.commitNowAllowingStateLoss();
        }
        FragmentPagerItems pages = new FragmentPagerItems(getActivity());
        nChannelList = new ArrayList<ChannelInfoVo>();
        // Channels of any other type get neither a page nor a tab. Example: types 5, 3, 2 give two
        // pages, and nChannelList keeps the type 5 and type 2 channels so positions line up with
        // the tabs.
        for (ChannelInfoVo channel : mChannelList) {
            Class<? extends Fragment> fragment = null;
            switch (channel.getChannelType()) {
                case 5:
                case 6:
                    fragment = VideoFragmentRecycleView.class;
                    break;
                case 2:// H5页面
                    fragment = H5VideoNewsFragment.class;
                    break;
            }
            if (fragment != null) {
                nChannelList.add(channel);
                Bundle bundle = new Bundle();
                bundle.putSerializable(ARGUMENTS, channel);
                pages.add(FragmentPagerItem.of(channel.getChannelName(), fragment, bundle));
            }
        }
        // Cleared before setViewPager, which recreates the tab views and refills the map through
        // mProvider.
        mTabTexts.clear();
        mViewPager.setAdapter(new FragmentPagerItemAdapter(getChildFragmentManager(), pages));
        // The provider must be set before setViewPager, which is where the tab views are created.
        smartTabLayout.setCustomTabView(mProvider);
        smartTabLayout.setViewPager(mViewPager);
        smartTabLayout.setOnPageChangeListener(mPageChangeListener);
        mViewPager.setCurrentItem(0, false);
        // Calling onPageSelected directly styles tab 0 even when the pager reports no page change.
        mPageChangeListener.onPageSelected(0);
        // 只有一个频道时不显示标签栏
        new_tab_linear.setVisibility(nChannelList.size() <= 1 ? View.GONE : View.VISIBLE);
    }

    SmartTabLayout.TabProvider mProvider = new SmartTabLayout.TabProvider() {
        @Override
        public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
            TextView textview = (TextView) LayoutInflater.from(getActivity()).inflate(
                    R.layout.main_news_tab_item_text, container, false);
            textview.setText(adapter.getPageTitle(position));
            // 10dp is converted to pixels and used for both the left and right padding.
            int padding = DensityUtils.dp2px(getActivity(), 10);
            textview.setPadding(padding, 0, padding, 0);
            // Stored by position so onPageSelected can restyle every tab.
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
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP. The selected tab gets the select size and
            // color, and every other tab gets the normal ones.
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

    @Override
    public void updateTopBarStatus(boolean isShow) {
        // Does nothing if called before the view has been created.
        if (mTitleBar == null) {
            return;
        }
        int visibility = isShow ? View.VISIBLE : View.GONE;
        mTitleBar.setVisibility(visibility);
        // The carousel is shown only when there are also pinned items.
        mImageSliderLayout.setVisibility(isShow && hasTopList ? View.VISIBLE : View.GONE);
        // The tab strip is changed only when there is more than one page, so a single-channel
        // strip stays hidden even when the bars are shown.
        if (nChannelList != null && nChannelList.size() > 1) {
            new_tab_linear.setVisibility(visibility);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the cached root so the next onCreateView can reattach it to a new container.
        if (mRootView != null && mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending result messages so none are handled after the fragment is destroyed.
        mChannelHandler.removeCallbacksAndMessages(null);
    }
}
