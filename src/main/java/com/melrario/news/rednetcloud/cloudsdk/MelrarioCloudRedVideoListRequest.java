/*
 * Loads a red video index page for one channel and returns two lists: banners and digests. The
 * constructor stores the filters as given. ExecuteTask turns the channel id text into a number,
 * fills the SDK request, calls JsonClient and keeps the response with its status copied into
 * inherited fields. Each getter returns null until that response exists. The banner list here
 * comes from the response's own banner list, not from the digest list.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.QueryRedVideoIndexListRequest;
import cn.melrario.redcloud.app.sdk.response.QueryRedVideoIndexListResponse;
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
public class MelrarioCloudRedVideoListRequest extends BaseMelrarioCloud {

	public String areaId;
	public String channelId;
	public String dateTime;
	public int pageNumber;
	public Integer mWordsId;
	public String mWordsName;
	public Integer mChannelFlag;
	public Integer mContentId;
	QueryRedVideoIndexListResponse response;

	/**
	 * channelId arrives as text and is parsed only later, in ExecuteTask. The Integer arguments
	 * may be null.
	 */
	public MelrarioCloudRedVideoListRequest(String channelId,String areaId,String datetime, int pageNumber,Integer wordsId,String wordsName,Integer channelFlag,Integer contentId){
		this.areaId = areaId;
		this.channelId = channelId;
		this.dateTime = datetime;
		this.pageNumber = pageNumber;
		this.mWordsId = wordsId;
		this.mWordsName = wordsName;
		this.mChannelFlag = channelFlag;
		this.mContentId = contentId;
        cmdType_ = MelrarioCloudCommand.REDCLOUD_GET_INDEX_LIST;
    }

	@Override
	protected void ExecuteTask() throws ApiException {
		QueryRedVideoIndexListRequest queryRedVideoIndexListRequest = new QueryRedVideoIndexListRequest();
		queryRedVideoIndexListRequest.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
		queryRedVideoIndexListRequest.setUserId(getUserID());
		queryRedVideoIndexListRequest.setSiteId(71);
		// Integer.valueOf throws NumberFormatException for null or non-numeric text before any
		// network call is made; for example, "12" becomes 12 but "abc" fails.
		queryRedVideoIndexListRequest.setChannelId(Integer.valueOf(channelId));
        queryRedVideoIndexListRequest.setDatetime(dateTime);
        queryRedVideoIndexListRequest.setPageSize(pageNumber);
		// wordsId, wordsName and channelFlag are passed on even when null. Only contentId is
		// guarded.
		queryRedVideoIndexListRequest.setWordsId(mWordsId);
		queryRedVideoIndexListRequest.setWordsName(mWordsName);
		queryRedVideoIndexListRequest.setChannelFlag(mChannelFlag);
		// A null contentId leaves setContentId uncalled, rather than passing null through.
		if (mContentId != null){
			queryRedVideoIndexListRequest.setContentId(mContentId);
		}

		JsonClient jsonClient = new JsonClient();

		response = jsonClient.call(queryRedVideoIndexListRequest);
		if (response != null){
			finalResult_ = response.isSuccess();
			msg = response.getMessage();
			code = response.getCode();
		}
	}


    public List<ContentDigestVo> getDigestListResponse() {
        if (response != null)
            return response.getDigestList();
        return null;
    }

    public List<ContentDigestVo> getBannerListResponse(){
        if (response != null)
            return response.getBannerList();
        return null;
    }
}
