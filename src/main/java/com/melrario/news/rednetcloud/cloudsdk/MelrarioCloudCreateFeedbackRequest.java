/*
 * Submits user feedback. The constructor stores a nickname, phone and text and sets the command
 * type to INSERT_FEEDBACK. ExecuteTask packs these values, plus the app version, site id 71 and
 * user id, into a UserCreateFeedBackRequest and sends it through JsonClient. It copies success,
 * message and code into inherited fields. getResult then reports the server's boolean result.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.UserCreateFeedBackRequest;
import cn.melrario.redcloud.app.sdk.response.UserCreateFeedBackResponse;
import cn.melrario.redcloud.common.exception.ApiException;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;

public class MelrarioCloudCreateFeedbackRequest extends BaseMelrarioCloud {

    private String mNickName;
    private String mPhone;
    private String mContent;
    UserCreateFeedBackResponse response;
    private boolean mResult;

    public MelrarioCloudCreateFeedbackRequest(String nickName, String phone, String content) {
        cmdType_= MelrarioCloudCommand.INSERT_FEEDBACK;
        mNickName = nickName;
        mPhone = phone;
        mContent = content;
    }

    @Override
    protected void ExecuteTask() throws ApiException {
        UserCreateFeedBackRequest request = new UserCreateFeedBackRequest();
        request.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
        request.setSiteId(71);
        request.setUserId(getUserID());
        // The phone number is sent in the mobile field of the request.
        request.setMobile(mPhone);
        request.setContent(mContent);
        request.setNickName(mNickName);

        response = new JsonClient().call(request);
        // A null reply leaves finalResult_, msg and code as they were.
        if(response!=null){
            finalResult_ = response.isSuccess();
            msg = response.getMessage();
            code = response.getCode();
        }
    }

    /**
     * Returns false both before ExecuteTask has run and when call returned null, so it never
     * dereferences a missing response.
     */
    public boolean getResult(){
        return response!=null?response.getResult():false;
    }
}
