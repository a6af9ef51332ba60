/*
 * Response returning a user's profile info object along with the inherited success flag, code and
 * message.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;
import cn.melrario.redcloud.common.model.app.UserInfoVo;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 应用层接口返回值：用户资料
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UsergetUserPassportInfoResponse extends DefaultResponse implements AppResponse {

	private static final long serialVersionUID = 1L;

	/**
	 * Null when the payload has no userInfoVo property; the login response binds the same type
	 * under the same name.
	 */
	private UserInfoVo userInfoVo;

	public UserInfoVo getUserInfoVo() {
		return userInfoVo;
	}

	public void setUserInfoVo(UserInfoVo userInfoVo) {
		this.userInfoVo = userInfoVo;
	}
}
