/*
 * Carries a list of user channel entries back to the app client, on top of the success flag, code
 * and message inherited from DefaultResponse; Jackson skips unknown JSON properties when filling
 * it.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;
import cn.melrario.redcloud.common.model.app.UserChannelVo;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 应用层接口返回值：专栏列表
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QuerySpeciaListResponse extends DefaultResponse implements AppResponse {

	private static final long serialVersionUID = 1L;

	/**
	 * Stays null when the payload has no userChannel property, so check before iterating.
	 */
	private List<UserChannelVo> userChannel;

	public List<UserChannelVo> getUserChannel() {
		return userChannel;
	}

	public void setUserChannel(List<UserChannelVo> userChannel) {
		this.userChannel = userChannel;
	}
}
