/*
 * Requests the launch-picture list by site id and area code and is bound to
 * ServiceQueryOpenPicListResponse and "serviceQueryOpenPicList". Values only pass through the
 * getters and setters.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.ServiceQueryOpenPicListResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

/**
 * 应用层接口请求：启动图列表
 */
public class ServiceQueryOpenPicListRequest extends DefaultRequest implements AppRequest<ServiceQueryOpenPicListResponse> {

	private static final long serialVersionUID = 1L;

	private Integer siteId;
	/**
	 * A String like the one in QueryIndexListRequest, stored as given without a format check.
	 */
	private String areaCode;

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	@Override
	public ValidateResult check() {
		return ValidateResult.success();
	}

	@Override
	public Class<ServiceQueryOpenPicListResponse> getResponseClass() {
		return ServiceQueryOpenPicListResponse.class;
	}

	@Override
	public String getApiName() {
		return "serviceQueryOpenPicList";
	}
}
