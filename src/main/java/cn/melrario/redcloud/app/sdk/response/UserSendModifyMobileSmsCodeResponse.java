/*
 * Response to sending a code for changing the mobile number, returning a status and an SMS token
 * with the inherited success flag, code and message.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 应用层接口返回值：发送修改手机号验证码
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserSendModifyMobileSmsCodeResponse extends DefaultResponse implements AppResponse {

	private static final long serialVersionUID = 1L;

	private String status;
	/**
	 * Bound independently of status, so either field may be null when its property is missing.
	 */
	private String smsToken;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getSmsToken() {
		return smsToken;
	}

	public void setSmsToken(String smsToken) {
		this.smsToken = smsToken;
	}
}
