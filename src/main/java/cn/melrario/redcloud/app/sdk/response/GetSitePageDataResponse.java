/*
 * Response carrying a list of AppConfigVo objects through a single getter and setter pair on top
 * of DefaultResponse.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;
import cn.melrario.redcloud.common.model.app.AppConfigVo;

import java.util.List;

public class GetSitePageDataResponse extends DefaultResponse implements AppResponse{

	private static final long serialVersionUID = 1492188222358229212L;
	
	/**
	 * Held by reference; modifying the passed list alters what the getter returns.
	 */
	private List<AppConfigVo> appConfigVoList;
	public List<AppConfigVo> getAppConfigVoList() {
		return appConfigVoList;
	}
	public void setAppConfigVoList(List<AppConfigVo> appConfigVoList) {
		this.appConfigVoList = appConfigVoList;
	}
	

}
