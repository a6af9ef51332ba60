/*
 * Last guide page: its start button asks the hosting GuideActivity to continue to the main screen
 * through openMainAct. The inflated view is built fresh on every onCreateView call.
 */
package com.melrario.news.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrario.news.activity.GuideActivity;
import com.melrario.zstj.R;

/**
 * 引导页最后一页：点击“立即体验”或在本页继续左滑进入主页
 */
public class GuideFragment3 extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide3, container, false);
        view.findViewById(R.id.guide_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMainAct();
            }
        });
        return view;
    }

    /**
     * 关闭引导页，回到启动页继续进入主页
     */
    public void openMainAct() {
        Activity activity = getActivity();
        // Does nothing when the host is another activity or is already finishing, so a tap during
        // teardown starts nothing.
        if (activity instanceof GuideActivity && !activity.isFinishing()) {
            ((GuideActivity) activity).openMain();
        }
    }
}
