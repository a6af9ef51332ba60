/*
 * Logs a share action on the server. The constructor takes an item id, a type and a mode, and
 * ExecuteTask sends them with the current user id, the version and the site id. Success, message
 * and code go to inherited fields, and getResult returns the server's flag from the stored
 * response.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.ContentDetailShareLogResquest;
import cn.melrario.redcloud.app.sdk.response.ContentDetailShareLogResponse;
import cn.melrario.redcloud.common.exception.ApiException;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;

public class MelrarioCloudShareLogRequest extends BaseMelrarioCloud {
	
	public static final String NEWS_SHARE = "CONTENT";
	public static final String NEWS_TOPIC = "TOPIC";
	public static final String ACTIVITY_SHARE = "ACTIVITY";
	public static final String SHARE_WXF = "SHARE_WXF";
	public static final String SHARE_QQ = "SHARE_QQ";    //分享qq
	public static final String SHARE_WB = "SHARE_WB";    //分享微博
	public static final String SHARE_WXP = "SHARE_WXP";
	
	ContentDetailShareLogResponse response;
	
	/**
	 * Sent as the content id; it may be null because it is boxed.
	 */
	private Integer mId;
	private String mType;
	private String mMode;
	
	/**
	 * 构造
	 */
	public MelrarioCloudShareLogRequest(Integer id,String type,String mode){
		cmdType_ = MelrarioCloudCommand.SHARE_CONTENT_LOG;
		this.mId = id;
		this.mMode = mode;
		this.mType = type;
	}
	
	@Override
	protected void ExecuteTask() throws ApiException {

		ContentDetailShareLogResquest requst = new ContentDetailShareLogResquest();

		requst.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
		// The user id comes from the inherited getUserID when the task runs, not at construction.
		requst.setUserId(getUserID());
		requst.setSiteId(71);
		requst.setContentId(mId);
		requst.setShareMode(mMode);
		requst.setShareType(mType);
		
		response = new JsonClient().call(requst);
		
		if(null != response){
			finalResult_ = response.isSuccess();
			msg = response.getMessage();
			code = response.getCode();
		}
	}
	
	public boolean getResult() {
		// Unboxes the flag, so ExecuteTask must first have stored a response with a non-null flag.
		return response.getFlag();
	}
	
}
