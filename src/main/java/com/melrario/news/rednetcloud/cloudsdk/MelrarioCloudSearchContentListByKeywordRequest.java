/*
 * Searches content digests by keyword for site 71. The constructor keeps the date-time and keyword
 * and sets the command type. ExecuteTask sends them through JsonClient with the current pageSize,
 * stores the response and copies its status into inherited fields. getDigestListResponse then
 * reads the digest list, and returns null when no response is stored.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.SearchContentListByKeywordRequest;
import cn.melrario.redcloud.app.sdk.response.SearchContentListByKeywordResponse;
import cn.melrario.redcloud.common.exception.ApiException;
import cn.melrario.redcloud.common.model.app.ContentDigestVo;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;

import java.util.List;

/**
 * 根据关键字检索内容信息列表
 *
 */
public class MelrarioCloudSearchContentListByKeywordRequest extends BaseMelrarioCloud {
	public String dateTime;
	public String keyWords;
	/**
	 * Defaults to 20. Because the field is public, it can be changed after construction as long as
	 * that happens before ExecuteTask runs.
	 */
	public int pageSize = 20;
	SearchContentListByKeywordResponse response;

	public MelrarioCloudSearchContentListByKeywordRequest(String datetime,String keywords){
		this.dateTime = datetime;
		this.keyWords = keywords;
		cmdType_ = MelrarioCloudCommand.CONTENT_LIST_KEYWORDS;
	}
	@Override
	protected void ExecuteTask() throws ApiException {
		SearchContentListByKeywordRequest searchContentListByKeywordRequest  = new SearchContentListByKeywordRequest();
		searchContentListByKeywordRequest.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
		searchContentListByKeywordRequest.setSiteId(71);
		searchContentListByKeywordRequest.setDatetime(dateTime);
		searchContentListByKeywordRequest.setPageSize(pageSize);
		// The keyword is sent exactly as given; no null or blank check happens here.
		searchContentListByKeywordRequest.setSearchKeyword(keyWords);
		JsonClient jsonClient = new JsonClient();
		response = jsonClient.call(searchContentListByKeywordRequest);
		if (response != null){
			finalResult_ = response.isSuccess();
			msg = response.getMessage();
			code = response.getCode();
		}
	}

	/**
	 * Returns null both before ExecuteTask has run and when the client call returned no response.
	 */
	public List<ContentDigestVo> getDigestListResponse(){
		if (response != null)
			return response.getDigestList();
		else
			return null;
	}
}
