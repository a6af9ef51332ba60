/*
 * Narrows ExecuteTask() so it may throw only ApiException, keeping BaseRemoteInterface's
 * thread-and-Handler flow, and adds a helper that gives the current user ID.
 */
package com.melrario.news.rednetcloud;

import cn.melrario.redcloud.common.exception.ApiException;

import com.melrario.news.AppContext;
import com.melrario.news.bean.User;
import com.melrario.news.database.UserManager;
import com.melrario.news.net.BaseRemoteInterface;

/**
 * 云服务请求的基类，子类在构造方法中设置 cmdType_，在 ExecuteTask() 中调用接口并填写
 * finalResult_、msg、code
 */
public abstract class BaseMelrarioCloud extends BaseRemoteInterface {

    @Override
    protected abstract void ExecuteTask() throws ApiException;

    /**
     * 当前登录用户的ID，未登录时为游客ID
     */
    public String getUserID() {
        User user = UserManager.getInstance(AppContext.getInstance().getDatabaseHelper()).getUserInfo();
        // Both a missing login and a stored user with no ID fall back to UserManager.TOURIST_ID.
        if (user == null || user.getUserId() == null) {
            return UserManager.TOURIST_ID;
        }
        return user.getUserId();
    }
}
