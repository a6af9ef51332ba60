/*
 * One row of the system config table as code, value, description and flag strings; Config reads
 * values by code and writes rows with the flag set to "1".
 */
package com.melrario.news.bean;

/**
 * 系统配置项
 */
public class SysConfig {

	private String cfgCode; // 配置编码
	private String cfgValue; // 配置值
	private String description; // 描述
	private String flag; // 标志

	public String getCfgCode() {
		return cfgCode;
	}

	public void setCfgCode(String cfgCode) {
		this.cfgCode = cfgCode;
	}

	public String getCfgValue() {
		return cfgValue;
	}

	public void setCfgValue(String cfgValue) {
		this.cfgValue = cfgValue;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}
}
