/*
 * Carries a site id and a parent module key for the "siteModuleConfig" call and binds its reply
 * type to SiteModuleConfigResponse through the AppRequest type argument. Callers fill the two
 * fields with setters; the class itself computes nothing.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.SiteModuleConfigResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

/**
 * 应用层接口请求：站点模块配置
 */
public class SiteModuleConfigRequest extends DefaultRequest implements AppRequest<SiteModuleConfigResponse> {

	/**
	 * Fixed at 1, so serialized instances stay readable after fields are added; changing it breaks
	 * reading of older serialized forms.
	 */
	private static final long serialVersionUID = 1L;

	private Integer siteId;
	/**
	 * Plain string with no format check; null is kept as is.
	 */
	private String parentModuleKey;

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public String getParentModuleKey() {
		return parentModuleKey;
	}

	public void setParentModuleKey(String parentModuleKey) {
		this.parentModuleKey = parentModuleKey;
	}

	@Override
	public ValidateResult check() {
		// Always reports success, so a null siteId or parentModuleKey passes validation here.
		return ValidateResult.success();
	}

	@Override
	public Class<SiteModuleConfigResponse> getResponseClass() {
		return SiteModuleConfigResponse.class;
	}

	@Override
	public String getApiName() {
		return "siteModuleConfig";
	}
}
