/*
 * Base fragment that switches between loading, error and content placeholders, styles them for
 * night mode and manages a loading dialog. A subclass calls initView with its root view to find
 * the three views before calling showContent, and clicks on the error view go to the
 * OnLoadDataErrorListener. invokeRemoteInterface runs a BaseRemoteInterface on a new thread with
 * mHandler, which hands each result message to the RemoteCallback unless the activity is gone or
 * finishing. On detach it clears the support Fragment's private child manager by reflection, and
 * on destroy it passes the fragment to the LeakCanary watcher when one exists.
 */
package com.melrario.news.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.melrario.news.AppContext;
import com.melrario.news.activity.BaseCtrlActivity;
import com.melrario.news.net.BaseRemoteInterface;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.L;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.widget.dialog.LoadingDialog;
import com.melrario.zstj.R;
import com.squareup.leakcanary.RefWatcher;

import java.lang.reflect.Field;

/**
 * Fragment基类
 *
 */
public class BaseCtrlFragment extends Fragment{

    private static final String TAG="BaseCtrlFragment";

    public static final String ARGUMENTS="arguments";
    /**
     * Fragment布局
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
     * Read from SharedPreferences when the fragment is built; initView reads it again so the
     * styling uses the setting as it stands when the view is created.
     */
    private boolean isNight = (boolean)SPUtils.get(AppContext.getInstance(),"isNight",false);
    /**
     *加载数据是否出错
     */
    private OnLoadDataErrorListener mOnErrorListener;
    /**
     * fragment是否可以显示
     */
    protected boolean mIsVisible = false;
    /**
     * 默认错误背景图片
     */
    private ImageView mDefaultBackroundErrorImage;

    /**
     * dialog加载对话框
     */
    private LoadingDialog mLoadingDlg;

    @Override
    public void onStop() {
        super.onStop();
        L.i(TAG,"onStop");
        // Closing on stop keeps the dialog from staying up while the fragment is not visible, and
        // the null reference makes showLoadingDlg build a new dialog next time.
        if (mLoadingDlg != null) {
            mLoadingDlg.dismiss();
            mLoadingDlg = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        L.i(TAG,"onResume");
    }

    public interface OnLoadDataErrorListener{
        void onError();
    }
    /**
     * Depends on initView having found all three views, because a null view here throws
     * NullPointerException. For example DEFAULT_ERROR shows the error view and hides the loading
     * view and the content.
     */
    protected void showContent(BaseCtrlActivity.BackGroundType back){
        //初始化
        int content=-1 ;
        int defaultG=-1;
        int defaultGError=-1;
        switch (back) {
            case DEFAULT:
                //正在加载
                defaultG=View.VISIBLE;
                defaultGError=View.GONE;
                content=View.GONE;
                break;
            case DEFAULT_ERROR:
                //加载错误
                defaultGError=View.VISIBLE;
                defaultG=View.GONE;
                content=View.GONE;
                break;
            case CONTENT:
                //加载成功 显示布局
                defaultG=View.GONE;
                defaultGError=View.GONE;
                content=View.VISIBLE;
                break;

        }
        mDefaultBackground.setVisibility(defaultG);
        mDefaultBackgroundError.setVisibility(defaultGError);
        mContentLayout.setVisibility(content);
    }

    public void setOnLoadDataErrorListener(OnLoadDataErrorListener listener){
        mOnErrorListener=listener;
    }
    /**
     * mIsVisible is set before onVisible or onInvisible runs, so getIsVisible already gives the
     * new state inside those hooks.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.getUserVisibleHint()) {
            mIsVisible = true;
            onVisible();
        } else {
            mIsVisible = false;
            onInvisible();
        }
    }

    /**
     * Empty hooks for subclasses, called from setUserVisibleHint.
     */
    public void onInvisible() {

    }
    public void onVisible() {

    }
    /**
     * Fragment初始化
     * 
     */
    protected void initView(View root) {
        isNight =(boolean)SPUtils.get(AppContext.getInstance(),"isNight",false);
        // The title bar placeholder is resized only when the layout has one.
        View view = root.findViewById(R.id.title_bar_place);
        if (view != null) {
            AppUtils.setViewPageViewHeight(view, getActivity());
        }
        // Any exception while finding or styling views is printed and swallowed, so fields set
        // after the failing step stay null.
        try {


            mDefaultBackground = root.findViewById(R.id.default_background);
            mDefaultBackgroundError=root.findViewById(R.id.default_background_error);
            mDefaultBackroundImage=(ImageView)root.findViewById(R.id.default_background_image);
            mDefaultBackroundErrorImage=(ImageView)root.findViewById(R.id.default_background_image_error);
            mContentLayout = root.findViewById(R.id.content_layout);//子界面的view
            if (isNight) {
                // Images are changed only when both placeholder backgrounds were found.
                if (mDefaultBackground != null && mDefaultBackgroundError!=null) {
                    mDefaultBackground.setBackgroundResource(R.color.news_detail_background_color_night);
                    mDefaultBackgroundError.setBackgroundResource(R.color.news_detail_background_color_night);
                    mDefaultBackroundImage.setImageResource(R.drawable.text_logo_night);
                    mDefaultBackroundErrorImage.setImageResource(R.drawable.reload_night);
                }
                if (mContentLayout != null) {
                    mContentLayout.setBackgroundResource(R.color.coclor_f8f8f8_night);
                }
            } else {
                if (mDefaultBackground != null && mDefaultBackgroundError!=null) {
                    mDefaultBackground.setBackgroundResource(R.color.news_detail_background_color);
                    mDefaultBackgroundError.setBackgroundResource(R.color.news_detail_background_color);
                    mDefaultBackroundImage.setImageResource(R.drawable.text_logo);
                    mDefaultBackroundErrorImage.setImageResource(R.drawable.reload);
                }
                if (mContentLayout != null) {
                    mContentLayout.setBackgroundResource(R.color.coclor_f8f8f8);
                }
            }
            // The listener is looked up at click time, so it can be set after initView.
            if(mDefaultBackgroundError!=null){
                mDefaultBackgroundError.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mOnErrorListener!=null){
                            //重新加载
                            mOnErrorListener.onError();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // 清空子FragmentManager
        try {
            // Clears the private mChildFragmentManager field of the support Fragment. If that
            // field is not found or cannot be set, the error is thrown again as a
            // RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fragment is handed to the watcher only when AppContext returns one.
        RefWatcher refWatcher = AppContext.getRefWatcher(getActivity());
        if(refWatcher != null){
            refWatcher.watch(this);
        }

    }
    /**
     * 请求回调对象
     */
    private RemoteCallback mCallback;

    /**
     * 设置请求回调
     * @param callBack 回调对象
     */
    public void setOnRemoteCallBack(RemoteCallback callBack){
        mCallback = callBack;
    }

    /**
     * 服务端请求回调接口
     */
    public interface RemoteCallback{
        public void onRemoteCallback(int what, BaseRemoteInterface obj);
    }


    /**
     * Messages are dropped while the activity is null or finishing. Otherwise msg.obj is cast to
     * BaseRemoteInterface and passed with msg.what to mCallback, so setOnRemoteCallBack must be
     * called before any result arrives.
     */
    protected Handler mHandler = new Handler(){
        public void handleMessage(Message msg) {
            Activity act = getActivity();
            if(act == null || act.isFinishing()){
                return;
            }
            BaseRemoteInterface remoteInterface
            = (BaseRemoteInterface)msg.obj;
            mCallback.onRemoteCallback(msg.what,
                    remoteInterface);
        };
    };

    /**
     * 通过接口类请求服务端
     * @param baseRemoteInterface 继承BaseRemoteInterface的接口类
     */
    public void invokeRemoteInterface(BaseRemoteInterface baseRemoteInterface) {

        // The handler is set before the thread starts, so the worker has it when it reports its
        // result.
        baseRemoteInterface.setHandler(mHandler);
        Thread thread = new Thread(baseRemoteInterface);
        thread.start();
    }

    /**
     * 显示加载对话框
     * @param msg 提示信息
     */
    public void showLoadingDlg(String msg) {
        Activity act = getActivity();
        if(act == null){
            return;
        }
        if (act.isFinishing()) {
            return;
        }
        // A dialog that is already showing only gets its new text, while a missing or hidden
        // dialog is replaced by a new one.
        if (mLoadingDlg == null || !mLoadingDlg.isShowing()) {
            dismissLoadingDlg();
            mLoadingDlg = new LoadingDialog(act);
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
        // Nothing happens when the fragment is detached or the activity is finishing; the
        // reference then stays until onStop clears it.
        Activity act = getActivity();
        if(act == null){
            return;
        }
        if (!act.isFinishing()) {
            if (mLoadingDlg != null && mLoadingDlg.isShowing()) {
                L.e("dismissLoadingDlg");
                mLoadingDlg.dismiss();
                mLoadingDlg = null;
            }
        }
    }


    protected boolean getIsVisible() {
        return mIsVisible;
    }


    public static final String BIGIMGLOGO="BigImgLogo";

}
