/*
 * Request to complete a points task, posting a site id and an integer point type to
 * completeUserTask and decoding into CompleteUserTaskResponse.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.CompleteUserTaskResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

/**
 * 应用层接口请求：完成积分任务
 */
public class CompleteUserTaskRequest extends DefaultRequest implements AppRequest<CompleteUserTaskResponse> {

	private static final long serialVersionUID = 1L;

	private Integer siteId;
	/**
	 * Kept as a plain Integer; no range is enforced before sending.
	 */
	private Integer pointType;

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public Integer getPointType() {
		return pointType;
	}

	public void setPointType(Integer pointType) {
		this.pointType = pointType;
	}

	/**
	 * Always passes, so an unset pointType is still sent.
	 */
	@Override
	public ValidateResult check() {
		return ValidateResult.success();
	}

	@Override
	public Class<CompleteUserTaskResponse> getResponseClass() {
		return CompleteUserTaskResponse.class;
	}

	/**
	 * Must match the server endpoint name exactly, since it is appended directly to the base
	 * address.
	 */
	@Override
	public String getApiName() {
		return "completeUserTask";
	}
}
