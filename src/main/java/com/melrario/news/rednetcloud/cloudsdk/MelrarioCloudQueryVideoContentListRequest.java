/*
 * Fetches one page of video content digests for site 71, keyed by a date-time value. The
 * constructor keeps the date-time and the page value. ExecuteTask sends them through JsonClient,
 * stores the response and copies its success flag, message and code into inherited fields. The two
 * getters then read the digest list from that response, and both return null until a response has
 * been stored.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.QueryVideoContentListRequest;
import cn.melrario.redcloud.app.sdk.response.QueryVideoContentListResponse;
import cn.melrario.redcloud.common.exception.ApiException;
import cn.melrario.redcloud.common.model.app.ContentDigestVo;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;

import java.util.List;

/**
 * 获取视频列表信息，获取banner数据以及列表数据
 *
 */
public class MelrarioCloudQueryVideoContentListRequest extends BaseMelrarioCloud {

	public String areaId;
	public String channelId;
	public String dateTime;
	public int pageNumber;
	QueryVideoContentListResponse response;

	public MelrarioCloudQueryVideoContentListRequest(String datetime, int pageNumber){
		this.dateTime = datetime;
		this.pageNumber = pageNumber;
        // Shares its command type with MelrarioCloudRedVideoListRequest, so the command type alone
        // does not tell these two tasks apart.
        cmdType_ = MelrarioCloudCommand.REDCLOUD_GET_INDEX_LIST;
    }

	@Override
	protected void ExecuteTask() throws ApiException {
		QueryVideoContentListRequest queryVideoContentListRequest = new QueryVideoContentListRequest();
		queryVideoContentListRequest.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
		queryVideoContentListRequest.setSiteId(71);
        queryVideoContentListRequest.setDatetime(dateTime);
        // The pageNumber field is passed to setPageSize, not to a page-number setter.
        queryVideoContentListRequest.setPageSize(pageNumber);
		JsonClient jsonClient = new JsonClient();

        response = jsonClient.call(queryVideoContentListRequest);
        if (response != null){
            finalResult_ = response.isSuccess();
            msg = response.getMessage();
            code = response.getCode();
        }
	}



    public List<ContentDigestVo> getBannerListResponse(){
        if (response != null)
            //banner数据使用列表数据
            return response.getDigestList();
        return null;
    }
    /**
     * Reads the same digest list as getBannerListResponse, so a caller that uses both gets the
     * same items from each.
     */
    public List<ContentDigestVo> getDigestListResponse(){
        if (response != null)
            return response.getDigestList();
        return null;
    }
}
