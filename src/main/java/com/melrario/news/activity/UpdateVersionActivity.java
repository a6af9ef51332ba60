/*
 * Shows details of a newer app release and opens its download address in a browser. If the
 * launching intent carries a SiteAppUpdateConfig under "vu", initData shows it at once. Otherwise
 * initData disables the update button, starts a server request on a new thread and waits for
 * nHandler. The handler closes the page when the request fails or when isNewVersion finds the
 * server's code no higher than the installed one. In every other case it hands the config to
 * showConfig, which stores it in mConfig for download to read.
 */
package com.melrario.news.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.melrario.redcloud.common.model.site.SiteAppUpdateConfig;

import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudServiceGetAppUpdateInfoRequest;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.L;
import com.melrario.news.support.utils.T;
import com.melrario.news.support.utils.UIHelper;
import com.melrario.zstj.R;

/**
 * 版本更新：显示 "vu" 中的新版本信息，点击更新用浏览器打开下载地址。
 * 没有传入版本信息时先向服务端获取，不比当前版本新时提示已是最新版并关闭。
 */
public class UpdateVersionActivity extends BaseNewsActivity {

    private static final String TAG = "UpdateVersionActivity";

    private TextView update_version_name;
    private TextView update_version_desc;
    private Button btn_update;
    private SiteAppUpdateConfig mConfig;

    private Handler nHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only the update-info reply is handled. The loading dialog is closed first so each
            // exit path below leaves no dialog open.
            if (msg.what == MelrarioCloudCommand.GET_APP_UPDATE_INFO) {
                dismissLoadingDlg();
                MelrarioCloudServiceGetAppUpdateInfoRequest request = (MelrarioCloudServiceGetAppUpdateInfoRequest) msg.obj;
                if (!request.isOperationSuccess()) {
                    T.showShort(UpdateVersionActivity.this, "连接超时，请稍候重试", 2);
                    finish();
                    return;
                }
                SiteAppUpdateConfig config = request.getAppInfoResult();
                // A missing config is treated the same as one that is not newer.
                if (config == null || !isNewVersion(config)) {
                    T.showShort(UpdateVersionActivity.this, "当前已是最新版", 2);
                    finish();
                    return;
                }
                showConfig(config);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_version);
        UIHelper.initWindowByDrawble(this);
        // The instanceof check skips a missing or wrong-typed extra. mConfig then stays null and
        // initData fetches the config from the server.
        if (getIntent().getSerializableExtra("vu") instanceof SiteAppUpdateConfig) {
            mConfig = (SiteAppUpdateConfig) getIntent().getSerializableExtra("vu");
        }
        initView();
        initData();
    }

    @Override
    protected void initView() {
        initTitleBar();
        View title_bar = findViewById(R.id.title_bar);
        if (title_bar != null) {
            AppUtils.setViewHeight(title_bar, this);
        }
        update_version_name = (TextView) findViewById(R.id.update_version_name);
        update_version_desc = (TextView) findViewById(R.id.update_version_desc);
        btn_update = (Button) findViewById(R.id.btn_update);
        ((TextView) findViewById(R.id.current_version)).setText("当前版本：V" + AppUtils.getVersionName(this));
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download();
            }
        });
        findViewById(R.id.btn_update_later).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        try {
            findViewById(R.id.share).setVisibility(View.GONE);
            findViewById(R.id.favorite_layout).setVisibility(View.GONE);
            findViewById(R.id.ok_img).setVisibility(View.GONE);
            TextView title = (TextView) findViewById(R.id.title);
            title.setVisibility(View.VISIBLE);
            title.setText("版本更新");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        // A config passed in by the caller is shown without the version check that a fetched
        // config goes through.
        if (mConfig != null) {
            showConfig(mConfig);
            return;
        }
        // The button stays disabled until showConfig enables it, so download cannot run before a
        // config exists.
        btn_update.setEnabled(false);
        showLoadingDlg("正在获取版本信息");
        MelrarioCloudServiceGetAppUpdateInfoRequest request = new MelrarioCloudServiceGetAppUpdateInfoRequest();
        request.setHandler(nHandler);
        new Thread(request).start();
    }

    private void showConfig(SiteAppUpdateConfig config) {
        mConfig = config;
        btn_update.setEnabled(true);
        // Null version or description fields show as empty text rather than the string "null".
        update_version_name.setText("发现新版本：V" + (config.getAppVersion() != null ? config.getAppVersion() : ""));
        update_version_desc.setText(config.getUpdateDesc() != null ? config.getUpdateDesc() : "");
    }

    /**
     * 服务端的版本号比安装的版本号大时才是新版本
     */
    private boolean isNewVersion(SiteAppUpdateConfig config) {
        try {
            PackageInfo packInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // The server sends the code as a string. For example, "105" against an installed
            // versionCode of 104 gives true. A missing code counts as 0 and so is not newer.
            int latestCode = config.getAppCode() != null ? Integer.parseInt(config.getAppCode()) : 0;
            return latestCode > packInfo.versionCode;
        } catch (PackageManager.NameNotFoundException | NumberFormatException e) {
            L.e(TAG, "版本号无效：" + config.getAppCode());
            return false;
        }
    }

    /**
     * 用浏览器打开下载地址
     */
    private void download() {
        String url = mConfig != null ? mConfig.getAppUrl() : null;
        // A missing config or an empty address stops here with a message, and the page stays open.
        if (url == null || TextUtils.isEmpty(url)) {
            T.showShort(this, "下载地址无效", 2);
            return;
        }
        try {
            // The page closes only when an activity was started. If no app handles the address,
            // startActivity throws and the page stays open.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            finish();
        } catch (Exception e) {
            T.showShort(this, "无法打开下载地址", 2);
        }
    }
}
