/*
 * Asks the cloud service for the hot subscribed user channels and keeps the reply so the list can
 * be read afterwards. The constructor sets the command type. ExecuteTask builds a request with the
 * app version, the fixed site id 71 and the inherited user id, sends it through a new JsonClient
 * and copies success, message and code into the base fields. getResult then reads the stored
 * response.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.UserChannelGetHotUserChannelRequest;
import cn.melrario.redcloud.app.sdk.response.UserChannelGetHotUserChannelResponse;
import cn.melrario.redcloud.common.exception.ApiException;
import cn.melrario.redcloud.common.model.app.UserChannelVo;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;

import java.util.List;

public class MelraRioCloudGetHotSubUserChannelRequest extends BaseMelrarioCloud {
	private Integer mUserId;
	/**
	 * Filled only by ExecuteTask and checked by getResult; it stays null until a call returns a
	 * response.
	 */
	UserChannelGetHotUserChannelResponse response;
	
	public MelraRioCloudGetHotSubUserChannelRequest(Integer userId ){
		mUserId = userId;
		cmdType_ = MelrarioCloudCommand.GET_HOT_SUBSCRIBE_USER_CHANNEL;
	}
	@Override
	protected void ExecuteTask() throws ApiException {
		UserChannelGetHotUserChannelRequest req = new  UserChannelGetHotUserChannelRequest();
		req.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
		req.setSiteId(71);
		req.setUserId(this.getUserID());
		JsonClient httpJsonChannel = new  JsonClient();
		response = httpJsonChannel.call(req);
		// When no response object comes back, the inherited result fields are left as they were.
		if(response != null){
			finalResult_ = response.isSuccess();
			msg = response.getMessage();
			code = response.getCode();
		}
	}
	//获取热门订阅栏目数据
		public List<UserChannelVo> getResult(){
			if(null != response){
				// An empty list is turned into null, as is a missing response, so callers only
				// have to test for null.
				if(response.getHotSubUserChannel().size() > 0){
					return response.getHotSubUserChannel();
				}else{
					return null;
				}
			}else{
				return null;
			}
		}
}
