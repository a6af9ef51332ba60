package com.melrario.news.fragment;

import static com.melrario.news.activity.MainActivityWithFragmentTest.currentTab;
import static com.melrario.news.activity.MainActivityWithFragmentTest.startMain;
import static com.melrario.news.activity.MainActivityWithFragmentTest.tapTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TabWidget;

import com.melrario.news.AppTestBase;
import com.melrario.news.activity.MainActivityWithFragment;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudServiceGetAppConfigExtInfoRequest;
import com.melrario.zstj.R;

import org.junit.Test;

/**
 * 站点配置的页面：深色皮肤的站点多出“服务”Tab，页面按站点首页模块配置（焦点图、快讯、资讯列表）排出
 */
public class PageConfigFragmentTest extends AppTestBase {

    @Test
    public void siteConfiguredPageShowsTheSiteModules() throws Exception {
        reseed(seed -> seed.getJSONObject("site").put("skinType", 1));
        // 启动页取扩展配置，收到后记下皮肤
        call(new MelrarioCloudServiceGetAppConfigExtInfoRequest()).getCommentState();
        MainActivityWithFragment main = startMain();
        TabWidget tabs = main.findViewById(android.R.id.tabs);
        assertEquals(6, tabs.getTabCount());

        tapTab(main, 4);
        View page = currentTab(main);
        assertTrue(page.findViewById(R.id.config_base_view) != null);
        waitFor(() -> shows(page, "城区新增三处口袋公园"));
        // 焦点图、滚动快讯和资讯列表三个模块的内容
        assertTrue(shows(page, "青溪县召开2024年经济工作会议"));
        assertTrue(shows(page, "县政府常务会议研究部署近期重点工作"));
        assertTrue(shows(page, "县交通局：国庆前完成三条农村公路提质"));
    }
}
