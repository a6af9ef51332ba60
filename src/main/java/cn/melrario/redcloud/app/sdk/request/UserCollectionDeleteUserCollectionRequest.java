/*
 * Site id plus content id for the "userCollectionDeleteUserCollection" call, with
 * UserCollectionDeleteUserCollectionResponse as the reply type.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.UserCollectionDeleteUserCollectionResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

/**
 * 应用层接口请求：取消收藏
 */
public class UserCollectionDeleteUserCollectionRequest extends DefaultRequest implements AppRequest<UserCollectionDeleteUserCollectionResponse> {

	private static final long serialVersionUID = 1L;

	private Integer siteId;
	/**
	 * Same fields as the insert-collection request; only the API name and reply type separate
	 * them.
	 */
	private Integer contentId;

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

	@Override
	public ValidateResult check() {
		// Always success, so a null contentId passes.
		return ValidateResult.success();
	}

	@Override
	public Class<UserCollectionDeleteUserCollectionResponse> getResponseClass() {
		return UserCollectionDeleteUserCollectionResponse.class;
	}

	@Override
	public String getApiName() {
		return "userCollectionDeleteUserCollection";
	}
}
