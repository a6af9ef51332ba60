/*
 * Response holding a plain list of String values, documented for Swagger as contentTxtList and
 * tolerant of unknown JSON properties.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryContentTxtResponse extends DefaultResponse implements AppResponse{
	
	@ApiModelProperty(value="contentTxtList")
	private List<String> contentTxtList;

	/**
	 * Returns the stored list itself, or null if the setter was never called.
	 */
	public List<String> getContentTxtList() {
		return contentTxtList;
	}

	public void setContentTxtList(List<String> contentTxtList) {
		this.contentTxtList = contentTxtList;
	}
	
	
	
}
