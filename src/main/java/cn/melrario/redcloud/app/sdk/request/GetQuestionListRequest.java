/*
 * Featured question list request: a site id, a page size and a time string go to getQuestionList,
 * and the reply is read as GetQuestionListResponse.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.GetQuestionListResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

/**
 * 应用层接口请求：精选提问列表
 */
public class GetQuestionListRequest extends DefaultRequest implements AppRequest<GetQuestionListResponse> {

	private static final long serialVersionUID = 1L;

	private Integer siteId;
	/**
	 * Boxed, so it may be null; no bounds are applied before sending.
	 */
	private Integer pageSize;
	private String questionTime;

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public String getQuestionTime() {
		return questionTime;
	}

	public void setQuestionTime(String questionTime) {
		this.questionTime = questionTime;
	}

	/**
	 * Returns success unconditionally, letting JsonClient.call go on to its address check.
	 */
	@Override
	public ValidateResult check() {
		return ValidateResult.success();
	}

	@Override
	public Class<GetQuestionListResponse> getResponseClass() {
		return GetQuestionListResponse.class;
	}

	/**
	 * Joined to the base address to form the target.
	 */
	@Override
	public String getApiName() {
		return "getQuestionList";
	}
}
