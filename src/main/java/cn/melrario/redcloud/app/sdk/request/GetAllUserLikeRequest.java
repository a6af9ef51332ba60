/*
 * Request for the user's liked articles, sending only a site id to getAllUserLike and decoding
 * into GetAllUserLikeResponse.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.GetAllUserLikeResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

/**
 * 应用层接口请求：用户喜欢的文章
 */
public class GetAllUserLikeRequest extends DefaultRequest implements AppRequest<GetAllUserLikeResponse> {

	private static final long serialVersionUID = 1L;

	/**
	 * The only own field; a null value is still sent.
	 */
	private Integer siteId;

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	/**
	 * Returns the shared success instance, so no local rejection.
	 */
	@Override
	public ValidateResult check() {
		return ValidateResult.success();
	}

	@Override
	public Class<GetAllUserLikeResponse> getResponseClass() {
		return GetAllUserLikeResponse.class;
	}

	/**
	 * Appended to the base address.
	 */
	@Override
	public String getApiName() {
		return "getAllUserLike";
	}
}
