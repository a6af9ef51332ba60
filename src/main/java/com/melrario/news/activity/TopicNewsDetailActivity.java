package com.melrario.news.activity;

/**
 * 专题内的文字新闻详情：由专题列表打开（IntentSelector 专题封面类型 2、内容类型 1），
 * 页面与普通文字新闻详情相同。
 */
public class TopicNewsDetailActivity extends NewsDetailActivity {
}
