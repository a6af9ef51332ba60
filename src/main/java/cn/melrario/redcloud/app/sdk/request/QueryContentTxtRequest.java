/*
 * Request for the queryContentTxt operation, identifying content by a site id and a content id,
 * with QueryContentTxtResponse as its reply type. Both ids are boxed and optional here because
 * check always returns success.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.QueryContentTxtResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

import io.swagger.annotations.ApiModelProperty;

public class QueryContentTxtRequest extends DefaultRequest implements AppRequest<QueryContentTxtResponse>{

	/**
	 * Both ids carry Swagger metadata for documentation only and may be null.
	 */
	@ApiModelProperty(dataType="Integer",example = "13245",value = "siteId")    
	private Integer siteId;
	@ApiModelProperty(dataType="Integer",example = "13245",value = "contentId")    
	private Integer contentId;
	
	@Override
	public ValidateResult check() {
		// Accepts any combination, such as a contentId without a siteId.
		return ValidateResult.success();
	}

	@Override
	public Class<QueryContentTxtResponse> getResponseClass() {
		return QueryContentTxtResponse.class;
	}

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public Integer getContentId() {
		return contentId;
	}

	public void setContentId(Integer contentId) {
		this.contentId = contentId;
	}

	@Override
	public String getApiName() {
		return "queryContentTxt";
	}

}
