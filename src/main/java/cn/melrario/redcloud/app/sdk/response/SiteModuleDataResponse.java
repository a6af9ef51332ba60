/*
 * Response returning site module data as a list of app configuration entries, beside the inherited
 * success flag, code and message.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;
import cn.melrario.redcloud.common.model.app.AppConfigVo;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 应用层接口返回值：站点模块数据
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SiteModuleDataResponse extends DefaultResponse implements AppResponse {

	private static final long serialVersionUID = 1L;

	/**
	 * The JSON property must be named appConfigVoList to bind here; with ignoreUnknown set, a
	 * differently named property is dropped silently and this stays null.
	 */
	private List<AppConfigVo> appConfigVoList;

	public List<AppConfigVo> getAppConfigVoList() {
		return appConfigVoList;
	}

	public void setAppConfigVoList(List<AppConfigVo> appConfigVoList) {
		this.appConfigVoList = appConfigVoList;
	}
}
