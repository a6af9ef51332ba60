/*
 * Represents one key/value setting that belongs to a site theme, linked by siteThemeId. The key
 * and value setters both trim and keep null.
 */
package cn.melrario.redcloud.common.model.site;

/**
 * 站点主题配置表
 * 
 *
 */
public class SiteThemeConfig {
	private Integer id;

	private Integer siteThemeId;

	private String configKey;

	private String configValue;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getSiteThemeId() {
		return siteThemeId;
	}

	public void setSiteThemeId(Integer siteThemeId) {
		this.siteThemeId = siteThemeId;
	}

	public String getConfigKey() {
		return configKey;
	}

	public void setConfigKey(String configKey) {
		// Because of trimming, " color " and "color" are stored as the same key, so keys that
		// differ only in surrounding spaces become identical.
		this.configKey = configKey == null ? null : configKey.trim();
	}

	public String getConfigValue() {
		return configValue;
	}

	public void setConfigValue(String configValue) {
		this.configValue = configValue == null ? null : configValue.trim();
	}
}
