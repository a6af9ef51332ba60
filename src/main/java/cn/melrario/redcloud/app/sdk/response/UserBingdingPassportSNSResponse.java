/*
 * Response for binding a third-party account, returning a status string with the inherited success
 * flag, code and message.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 应用层接口返回值：绑定第三方账号
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserBingdingPassportSNSResponse extends DefaultResponse implements AppResponse {

	private static final long serialVersionUID = 1L;

	/**
	 * Free-form String; no set of allowed values is enforced here.
	 */
	private String status;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
