/*
 * Response for an area's channel groups: two lists of ChannelGroup, the area itself as an AreaVo
 * and a loosely typed remindInfo map. Unknown JSON properties are ignored on reading.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;
import cn.melrario.redcloud.common.model.app.AreaVo;
import cn.melrario.redcloud.common.model.app.ChannelGroup;

import java.util.List;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 应用层接口返回值：区域的栏目组
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChannelResponse extends DefaultResponse implements AppResponse {

	private static final long serialVersionUID = 1L;

	/**
	 * momentChannel and localChannel have the same element type, so only the property name tells
	 * them apart when JSON is mapped.
	 */
	private List<ChannelGroup> momentChannel;
	private List<ChannelGroup> localChannel;
	private AreaVo areaInfo;
	/**
	 * Values are Object, so nested JSON objects arrive as maps and arrays as lists, and callers
	 * must cast them.
	 */
	private Map<String, Object> remindInfo;

	public List<ChannelGroup> getMomentChannel() {
		return momentChannel;
	}

	public void setMomentChannel(List<ChannelGroup> momentChannel) {
		this.momentChannel = momentChannel;
	}

	public List<ChannelGroup> getLocalChannel() {
		return localChannel;
	}

	public void setLocalChannel(List<ChannelGroup> localChannel) {
		this.localChannel = localChannel;
	}

	public AreaVo getAreaInfo() {
		return areaInfo;
	}

	public void setAreaInfo(AreaVo areaInfo) {
		this.areaInfo = areaInfo;
	}

	public Map<String, Object> getRemindInfo() {
		return remindInfo;
	}

	public void setRemindInfo(Map<String, Object> remindInfo) {
		this.remindInfo = remindInfo;
	}
}
