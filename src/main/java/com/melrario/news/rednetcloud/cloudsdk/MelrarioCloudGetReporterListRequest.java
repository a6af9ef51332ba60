/*
 * Looks up reporters for site 71, optionally filtered by name, and keeps the response so
 * getReporterList can read the list after ExecuteTask runs. ExecuteTask builds the SDK request,
 * sends it through JsonClient, and copies success, message and code into the inherited fields.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import android.text.TextUtils;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.GetReporterListRequest;
import cn.melrario.redcloud.app.sdk.response.GetReporterListResponse;
import cn.melrario.redcloud.common.exception.ApiException;
import cn.melrario.redcloud.common.model.app.ReporterInfoVo;

import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;

import java.util.List;

public class MelrarioCloudGetReporterListRequest extends BaseMelrarioCloud {
    private GetReporterListResponse response;
    private String reporterName;

    public MelrarioCloudGetReporterListRequest(){
        this.cmdType_ = MelrarioCloudCommand.GET_REPORTER_LIST;
    }

    public MelrarioCloudGetReporterListRequest(String reporterName){
        this.cmdType_ = MelrarioCloudCommand.GET_REPORTER_LIST;
        this.reporterName = reporterName;
    }

    @Override
    protected void ExecuteTask() throws ApiException {
        GetReporterListRequest request = new GetReporterListRequest();
        request.setSiteId(71);
        // The name filter is added only when non-empty, so the no-argument constructor sends the
        // request without one.
        if (reporterName != null && !TextUtils.isEmpty(reporterName)){
            request.setReporterName(reporterName);
        }
        response = new JsonClient().call(request);
        if(response!=null){
            finalResult_ = response.isSuccess();
            msg=response.getMessage();
            code = response.getCode();
        }
    }

    /**
     * Returns null before ExecuteTask has stored a response, or when the call returned null.
     */
    public List<ReporterInfoVo> getReporterList(){
        if (response != null){
            return response.getReporterInfoVoList();
        }else {
            return null;
        }
    }

}
