/*
 * Response holding a ChannelInfoVo list; Jackson skips unknown JSON properties on reading, so
 * extra fields in a reply do not cause a failure.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;
import cn.melrario.redcloud.common.model.app.ChannelInfoVo;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 *<p>应用层接口返回值对象，返回栏目信息列表</p>
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryChannelListBySpecialResponse extends DefaultResponse implements AppResponse{

	/**
	 * Swagger documentation metadata only; it does not change how the list is stored.
	 */
	@ApiModelProperty(dataType = "List", reference = "cn.melrario.redcloud.common.app.ChannelInfoVo", value = "channelList")
	private List<ChannelInfoVo> channelList;

	public List<ChannelInfoVo> getChannelList() {
		return channelList;
	}

	public void setChannelList(List<ChannelInfoVo> channelList) {
		this.channelList = channelList;
	}

}
