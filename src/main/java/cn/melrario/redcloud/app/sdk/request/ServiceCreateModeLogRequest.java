/*
 * Records a module click, carrying a site id, a relevance id, a model type and a view type. It is
 * mapped to ServiceCreateModeLogResponse and "serviceCreateModeLog". Unlike the query requests, it
 * has no paging or datetime fields.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.ServiceCreateModeLogResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

/**
 * 应用层接口请求：记录模块点击
 */
public class ServiceCreateModeLogRequest extends DefaultRequest implements AppRequest<ServiceCreateModeLogResponse> {

	private static final long serialVersionUID = 1L;

	private Integer siteId;
	/**
	 * A nullable Integer; nothing checks it against siteId.
	 */
	private Integer relevanceId;
	/**
	 * A plain String with no set of permitted values enforced in this class.
	 */
	private String modelType;
	/**
	 * Like modelType, any text, including null, is stored.
	 */
	private String viewType;

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public Integer getRelevanceId() {
		return relevanceId;
	}

	public void setRelevanceId(Integer relevanceId) {
		this.relevanceId = relevanceId;
	}

	public String getModelType() {
		return modelType;
	}

	public void setModelType(String modelType) {
		this.modelType = modelType;
	}

	public String getViewType() {
		return viewType;
	}

	public void setViewType(String viewType) {
		this.viewType = viewType;
	}

	@Override
	public ValidateResult check() {
		return ValidateResult.success();
	}

	@Override
	public Class<ServiceCreateModeLogResponse> getResponseClass() {
		return ServiceCreateModeLogResponse.class;
	}

	@Override
	public String getApiName() {
		return "serviceCreateModeLog";
	}
}
