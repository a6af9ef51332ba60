/*
 * Fetches the current user's point and sign-in information for site 71. ExecuteTask sends the site
 * and user id through JsonClient, keeps the response, and copies success, message and code into
 * the inherited fields. The getters then read everything from that one response: the point history
 * list, the total and today's points, today's sign flag, the sign-in day counts and the sign-in
 * point configuration.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.GetUserPointInfoRequest;
import cn.melrario.redcloud.app.sdk.response.GetUserPointInfoResponse;
import cn.melrario.redcloud.common.exception.ApiException;
import cn.melrario.redcloud.common.model.app.SitePointConfigVo;
import cn.melrario.redcloud.common.model.app.UserPointInfoVo;

import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;

import java.util.List;

public class MelrarioCloudGetUserPointInfoRequest extends BaseMelrarioCloud {
    private GetUserPointInfoResponse response;

    public MelrarioCloudGetUserPointInfoRequest() {
        cmdType_ = MelrarioCloudCommand.GET_USER_POINT_DETAIL;
    }

    @Override
    protected void ExecuteTask() throws ApiException {
        GetUserPointInfoRequest request = new GetUserPointInfoRequest();
        request.setSiteId(71);
        request.setUserId(getUserID());
        response = new JsonClient().call(request);
        if (response != null) {
            finalResult_ = response.isSuccess();
            msg = response.getMessage();
            code = response.getCode();
        }
    }

    /**
     * Only this getter checks for a missing response and returns null. The other getters read the
     * response directly and need ExecuteTask to have stored one.
     */
    public List<UserPointInfoVo> getUserPointInfoList() {
        if (response != null) {
            return response.getUserPointInfoVoList();
        } else {
            return null;
        }
    }

    public Integer getMyPointNumber(){
        return response.getUserTotalPointNum();
    }

    public Integer getToadyTotalPointNumber(){
        return response.getUserTodayTotalPointNum();
    }

    /**
     * Passes the server's today-sign flag through as an Integer; its values are not interpreted
     * here.
     */
    public Integer getToadySignInFlag(){
        return response.getTodaySignFlag();
    }

    /**
     * getTotalSignInDays reads getTotalSignDays, while getSignInDays reads getSignDays. The two
     * counts come from separate response fields.
     */
    public Integer getTotalSignInDays(){
        return response.getTotalSignDays();
    }

    public Integer getSignInDays(){
        return response.getSignDays();
    }

    public SitePointConfigVo getSitePointSignConfig(){
        return response.getSitePointConfigVo();
    }

}
