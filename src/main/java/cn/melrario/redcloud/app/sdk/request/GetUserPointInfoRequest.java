/*
 * Request for the getUserPointInfo operation, scoped by a site id, with GetUserPointInfoResponse
 * as its reply type. check performs no validation on the id.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.GetUserPointInfoResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

public class GetUserPointInfoRequest extends DefaultRequest implements AppRequest<GetUserPointInfoResponse>{
	
	private static final long serialVersionUID = -6206989980799865511L;
	
	/**
	 * Boxed Integer; null until setSiteId runs.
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
	public Class<GetUserPointInfoResponse> getResponseClass() {
		return GetUserPointInfoResponse.class;
	}

	@Override
	public String getApiName() {
		return "getUserPointInfo";
	}

}
