/*
 * Fetches the text of one content item as a list of strings. The request carries version name,
 * fixed site ID, user ID and the content ID from the constructor. ExecuteTask keeps the response
 * and, when it is non-null, copies its success flag, message and code into the inherited fields.
 * getResult returns the text list from that response, or null when no response was stored.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.QueryContentTxtRequest;
import cn.melrario.redcloud.app.sdk.response.QueryContentTxtResponse;
import cn.melrario.redcloud.common.exception.ApiException;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;

import java.util.List;

/**************
 * Desc：内容文本查询
 ***************/
public class MelrarioCloudQueryContentTxtRequest  extends BaseMelrarioCloud{

    private QueryContentTxtResponse response;
    private Integer contentId;

    public MelrarioCloudQueryContentTxtRequest(Integer contentId){
        this.contentId = contentId;
        cmdType_ = MelrarioCloudCommand.GER_CONTENT_TXT;
    }

    @Override
    protected void ExecuteTask() throws ApiException {
        QueryContentTxtRequest request = new QueryContentTxtRequest();

        // 赋值version用于版本判定
        request.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));

        // 赋值分站ID
        request.setSiteId(71);

        request.setUserId(getUserID());

        // 赋值内容ID
        request.setContentId(contentId);

        JsonClient client = new JsonClient();
        // A null response leaves the inherited result fields unchanged, and getResult then returns
        // null.
        response = client.call(request);
        if (response != null) {
            finalResult_ = response.isSuccess();
            msg = response.getMessage();
            code = response.getCode();
        }
    }

    /**
     * 获取内容文本查询结果
     *
     * @return 内容列表
     */
    public List<String> getResult() {
        if (response != null){
            return response.getContentTxtList();
        }else {
            return null;
        }
    }
}
