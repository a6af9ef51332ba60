package com.melrario.news.bean;

/**
 * 专题分类末尾的"更多"行
 */
public class TopicMore {

	public String mCategoryID; // 分类ID
	public String mCategoryTitle; // 分类名称
	public Integer mCategoryCount; // 分类下显示的新闻数
}
