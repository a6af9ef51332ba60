/*
 * Request for the getUserRewardInfo operation, scoped by a site id, with GetUserRewardInfoResponse
 * as its reply type. check accepts the request without looking at its field.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.GetUserRewardInfoResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

public class GetUserRewardInfoRequest extends DefaultRequest implements AppRequest<GetUserRewardInfoResponse>{
	
	private static final long serialVersionUID = -1854281324672717496L;
	/**
	 * Boxed, so it stays null when unset.
	 */
	private Integer siteId;
	public Integer getSiteId() {
		return siteId;
	}
	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}
	@Override
	public ValidateResult check() {
		// Returns success for every request, including one whose siteId is null.
		return ValidateResult.success();
	}
	@Override
	public Class<GetUserRewardInfoResponse> getResponseClass() {
		return GetUserRewardInfoResponse.class;
	}
	@Override
	public String getApiName() {
		return "getUserRewardInfo";
	}

}
