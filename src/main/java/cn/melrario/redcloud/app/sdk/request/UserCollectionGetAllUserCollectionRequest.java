/*
 * Site id and a keyword string for the "userCollectionGetAllUserCollection" call, typed to
 * UserCollectionGetAllUserCollectionResponse.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.UserCollectionGetAllUserCollectionResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

/**
 * 应用层接口请求：用户收藏列表
 */
public class UserCollectionGetAllUserCollectionRequest extends DefaultRequest implements AppRequest<UserCollectionGetAllUserCollectionResponse> {

	private static final long serialVersionUID = 1L;

	private Integer siteId;
	/**
	 * Any string, empty or null, is held unchanged; no trimming happens here.
	 */
	private String keyword;

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	@Override
	public ValidateResult check() {
		// Always success, so a missing keyword or site id is not rejected here.
		return ValidateResult.success();
	}

	@Override
	public Class<UserCollectionGetAllUserCollectionResponse> getResponseClass() {
		return UserCollectionGetAllUserCollectionResponse.class;
	}

	@Override
	public String getApiName() {
		return "userCollectionGetAllUserCollection";
	}
}
