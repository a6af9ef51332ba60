/*
 * Response holding two lists, content digests and hot subscribed channels, alongside the inherited
 * success flag, code and message; Jackson ignores any extra JSON properties when filling it.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;
import cn.melrario.redcloud.common.model.app.ContentDigestVo;
import cn.melrario.redcloud.common.model.app.UserChannelVo;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 应用层接口返回值：订阅文章列表
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QuerySubContentListResponse extends DefaultResponse implements AppResponse {

	private static final long serialVersionUID = 1L;

	/**
	 * Bound independently of hotSubChannel, so either list may be null on its own when its
	 * property is absent from the JSON.
	 */
	private List<ContentDigestVo> digestList;
	private List<UserChannelVo> hotSubChannel;

	public List<ContentDigestVo> getDigestList() {
		return digestList;
	}

	public void setDigestList(List<ContentDigestVo> digestList) {
		this.digestList = digestList;
	}

	public List<UserChannelVo> getHotSubChannel() {
		return hotSubChannel;
	}

	public void setHotSubChannel(List<UserChannelVo> hotSubChannel) {
		this.hotSubChannel = hotSubChannel;
	}
}
