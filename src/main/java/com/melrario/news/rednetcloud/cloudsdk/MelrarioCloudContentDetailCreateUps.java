/*
 * Sends a like for a content item of a given type to the cloud service and then reports the same
 * like to GbsTrack. ExecuteTask first sends the content id, type, app version and inherited user
 * id, storing the response and copying success, message and code. The tracking call follows
 * whatever that outcome was, and any exception it throws is only logged, so it cannot fail the
 * task. getResult returns the flag from the stored response.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.ContentDetailUpsRequest;
import cn.melrario.redcloud.app.sdk.response.ContentDetailUpsResponse;
import cn.melrario.redcloud.common.exception.ApiException;

import com.melrario.news.AppContext;
import com.melrario.news.gbs.GbsTrack;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.L;

public class MelrarioCloudContentDetailCreateUps extends BaseMelrarioCloud {
	private Integer mContentId;
	private String mType;
	ContentDetailUpsResponse response;
	
	public MelrarioCloudContentDetailCreateUps(Integer id, String type){
		mContentId = id;
		mType = type;
		cmdType_ = MelrarioCloudCommand.CONTENT_UP;
	}

	@Override
	protected void ExecuteTask() throws ApiException {
		ContentDetailUpsRequest req = new  ContentDetailUpsRequest();
		req.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
		req.setUserId(this.getUserID());
		req.setContentId(mContentId);
		req.setType(mType);
		JsonClient httpJsonChannel = new  JsonClient();
		response = httpJsonChannel.call(req);
		if(response != null){
			finalResult_ = response.isSuccess();
			msg = response.getMessage();
			code = response.getCode();
		}
		//告知GBS服务器，此内容被点赞
		try {
			GbsTrack gbsTrack = GbsTrack.init(AppContext.getInstance());
			gbsTrack.setRegion("231");
			// The content id is sent as its decimal text; a null id would become the text null.
			gbsTrack.like(mContentId + "");
		} catch (Exception e) {
			L.i(e.toString());
		}
	}
	//返回点赞结果标志
	public boolean getResult(){
		// Reads the stored response without a null check, so it needs a completed call.
		return response.getFlag();
	}
}
