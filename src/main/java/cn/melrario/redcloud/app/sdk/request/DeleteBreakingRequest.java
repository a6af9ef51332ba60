/*
 * Request to delete a breaking-news item by id within a site, sent to deleteBreaking and decoded
 * into DeleteBreakingResponse.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.DeleteBreakingResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

/**
 * 应用层接口请求：删除爆料
 */
public class DeleteBreakingRequest extends DefaultRequest implements AppRequest<DeleteBreakingResponse> {

	private static final long serialVersionUID = 1L;

	private Integer siteId;
	/**
	 * An Integer id, unlike the BreakingNews object used when creating an item.
	 */
	private Integer breakingNewsId;

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public Integer getBreakingNewsId() {
		return breakingNewsId;
	}

	public void setBreakingNewsId(Integer breakingNewsId) {
		this.breakingNewsId = breakingNewsId;
	}

	/**
	 * Always succeeds, so a missing id is left for the server to reject.
	 */
	@Override
	public ValidateResult check() {
		return ValidateResult.success();
	}

	@Override
	public Class<DeleteBreakingResponse> getResponseClass() {
		return DeleteBreakingResponse.class;
	}

	/**
	 * Added after the base address's trailing slash.
	 */
	@Override
	public String getApiName() {
		return "deleteBreaking";
	}
}
