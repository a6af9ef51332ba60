/*
 * Records a module view log entry on the service for site 71. The constructor maps its arguments
 * onto fields: the content id goes to pic_id, the content title goes to pic_type, and the view
 * type is kept. ExecuteTask sends them as relevance id, model type and view type through
 * JsonClient. There are no getters, so the inherited finalResult_, msg and code are the only
 * outcome a caller can read.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.ServiceCreateModeLogRequest;
import cn.melrario.redcloud.app.sdk.response.ServiceCreateModeLogResponse;
import cn.melrario.redcloud.common.exception.ApiException;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;

/**
 * 记录模块浏览日志
 *
 */
public class MelrarioCloudServiceCreateModeLogRequest extends BaseMelrarioCloud {
	private Integer pic_id;
	private String pic_type;
	private String viewType;
	ServiceCreateModeLogResponse response;
	public MelrarioCloudServiceCreateModeLogRequest(Integer contentId, String contentTitle,String viewType) {
		cmdType_ = MelrarioCloudCommand.CREATE_MODE_LOG;
		pic_id = contentId;
		// The title argument is stored as pic_type and later sent as the model type.
		pic_type = contentTitle;
		this.viewType = viewType;
	}

	@Override
	protected void ExecuteTask() throws ApiException {
		ServiceCreateModeLogRequest smsCodeRequest = new ServiceCreateModeLogRequest();
		smsCodeRequest.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
		smsCodeRequest.setSiteId(71);
		smsCodeRequest.setRelevanceId(pic_id);
		smsCodeRequest.setModelType(pic_type);
		smsCodeRequest.setViewType(viewType);
		JsonClient jsonClient = new JsonClient();
		response = jsonClient.call(smsCodeRequest);
		// A null response leaves the inherited status fields as they were.
		if (response != null){
			finalResult_ = response.isSuccess();
			msg = response.getMessage();
			code = response.getCode();
		}
	}
}
