/*
 * Request for the queryChannelListBySpecial operation, keyed by a single site id and tied to
 * QueryChannelListBySpecialResponse as its reply type. check does no validation, so a request with
 * a null siteId is still accepted.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.QueryChannelListBySpecialResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

import io.swagger.annotations.ApiModelProperty;

public class QueryChannelListBySpecialRequest extends DefaultRequest implements AppRequest<QueryChannelListBySpecialResponse>{

	/**
	 * Swagger metadata for API documentation; it does not change the field's type or validation.
	 */
	@ApiModelProperty(dataType="Integer",example = "13245",value = "siteId")      
	private Integer siteId;

	@Override
	public ValidateResult check() {
		return ValidateResult.success();
	}

	@Override
	public Class<QueryChannelListBySpecialResponse> getResponseClass() {
		return QueryChannelListBySpecialResponse.class;
	}
	public Integer getSiteId() {
		return siteId;
	}
	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	/**
	 * Fixed operation name; it matches the class name without the Request suffix.
	 */
	@Override
	public String getApiName() {
		return "queryChannelListBySpecial";
	}

}
