/*
 * Response listing startup pictures for the client, on top of the inherited success flag, code and
 * message.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;
import cn.melrario.redcloud.common.model.app.StartupPicVo;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 应用层接口返回值：启动图列表
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ServiceQueryOpenPicListResponse extends DefaultResponse implements AppResponse {

	private static final long serialVersionUID = 1L;

	/**
	 * Null when the JSON omits startupPicList; entries keep the order of the JSON array they are
	 * read from.
	 */
	private List<StartupPicVo> startupPicList;

	public List<StartupPicVo> getStartupPicList() {
		return startupPicList;
	}

	public void setStartupPicList(List<StartupPicVo> startupPicList) {
		this.startupPicList = startupPicList;
	}
}
