/*
 * Holds one site module setting: its id, a key naming the module type, and the module's
 * configuration as text. It only stores values; unknown JSON properties are skipped.
 */
package cn.melrario.redcloud.common.model.site;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 站点模块配置
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppSiteModule implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 模块id */
	private Integer id;
	/** 模块类型 */
	private String moduleKey;
	/** 模块配置 */
	private String moduleConfig;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getModuleKey() {
		return moduleKey;
	}

	public void setModuleKey(String moduleKey) {
		this.moduleKey = moduleKey;
	}

	/**
	 * The configuration stays an unparsed String; this class does not read or check its contents.
	 */
	public String getModuleConfig() {
		return moduleConfig;
	}

	public void setModuleConfig(String moduleConfig) {
		this.moduleConfig = moduleConfig;
	}
}
