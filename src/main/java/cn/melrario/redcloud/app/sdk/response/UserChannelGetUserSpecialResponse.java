/*
 * Response returning the columns a user has subscribed to, as user channel entries plus the
 * inherited success flag, code and message.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;
import cn.melrario.redcloud.common.model.app.UserChannelVo;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 应用层接口返回值：用户订阅的专栏
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserChannelGetUserSpecialResponse extends DefaultResponse implements AppResponse {

	private static final long serialVersionUID = 1L;

	/**
	 * Null when the JSON omits allUserSpecial; QuerySpeciaListResponse uses the same UserChannelVo
	 * type for its column list.
	 */
	private List<UserChannelVo> allUserSpecial;

	public List<UserChannelVo> getAllUserSpecial() {
		return allUserSpecial;
	}

	public void setAllUserSpecial(List<UserChannelVo> allUserSpecial) {
		this.allUserSpecial = allUserSpecial;
	}
}
