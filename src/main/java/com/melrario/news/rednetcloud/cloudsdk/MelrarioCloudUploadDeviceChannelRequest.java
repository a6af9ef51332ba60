/*
 * Uploads the user's list of device channels. ExecuteTask sends the list with the user id and site
 * id 71, then calls JPushHelper.setAliasAndTags before it looks at the reply. The success flag,
 * message and code go into the inherited fields. getResult reads the integer result from the
 * reply, or returns -1 when there has never been one.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.UserChannelUploadDeviceChannelRequest;
import cn.melrario.redcloud.app.sdk.response.UserChannelUploadDeviceChannelResponse;
import cn.melrario.redcloud.common.exception.ApiException;
import cn.melrario.redcloud.common.model.app.DeviceChannel;

import com.melrario.news.AppContext;
import com.melrario.news.jpush.JPushHelper;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;

import java.util.List;

public class MelrarioCloudUploadDeviceChannelRequest extends BaseMelrarioCloud {

    /**
     * The list is stored by reference, so changes the caller makes before ExecuteTask are included
     * in the upload.
     */
    private List<DeviceChannel> mChannelList;
    /**
     * This is -1 until getResult sees a reply, and afterwards it holds the last value read from
     * that reply.
     */
    private int mResult = -1;

    UserChannelUploadDeviceChannelResponse response;

    public MelrarioCloudUploadDeviceChannelRequest(List<DeviceChannel> result) {
        this.mChannelList = result;
        this.cmdType_ = MelrarioCloudCommand.UPLOAD_USER_CHANNEL_LIST;
    }

    @Override
    protected void ExecuteTask() throws ApiException {
        UserChannelUploadDeviceChannelRequest request = new UserChannelUploadDeviceChannelRequest();
        request.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
        request.setSiteId(71);
        request.setUserId(this.getUserID());
        request.setDeviceChannels(mChannelList);
        JsonClient apiCLient = new JsonClient();
        response = apiCLient.call(request);
        // This runs whether or not the reply is null. It is skipped only when call throws
        // ApiException, because the method exits first.
        JPushHelper.getInstance().setAliasAndTags();
        if (null != response) {
            finalResult_ = response.isSuccess();
            msg = response.getMessage();
            code = response.getCode();
        }
    }

    public int getResult() {
        if (null != response) {
            // Each call re-reads the reply. With no reply, the cached value is returned, which
            // starts at -1.
            mResult = response.getResult();
        }
        return mResult;
    }
}
