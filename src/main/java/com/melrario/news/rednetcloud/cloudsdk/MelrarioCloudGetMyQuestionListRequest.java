/*
 * Fetches a page of the current user's questions and keeps the response for later reads. Each
 * constructor sets the command type and records an optional page size and question time.
 * ExecuteTask builds the SDK request, sends it through a new JsonClient, and copies the success
 * flag, message and code into the inherited result fields. getDataList then reads the question
 * list from the stored response, so it is meant to be called after ExecuteTask.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import android.text.TextUtils;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.GetMyQuestionListRequest;
import cn.melrario.redcloud.app.sdk.response.GetMyQuestionListResponse;
import cn.melrario.redcloud.common.exception.ApiException;
import cn.melrario.redcloud.common.model.app.QuestionInfoVo;

import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;

import java.util.List;

public class MelrarioCloudGetMyQuestionListRequest extends BaseMelrarioCloud {
    /**
     * Null until ExecuteTask stores a response, and getDataList returns null while it stays null.
     */
    private GetMyQuestionListResponse response;
    private String questionTime;
    /**
     * Stays 20 for the constructors that take no page size.
     */
    private int pageSize = 20;


    public MelrarioCloudGetMyQuestionListRequest() {
        cmdType_ = MelrarioCloudCommand.GET_MY_QUESTION_LIST;
    }

    public MelrarioCloudGetMyQuestionListRequest(int pageSize) {
        this.pageSize = pageSize;
        cmdType_ = MelrarioCloudCommand.GET_MY_QUESTION_LIST;
    }

    public MelrarioCloudGetMyQuestionListRequest(int pageSize,String questionTime) {
        this.pageSize = pageSize;
        this.questionTime = questionTime;
        cmdType_ = MelrarioCloudCommand.GET_MY_QUESTION_LIST;
    }

    public MelrarioCloudGetMyQuestionListRequest(String questionTime) {
        this.questionTime = questionTime;
        cmdType_ = MelrarioCloudCommand.GET_MY_QUESTION_LIST;
    }

    @Override
    protected void ExecuteTask() throws ApiException {
        GetMyQuestionListRequest request = new GetMyQuestionListRequest();
        request.setSiteId(71);
        request.setPageSize(pageSize);
        request.setUserId(getUserID());
        // The question time is sent only when it is non-empty. A null or empty value leaves that
        // request field unset.
        if (questionTime != null && !TextUtils.isEmpty(questionTime)){
            request.setQuestionTime(questionTime);
        }
        response = new JsonClient().call(request);
        // If the call returns null, the inherited result fields keep whatever values they held
        // before.
        if(response!=null){
            finalResult_ = response.isSuccess();
            msg=response.getMessage();
            code = response.getCode();
        }
    }

    public List<QuestionInfoVo> getDataList(){
        if (response !=null ){
            return response.getQuestionInfoVoList();
        }else {
            return null;
        }
    }



}
