/*
 * One bottom-bar section of a site theme: a name plus two icon addresses, one for the normal state
 * and one for the selected state; all three are plain strings, null until set.
 */
package com.melrario.news.bean;

/**
 * 站点主题的底部栏目
 */
public class AppModuleSection {

	private String sectionName; // 栏目名称
	private String sectionIcon; // 图标地址
	private String sectionSelectIcon; // 选中图标地址

	public String getSectionName() {
		return sectionName;
	}

	public void setSectionName(String sectionName) {
		this.sectionName = sectionName;
	}

	public String getSectionIcon() {
		return sectionIcon;
	}

	public void setSectionIcon(String sectionIcon) {
		this.sectionIcon = sectionIcon;
	}

	public String getSectionSelectIcon() {
		return sectionSelectIcon;
	}

	public void setSectionSelectIcon(String sectionSelectIcon) {
		this.sectionSelectIcon = sectionSelectIcon;
	}
}
