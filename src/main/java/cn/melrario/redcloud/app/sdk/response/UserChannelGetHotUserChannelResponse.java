/*
 * Response returning hot subscribed channels as user channel entries, beside the inherited success
 * flag, code and message.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;
import cn.melrario.redcloud.common.model.app.UserChannelVo;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 应用层接口返回值：热门订阅栏目
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserChannelGetHotUserChannelResponse extends DefaultResponse implements AppResponse {

	private static final long serialVersionUID = 1L;

	/**
	 * Named hotSubUserChannel, not hotSubChannel as in QuerySubContentListResponse, though both
	 * hold UserChannelVo lists; the JSON must use this exact name to bind.
	 */
	private List<UserChannelVo> hotSubUserChannel;

	public List<UserChannelVo> getHotSubUserChannel() {
		return hotSubUserChannel;
	}

	public void setHotSubUserChannel(List<UserChannelVo> hotSubUserChannel) {
		this.hotSubUserChannel = hotSubUserChannel;
	}
}
