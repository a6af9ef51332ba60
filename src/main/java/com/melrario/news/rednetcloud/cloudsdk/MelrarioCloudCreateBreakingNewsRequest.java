/*
 * Submits a breaking-news item to the cloud service on behalf of the current user. The constructor
 * keeps the BreakingNews object and a user token. ExecuteTask sends them with the app version,
 * site id 71 and the inherited user id, keeps the response and copies success, message and code
 * into the base fields. getResult returns the result string from that stored response.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.CreateBreakingNewsRequest;
import cn.melrario.redcloud.app.sdk.response.CreateBreakingNewsResponse;
import cn.melrario.redcloud.common.exception.ApiException;
import cn.melrario.redcloud.common.model.content.BreakingNews;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;

public class MelrarioCloudCreateBreakingNewsRequest extends BaseMelrarioCloud {
	private BreakingNews breakingNews;
	String user_token;
	CreateBreakingNewsResponse response;
	public MelrarioCloudCreateBreakingNewsRequest(BreakingNews breakingNews,String user_token){
		this.user_token = user_token;
		this.breakingNews = breakingNews;
		cmdType_ = MelrarioCloudCommand.CREATE_BREAKING_NEWS;
	}

	@Override
	protected void ExecuteTask() throws ApiException {
		CreateBreakingNewsRequest req = new CreateBreakingNewsRequest();
		req.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
		req.setUserId(this.getUserID());
		req.setSiteId(71);
		req.setNewsDto(breakingNews);
		req.setToken(user_token);
		JsonClient httpJsonChannel = new JsonClient();
		response = httpJsonChannel.call(req);
		if(response != null){
			finalResult_ = response.isSuccess();
			msg = response.getMessage();
			code = response.getCode();
		}
	}
	public String getResult(){
		// Reads the stored response without a null check, so call it only after ExecuteTask has
		// received one.
		return response.getResult();
	}

}
