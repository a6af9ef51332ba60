/*
 * Response for submitting a breaking news item, with the outcome returned as a string; unknown
 * JSON properties are ignored.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 应用层接口返回值：提交爆料
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateBreakingNewsResponse extends DefaultResponse implements AppResponse {

	private static final long serialVersionUID = 1L;

	/**
	 * A string rather than a boolean flag, and null when absent.
	 */
	private String result;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
