/*
 * Request for the getUserRewardList operation, scoped by a site id, with GetUserRewardListResponse
 * as its reply type. check returns success without examining the id.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.GetUserRewardListResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

public class GetUserRewardListRequest extends DefaultRequest implements AppRequest<GetUserRewardListResponse>{
	
	private static final long serialVersionUID = -9108060521523149036L;
	
	/**
	 * Boxed Integer; null until the setter is called.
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
	public Class<GetUserRewardListResponse> getResponseClass() {
		return GetUserRewardListResponse.class;
	}

	@Override
	public String getApiName() {
		return "getUserRewardList";
	}
	

}
