/*
 * Provides the shared base for these screens: switching between a loading background, an error
 * background and the content layout, a single loading dialog, day/night styling read from the
 * "isNight" preference, and server requests run on background threads. initView has to run after
 * setContentView, because it looks up the views that showContent later toggles; views missing from
 * a layout stay null and are skipped. Requests passed to invokeRemoteInterface report through
 * mRemoteHandler on the main thread to the one RemoteCallback set by setOnRemoteCallBack.
 * onDestroy dismisses the dialog and drops any queued results.
 */
package com.melrario.news.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.melrario.news.AppContext;
import com.melrario.news.net.BaseRemoteInterface;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.L;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.widget.dialog.LoadingDialog;
import com.melrario.zstj.R;

/**
 * Activity基类：加载中/加载错误/内容三种背景的切换、加载对话框、夜间模式、服务端请求回调
 *
 */
public class BaseCtrlActivity extends BaseFragmentActivity {

    private static final String TAG = "BaseCtrlActivity";

    /**
     * 页面背景类型
     */
    public enum BackGroundType {
        DEFAULT, // 正在加载
        DEFAULT_ERROR, // 加载错误
        CONTENT // 显示内容
    }

    /**
     * 页面布局
     */
    protected View mContentLayout;
    /**
     * 默认背景
     */
    private View mDefaultBackground;
    /**
     * 默认错误背景
     */
    private View mDefaultBackgroundError;
    /**
     * 默认背景图片
     */
    private ImageView mDefaultBackroundImage;
    /**
     * 默认错误背景图片
     */
    private ImageView mDefaultBackroundErrorImage;
    /**
     * 是否夜间模式
     */
    protected boolean isNight;
    /**
     * 加载数据出错监听
     */
    private OnLoadDataErrorListener mOnErrorListener;
    /**
     * dialog加载对话框
     */
    private LoadingDialog mLoadingDlg;

    public interface OnLoadDataErrorListener {
        void onError();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here and again in initView, so a preference change made between the two is picked
        // up by initView.
        isNight = (boolean) SPUtils.get(AppContext.getInstance(), "isNight", false);
    }

    /**
     * 初始化视图：查找默认背景、错误背景和内容布局，并按日夜间模式设置背景
     */
    protected void initView() {
        isNight = (boolean) SPUtils.get(AppContext.getInstance(), "isNight", false);
        View view = findViewById(R.id.title_bar_place);
        if (view != null) {
            AppUtils.setViewPageViewHeight(view, this);
        }
        mDefaultBackground = findViewById(R.id.default_background);
        mDefaultBackgroundError = findViewById(R.id.default_background_error);
        mDefaultBackroundImage = (ImageView) findViewById(R.id.default_background_image);
        mDefaultBackroundErrorImage = (ImageView) findViewById(R.id.default_background_image_error);
        mContentLayout = findViewById(R.id.content_layout);
        // Both background views must exist for either to be restyled; the two image views are then
        // used without their own null check, so a layout that has the backgrounds must also
        // contain them.
        if (isNight) {
            if (mDefaultBackground != null && mDefaultBackgroundError != null) {
                mDefaultBackground.setBackgroundResource(R.color.news_detail_background_color_night);
                mDefaultBackgroundError.setBackgroundResource(R.color.news_detail_background_color_night);
                mDefaultBackroundImage.setImageResource(R.drawable.text_logo_night);
                mDefaultBackroundErrorImage.setImageResource(R.drawable.reload_night);
            }
        } else {
            if (mDefaultBackground != null && mDefaultBackgroundError != null) {
                mDefaultBackground.setBackgroundResource(R.color.news_detail_background_color);
                mDefaultBackgroundError.setBackgroundResource(R.color.news_detail_background_color);
                mDefaultBackroundImage.setImageResource(R.drawable.text_logo);
                mDefaultBackroundErrorImage.setImageResource(R.drawable.reload);
            }
        }
        if (mDefaultBackgroundError != null) {
            // 点击错误背景重新加载
            mDefaultBackgroundError.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnErrorListener != null) {
                        mOnErrorListener.onError();
                    }
                }
            });
        }
    }

    /**
     * 初始化数据，由子类实现
     */
    protected void initData() {
    }

    /**
     * 显示加载中、加载错误或内容三者之一；布局中没有的视图不处理
     */
    public void showContent(BackGroundType back) {
        // All three views start hidden and exactly one is made visible; for example, DEFAULT_ERROR
        // shows only the error background and hides both the loading background and the content.
        int content = View.GONE;
        int defaultG = View.GONE;
        int defaultGError = View.GONE;
        switch (back) {
            case DEFAULT:
                defaultG = View.VISIBLE;
                break;
            case DEFAULT_ERROR:
                defaultGError = View.VISIBLE;
                break;
            case CONTENT:
                content = View.VISIBLE;
                break;
        }
        if (mDefaultBackground != null) {
            mDefaultBackground.setVisibility(defaultG);
        }
        if (mDefaultBackgroundError != null) {
            mDefaultBackgroundError.setVisibility(defaultGError);
        }
        if (mContentLayout != null) {
            mContentLayout.setVisibility(content);
        }
    }

    public void setOnLoadDataErrorListener(OnLoadDataErrorListener listener) {
        mOnErrorListener = listener;
    }

    /**
     * 显示加载对话框
     * @param msg 提示信息
     */
    public void showLoadingDlg(String msg) {
        // Nothing is shown on a finishing activity.
        if (isFinishing()) {
            return;
        }
        // 正在显示的对话框只更新文字
        if (mLoadingDlg == null || !mLoadingDlg.isShowing()) {
            // A missing or dismissed dialog is replaced by a new one, while a showing dialog is
            // reused rather than stacked.
            mLoadingDlg = new LoadingDialog(this);
            mLoadingDlg.setLoadText(msg);
            mLoadingDlg.show();
        } else {
            mLoadingDlg.setLoadText(msg);
        }
    }

    /**
     * 隐藏加载对话框
     */
    public void dismissLoadingDlg() {
        if (mLoadingDlg != null && mLoadingDlg.isShowing()) {
            L.e(TAG, "dismissLoadingDlg");
            mLoadingDlg.dismiss();
        }
        // The reference is cleared even when nothing was showing, so the next showLoadingDlg
        // builds a fresh dialog and a second call here does nothing.
        mLoadingDlg = null;
    }

    /**
     * 请求回调对象
     */
    private RemoteCallback mCallback;

    /**
     * 设置请求回调
     * @param callBack 回调对象
     */
    public void setOnRemoteCallBack(RemoteCallback callBack) {
        mCallback = callBack;
    }

    /**
     * 服务端请求回调接口
     */
    public interface RemoteCallback {
        public void onRemoteCallback(int what, BaseRemoteInterface obj);
    }

    /**
     * 接收请求线程的结果，页面关闭后到达的结果不再处理
     */
    private Handler mRemoteHandler = new Handler() {
        // Created on the main thread with the activity, so the callback runs there. msg.obj is
        // cast to BaseRemoteInterface, and msg.what is passed through so one callback can tell
        // requests apart.
        public void handleMessage(Message msg) {
            if (isFinishing() || mCallback == null) {
                return;
            }
            mCallback.onRemoteCallback(msg.what, (BaseRemoteInterface) msg.obj);
        }
    };

    /**
     * 通过接口类请求服务端
     * @param baseRemoteInterface 继承BaseRemoteInterface的接口类
     */
    public void invokeRemoteInterface(BaseRemoteInterface baseRemoteInterface) {
        // The handler is attached before the thread starts so the request can post its result even
        // if it finishes at once; each call uses a new thread.
        baseRemoteInterface.setHandler(mRemoteHandler);
        new Thread(baseRemoteInterface).start();
    }

    @Override
    public void onDestroy() {
        dismissLoadingDlg();
        // Removes results still queued so none reach the callback after destruction.
        mRemoteHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
