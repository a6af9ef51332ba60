/*
 * Loads digest information for one content item. The constructor takes a primitive int id and sets
 * the command type to GET_CONTENTDIGESTINFO. ExecuteTask sends the id, app version and site id 71,
 * with no user id, in a ContentDigestInfoRequest. It copies success, message and code into
 * inherited fields when a reply arrives. getResult returns the ContentDigestVo held by the stored
 * response.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.ContentDigestInfoRequest;
import cn.melrario.redcloud.app.sdk.response.ContentDigestInfoResponse;
import cn.melrario.redcloud.common.exception.ApiException;
import cn.melrario.redcloud.common.model.app.ContentDigestVo;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;

public class MelrarioCloudGetContentDigestInfoRequest extends BaseMelrarioCloud {
    /**
     * Primitive int, so unlike the Integer ids elsewhere it can never be null.
     */
    private int mContentId;
    ContentDigestInfoResponse response;

    public MelrarioCloudGetContentDigestInfoRequest(int id) {
        mContentId=id;
        cmdType_=MelrarioCloudCommand.GET_CONTENTDIGESTINFO;
    }

    @Override
    protected void ExecuteTask() throws ApiException {
        ContentDigestInfoRequest request = new ContentDigestInfoRequest();
        request.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
        request.setSiteId(71);
        request.setContentId(mContentId);
        response = new JsonClient().call(request);
        if(response!=null)
        {
            finalResult_=response.isSuccess();
            msg=response.getMessage();
            code=response.getCode();
        }
    }
    /**
     * Needs ExecuteTask to have stored a non-null response, since response is dereferenced without
     * a check.
     */
    public ContentDigestVo getResult(){
        return  response.getContentDigest();
    }
}
