/*
 * Drives SplashActivity through four starts. The first start agrees to privacy, denies every
 * permission, pages through the guide and reaches the main screen. A refused privacy dialog leaves
 * the app in place, a returning start skips the dialog, and a returning logged-in start refreshes
 * the user from the server. Each next screen is read from the splash shadow's started Intents and
 * built by hand with Robolectric. firstStart and returningStart are static, so other tests can
 * call them; firstStart is public.
 */
package com.melrario.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TabWidget;
import android.widget.TextView;

import com.melrario.news.AppContext;
import com.melrario.news.AppTestBase;
import com.melrario.news.database.NewsChannelManager;
import com.melrario.news.database.UserManager;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudUpdateNickNameRequest;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.service.AppConfigService;
import com.melrario.news.support.utils.PermissionUtils;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.widget.dialog.PrivateDialog;
import com.melrario.zstj.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * 启动：首次启动同意隐私政策、看完引导页进入主页；再次启动直接进入主页；不同意时停在提示上
 */
public class SplashActivityTest extends AppTestBase {

    @Before
    public void hostConfigService() {
        // Runs before each test, ahead of any splash screen being built.
        hostBoundService(AppConfigService.class);
    }

    @Test
    public void firstStartGoesThroughPrivacyAndGuideToMain() {
        // Every step up to the news list showing is done inside firstStart.
        MainActivityWithFragment main = firstStart();

        TabWidget tabs = main.findViewById(android.R.id.tabs);
        // Four tabs: news comes first and mine is index 3.
        assertEquals(4, tabs.getTabCount());
        assertEquals("新闻", tabTitle(tabs, 0));
        assertEquals("我的", tabTitle(tabs, 3));
        // 频道来自服务端并存入本地库，列表是第一个频道的新闻
        assertEquals("推荐", NewsChannelManager.getInstance(AppContext.getInstance().getDatabaseHelper())
                .getChannelList("1").get(0).getName());
        // After the first start the local user store reports a registration.
        assertTrue(UserManager.getInstance(AppContext.getInstance().getDatabaseHelper()).isRegister());
        assertTrue(shows(main.getWindow().getDecorView(), "青溪县召开2024年经济工作会议"));
    }

    @Test
    public void disagreeLeavesTheAppWhereItIs() {
        // No privacy choice has been saved yet, so the dialog appears.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The cast fails unless the latest dialog is the privacy dialog.
        PrivateDialog dialog = (PrivateDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.new_private_disagree).performClick();
        // 开屏图超时（5秒）之后也没有往下走
        letTimePass(Duration.ofSeconds(6));

        // After a refusal the dialog stays open and shows its centered message.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.new_private_dialog_center_msg_view).getVisibility());
        assertTrue(dialog.isShowing());
        // Nothing is started for a result, so the permission request and guide never run.
        assertNull(shadowOf(splash).peekNextStartedActivityForResult());
        // isPrivate stays false, and false is also what is read when the key is absent.
        assertFalse((Boolean) SPUtils.get(splash, "isPrivate", false));
        // 同意按钮要先勾选协议
        assertFalse(dialog.findViewById(R.id.new_private_agree).isEnabled());
    }

    @Test
    public void returningStartGoesStraightToMain() {
        // Runs the full first start so the agreement is stored, then closes its main screen.
        firstStart().finish();
        MainActivityWithFragment main = returningStart();
        waitFor(() -> shows(main.getWindow().getDecorView(), "青溪县召开2024年经济工作会议"));
    }

    @Test
    public void returningLoggedInUserIsRefreshedFromTheServer() {
        firstStart().finish();
        // 在“我的”里登录（登录页由我的Tab的头部打开）
        Intent intent = new Intent(AppContext.getInstance(), UserLoginActivity.class);
        // The phone_edit extra is what the login screen is given here.
        intent.putExtra("news_detail", "phone_edit");
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_password)).setText("123456");
        login.findViewById(R.id.login_button).performClick();
        // The login screen finishes only after a successful login.
        waitFor(login::isFinishing);
        // 用户在别处改了昵称
        call(new MelrarioCloudUpdateNickNameRequest("溪边读报人", AppUtils.getGuid()));
        UserManager users = UserManager.getInstance(AppContext.getInstance().getDatabaseHelper());
        // Locally the old nickname is still stored.
        assertEquals("青溪网友", users.getUserInfo().getNickName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Moves the clock on until the splash starts its next screen; by then the stored user has
        // been refreshed.
        waitWithClock(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals("溪边读报人", users.getUserInfo().getNickName());
        assertEquals("10001", users.getUserInfo().getUserId());
    }

    /**
     * 首次启动：同意隐私政策，拒绝系统权限，翻到引导页最后一页点“立即体验”，进入主页
     */
    public static MainActivityWithFragment firstStart() {
        // A fresh splash shows the privacy dialog, since nothing was agreed before this point.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        PrivateDialog dialog = (PrivateDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Ticking the checkbox row comes first; agree is disabled until then.
        dialog.findViewById(R.id.checkbox_layout).performClick();
        dialog.findViewById(R.id.new_private_agree).performClick();
        assertFalse(dialog.isShowing());

        // The permission request is recorded as a start for result whose Intent lists the
        // requested permission names.
        ShadowActivity.IntentForResult permissions = nextForResult(splash);
        String[] names = permissions.intent.getStringArrayExtra(
                "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        // Answers every requested permission with DENIED, one entry per name, so both arrays have
        // the same length.
        int[] denied = new int[names.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // The answer is delivered to the splash by the test itself, with the same request code the
        // screen uses.
        splash.onRequestPermissionsResult(PermissionUtils.REQUESR_INIT, names, denied);

        // After the denial the splash starts the guide for a result once the clock moves on.
        waitWithClock(() -> shadowOf(splash).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult guideStart = nextForResult(splash);
        assertEquals(GuideActivity.class.getName(), guideStart.intent.getComponent().getClassName());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideStart.intent).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewpager);
        // The guide has two pages, so index 1 is the last, where the start button sits.
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        waitFor(() -> true);
        // Tapping start finishes the guide with RESULT_OK.
        guide.findViewById(R.id.guide_start).performClick();
        assertTrue(guide.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(guide).getResultCode());
        // Hands RESULT_OK back to the splash with no data Intent.
        shadowOf(splash).receiveResult(guideStart.intent, Activity.RESULT_OK, null);

        waitWithClock(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivityWithFragment.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself once it has started the main screen.
        assertTrue(splash.isFinishing());
        MainActivityWithFragment main = Robolectric.buildActivity(MainActivityWithFragment.class, next).setup().get();
        waitFor(() -> shows(main.getWindow().getDecorView(), "青溪县召开2024年经济工作会议"));
        return main;
    }

    /**
     * 再次启动：没有隐私弹窗，启动页直接进入主页
     */
    static MainActivityWithFragment returningStart() {
        // Clears dialogs left by an earlier start, so the null check below sees only this splash.
        ShadowDialog.reset();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // No privacy dialog is shown on a returning start.
        assertNull(ShadowDialog.getLatestDialog());
        waitWithClock(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivityWithFragment.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivityWithFragment.class, next).setup().get();
    }

    /**
     * 取出下一个要结果的启动（Robolectric 把它同时记在两个列表里）
     */
    static ShadowActivity.IntentForResult nextForResult(Activity activity) {
        // Removes the entry from the plain started list as well, so a later getNextStartedActivity
        // does not return this request instead of the screen started after it.
        shadowOf(activity).getNextStartedActivity();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    public static String tabTitle(TabWidget tabs, int i) {
        // Reads the title TextView inside the tab view at index i.
        return ((TextView) tabs.getChildTabViewAt(i).findViewById(R.id.tab_title)).getText().toString();
    }

}
