/*
 * Request for the getSiteRewardDetail operation that holds one reward id and names
 * GetSiteRewardDetailResponse as its reply type. check returns success without inspecting the id.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.GetSiteRewardDetailResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

public class GetSiteRewardDetailRequest extends DefaultRequest implements AppRequest<GetSiteRewardDetailResponse>{

	private static final long serialVersionUID = 4168766417012843948L;
	
	/**
	 * Boxed Integer; remains null if the setter is never called.
	 */
	private Integer rewardId;

	

	public Integer getRewardId() {
		return rewardId;
	}

	public void setRewardId(Integer rewardId) {
		this.rewardId = rewardId;
	}

	@Override
	public ValidateResult check() {
		// No validation, so a null or negative rewardId is accepted.
		return ValidateResult.success();
	}

	@Override
	public Class<GetSiteRewardDetailResponse> getResponseClass() {
		return GetSiteRewardDetailResponse.class;
	}

	@Override
	public String getApiName() {
		return "getSiteRewardDetail";
	}

}
