/*
 * Response for submitting feedback, carrying a boolean result along with the inherited success
 * flag, code and message.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 应用层接口返回值：意见反馈
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserCreateFeedBackResponse extends DefaultResponse implements AppResponse {

	private static final long serialVersionUID = 1L;

	/**
	 * Primitive boolean; defaults to false if result is missing from the payload.
	 */
	private boolean result;

	public boolean getResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}
}
