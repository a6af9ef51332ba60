/*
 * Holds a site's theme: the list of bottom sections and a string-to-string map of theme settings.
 * Neither has a default, so both are null until set.
 */
package com.melrario.news.bean;

import java.util.List;
import java.util.Map;

/**
 * 站点主题：底部栏目和主题配置，以JSON保存在设置app_site_info_key中
 */
public class AppModule {

	private List<AppModuleSection> list; // 底部栏目
	private Map<String, String> configMap; // 主题配置

	public List<AppModuleSection> getList() {
		return list;
	}

	public void setList(List<AppModuleSection> list) {
		this.list = list;
	}

	public Map<String, String> getConfigMap() {
		return configMap;
	}

	public void setConfigMap(Map<String, String> configMap) {
		this.configMap = configMap;
	}
}
