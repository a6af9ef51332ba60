/*
 * Searches articles using title text plus an Integer search type, a datetime string and a page
 * size. It maps to SearchContentListResponse and "searchContentList". The overrides return
 * constants, independent of the fields.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.SearchContentListResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

/**
 * 应用层接口请求：搜索文章
 */
public class SearchContentListRequest extends DefaultRequest implements AppRequest<SearchContentListResponse> {

	private static final long serialVersionUID = 1L;

	private Integer siteId;
	/**
	 * Title text to search. Nothing checks it for null or empty values.
	 */
	private String searchTitle;
	/**
	 * An Integer with no allowed range defined here, so any value, including null, is stored.
	 */
	private Integer searchType;
	private String datetime;
	private Integer pageSize;

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public String getSearchTitle() {
		return searchTitle;
	}

	public void setSearchTitle(String searchTitle) {
		this.searchTitle = searchTitle;
	}

	public Integer getSearchType() {
		return searchType;
	}

	public void setSearchType(Integer searchType) {
		this.searchType = searchType;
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
	public Class<SearchContentListResponse> getResponseClass() {
		return SearchContentListResponse.class;
	}

	@Override
	public String getApiName() {
		return "searchContentList";
	}
}
