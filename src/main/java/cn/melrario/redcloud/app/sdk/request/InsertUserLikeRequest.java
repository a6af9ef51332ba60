/*
 * Like request: site id, content id and channel id are posted to insertUserLike, and the reply
 * becomes InsertUserLikeResponse.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.InsertUserLikeResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

/**
 * 应用层接口请求：喜欢文章
 */
public class InsertUserLikeRequest extends DefaultRequest implements AppRequest<InsertUserLikeResponse> {

	private static final long serialVersionUID = 1L;

	private Integer siteId;
	private Integer contentId;
	/**
	 * An Integer here, while the channel content list request holds its channel id as a String.
	 */
	private Integer channelId;

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public Integer getContentId() {
		return contentId;
	}

	public void setContentId(Integer contentId) {
		this.contentId = contentId;
	}

	public Integer getChannelId() {
		return channelId;
	}

	public void setChannelId(Integer channelId) {
		this.channelId = channelId;
	}

	/**
	 * No validation; any of the three ids may be null when sent.
	 */
	@Override
	public ValidateResult check() {
		return ValidateResult.success();
	}

	@Override
	public Class<InsertUserLikeResponse> getResponseClass() {
		return InsertUserLikeResponse.class;
	}

	/**
	 * Appended after the trailing slash from setServerUrl.
	 */
	@Override
	public String getApiName() {
		return "insertUserLike";
	}
}
