/*
 * Response for a channel's keywords: a list of ChannelWords plus one top image string, read with
 * unknown JSON properties ignored.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;
import cn.melrario.redcloud.common.model.site.ChannelWords;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 应用层接口返回值：栏目关键词
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryChannelWordsResponse extends DefaultResponse implements AppResponse {

	private static final long serialVersionUID = 1L;

	/**
	 * Both fields are mapped independently, so either may be null while the other is set.
	 */
	private List<ChannelWords> channelWordsList;
	/**
	 * Kept as a plain string; no URL check happens here.
	 */
	private String channelTopImg;

	public List<ChannelWords> getChannelWordsList() {
		return channelWordsList;
	}

	public void setChannelWordsList(List<ChannelWords> channelWordsList) {
		this.channelWordsList = channelWordsList;
	}

	public String getChannelTopImg() {
		return channelTopImg;
	}

	public void setChannelTopImg(String channelTopImg) {
		this.channelTopImg = channelTopImg;
	}
}
