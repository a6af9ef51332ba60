/*
 * Response for child channels and news under a parent channel, delivered as one loosely typed map;
 * unknown JSON properties are ignored.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;

import java.util.Map;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 应用层接口返回值：按父栏目查子栏目及新闻
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryListByPidResponse extends DefaultResponse implements AppResponse {

	private static final long serialVersionUID = 1L;

	/**
	 * Values are Object, so nested content arrives as maps and lists that callers must cast.
	 */
	private Map<String, Object> infoData;

	public Map<String, Object> getInfoData() {
		return infoData;
	}

	public void setInfoData(Map<String, Object> infoData) {
		this.infoData = infoData;
	}
}
