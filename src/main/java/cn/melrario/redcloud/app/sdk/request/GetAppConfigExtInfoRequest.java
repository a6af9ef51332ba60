/*
 * App extension-config request, posting a site id and an OS type string to getAppConfigExtInfo and
 * decoding into GetAppConfigExtInfoResponse.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.GetAppConfigExtInfoResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

/**
 * 应用层接口请求：应用扩展配置
 */
public class GetAppConfigExtInfoRequest extends DefaultRequest implements AppRequest<GetAppConfigExtInfoResponse> {

	private static final long serialVersionUID = 1L;

	private Integer siteId;
	/**
	 * Free-form String; no accepted values are checked here.
	 */
	private String osType;

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public String getOsType() {
		return osType;
	}

	public void setOsType(String osType) {
		this.osType = osType;
	}

	/**
	 * Always passes, so an unset osType still goes out.
	 */
	@Override
	public ValidateResult check() {
		return ValidateResult.success();
	}

	@Override
	public Class<GetAppConfigExtInfoResponse> getResponseClass() {
		return GetAppConfigExtInfoResponse.class;
	}

	/**
	 * Becomes the final path segment of the POST address.
	 */
	@Override
	public String getApiName() {
		return "getAppConfigExtInfo";
	}
}
