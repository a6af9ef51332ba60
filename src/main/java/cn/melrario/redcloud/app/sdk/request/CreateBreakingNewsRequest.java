/*
 * Request that submits a breaking-news item, wrapping a BreakingNews object with a site id and
 * posting it to createBreakingNews for a CreateBreakingNewsResponse.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.CreateBreakingNewsResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;
import cn.melrario.redcloud.common.model.content.BreakingNews;

/**
 * 应用层接口请求：提交爆料
 */
public class CreateBreakingNewsRequest extends DefaultRequest implements AppRequest<CreateBreakingNewsResponse> {

	private static final long serialVersionUID = 1L;

	private Integer siteId;
	/**
	 * Nested object serialized along with the request.
	 */
	private BreakingNews newsDto;

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public BreakingNews getNewsDto() {
		return newsDto;
	}

	/**
	 * Stores the caller's reference, not a copy, so changes made to the object before call() are
	 * what gets sent.
	 */
	public void setNewsDto(BreakingNews newsDto) {
		this.newsDto = newsDto;
	}

	/**
	 * No content check on newsDto; null is accepted.
	 */
	@Override
	public ValidateResult check() {
		return ValidateResult.success();
	}

	@Override
	public Class<CreateBreakingNewsResponse> getResponseClass() {
		return CreateBreakingNewsResponse.class;
	}

	/**
	 * Endpoint name used in the POST address.
	 */
	@Override
	public String getApiName() {
		return "createBreakingNews";
	}
}
