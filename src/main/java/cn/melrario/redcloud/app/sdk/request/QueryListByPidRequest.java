/*
 * Requests the child columns and news under a parent column. It carries a site id and a parent id
 * and maps to QueryListByPidResponse under the name "queryListByPid".
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.QueryListByPidResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

/**
 * 应用层接口请求：按父栏目查子栏目及新闻
 */
public class QueryListByPidRequest extends DefaultRequest implements AppRequest<QueryListByPidResponse> {

	private static final long serialVersionUID = 1L;

	private Integer siteId;
	/**
	 * Parent column id. Nothing checks it, so null is stored and returned unchanged.
	 */
	private Integer pId;

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public Integer getpId() {
		return pId;
	}

	public void setpId(Integer pId) {
		this.pId = pId;
	}

	@Override
	public ValidateResult check() {
		return ValidateResult.success();
	}

	@Override
	public Class<QueryListByPidResponse> getResponseClass() {
		return QueryListByPidResponse.class;
	}

	@Override
	public String getApiName() {
		return "queryListByPid";
	}
}
