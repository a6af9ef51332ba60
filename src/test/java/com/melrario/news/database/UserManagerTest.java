/*
 * Runs UserManager against the app's database helper through one guest, login and logout cycle. A
 * guest row is inserted first, a logged-in user then overwrites it, and cleaning the login must
 * leave a tourist row. That row blanks the account fields but keeps the nickname, guid and area
 * code. tearDown resets the shared singletons so the next test does not reuse this manager.
 */
package com.melrario.news.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melrario.news.Singletons;
import com.melrario.news.AppContext;
import com.melrario.news.bean.User;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 登录用户写入本地用户表、读回，退出登录后恢复为游客
 */
@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    @After
    public void tearDown() {
        Singletons.reset();
    }


    @Test
    public void loggedInUserIsSavedReadBackAndClearedOnLogout() {
        AppContext app = AppContext.getInstance();
        UserManager manager = UserManager.getInstance(app.getDatabaseHelper());

        // 首次启动：游客
        AppUtils.setGuid("guid-1");
        // The same guid is given to the logged-in user below, so the guid check after logout
        // compares against a single value.
        manager.insertTouristInfo();
        assertTrue(manager.isRegister());

        // 登录
        User user = new User();
        user.setUserId("1001");
        user.setNickName("读者");
        user.setPhone("13800000000");
        user.setAreaCode("1018001");
        user.setGuid("guid-1");
        user.setPointNum(20);
        assertTrue(manager.updateUserInfoLogin(user));
        // The preference flag and the table row are written separately, so the test keeps them in
        // step by hand around each manager call.
        SPUtils.put(app, "login_status", true);

        User saved = manager.getUserInfo();
        assertEquals("1001", saved.getUserId());
        assertEquals("读者", saved.getNickName());
        assertEquals("13800000000", saved.getPhone());
        assertEquals(20, saved.getPointNum());

        // 退出登录：账号信息清空，昵称、设备标识和地区保留
        SPUtils.put(app, "login_status", false);
        assertTrue(manager.cleanUserInfoLogin());
        User tourist = manager.getUserInfo();
        assertEquals(UserManager.TOURIST_ID, tourist.getUserId());
        assertEquals("", tourist.getPhone());
        assertEquals(0, tourist.getPointNum());
        assertEquals("读者", tourist.getNickName());
        assertEquals("guid-1", tourist.getGuid());
        assertEquals("1018001", tourist.getAreaCode());
    }
}
