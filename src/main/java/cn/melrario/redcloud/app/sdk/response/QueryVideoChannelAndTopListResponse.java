/*
 * Response pairing a list of video channels with a list of focus content digests, on top of the
 * inherited success flag, code and message; unknown JSON properties are skipped.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;
import cn.melrario.redcloud.common.model.app.ChannelInfoVo;
import cn.melrario.redcloud.common.model.app.ContentDigestVo;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 应用层接口返回值：视频栏目及置顶文章
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryVideoChannelAndTopListResponse extends DefaultResponse implements AppResponse {

	private static final long serialVersionUID = 1L;

	/**
	 * Channel entries and focus entries are separate lists with no index link between them.
	 */
	private List<ChannelInfoVo> channelInfoList;
	/**
	 * Null when the JSON lacks focusContentList, so a missing list and an empty one are distinct
	 * states here.
	 */
	private List<ContentDigestVo> focusContentList;

	public List<ChannelInfoVo> getChannelInfoList() {
		return channelInfoList;
	}

	public void setChannelInfoList(List<ChannelInfoVo> channelInfoList) {
		this.channelInfoList = channelInfoList;
	}

	public List<ContentDigestVo> getFocusContentList() {
		return focusContentList;
	}

	public void setFocusContentList(List<ContentDigestVo> focusContentList) {
		this.focusContentList = focusContentList;
	}
}
