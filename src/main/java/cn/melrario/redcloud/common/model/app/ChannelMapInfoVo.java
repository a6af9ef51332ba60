/*
 * Serializable JSON holder pairing a parent channel's name with its child channel entries; unknown
 * properties are ignored.
 */
package cn.melrario.redcloud.common.model.app;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 子栏目信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChannelMapInfoVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 父栏目名称 */
	private String channelName;
	/** 子栏目列表 */
	private List<ChannelInfoVo> childList;

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	/**
	 * Null when unset; the returned list is the stored one, not a copy.
	 */
	public List<ChannelInfoVo> getChildList() {
		return childList;
	}

	public void setChildList(List<ChannelInfoVo> childList) {
		this.childList = childList;
	}
}
