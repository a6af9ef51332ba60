/*
 * Fetches one page of question info for site 71 through the cloud SDK. The three constructors
 * differ only in what they preset: the page size defaults to 20 and the question time to null, and
 * each one sets the same command type. ExecuteTask sends the request, stores the response and
 * copies its success flag, message and code into the inherited fields. getQuestionInfoList and
 * getResponse then read that stored response.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import android.text.TextUtils;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.GetQuestionListRequest;
import cn.melrario.redcloud.app.sdk.response.GetQuestionListResponse;
import cn.melrario.redcloud.common.exception.ApiException;
import cn.melrario.redcloud.common.model.app.QuestionInfoVo;

import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;

import java.util.List;

public class MelrarioGetFeaturedQuestionListRequest extends BaseMelrarioCloud{

    private GetQuestionListResponse response;

    /**
     * Used when the constructor is given no size; the two-argument constructor replaces it and
     * does not check its range.
     */
    private int pageSize = 20;

    private String questionTime;

    public MelrarioGetFeaturedQuestionListRequest() {
        cmdType_ = MelrarioCloudCommand.GET_Featured_Question_List;
    }
    public MelrarioGetFeaturedQuestionListRequest(int  pageSize, String  questionTime) {
        this.questionTime = questionTime;
        this.pageSize = pageSize;
        cmdType_ = MelrarioCloudCommand.GET_Featured_Question_List;
    }

    public  MelrarioGetFeaturedQuestionListRequest(String  questionTime) {
        this.questionTime = questionTime;
        cmdType_ = MelrarioCloudCommand.GET_Featured_Question_List;
    }

    @Override
    protected void ExecuteTask() throws ApiException {
        GetQuestionListRequest getQuestionListRequest = new GetQuestionListRequest();
        getQuestionListRequest.setSiteId(71);
        getQuestionListRequest.setPageSize(pageSize);
        // Only a non-empty time is sent. With the no-argument constructor, or a null or "" time,
        // the request goes out with its question time unset.
        if(this.questionTime != null && !TextUtils.isEmpty(this.questionTime)){
            getQuestionListRequest.setQuestionTime(this.questionTime);
        }
        JsonClient jsonClient = new JsonClient();
        try {
            response = jsonClient.call(getQuestionListRequest);
            if (response != null)
            {
                this.finalResult_ = response.isSuccess();
                this.msg = response.getMessage();
                this.code = response.getCode();
            }
        } catch (ApiException e) {
            throw e;

        }
    }

    /**
     * Needs a non-null response with a non-null list. A null response or list throws
     * NullPointerException, and an empty list is returned as it is.
     */
    public List<QuestionInfoVo> getQuestionInfoList(){
        if (!response.getQuestionInfoVoList().isEmpty()) {
            response.getQuestionInfoVoList().get(0).getQuestionFileList();
        }
        return response.getQuestionInfoVoList();
    }


    /**
     * Returns null until ExecuteTask has stored a response, and also when the SDK call returned
     * null.
     */
    public GetQuestionListResponse getResponse(){
        return response;
    }
}
