/*
 * Fetches one page of list data for a category through the cloud SDK. The constructor takes a page
 * value and a category id. ExecuteTask builds a QueryIntelligenceContentListRequest, sends it with
 * a JsonClient and stores the response. getDigestListResponse then reads the digest list from that
 * response.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.QueryIntelligenceContentListRequest;
import cn.melrario.redcloud.app.sdk.response.QueryIntelligenceContentListResponse;
import cn.melrario.redcloud.common.exception.ApiException;
import cn.melrario.redcloud.common.model.app.ContentDigestVo;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;

import java.util.List;

/**
*
* 描述：列表数据请求接口
*/

public class MelrarioCloudQueryIntelligenceContentListRequest extends BaseMelrarioCloud  {
    public String areaId;
    public String channelId;
    public String dateTime;
    public int pageNumber;
    private Integer mCateId;
    QueryIntelligenceContentListResponse response;
    /**
     * Only pageNumber and cateId come from arguments; areaId, channelId and dateTime stay null,
     * and ExecuteTask does not send them.
     */
    public MelrarioCloudQueryIntelligenceContentListRequest(int pageNumber,Integer cateId) {
        this.areaId = areaId;
        this.channelId = channelId;
        this.dateTime = dateTime;
        this.pageNumber = pageNumber;
        this.mCateId = cateId;
        cmdType_ = MelrarioCloudCommand.REDCLOUD_GET_INDEX_LIST;
    }
    @Override
    protected void ExecuteTask() throws ApiException {

        QueryIntelligenceContentListRequest req = new QueryIntelligenceContentListRequest();
        req.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
        req.setUserId(this.getUserID());
        req.setSiteId(71);
        // mCateId is an Integer and may be null; pageNumber is sent as the page size.
        req.setCateId(mCateId);
        req.setPageSize(pageNumber);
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
    public List<ContentDigestVo> getDigestListResponse(){
        if (response != null){
            return response.getDigestList();
        }else
            return null;

    }
}
