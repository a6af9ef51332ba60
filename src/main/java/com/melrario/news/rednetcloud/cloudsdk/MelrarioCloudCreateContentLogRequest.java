/*
 * Sends a content-detail log entry for one content id, together with the app version, user id and
 * site id 71. The class exposes no getter, so the outcome is available only through the inherited
 * success, message and code fields that ExecuteTask fills when JsonClient returns a reply.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.ContentDetailCreateLogRequest;
import cn.melrario.redcloud.app.sdk.response.ContentDetailCreateLogResponse;
import cn.melrario.redcloud.common.exception.ApiException;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.support.utils.AppUtils;

public class MelrarioCloudCreateContentLogRequest extends BaseMelrarioCloud {
    /**
     * Integer, so a null id reaches setContentId as is.
     */
    private Integer mContentId;
    ContentDetailCreateLogResponse response;

    public MelrarioCloudCreateContentLogRequest(Integer contentId) {
      mContentId=contentId;
    }

    @Override
    protected void ExecuteTask() throws ApiException {
        ContentDetailCreateLogRequest request=new ContentDetailCreateLogRequest();
        request.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
        request.setUserId(getUserID());
        request.setContentId(mContentId);
        request.setSiteId(71);
        response = new JsonClient().call(request);
        // With a null reply, the inherited outcome fields are left untouched.
        if(response!=null)
        {
            finalResult_=response.isSuccess();
            msg=response.getMessage();
            code=response.getCode();
        }
    }
}
