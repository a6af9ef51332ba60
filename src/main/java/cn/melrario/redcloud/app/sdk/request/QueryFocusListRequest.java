/*
 * Request for the queryFocusList operation, filtered by a site id and a channel id, with
 * QueryFocusListResponse as its reply type. check does not validate either value.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.QueryFocusListResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

import io.swagger.annotations.ApiModelProperty;

public class QueryFocusListRequest extends DefaultRequest implements AppRequest<QueryFocusListResponse>{

	@ApiModelProperty(dataType="Integer",example = "13245",value = "siteId")  
	private Integer siteId;
	/**
	 * channelId is a String here, unlike the Integer channelId in QueryRedVideoIndexListRequest,
	 * and the value is passed through without conversion.
	 */
	@ApiModelProperty(dataType="String",example = "13245",value = "channelId")
	private String channelId;
	
	@Override
	public ValidateResult check() {
		// Returns success for every request, even one with both fields null.
		return ValidateResult.success();
	}

	@Override
	public Class<QueryFocusListResponse> getResponseClass() {
		return QueryFocusListResponse.class;
	}

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}
	@Override
	public String getApiName() {
		return "queryFocusList";
	}

}
