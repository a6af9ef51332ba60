/*
 * Builds a page from a server-supplied list of modules. initConfig clears the container and starts
 * two cloud requests, each on its own thread, and mConfigHandler receives both results. The
 * module-config result drives initConfigView, which turns each known module key into a widget and
 * stacks them in config_base_view, with ConfigLine separators from addLine. The app-config result
 * only loads a top image into mWaterImg. Pull-to-refresh and a tap on the error view both re-run
 * initConfig, and the two replies can arrive in either order.
 */
package com.melrario.news.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.melrario.redcloud.common.model.site.AppSiteModule;

import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudServiceGetAppConfigInfoRequest;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudSiteModuleConfigRequest;
import com.melrario.news.support.utils.ImageUrlUtils;
import com.melrario.news.support.utils.L;
import com.melrario.news.support.utils.data.RequestManager;
import com.melrario.news.widget.FlowLayout;
import com.melrario.news.widget.PageconfigWidget.ConfigArrayImage;
import com.melrario.news.widget.PageconfigWidget.ConfigBannerImage;
import com.melrario.news.widget.PageconfigWidget.ConfigBigImage;
import com.melrario.news.widget.PageconfigWidget.ConfigGridView;
import com.melrario.news.widget.PageconfigWidget.ConfigLine;
import com.melrario.news.widget.PageconfigWidget.ConfigNewsList;
import com.melrario.news.widget.PageconfigWidget.ConfigRollingNews;
import com.melrario.news.widget.PageconfigWidget.ConfigText;
import com.melrario.zstj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

//配置化fragment
public class PageConfigFragment extends BaseCtrlFragment{
    /**
     * Inflated once and cached, so a later onCreateView returns the same view tree with its
     * modules instead of rebuilding it.
     */
    public View mView;
    /**
     * Container for every module widget and separator; it is emptied at the start of each
     * initConfig.
     */
    public FlowLayout config_base_view;
    /**
     * Kept in a field because the handler reads the module-config result from this object rather
     * than from the message; each initConfig replaces it.
     */
    MelrarioCloudSiteModuleConfigRequest configRequest;
    private SmartRefreshLayout mRefreshableView;

    private RelativeLayout mNews_back;
    private ImageView mSearch;

    /**
     * Error view, shown when the module request fails and hidden on success or when tapped.
     */
    private View findError;

    private ImageView mWaterImg;
    /**
     * Built without an explicit Looper, so it binds to the thread that constructs the fragment and
     * handleMessage runs there, where views may be changed; the request objects post their results
     * to it by message code.
     */
    private Handler mConfigHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case MelrarioCloudCommand.SITE_MODULE_CONFIG:
                    dismissLoadingDlg();
                    // Success needs both a request object and a successful operation; anything
                    // else shows the error view. A successful reply with no module list, or one
                    // arriving after the fragment has lost its activity, leaves the error view as
                    // it was.
                    if (configRequest != null && configRequest.isOperationSuccess()){
                        L.d("SITE_MODULE_CONFIG",configRequest.getAppConfig()+"");
                        //加载下这个接口获取相关模块的数据
                        if (configRequest.getAppConfig() != null && getActivity() != null){
                            initConfigView(configRequest.getAppConfig());
                            findError.setVisibility(View.GONE);
                        }
                    }else{
                        findError.setVisibility(View.VISIBLE);
                    }
                    // Ends the pull-to-refresh animation on both success and failure, so the
                    // header stops after every module reply.
                    mRefreshableView.finishRefresh();
                    break;
                case MelrarioCloudCommand.GET_APP_CONFIG_INFO:
                    // Unlike the module reply, this result travels in msg.obj and is cast back to
                    // its request type.
                    MelrarioCloudServiceGetAppConfigInfoRequest infoRequest = (MelrarioCloudServiceGetAppConfigInfoRequest) msg.obj;
                    handleInfoService(infoRequest);
                    break;
            }
        }
    };

    /**
     * Acts only on a successful reply and only once the background image view exists. It passes
     * the top image URL through ImageUrlUtils.getValidImageUrl and lets RequestManager load it
     * into mWaterImg; a failed reply changes nothing.
     */
    private void handleInfoService(MelrarioCloudServiceGetAppConfigInfoRequest infoRequest) {
        if (infoRequest != null && infoRequest.isOperationSuccess()) {
            if(mWaterImg!=null){
                infoRequest.getCommentState();
                infoRequest.getCommentHttps();
                infoRequest.getNickAndAvatarState();
                //加载背景图
                RequestManager.loadImage(ImageUrlUtils.getValidImageUrl(infoRequest.getTopImgResult().getImgUrl()),
                        RequestManager.getImageListener(mWaterImg, null, null));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // This guard means inflation and initView, and so the first load, happen once per fragment
        // instance.
        if (mView == null){
            mView = inflater.inflate(R.layout.fragment_app_config_base,container,false);
            initView();
        }
        return mView;
    }

    public void initView() {
        // Base-class setup gets the root view before this class looks up its own views.
        initView(mView);
        config_base_view = (FlowLayout) mView.findViewById(R.id.config_base_view);
        mWaterImg = (ImageView) mView.findViewById(R.id.water_img);

        mNews_back = (RelativeLayout) mView.findViewById(R.id.news_back);
        mSearch = (ImageView) mView.findViewById(R.id.search);

        findError = mView.findViewById(R.id.find_error);

        mRefreshableView = (SmartRefreshLayout) mView.findViewById(R.id.config_refresh_layout);
        // Only pull-down refresh is used; the page loads all modules at once and has no paging.
        mRefreshableView.setEnableLoadMore(false);

        // A refresh, whether pulled by the user or started by autoRefresh, reloads the whole page
        // through initConfig.
        mRefreshableView.setOnRefreshListener(refreshLayout->{
            initConfig();
        });
        // Tapping the error view starts a refresh, which calls initConfig through the listener
        // above, and hides the error view while it loads.
        findError.setOnClickListener(v->{
            mRefreshableView.autoRefresh();
            findError.setVisibility(View.GONE);
        });

        // Starts the first load directly, without the refresh animation; later loads come through
        // the refresh listener.
        initConfig();
    }

    //初始化配置化界面
    public void initConfigView(List<AppSiteModule> allModule){
        // One shared params object, so every widget fills the width and takes its own height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Walks the modules in server order, so the page order matches the list. Null entries,
        // entries without a module config and unknown keys add nothing. Example: focus, word, grid
        // gives banner, line, text, line, grid, which is five children. A list that starts with
        // word gives the text first, with no line above it.
        for (int i=0;i<allModule.size();i++){
            AppSiteModule siteModule = allModule.get(i);
            if(siteModule != null){
                if (allModule.get(i).getModuleKey().equals("focus")){
                    //轮播图
                    if(siteModule.getModuleConfig() != null) {
                        // focus and rolling_news never call addLine, so no separator is placed
                        // directly above them.
                        ConfigBannerImage bannerImage = new ConfigBannerImage(getActivity(), siteModule.getModuleConfig(), siteModule.getId());
                        config_base_view.addView(bannerImage, layoutParams);
                    }
                }else if (allModule.get(i).getModuleKey().equals("rolling_news")){
                    //滚动资讯
                    if(siteModule.getModuleConfig() != null) {
                        ConfigRollingNews rollingNews = new ConfigRollingNews(getActivity(), getActivity(), siteModule.getModuleConfig(), siteModule.getId());
                        rollingNews.setLayoutParams(layoutParams);
                        config_base_view.addView(rollingNews, layoutParams);
                    }
                }else if (allModule.get(i).getModuleKey().equals("word")){
                    //文字
                    if(siteModule.getModuleConfig() != null) {
                        // Separator goes above every module except focus and rolling_news,
                        // but never above the first visible view, whatever entries were
                        // skipped before it.
                        addLine(i,layoutParams);
                        ConfigText text = new ConfigText(getActivity(), getActivity(), siteModule.getModuleConfig(), siteModule.getId());
                        text.setLayoutParams(layoutParams);
                        config_base_view.addView(text, layoutParams);
                    }
                } else if (allModule.get(i).getModuleKey().equals("big_picture")){
                    //大图
                    if(siteModule.getModuleConfig() != null) {
                        addLine(i,layoutParams);
                        ConfigBigImage bigImage = new ConfigBigImage(getActivity(), getActivity(), siteModule.getModuleConfig(), siteModule.getId());
                        bigImage.setLayoutParams(layoutParams);
                        config_base_view.addView(bigImage, layoutParams);
                    }
                }else if (allModule.get(i).getModuleKey().equals("combination_picture_list")){
                    //组合图片列表
                    if(siteModule.getModuleConfig() != null) {
                        addLine(i,layoutParams);
                        ConfigArrayImage arrayImage = new ConfigArrayImage(getActivity(), getActivity(), siteModule.getModuleConfig(), siteModule.getId());
                        arrayImage.setLayoutParams(layoutParams);
                        config_base_view.addView(arrayImage, layoutParams);
                    }
                }else if (allModule.get(i).getModuleKey().equals("grid")){
                    //网格
                    if(siteModule.getModuleConfig() != null) {
                        addLine(i,layoutParams);
                        ConfigGridView configFishBoneView = new ConfigGridView(getActivity(), siteModule.getModuleConfig(), siteModule.getId());
                        config_base_view.addView(configFishBoneView, layoutParams);
                    }
                }else if (allModule.get(i).getModuleKey().equals("content_list")) {
                    //资讯列表
                    if (siteModule.getModuleConfig() != null) {
                        addLine(i,layoutParams);
                        ConfigNewsList configNewsList = new ConfigNewsList(getActivity(), getActivity(), siteModule.getModuleConfig(), siteModule.getId());
                        configNewsList.setLayoutParams(layoutParams);
                        config_base_view.addView(configNewsList, layoutParams);
                    }
                }
            }
        }

    }

    /**
     * No separator before the first added view, so the list never starts with a line.
     */
    public void addLine(int i,LinearLayout.LayoutParams layoutParams){
        // The separator is added just before the module view, so it sits between the previous
        // child and the module that comes next.
        if(config_base_view.getChildCount()!=0) {
            //添加一个分割线
            ConfigLine line = new ConfigLine(getActivity());
            line.setLayoutParams(layoutParams);
            config_base_view.addView(line, layoutParams);
        }
    }

    //初始化首页模块信息调用接口

    private void initConfig(){
        // The dialog is closed only when the module-config reply arrives; the app-config reply
        // does not close it.
        showLoadingDlg("正在加载");
        // Clearing first stops a refresh from stacking a second copy of every module under the old
        // ones.
        config_base_view.removeAllViews();
        //服务信息:
        MelrarioCloudServiceGetAppConfigInfoRequest request = new MelrarioCloudServiceGetAppConfigInfoRequest();
        request.setHandler(mConfigHandler);
        // The two requests run in parallel on new threads, and each posts its result to
        // mConfigHandler.
        new Thread(request).start();

        // A new request object is created for each load, and the handler reads whichever one this
        // field holds when the reply comes.
        configRequest = new MelrarioCloudSiteModuleConfigRequest();
        configRequest.setHandler(mConfigHandler);
        new Thread(configRequest).start();

    }
}
