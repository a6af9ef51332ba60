/*
 * Sends a star action for one question id and sets success, message and code in inherited fields.
 * The response is kept only in a local variable, so nothing beyond those fields is available
 * afterwards.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.StarQuestionRequest;
import cn.melrario.redcloud.app.sdk.response.StarQuestionResponse;
import cn.melrario.redcloud.common.exception.ApiException;

import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;

public class MelrarioCloudStarQuestionRequest extends BaseMelrarioCloud {

    private int questionId;
    /**
     * 构造
     */
    public MelrarioCloudStarQuestionRequest(int questionId) {
        this.questionId = questionId;
        cmdType_ = MelrarioCloudCommand.QUESTION_STAR;
    }

    @Override
    protected void ExecuteTask() throws ApiException {

        StarQuestionRequest request = new StarQuestionRequest();
        // Only the question id is set; no version, site id or user id is sent with this request.
        request.setQuestionId(questionId);

        StarQuestionResponse response = new JsonClient().call(request);

        if (null != response) {
            finalResult_ = response.isSuccess();
            msg = response.getMessage();
            code = response.getCode();
        }
    }

}
