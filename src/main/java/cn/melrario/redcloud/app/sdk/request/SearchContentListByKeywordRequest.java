/*
 * Searches articles by keyword, with a site id, the keyword, a datetime string and a page size. It
 * maps to SearchContentListByKeywordResponse and "searchContentListByKeyword". Unlike
 * SearchContentListRequest, it has no search-type field.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.SearchContentListByKeywordResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

/**
 * 应用层接口请求：按关键词搜索文章
 */
public class SearchContentListByKeywordRequest extends DefaultRequest implements AppRequest<SearchContentListByKeywordResponse> {

	private static final long serialVersionUID = 1L;

	private Integer siteId;
	/**
	 * Free text. A null or empty keyword is not rejected by this class.
	 */
	private String searchKeyword;
	private String datetime;
	/**
	 * Nullable and unchecked, so zero or negative sizes are stored as given.
	 */
	private Integer pageSize;

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public String getSearchKeyword() {
		return searchKeyword;
	}

	public void setSearchKeyword(String searchKeyword) {
		this.searchKeyword = searchKeyword;
	}

	public String getDatetime() {
		return datetime;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	@Override
	public ValidateResult check() {
		return ValidateResult.success();
	}

	@Override
	public Class<SearchContentListByKeywordResponse> getResponseClass() {
		return SearchContentListByKeywordResponse.class;
	}

	@Override
	public String getApiName() {
		return "searchContentListByKeyword";
	}
}
