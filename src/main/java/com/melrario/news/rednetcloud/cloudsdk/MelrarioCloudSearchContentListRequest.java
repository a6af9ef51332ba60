/*
 * Runs a content search, including video, by title, and also reports the total match count. The
 * constructor stores the title, date-time, page size and search type. ExecuteTask copies them into
 * an SDK search request for site 71, calls JsonClient and stores the response with its status.
 * getResult and getTotalCount read that response, and each returns null if none has been stored.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.SearchContentListRequest;
import cn.melrario.redcloud.app.sdk.response.SearchContentListResponse;
import cn.melrario.redcloud.common.exception.ApiException;
import cn.melrario.redcloud.common.model.app.ContentDigestVo;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;

import java.util.List;

/**
 * 搜索内容 (包含视频)
 *
 */
public class MelrarioCloudSearchContentListRequest extends BaseMelrarioCloud {

	private String searchTitle;
	private String datetime;
	/**
	 * Boxed Integer, so page size and search type may be null; they are passed to the SDK setters
	 * unchanged.
	 */
	private Integer pageSize;
	private Integer searchType;
	SearchContentListResponse response;

	public MelrarioCloudSearchContentListRequest(String  searchTitle, String datetime, Integer pageSize, Integer searchType){
		this.searchTitle = searchTitle;
		this.datetime = datetime;
		this.pageSize = pageSize;
		this.searchType = searchType;
        // Uses the same command type as MelrarioCloudSearchTopicListRequest.
        cmdType_ = MelrarioCloudCommand.GET_SEARCHCONTENT_DETAIL;
    }

	@Override
	protected void ExecuteTask() throws ApiException {
		SearchContentListRequest searchRequest = new SearchContentListRequest();
		searchRequest.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
		searchRequest.setSiteId(71);
        searchRequest.setPageSize(pageSize);
        searchRequest.setDatetime(datetime);
        searchRequest.setSearchTitle(searchTitle);
        searchRequest.setSearchType(searchType);
		JsonClient jsonClient = new JsonClient();
        response = jsonClient.call(searchRequest);
        if (response != null){
            finalResult_ = response.isSuccess();
            msg = response.getMessage();
            code = response.getCode();
        }
	}



    public List<ContentDigestVo> getResult() {
		if (response != null)
			return response.getDigestList();
		else
			return null;
    }

	/**
	 * The total count comes from the server's response, not from the size of the returned digest
	 * list. For example, 20 digests may come with a larger total.
	 */
	public Integer getTotalCount() {
		if (response != null)
			return  response.getTotalCount();
		else
			return null;
	}
}
