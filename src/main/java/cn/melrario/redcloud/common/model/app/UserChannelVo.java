/*
 * Holds one channel a user subscribed to: the channel id, its name and the id of its channel
 * group. It only stores values; unknown JSON properties are skipped.
 */
package cn.melrario.redcloud.common.model.app;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 用户订阅的栏目
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserChannelVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 栏目id */
	private Integer channelId;
	/** 栏目名称 */
	private String channelName;
	/** 栏目组id */
	private Integer groupId;

	public Integer getChannelId() {
		return channelId;
	}

	public void setChannelId(Integer channelId) {
		this.channelId = channelId;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	/**
	 * Nullable Integer; it is null when the JSON has no group id.
	 */
	public Integer getGroupId() {
		return groupId;
	}

	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}
}
