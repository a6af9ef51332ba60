/*
 * Registers an account by mobile number and password, with optional QQ, WeChat and Weibo ids, a
 * nickname and an avatar. The constructor fixes the device id from AppUtils.getGuid, the OS type
 * and the app version at creation, and sets cmdType_ to USER_REGISTER. ExecuteTask sends the
 * fields with site id 71. There is no result getter, so callers learn the outcome only through the
 * inherited finalResult_, msg and code.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.UserPassportRegisterRequest;
import cn.melrario.redcloud.app.sdk.response.UserPassportRegisterResponse;
import cn.melrario.redcloud.common.exception.ApiException;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;

/**
 * 用户手机号注册 请求
 */
public class MelrarioCloudUserPassportRegisterRequest extends BaseMelrarioCloud {

    UserPassportRegisterResponse response;

    private String mUserMobile;
    private String imei;
    private String loginName;
    private String password;
    private String osType;
    private String appVersion;
    private String qqOpenId;
    private String qqUnionId;
    private String weixinUnionId;
    private String weiboUid;
    private String usernick;
    private String useravatar;

    public MelrarioCloudUserPassportRegisterRequest(String mPhoneNumber, String loginName, String password,
                                                  String qqOpenId, String qqUnionId, String weixinUnionId,
                                                  String weiboUid, String userNick, String userAvatar) {
        // The device id is taken once per object, so repeated sends reuse it.
        this.imei = AppUtils.getGuid();
        // Every instance reports the fixed string "android".
        this.osType = "android";
        this.appVersion = AppUtils.getVersionName(AppContext.getInstance());
        this.loginName = loginName;
        this.password = password;
        this.mUserMobile = mPhoneNumber;
        this.qqOpenId = qqOpenId;
        this.qqUnionId = qqUnionId;
        this.weixinUnionId = weixinUnionId;
        this.weiboUid = weiboUid;
        this.usernick = userNick;
        this.useravatar = userAvatar;
        this.cmdType_ = MelrarioCloudCommand.USER_REGISTER;
    }


    @Override
    protected void ExecuteTask() throws ApiException {
        UserPassportRegisterRequest request = new UserPassportRegisterRequest();
        // The version name is read again here, at send time.
        request.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
        request.setSiteId(71);
        request.setImei(imei);
        request.setOsType(osType);
        request.setPassword(password);
        // The phone number comes from the first constructor argument and is the account identity
        // in this request. No user id or token is sent.
        request.setMobile(mUserMobile);
        request.setQqOpenId(qqOpenId);
        request.setQqUnionId(qqUnionId);
        // The social ids are forwarded unchecked, so null values simply go out as null fields.
        request.setWeiboUid(weiboUid);
        request.setWeixinUnionId(weixinUnionId);
        request.setNickName(usernick);
        request.setAvatarUrl(useravatar);
        JsonClient apiCLient = new JsonClient();
        response = apiCLient.call(request);
        // If the reply is null, finalResult_, msg and code keep their earlier values.
        if (null != response) {
            finalResult_ = response.isSuccess();
            msg = response.getMessage();
            code = response.getCode();
        }
    }
}
