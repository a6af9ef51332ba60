/*
 * Sends a device heartbeat for site 71 and returns the device info that comes back. The request
 * carries the device identity, model, OS type and version, distribution channel and the device IP.
 * The constructor captures these details and fixes the OS type to android. ExecuteTask builds the
 * request, adds the app version name and IP from AppUtils, sends it through JsonClient, and
 * records success, message and code in the inherited fields.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.UserHeartBeatRequest;
import cn.melrario.redcloud.app.sdk.response.UserHeartBeatResponse;
import cn.melrario.redcloud.common.exception.ApiException;
import cn.melrario.redcloud.common.model.app.DeviceInfoVo;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;

public class MelrarioCloudHeartBeatRequest extends BaseMelrarioCloud {
    UserHeartBeatResponse response;
    //设备标识
    private String imei;
    //设备类型
    private String osType;
    //应用版本号
    private String appVersion;
    //设备型号
    private String deviceModel;
    //设备系统版本号
    private String osVersion;
    //渠道号
    private String distributionId;

    /**
     * osType is not a parameter; it is always set to android here.
     */
    public MelrarioCloudHeartBeatRequest(String imei, String appVersion, String deviceModel, String osVersion, String distributionId) {

        this.imei = imei;
        this.osType = "android";
        this.appVersion = appVersion;
        this.deviceModel = deviceModel;
        this.osVersion = osVersion;
        this.distributionId = distributionId;
        cmdType_ = MelrarioCloudCommand.DEVICE_REGISTER;
    }

    @Override
    protected void ExecuteTask() throws ApiException {
        UserHeartBeatRequest request = new UserHeartBeatRequest();
        request.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
        request.setSiteId(71);
        request.setImei(imei);
        request.setDeviceModel(deviceModel);
        request.setOsType(osType);
        request.setOsVersion(osVersion);
        request.setDistributionId(distributionId);
        // The IP is looked up when the task runs, not when the object is built.
        request.setRequestIp(AppUtils.getIPAddress(AppContext.getInstance()));

        response = new JsonClient().call(request);
        if (response != null) {
            finalResult_ = response.isSuccess();
            msg = response.getMessage();
            code = response.getCode();
        }

    }

    /**
     * Reads the device info straight from the stored response, so ExecuteTask must have stored a
     * non-null response first.
     */
    public DeviceInfoVo getResult() {
        return response.getDeviceInfoVo();
    }

}
