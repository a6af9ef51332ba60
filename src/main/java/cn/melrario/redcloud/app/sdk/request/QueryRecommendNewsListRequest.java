/*
 * Requests the recommended news list, paging by page number and page size instead of a datetime
 * string. It maps to QueryRecommendNewsListResponse and "queryRecommendNewsList". The overrides
 * return constants, whatever the fields hold.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.QueryRecommendNewsListResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

/**
 * 应用层接口请求：推荐新闻列表
 */
public class QueryRecommendNewsListRequest extends DefaultRequest implements AppRequest<QueryRecommendNewsListResponse> {

	private static final long serialVersionUID = 1L;

	private Integer siteId;
	private Integer channelId;
	/**
	 * Page number with no lower bound enforced, so zero or negative values pass through.
	 */
	private Integer pageNum;
	/**
	 * Page size used alongside pageNum; both fields may be null.
	 */
	private Integer pageSize;

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public Integer getChannelId() {
		return channelId;
	}

	public void setChannelId(Integer channelId) {
		this.channelId = channelId;
	}

	public Integer getPageNum() {
		return pageNum;
	}

	public void setPageNum(Integer pageNum) {
		this.pageNum = pageNum;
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
	public Class<QueryRecommendNewsListResponse> getResponseClass() {
		return QueryRecommendNewsListResponse.class;
	}

	@Override
	public String getApiName() {
		return "queryRecommendNewsList";
	}
}
