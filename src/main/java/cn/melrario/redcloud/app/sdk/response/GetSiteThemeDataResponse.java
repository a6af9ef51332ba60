/*
 * Response carrying string-keyed data: one map of String keys to String values, plus a list of
 * such maps, each exposed through its own getter and setter.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;

import java.util.List;
import java.util.Map;

public class GetSiteThemeDataResponse extends DefaultResponse implements AppResponse{

	private static final long serialVersionUID = -8364121599545703646L;
	/**
	 * Both fields allow String values only, so numbers or nested data must be encoded as text by
	 * whoever fills them.
	 */
	private Map<String,String> siteThemeConfigMap;
	private List<Map<String,String>> sectionConfigList;
	public Map<String, String> getSiteThemeConfigMap() {
		return siteThemeConfigMap;
	}
	public void setSiteThemeConfigMap(Map<String, String> siteThemeConfigMap) {
		this.siteThemeConfigMap = siteThemeConfigMap;
	}
	public List<Map<String, String>> getSectionConfigList() {
		return sectionConfigList;
	}
	public void setSectionConfigList(List<Map<String, String>> sectionConfigList) {
		this.sectionConfigList = sectionConfigList;
	}
	
	
}
