/*
 * Fetches hot search entries, sending the page count given to the constructor along with the
 * version and the site id. It copies success, message and code into inherited fields and keeps the
 * response for getResult.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.ServiceQuerySearchHotRequest;
import cn.melrario.redcloud.app.sdk.response.ServiceQuerySearchHotResponse;
import cn.melrario.redcloud.common.exception.ApiException;
import cn.melrario.redcloud.common.model.site.SiteSearchHot;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;

import java.util.List;

public class MelrarioCloudServiceSearchHotRequest extends BaseMelrarioCloud {

	ServiceQuerySearchHotResponse response;
	/**
	 * Boxed from the constructor's int, so it is never null when sent.
	 */
	private Integer mPageCount;
	/**
	 * 构造
	 */
	public MelrarioCloudServiceSearchHotRequest(int count){
		cmdType_ = MelrarioCloudCommand.QUERY_HOT_SEARCH;
		this.mPageCount = count;
	}

	@Override
	protected void ExecuteTask() throws ApiException {

		ServiceQuerySearchHotRequest request = new ServiceQuerySearchHotRequest();

		request.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
		request.setSiteId(71);
		request.setPageCount(mPageCount);
		response = new JsonClient().call(request);

		if(null != response){
			finalResult_ = response.isSuccess();
			msg = response.getMessage();
			code = response.getCode();
		}
	}

	public List<SiteSearchHot> getResult() {
		// Reads the stored response directly, so ExecuteTask must have stored a non-null response
		// before this is called.
		return response.getSearchHot();
	}
}
