/*
 * Runs the cloud requests through call and checks both successes and server-side failures. The
 * first three tests log in with plain phone and password; logInAs and registration send them
 * encrypted with AESHelper. logInAs also stores the user and puts its token under user_token, and
 * the collection, comment, exchange and point tests call it first. serverRulesComeBackAsFailures
 * shows the collection request failing with NOT_LOGIN before any login. Every failure is read from
 * the request object itself through isOperationSuccess, getFailCode and getFailMessage.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cn.melrario.redcloud.common.model.app.UserInfoVo;
import cn.melrario.redcloud.common.util.AESHelper;

import com.melrario.news.AppContext;
import com.melrario.news.AppTestBase;
import com.melrario.news.bean.CommentModel;
import com.melrario.news.database.UserManager;
import com.melrario.news.net.BaseRemoteInterface;
import com.melrario.news.support.utils.SPUtils;

import org.junit.Test;

/**
 * 云服务请求按 app 的方式运行（子线程 + Handler），结果来自替身服务器
 */
public class CloudCallsTest extends AppTestBase {

    @Test
    public void loginBringsBackTheServersUser() {
        MelrarioCloudUserPassportLoginRequest login = call(new MelrarioCloudUserPassportLoginRequest(
                "13800000001", "123456", null, null, null, null, null, null, null, null));
        assertTrue(login.isOperationSuccess());
        // String.valueOf lets the id be compared as text whatever numeric type getUserId returns.
        assertEquals("10001", String.valueOf(login.getResult().getUserId()));
    }

    @Test
    public void wrongPasswordReachesTheHandlerAsFailureWithMessageAndCode() {
        MelrarioCloudUserPassportLoginRequest login = call(new MelrarioCloudUserPassportLoginRequest(
                "13800000001", "bad", null, null, null, null, null, null, null, null));
        // A wrong password still completes the call: the failure shows up as a false success flag
        // with both a code and a message, not as an exception.
        assertFalse(login.isOperationSuccess());
        assertNotNull(login.getFailCode());
        assertNotNull(login.getFailMessage());
    }

    @Test
    public void serverDownReachesTheHandlerAsFailure() {
        // With the server stopped the request fails in transport; it still comes back as a failure
        // with a message, and no code is checked.
        server.stop();
        MelrarioCloudUserPassportLoginRequest login = call(new MelrarioCloudUserPassportLoginRequest(
                "13800000001", "123456", null, null, null, null, null, null, null, null));
        assertFalse(login.isOperationSuccess());
        assertNotNull(login.getFailMessage());
    }

    @Test
    public void collectionAndCommentAreSeenByLaterReads() {
        logInAs("13800000001", "123456");
        assertTrue(call(new MelrarioCloudInsertUserCollectionRequest(1003)).isOperationSuccess());
        // get(0) expects content 1003 to be the first entry of this user's collections.
        assertEquals(Integer.valueOf(1003), call(new MelrarioCloudGetAllUserCollectionRequest()).getResult().get(0).getContentId());

        assertTrue(call(new MelrarioCloudCreateCommentRequest(comment(1007, "好消息"), 1)).isOperationSuccess());
        // The comment text sent for content 1007 is read back as the first comment of that
        // content's detail.
        assertEquals("好消息", call(new MelrarioCloudQueryContentDetailRequest(1007)).getResult()
                .getCommentVoList().get(0).getCommentText());
    }

    @Test
    public void exchangeTakesPointsAndStockAndIsListed() {
        logInAs("13800000001", "123456");
        // A single exchange of reward 1 returns flag 1, and the next three reads see its effects:
        // the user's points, the reward's remaining stock, and reward 1 first in the user's reward
        // list.
        assertEquals(1, call(new MelrarioCloudExchangeRewardRequest(1)).getExChangeFlag());
        assertEquals(Integer.valueOf(400), call(new MelrarioCloudGetUserPointInfoRequest()).getMyPointNumber());
        assertEquals(Integer.valueOf(49), call(new MelrarioCloudGetSiteRewardDetailRequest(1)).getData().getRewardNum());
        assertEquals(Integer.valueOf(1), call(new MelrarioCloudGetUserRewardListRequest()).getData().get(0).getRewardId());
    }

    @Test
    public void registeredWithTheSmsCodeTheUserLogsIn() {
        String phone = "13900000009";
        // The code is sent, then read back from the server with getLastSmsCode and checked, with
        // phone and code both encrypted; registration passes the encrypted phone as its first two
        // arguments.
        call(new MelrarioCloudSendPassportSmsCodeRequest(AESHelper.encrypt(phone)));
        assertTrue(call(new MelrarioCloudCheckPassportSmsCodeRequest(AESHelper.encrypt(phone),
                AESHelper.encrypt(server.getLastSmsCode(phone)))).isOperationSuccess());
        assertTrue(call(new MelrarioCloudUserPassportRegisterRequest(AESHelper.encrypt(phone), AESHelper.encrypt(phone),
                AESHelper.encrypt("pw1234"), null, null, null, null, null, null)).isOperationSuccess());
        // Logging in with the new password shows the account was created.
        assertNotNull(logInAs(phone, "pw1234").getUserId());
    }

    @Test
    public void serverRulesComeBackAsFailures() {
        // 未登录
        assertFailed("NOT_LOGIN", call(new MelrarioCloudInsertUserCollectionRequest(1003)));
        // 验证码不对
        String phone = "13900000009";
        call(new MelrarioCloudSendPassportSmsCodeRequest(AESHelper.encrypt(phone)));
        // Picks a code that cannot match: 000000 unless the real code is 000000, in which case
        // 111111.
        String wrong = server.getLastSmsCode(phone).equals("000000") ? "111111" : "000000";
        assertFailed("SMS_CODE_ERROR", call(new MelrarioCloudCheckPassportSmsCodeRequest(
                AESHelper.encrypt(phone), AESHelper.encrypt(wrong))));
        // 积分不足（30 分换 100 分的奖品）
        logInAs("13800000002", "654321");
        MelrarioCloudExchangeRewardRequest exchange = call(new MelrarioCloudExchangeRewardRequest(1));
        assertFailed("POINT_NOT_ENOUGH", exchange);
        // On this failure the exchange flag reads 0.
        assertEquals(0, exchange.getExChangeFlag());
        // 缺少必填项
        assertFailed("PARAM_MISSING", call(new MelrarioCloudCreateCommentRequest(comment(1007, ""), 1)));
    }

    /**
     * 按登录页的做法登录并保存用户和 token
     */
    private UserInfoVo logInAs(String phone, String password) {
        UserInfoVo user = call(new MelrarioCloudUserPassportLoginRequest(AESHelper.encrypt(phone), AESHelper.encrypt(password),
                null, null, null, null, null, null, null, null)).getResult();
        // The user goes through UserManager and the token into shared preferences under
        // user_token, before any later request in the same test.
        UserManager.getInstance(AppContext.getInstance().getDatabaseHelper()).insertUserInfo(user);
        SPUtils.put(AppContext.getInstance(), "user_token", user.getToken());
        return user;
    }

    private static CommentModel comment(int contentId, String text) {
        CommentModel comment = new CommentModel();
        comment.setContentId(contentId);
        comment.setCommentText(text);
        return comment;
    }

    /**
     * Checks every part of a failure: the flag is false, the code matches exactly and the message
     * is set.
     */
    private static void assertFailed(String code, BaseRemoteInterface request) {
        assertFalse(request.isOperationSuccess());
        assertEquals(code, request.getFailCode());
        assertNotNull(request.getFailMessage());
    }
}
