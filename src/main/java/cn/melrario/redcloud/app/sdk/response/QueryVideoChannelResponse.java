/*
 * Response with only a list of video channel info entries beyond the inherited success flag, code
 * and message.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;
import cn.melrario.redcloud.common.model.app.ChannelInfoVo;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 应用层接口返回值：视频栏目
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryVideoChannelResponse extends DefaultResponse implements AppResponse {

	private static final long serialVersionUID = 1L;

	/**
	 * Null when absent from the payload; holds the same element type as the channel list in
	 * QueryVideoChannelAndTopListResponse.
	 */
	private List<ChannelInfoVo> channelInfoList;

	public List<ChannelInfoVo> getChannelInfoList() {
		return channelInfoList;
	}

	public void setChannelInfoList(List<ChannelInfoVo> channelInfoList) {
		this.channelInfoList = channelInfoList;
	}
}
