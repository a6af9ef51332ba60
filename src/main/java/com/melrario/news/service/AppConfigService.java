/*
 * Loads the site's theme and tab-section configuration in the background and stores it in shared
 * preferences. Once the theme images are downloaded, it also stores the configuration as JSON and
 * posts "updateTabHost" on the default EventBus. Clients bind through RecordBinder and call
 * startGetConfigService, which runs a MelrarioCloudGetSiteThemeDataInfo on a new thread with the
 * service's handler. A successful call with no result clears the stored info and the theme image
 * cache instead.
 */
package com.melrario.news.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import cn.melrario.redcloud.app.sdk.response.GetSiteThemeDataResponse;

import com.google.gson.Gson;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.nostra13.universalimageloader.utils.L;
import com.melrario.news.AppContext;
import com.melrario.news.bean.AppModule;
import com.melrario.news.bean.AppModuleSection;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudGetSiteThemeDataInfo;
import com.melrario.news.support.utils.ImageDownloadUtils;
import com.melrario.news.support.utils.SPUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppConfigService extends Service {

    GetSiteThemeDataResponse response;
    MelrarioCloudGetSiteThemeDataInfo request;
    public AppConfigService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
    }

    /**
     * Each call replaces request, and the handler checks whichever request the field holds when a
     * message arrives.
     */
    public void startGetConfigService() {
        request = new MelrarioCloudGetSiteThemeDataInfo();
        request.setHandler(handler);
        Thread thread = new Thread(request);
        thread.start();

    }

    /**
     * Created while the service is constructed, so it runs on that thread's Looper and the worker
     * thread's result is handled there. Messages with another what, messages before any start, and
     * failed requests are ignored.
     */
    Handler  handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MelrarioCloudCommand.GET_APP_MODULE_CONFIG_DATA && request != null) {
                if (request.isOperationSuccess()) {
                    if (request.getResult() != null) {
                        handlerResponse(request.getResult());
                    }else {
                        SPUtils.put(AppConfigService.this, "app_site_info_key", "");
                        ImageDownloadUtils.removeThemeCache(AppConfigService.this);
                        updateModule(null, null);
                    }
                }
            }
        }

    };

    public void handlerResponse(GetSiteThemeDataResponse responses) {
        Map<String, String> themeConfigMap= responses.getSiteThemeConfigMap();
        List<Map<String, String>> sectionConfigList = responses.getSectionConfigList();
        List<AppModuleSection> appModuleSectionList = new ArrayList<>();
        // A null or empty list gives no sections and leads to the clearing branch below. Otherwise
        // each map becomes one AppModuleSection, in list order, read by the keys "sectionName",
        // "sectionIcon" and "sectionSelectIcon".
        if(sectionConfigList != null && sectionConfigList.size() > 0){
            for(int i=0; i<sectionConfigList.size(); i++){
                AppModuleSection appModuleSection = new AppModuleSection();
                appModuleSection.setSectionName(sectionConfigList.get(i).get("sectionName"));
                appModuleSection.setSectionIcon(sectionConfigList.get(i).get("sectionIcon"));
                appModuleSection.setSectionSelectIcon(sectionConfigList.get(i).get("sectionSelectIcon"));
                appModuleSectionList.add(appModuleSection);
            }
        }

        List<String> backgroundPics = new ArrayList<>();
        // With at least one section, the theme map and section list are stored at once. The JSON
        // under "app_site_info_key" and the "updateTabHost" post wait for downLoadComplete.
        if(appModuleSectionList.size() > 0){
            if(themeConfigMap != null){
                SPUtils.put(this, "app_theme_data", themeConfigMap);
                SPUtils.put(this, "module_list_key", appModuleSectionList);
                AppModule appModule = new AppModule();
                appModule.setList(appModuleSectionList);
                appModule.setConfigMap(themeConfigMap);
            }
            DownLoadImageCallBack downLoadImageCallBack = new DownLoadImageCallBack() {
                @Override
                public void downLoadComplete() {
                    updateModule(appModuleSectionList, themeConfigMap);
                    if(themeConfigMap != null) {
                        AppModule appModule = new AppModule();
                        appModule.setList(appModuleSectionList);
                        appModule.setConfigMap(themeConfigMap);
                        Gson gson = new Gson();
                        String appModuleJson = gson.toJson(appModule);
                        if(appModuleJson != null){
                            SPUtils.put(AppConfigService.this, "app_site_info_key", appModuleJson);
                            EventBus.getDefault().post("updateTabHost");
                        }
                    }
                }
            };
            if (appModuleSectionList.size() > 0) {
                ImageDownloadUtils.downLoadThemeImage(this, appModuleSectionList, downLoadImageCallBack);
            }

            // Runs right after the download is started, not from downLoadComplete.
            AppContext.getInstance().unUploadService();
        }else{
            SPUtils.put(this, "app_site_info_key", "");
            ImageDownloadUtils.removeThemeCache(this);
            updateModule(null, null);
        }


    }

    /**
     * Called with the loaded sections and theme map after the images download, and with nulls
     * whenever the configuration is cleared.
     */
    public void updateModule(List<AppModuleSection> moduleList, Map<String, String> themeConfigMap){

    }


    // 回调接口
    public interface DownLoadImageCallBack {

        public void downLoadComplete();

    }
    public class RecordBinder extends Binder {
        public AppConfigService getAppConfigService(){
            return AppConfigService.this;
        }
    }


    /**
     * Only the string "test" is logged; any other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg){
        if(msg.equals("test")){
            L.d("测试消息");
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Each bind returns a new RecordBinder, and each one gives access to this same service
     * instance.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return new RecordBinder();
    }
}
