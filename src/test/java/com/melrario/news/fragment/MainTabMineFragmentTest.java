package com.melrario.news.fragment;

import static com.melrario.news.activity.MainActivityWithFragmentTest.launchMain;
import static com.melrario.news.activity.MainActivityWithFragmentTest.currentTab;
import static com.melrario.news.activity.MainActivityWithFragmentTest.tapTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.melrario.news.AppTestBase;
import com.melrario.news.activity.MainActivityWithFragment;
import com.melrario.news.activity.UserLoginActivity;
import com.melrario.zstj.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * 我的Tab：未登录时点头部去登录，登录回来后显示用户
 */
public class MainTabMineFragmentTest extends AppTestBase {

    @Test
    public void loggedOutLeadsToLoginAndLoggedInShowsTheUser() {
        ActivityController<MainActivityWithFragment> controller = launchMain();
        MainActivityWithFragment main = controller.get();
        tapTab(main, 3);
        View tab = currentTab(main);
        waitFor(() -> shows(tab, "点击登录"));

        tab.findViewById(R.id.top_layout).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());

        UserLoginActivity loginScreen = Robolectric.buildActivity(UserLoginActivity.class, login).setup().get();
        ((EditText) loginScreen.findViewById(R.id.login_phone)).setText("13800000001");
        ((EditText) loginScreen.findViewById(R.id.login_password)).setText("123456");
        loginScreen.findViewById(R.id.login_button).performClick();
        waitFor(loginScreen::isFinishing);

        controller.pause().stop().restart().start().resume();
        waitFor(() -> shows(tab, "青溪网友"));
        assertTrue(tab.findViewById(R.id.already_login_user_layout).isShown());
        assertTrue(!tab.findViewById(R.id.not_login_user_layout).isShown());
    }
}
