package com.melrario.news.bean;

/**
 * 专题中的一个分类（列表中的分类标题行）
 */
public class TopicCategory {

	public String mCategoryId; // 分类ID
	public String mTitle; // 分类名称
	public String mDescription; // 分类序号，如"2/5"
	public Integer mCount; // 分类下显示的新闻数
	public boolean mMore; // 是否有更多
	public Integer mMBID; // 模板ID，1及以上使用模板样式
	public String mTitleColor; // 标题颜色
	public String mTitleColorNight; // 夜间标题颜色
	public String mBgUrl; // 背景图
	public String mBgUrlNight; // 夜间背景图
}
