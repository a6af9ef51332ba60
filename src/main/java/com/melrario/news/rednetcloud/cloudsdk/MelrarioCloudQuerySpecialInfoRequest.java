/*
 * Loads the details of one special column by its id and returns them as a SpecialColumnVo.
 * ExecuteTask sends the id with the user id and stores the response, and getResult reads from it.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.QuerySpecialInfoRequest;
import cn.melrario.redcloud.app.sdk.response.QuerySpeciaInfoResponse;
import cn.melrario.redcloud.common.exception.ApiException;
import cn.melrario.redcloud.common.model.app.SpecialColumnVo;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;

/**
 * <p>
 * 描述： 获取专栏信息
 */

public class MelrarioCloudQuerySpecialInfoRequest extends BaseMelrarioCloud {
    /**
     * Boxed id of the column; it is sent even when null.
     */
    private Integer mSpecialColumnId;
    QuerySpeciaInfoResponse response;
    public MelrarioCloudQuerySpecialInfoRequest(Integer specialColumnId) {
        this.mSpecialColumnId = specialColumnId;
        cmdType_ = MelrarioCloudCommand.GET_SPECIAL_COLUMN;
    }

    @Override
    protected void ExecuteTask() throws ApiException {
        QuerySpecialInfoRequest req = new QuerySpecialInfoRequest();
        req.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
        req.setSiteId(71);
        req.setUserId(getUserID());
        // The column id goes through the channel-id setter, so the server looks the column up as a
        // channel.
        req.setChannelId(mSpecialColumnId);
        JsonClient client = new JsonClient();
        response = client.call(req);
        if (response != null) {
            finalResult_ = response.isSuccess();
            msg = response.getMessage();
            code = response.getCode();
        }
    }
    /**
     * Returns null until ExecuteTask has stored a non-null response.
     */
    public SpecialColumnVo getResult(){
        if (response != null){
            return response.getSpecialColumn();
        }else
            return null;
    }
}
