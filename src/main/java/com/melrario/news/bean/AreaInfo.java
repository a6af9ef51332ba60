/*
 * Pairs an area code with its display name; both are plain strings with no checks on format.
 */
package com.melrario.news.bean;

/**
 * 地区信息
 */
public class AreaInfo {

	private String areaCode; // 地区编码
	private String area; // 地区名称

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}
}
