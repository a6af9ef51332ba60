/*
 * Serializable JSON wrapper holding one group's list of channel entries; unknown JSON properties
 * are ignored.
 */
package cn.melrario.redcloud.common.model.app;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 栏目组
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChannelGroup implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 组内栏目列表 */
	private List<ChannelInfoVo> channelInfoVoList;

	/**
	 * Returns the stored list itself, so changes made by the caller show up in this group.
	 */
	public List<ChannelInfoVo> getChannelInfoVoList() {
		return channelInfoVoList;
	}

	public void setChannelInfoVoList(List<ChannelInfoVo> channelInfoVoList) {
		this.channelInfoVoList = channelInfoVoList;
	}
}
