/*
 * Logs a user in, either with username and password or with QQ, WeChat or Weibo identifiers and
 * tokens. The constructor stores all ten credentials, takes a device id from AppUtils.getGuid and
 * sets cmdType_ to LOGIN. ExecuteTask sends everything with site id 71 but with no user id or
 * token, and copies success, message and code into the inherited fields. getResult then returns
 * the UserInfoVo from the reply.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.UserPassportLoginRequest;
import cn.melrario.redcloud.app.sdk.response.UserPassportLoginResponse;
import cn.melrario.redcloud.common.exception.ApiException;
import cn.melrario.redcloud.common.model.app.UserInfoVo;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;

public class MelrarioCloudUserPassportLoginRequest extends BaseMelrarioCloud {

    /**
     * None of the credential fields is checked here. Whatever combination the caller passes,
     * including nulls, is forwarded as is, and the server decides which kind of login applies.
     */
    private String userName;
    private String password;
    private String qqOpenId;
    private String qqUnionId;
    private String qqToken;
    private String weixinOpenId;
    private String weixinUnionId;
    private String weixinToken;
    private String weiboUid;
    private String weiboToken;
    private String imei;

    UserPassportLoginResponse response;

    /**
     * 用户登录请求
     * @param username 用户名
     * @param password 密码
     * @param qqopenid qq用户标识
     * @param qqunionid qq用户的union id标识
     * @param qqtoken qqtoken
     * @param weixinopenid 微信用户标识
     * @param weixinunionid 微信用户的union id标识
     * @param weixintoken 微信token
     * @param weibouid 微博用户标识
     * @param weibotoken 微博用户token
     */
    public MelrarioCloudUserPassportLoginRequest(String username, String password, String qqopenid, String qqunionid,
                                               String qqtoken, String weixinopenid, String weixinunionid,
                                               String weixintoken, String weibouid, String weibotoken) {
        this.userName = username;
        this.password = password;
        this.qqOpenId = qqopenid;
        this.qqUnionId = qqunionid;
        this.qqToken = qqtoken;
        this.weixinOpenId = weixinopenid;
        this.weixinUnionId = weixinunionid;
        this.weixinToken = weixintoken;
        this.weiboUid = weibouid;
        this.weiboToken = weibotoken;
        // This is taken once per object, so every ExecuteTask on the same instance sends the same
        // value.
        imei = AppUtils.getGuid();
        cmdType_ = MelrarioCloudCommand.LOGIN;
    }

    @Override
    protected void ExecuteTask() throws ApiException {
        UserPassportLoginRequest request = new UserPassportLoginRequest();
        request.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
        // No user id or token is set. The credential fields below are the only identity this
        // request carries.
        request.setSiteId(71);
        request.setImei(imei);
        request.setUserName(userName);
        request.setPassword(password);
        request.setQqOpenId(qqOpenId);
        request.setQqUnionId(qqUnionId);
        request.setQqToken(qqToken);
        request.setWeixinOpenId(weixinOpenId);
        request.setWeixinUnionId(weixinUnionId);
        request.setWeixinToken(weixinToken);
        request.setWeiboUid(weiboUid);
        request.setWeiboToken(weiboToken);
        JsonClient apiCLient = new JsonClient();

        response = apiCLient.call(request);

        // If the reply is null, finalResult_, msg and code keep their earlier values.
        if(null != response) {
            finalResult_ = response.isSuccess();
            msg = response.getMessage();
            code = response.getCode();
        }
    }

    public UserInfoVo getResult() {

        // There is no null check here, so this needs ExecuteTask to have stored a non-null reply
        // first.
        return response.getUserInfoVo();
    }
}
