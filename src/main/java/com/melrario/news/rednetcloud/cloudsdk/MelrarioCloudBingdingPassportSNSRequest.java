/*
 * Links qq, weixin and weibo account identifiers and tokens to a user's passport, identified by
 * phone number and token. The constructor only stores the ten values and sets the BAND_SNS
 * command. ExecuteTask copies them, together with the app version, site id 71 and the inherited
 * user id, into one request and sends it through a new JsonClient. It keeps the response, and
 * getResult later returns that response's status.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.UserBingdingPassportSNSRequest;
import cn.melrario.redcloud.app.sdk.response.UserBingdingPassportSNSResponse;
import cn.melrario.redcloud.common.exception.ApiException;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;

public class MelrarioCloudBingdingPassportSNSRequest extends BaseMelrarioCloud {
	private String mUserMobile;
	private String token;
	private String qqOpenId;
	private String qqUnionId;
	private String qqToken;
	private String weixinOpenId;
	private String weixinUnionId;
	private String weixinToken;
	private String weiboUid;
	private String weiboToken;
	/**
	 * Set only by ExecuteTask and read by getResult; null until a call has returned a response.
	 */
	UserBingdingPassportSNSResponse response;
	public MelrarioCloudBingdingPassportSNSRequest(String mobile,String token,String qqOpenId,String qqUnionId,
			String qqToken,String weixinOpenId,String weixinUnionId,String weixinToken,String weiboUid,String weiboToken){
		this.mUserMobile = mobile;
		this.token = token;
		this.qqOpenId = qqOpenId;
		this.qqUnionId = qqUnionId;
		this.qqToken = qqToken;
		this.weixinOpenId = weixinOpenId;
		this.weixinUnionId = weixinUnionId;
		this.weixinToken = weixinToken;
		this.weiboUid = weiboUid;
		this.weiboToken = weiboToken;
		cmdType_ = MelrarioCloudCommand.BAND_SNS;
	}

	@Override
	protected void ExecuteTask() throws ApiException {
		UserBingdingPassportSNSRequest req = new UserBingdingPassportSNSRequest();
		req.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
		req.setUserId(this.getUserID());
		req.setSiteId(71);
		req.setPhone(mUserMobile);
		req.setToken(token);
		req.setQqOpenId(qqOpenId);
		req.setQqUnionId(qqUnionId);
		req.setQqToken(qqToken);
		req.setWeixinOpenId(weixinOpenId);
		req.setWeixinUnionId(weixinUnionId);
		req.setWeixinToken(weixinToken);
		req.setWeiboToken(weiboToken);
		req.setWeiboUid(weiboUid);
		JsonClient httpJsonChannel = new JsonClient();
		response = httpJsonChannel.call(req);
		// On a missing response the inherited result fields are left unchanged, and this field is
		// null.
		if(response != null){
			finalResult_ = response.isSuccess();
			msg = response.getMessage();
			code = response.getCode();
		}
	}
	//返回绑定状态
	public String getResult(){
		// Reads the stored response without a null check, so call this only after ExecuteTask has
		// received a response.
		return response.getStatus();
	}
}
