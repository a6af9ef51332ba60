/*
 * Response holding the area list as AreaVo objects; Jackson skips unknown JSON properties instead
 * of failing.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;
import cn.melrario.redcloud.common.model.app.AreaVo;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 应用层接口返回值：区域列表
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChannelQueryAreaMapResponse extends DefaultResponse implements AppResponse {

	private static final long serialVersionUID = 1L;

	/**
	 * Null when the property is absent from the reply, and empty only if an empty array is sent.
	 */
	private List<AreaVo> areaMap;

	public List<AreaVo> getAreaMap() {
		return areaMap;
	}

	public void setAreaMap(List<AreaVo> areaMap) {
		this.areaMap = areaMap;
	}
}
