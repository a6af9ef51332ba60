/*
 * Response for uploading the user's position, returning a Boolean res beside the inherited success
 * flag, code and message.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 应用层接口返回值：上传用户位置
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserUploadUserPositionResponse extends DefaultResponse implements AppResponse {

	private static final long serialVersionUID = 1L;

	/**
	 * Boxed Boolean, so it has three states: true, false, or null when the property is absent;
	 * unboxing null throws a NullPointerException.
	 */
	private Boolean res;

	public Boolean getRes() {
		return res;
	}

	public void setRes(Boolean res) {
		this.res = res;
	}
}
