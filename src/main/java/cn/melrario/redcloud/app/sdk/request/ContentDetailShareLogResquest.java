/*
 * Share-log request: it posts a site id, a content id and two free-form share strings to
 * contentDetailShareLog and decodes into ContentDetailShareLogResponse.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.ContentDetailShareLogResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

/**
 * 应用层接口请求：记录分享
 */
public class ContentDetailShareLogResquest extends DefaultRequest implements AppRequest<ContentDetailShareLogResponse> {

	private static final long serialVersionUID = 1L;

	private Integer siteId;
	private Integer contentId;
	/**
	 * Both share fields are plain Strings with no allowed-value check on this side.
	 */
	private String shareMode;
	private String shareType;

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

	public String getShareMode() {
		return shareMode;
	}

	public void setShareMode(String shareMode) {
		this.shareMode = shareMode;
	}

	public String getShareType() {
		return shareType;
	}

	public void setShareType(String shareType) {
		this.shareType = shareType;
	}

	/**
	 * Always returns success, so even empty share strings are sent.
	 */
	@Override
	public ValidateResult check() {
		return ValidateResult.success();
	}

	/**
	 * Links this request to its response type, which JsonClient.call uses as the deserialization
	 * target.
	 */
	@Override
	public Class<ContentDetailShareLogResponse> getResponseClass() {
		return ContentDetailShareLogResponse.class;
	}

	/**
	 * The endpoint name is spelled normally even though the class name is not, so the POST target
	 * does not depend on the class name.
	 */
	@Override
	public String getApiName() {
		return "contentDetailShareLog";
	}
}
