/*
 * Builds a TabHost whose tabs each stand for a Fragment class and switches between them by hiding
 * the old fragment and showing the new one. setup must come first: it fixes the container id,
 * builds any missing view structure and stores the FragmentManager. addTab records a TabInfo, and
 * onTabChanged or onAttachedToWindow uses doTabChanged to create, show or hide fragments.
 * Transactions run only while the view is attached; on attach, fragments already in the manager
 * are linked back to their tabs by tag.
 */
package com.melrario.news.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import java.util.ArrayList;

/**
 * 底部导航用的 TabHost，每个 Tab 对应一个 Fragment。与 FragmentTabHost 不同，切换 Tab 时只
 * hide/show Fragment，不 detach，所以切回来时页面保留原来的状态，不会重新创建视图。
 * Fragment 放在 setup 传入的 containerId 容器里，先在本控件内找，找不到再在 Activity 里找。
 */
public class MyFragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {

    /**
     * Kept in add order; lookups by tag scan it in that order and return the first match.
     */
    private final ArrayList<TabInfo> mTabs = new ArrayList<TabInfo>();
    private FrameLayout mRealTabContent;
    private Context mContext;
    private FragmentManager mFragmentManager;
    private int mContainerId;
    private TabHost.OnTabChangeListener mOnTabChangeListener;
    /**
     * This is the tab whose fragment is currently shown. It is null before the first switch and
     * after clearAllTabs.
     */
    private TabInfo mLastTab;
    /**
     * Set in onAttachedToWindow and cleared on detach; tab switches while false start no
     * transaction.
     */
    private boolean mAttached;

    static final class TabInfo {
        final String tag;
        final Class<?> clss;
        final Bundle args;
        Fragment fragment;

        TabInfo(String tag, Class<?> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }

    /**
     * Tab 本身的内容用一个空 View 占位，真正的页面是 Fragment
     */
    static class DummyTabFactory implements TabHost.TabContentFactory {
        private final Context mContext;

        public DummyTabFactory(Context context) {
            mContext = context;
        }

        @Override
        public View createTabContent(String tag) {
            View v = new View(mContext);
            v.setMinimumWidth(0);
            v.setMinimumHeight(0);
            return v;
        }
    }

    public MyFragmentTabHost(Context context) {
        super(context, null);
    }

    public MyFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 布局里没有 TabWidget 时，自动建一个纵向结构：TabWidget、空的 tabcontent 和放 Fragment 的容器
     */
    private void ensureHierarchy(Context context) {
        if (findViewById(android.R.id.tabs) == null) {
            LinearLayout ll = new LinearLayout(context);
            ll.setOrientation(LinearLayout.VERTICAL);
            addView(ll, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            FrameLayout fl = new FrameLayout(context);
            fl.setId(android.R.id.tabcontent);
            // The tabcontent frame gets zero size and no weight, so the placeholder tab views take
            // no space.
            ll.addView(fl, new LinearLayout.LayoutParams(0, 0, 0));

            // Activity 布局里已有 Fragment 容器时用它，否则在 TabWidget 上方建一个
            if (findContainer(context) == null) {
                // Assigning the field here lets ensureContent skip its lookup later.
                mRealTabContent = fl = new FrameLayout(context);
                mRealTabContent.setId(mContainerId);
                ll.addView(fl, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            }

            TabWidget tw = new TabWidget(context);
            tw.setId(android.R.id.tabs);
            tw.setOrientation(TabWidget.HORIZONTAL);
            ll.addView(tw, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0));
        } else if (findViewById(android.R.id.tabcontent) == null) {
            // TabHost.setup 需要 tabcontent，Tab 内容只是占位，给一个不占空间的
            FrameLayout fl = new FrameLayout(context);
            fl.setId(android.R.id.tabcontent);
            addView(fl, new FrameLayout.LayoutParams(0, 0));
        }
    }

    /**
     * Must be called before addTab, which uses mContext and mFragmentManager.
     */
    public void setup(Context context, FragmentManager manager, int containerId) {
        // Stored first because ensureHierarchy and findContainer look views up by this id.
        mContainerId = containerId;
        ensureHierarchy(context);
        // The base setup needs the tabs and tabcontent views that ensureHierarchy has just made
        // sure exist.
        super.setup();
        mContext = context;
        mFragmentManager = manager;
        ensureContent();
        mRealTabContent.setId(containerId);

        // 本控件没有 id 时补上，以便保存状态
        if (getId() == View.NO_ID) {
            setId(android.R.id.tabhost);
        }
        // The base class reports tab changes to this object; the overridden public setter stores
        // the caller's listener, which onTabChanged calls afterwards.
        super.setOnTabChangedListener(this);
    }

    private View findContainer(Context context) {
        View content = findViewById(mContainerId);
        if (content == null && context instanceof Activity) {
            content = ((Activity) context).findViewById(mContainerId);
        }
        return content;
    }

    private void ensureContent() {
        if (mRealTabContent == null) {
            View content = findContainer(mContext);
            // The lookup fails with an exception when the id finds no view or finds a view that is
            // not a FrameLayout.
            if (!(content instanceof FrameLayout)) {
                throw new IllegalStateException(
                        "No tab content FrameLayout found for id " + mContainerId);
            }
            mRealTabContent = (FrameLayout) content;
        }
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener l) {
        mOnTabChangeListener = l;
    }

    public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args) {
        tabSpec.setContent(new DummyTabFactory(mContext));
        String tag = tabSpec.getTag();

        TabInfo info = new TabInfo(tag, clss, args);

        if (mAttached) {
            // 已有同名 Fragment（如重建 Tab 后）时沿用它，先隐藏，等切到该 Tab 再显示
            info.fragment = mFragmentManager.findFragmentByTag(tag);
            if (info.fragment != null && !info.fragment.isHidden()) {
                FragmentTransaction ft = mFragmentManager.beginTransaction();
                ft.hide(info.fragment);
                ft.commit();
            }
        }

        mTabs.add(info);
        addTab(tabSpec);
    }

    /**
     * 清空 Tab 时连同记录的 Tab 信息一起清掉，Fragment 仍留在 FragmentManager 中，重新 addTab 同名 Tab 时复用
     */
    @Override
    public void clearAllTabs() {
        super.clearAllTabs();
        mTabs.clear();
        mLastTab = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        String currentTab = getCurrentTabTag();

        // 恢复时把已存在的 Fragment 关联回来，非当前 Tab 的隐藏
        FragmentTransaction ft = null;
        for (int i = 0; i < mTabs.size(); i++) {
            TabInfo tab = mTabs.get(i);
            // Tags link the fragments the FragmentManager already holds back to their tabs.
            tab.fragment = mFragmentManager.findFragmentByTag(tab.tag);
            if (tab.fragment != null && !tab.fragment.isHidden()) {
                if (tab.tag.equals(currentTab)) {
                    mLastTab = tab;
                } else {
                    if (ft == null) {
                        ft = mFragmentManager.beginTransaction();
                    }
                    ft.hide(tab.fragment);
                }
            }
        }

        mAttached = true;
        // The same transaction gets the hides and the show, so they are committed together.
        ft = doTabChanged(currentTab, ft);
        if (ft != null) {
            ft.commit();
            // Runs the commit at once, so the fragment of the current tab exists when attach
            // returns.
            mFragmentManager.executePendingTransactions();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mAttached = false;
    }

    @Override
    public void onTabChanged(String tabId) {
        // While detached, only the caller's listener hears the change; the fragment switch happens
        // on the next attach.
        if (mAttached) {
            FragmentTransaction ft = doTabChanged(tabId, null);
            if (ft != null) {
                ft.commit();
            }
        }
        if (mOnTabChangeListener != null) {
            mOnTabChangeListener.onTabChanged(tabId);
        }
    }

    private TabInfo getTabInfoForTag(String tabId) {
        for (int i = 0; i < mTabs.size(); i++) {
            TabInfo tab = mTabs.get(i);
            if (tab.tag.equals(tabId)) {
                return tab;
            }
        }
        return null;
    }

    /**
     * 隐藏上一个 Tab 的 Fragment，显示（第一次时创建并添加）新 Tab 的 Fragment
     */
    private FragmentTransaction doTabChanged(String tabId, FragmentTransaction ft) {
        TabInfo newTab = getTabInfoForTag(tabId);
        // Selecting the tab that is already shown changes nothing and returns ft as it was given,
        // which may be null.
        if (mLastTab != newTab) {
            if (ft == null) {
                ft = mFragmentManager.beginTransaction();
            }
            if (mLastTab != null && mLastTab.fragment != null) {
                ft.hide(mLastTab.fragment);
            }
            if (newTab != null) {
                if (newTab.fragment == null) {
                    // The fragment is created from the class name and args and added under the
                    // tab's tag, so findFragmentByTag can find it later.
                    newTab.fragment = Fragment.instantiate(mContext,
                            newTab.clss.getName(), newTab.args);
                    ft.add(mContainerId, newTab.fragment, newTab.tag);
                } else {
                    ft.show(newTab.fragment);
                }
            }
            mLastTab = newTab;
        }
        return ft;
    }
}
