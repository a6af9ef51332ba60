/*
 * Submits a user's answer: a recommend id together with the chosen option ids. ExecuteTask sends
 * them with the version, user id and stored token, but sets no site id, and copies success,
 * message and code into the inherited fields. getResult hands back the whole SDK reply, so callers
 * read the details themselves.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.UserAnswerRequest;
import cn.melrario.redcloud.app.sdk.response.UserAnswerResponse;
import cn.melrario.redcloud.common.exception.ApiException;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.SPUtils;

import java.util.List;

public class MelrarioCloudUserAnswerRequest extends BaseMelrarioCloud {

    UserAnswerResponse response;
    private Integer recommendId;
    private List<Integer> optionIdList;
    /**
     * A field initializer runs before the constructor body, so the token is read once when the
     * object is created. A later change to the stored token is not seen by ExecuteTask.
     */
    private String mUserToken = (String) SPUtils.get(AppContext.getInstance(), "user_token", "-1");


    public MelrarioCloudUserAnswerRequest(Integer id, List<Integer> idList){
        cmdType_ = MelrarioCloudCommand.USER_ANSWER;
        this.recommendId = id;
        // The id list is kept by reference and is not copied.
        this.optionIdList = idList;
    }

    @Override
    protected void ExecuteTask() throws ApiException {
        UserAnswerRequest request = new UserAnswerRequest();
        request.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
        request.setUserId(getUserID());
        request.setToken(mUserToken);
        request.setRecommendId(recommendId);
        request.setOptionIdList(optionIdList);
        JsonClient apiCLient = new JsonClient();

        response = apiCLient.call(request);

        if(null != response) {
            finalResult_ = response.isSuccess();
            msg = response.getMessage();
            code = response.getCode();
        }
    }

    public UserAnswerResponse getResult() {

        // Both branches yield response, so the result is null exactly when no reply was stored.
        return response != null ? response : null;
    }
}
