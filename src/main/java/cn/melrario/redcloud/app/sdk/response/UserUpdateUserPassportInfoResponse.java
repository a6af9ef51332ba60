/*
 * Response for updating user profile data, returning a result string named res beside the
 * inherited success flag, code and message.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 应用层接口返回值：修改用户资料
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserUpdateUserPassportInfoResponse extends DefaultResponse implements AppResponse {

	private static final long serialVersionUID = 1L;

	/**
	 * Null when absent; a free-form String.
	 */
	private String res;

	public String getRes() {
		return res;
	}

	public void setRes(String res) {
		this.res = res;
	}
}
