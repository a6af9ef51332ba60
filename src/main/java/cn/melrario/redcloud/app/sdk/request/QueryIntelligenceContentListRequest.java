/*
 * Holds the parameters for the recommended article list query: site, category and page size. It
 * pairs them with QueryIntelligenceContentListResponse and the name
 * "queryIntelligenceContentList". All three overridden methods return fixed values, independent of
 * the fields.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.QueryIntelligenceContentListResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

/**
 * 应用层接口请求：智能推荐文章列表
 */
public class QueryIntelligenceContentListRequest extends DefaultRequest implements AppRequest<QueryIntelligenceContentListResponse> {

	private static final long serialVersionUID = 1L;

	private Integer siteId;
	private Integer cateId;
	/**
	 * A nullable Integer with no range check, so zero or negative sizes are accepted here.
	 */
	private Integer pageSize;

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public Integer getCateId() {
		return cateId;
	}

	public void setCateId(Integer cateId) {
		this.cateId = cateId;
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
	public Class<QueryIntelligenceContentListResponse> getResponseClass() {
		return QueryIntelligenceContentListResponse.class;
	}

	@Override
	public String getApiName() {
		return "queryIntelligenceContentList";
	}
}
