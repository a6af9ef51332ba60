/*
 * Article like request, carrying a content id and a String type, posted to contentDetailUps and
 * decoded as ContentDetailUpsResponse.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.ContentDetailUpsResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

/**
 * 应用层接口请求：文章点赞
 */
public class ContentDetailUpsRequest extends DefaultRequest implements AppRequest<ContentDetailUpsResponse> {

	private static final long serialVersionUID = 1L;

	/**
	 * Unlike most requests in this package, there is no site id field.
	 */
	private Integer contentId;
	private String type;

	public Integer getContentId() {
		return contentId;
	}

	public void setContentId(Integer contentId) {
		this.contentId = contentId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * No validation; a null type or contentId still reaches the server.
	 */
	@Override
	public ValidateResult check() {
		return ValidateResult.success();
	}

	@Override
	public Class<ContentDetailUpsResponse> getResponseClass() {
		return ContentDetailUpsResponse.class;
	}

	/**
	 * Appended after the trailing slash that setServerUrl guarantees.
	 */
	@Override
	public String getApiName() {
		return "contentDetailUps";
	}
}
