/*
 * Base activity whose default finish plays a slide-out transition, and which gives subclasses a
 * main-thread Handler for delayed work.
 */
package com.melrario.news.activity;

import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import com.melrario.zstj.R;

/**
 * FragmentActivity基类
 *
 */
public class BaseFragmentActivity extends FragmentActivity {

    /**
     * 主线程Handler，子类用来延时执行任务
     */
    protected Handler mHandler = new Handler();

    /**
     * 关闭页面，默认使用从左往右退出的动画
     */
    @Override
    public void finish() {
        finish(R.anim.in_from_left, R.anim.out_to_right);
    }

    /**
     * 关闭页面并指定切换动画，传0表示不使用动画
     *
     * @param enterAnim 下一个页面的进入动画
     * @param exitAnim  当前页面的退出动画
     */
    public void finish(int enterAnim, int exitAnim) {
        // overridePendingTransition has to follow finish for the animation to apply to this exit.
        super.finish();
        overridePendingTransition(enterAnim, exitAnim);
    }
}
