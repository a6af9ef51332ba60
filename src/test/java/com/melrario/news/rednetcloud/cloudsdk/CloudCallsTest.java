package com.melrario.news.rednetcloud.cloudsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.melrario.news.AppTestBase;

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
        assertEquals("10001", String.valueOf(login.getResult().getUserId()));
    }

    @Test
    public void wrongPasswordReachesTheHandlerAsFailureWithMessageAndCode() {
        MelrarioCloudUserPassportLoginRequest login = call(new MelrarioCloudUserPassportLoginRequest(
                "13800000001", "bad", null, null, null, null, null, null, null, null));
        assertFalse(login.isOperationSuccess());
        assertNotNull(login.getFailCode());
        assertNotNull(login.getFailMessage());
    }

    @Test
    public void serverDownReachesTheHandlerAsFailure() {
        server.stop();
        MelrarioCloudUserPassportLoginRequest login = call(new MelrarioCloudUserPassportLoginRequest(
                "13800000001", "123456", null, null, null, null, null, null, null, null));
        assertFalse(login.isOperationSuccess());
        assertNotNull(login.getFailMessage());
    }
}
