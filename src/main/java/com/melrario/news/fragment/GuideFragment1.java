/*
 * First guide page: it inflates a static layout, with no listeners or state.
 */
package com.melrario.news.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrario.zstj.R;

/**
 * 引导页第一页：只显示引导图
 */
public class GuideFragment1 extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_guide1, container, false);
    }
}
