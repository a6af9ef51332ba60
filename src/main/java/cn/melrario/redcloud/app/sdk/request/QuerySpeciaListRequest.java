/*
 * Requests the column list, with a site id, a String group id and a page number, and maps to
 * QuerySpeciaListResponse and "querySpeciaList". SearchSpecialListRequest returns the same
 * response class.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.QuerySpeciaListResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

/**
 * 应用层接口请求：专栏列表
 */
public class QuerySpeciaListRequest extends DefaultRequest implements AppRequest<QuerySpeciaListResponse> {

	private static final long serialVersionUID = 1L;

	private Integer siteId;
	/**
	 * A String rather than an Integer, so non-numeric group ids are stored as given.
	 */
	private String groupId;
	/**
	 * Page number, nullable and unchecked.
	 */
	private Integer pageNumber;

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public Integer getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(Integer pageNumber) {
		this.pageNumber = pageNumber;
	}

	@Override
	public ValidateResult check() {
		return ValidateResult.success();
	}

	@Override
	public Class<QuerySpeciaListResponse> getResponseClass() {
		return QuerySpeciaListResponse.class;
	}

	@Override
	public String getApiName() {
		return "querySpeciaList";
	}
}
