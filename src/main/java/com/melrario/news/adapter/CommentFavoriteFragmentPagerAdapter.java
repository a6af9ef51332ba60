/*
 * Serves one pager page per tab entry in the activity's list. The page count is the list size, and
 * each position's fragment and title come from the entry at that index. The list is kept by
 * reference, so changes made to it by the caller affect this adapter.
 */
package com.melrario.news.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.melrario.news.activity.CommentFavoriteActivity;

import java.util.List;

/**
 * 我的评论：每个标签一页，页面由 PagerItem 创建
 */
public class CommentFavoriteFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<CommentFavoriteActivity.PagerItem> mTabs;

    public CommentFavoriteFragmentPagerAdapter(FragmentManager fm, List<CommentFavoriteActivity.PagerItem> tabs) {
        super(fm);
        mTabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when it has no fragment for the position yet.
        // createFragment therefore runs when a page is first needed, not on every swipe.
        return mTabs.get(position).createFragment();
    }

    @Override
    public int getCount() {
        return mTabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabs.get(position).getTitle();
    }
}
