/*
 * Fetches the logged-in user's profile using a token and caches the user's headdress value
 * locally. The constructor stores the token. ExecuteTask sends the version name, site 71, the
 * inherited user id and the token through JsonClient, and records success, message and code.
 * getResult saves the headdress through SPUtils under the user id key and returns the user info.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.UsergetUserPassportInfoRequest;
import cn.melrario.redcloud.app.sdk.response.UsergetUserPassportInfoResponse;
import cn.melrario.redcloud.common.exception.ApiException;
import cn.melrario.redcloud.common.model.app.UserInfoVo;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.SPUtils;

/**
 * 获取登录后返回数据
 */
public class MelrarioCloudGetUserPassportInfoRequest extends BaseMelrarioCloud {
    UsergetUserPassportInfoResponse response;
    /**
     * Token sent to the server along with the user id. It is set only in the constructor.
     */
    private String mToken;

    public MelrarioCloudGetUserPassportInfoRequest(String mToken) {
        this.mToken = mToken;
        cmdType_ = MelrarioCloudCommand.GET_USERINFO;
    }



    @Override
    protected void ExecuteTask() throws ApiException {
        UsergetUserPassportInfoRequest request = new UsergetUserPassportInfoRequest();
        request.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
        request.setSiteId(71);
        request.setUserId(getUserID());
        request.setToken(mToken);
        response = new JsonClient().call(request);
        if (response != null) {
            finalResult_ = response.isSuccess();
            msg = response.getMessage();
            code = response.getCode();
        }
    }

    public UserInfoVo getResult() {
        // The headdress is taken only when the response carries user info. A null headdress skips
        // the cache write.
        String headdress = response.getUserInfoVo() != null ? response.getUserInfoVo().getHeaddress() : null;
        if (headdress != null) {

            // Keyed by the user id, so the cached value belongs to that user.
            SPUtils.put(AppContext.getInstance(), getUserID(), headdress);
        }
        if (response != null) {
            return response.getUserInfoVo();
        } else {
            return null;
        }

    }

}
