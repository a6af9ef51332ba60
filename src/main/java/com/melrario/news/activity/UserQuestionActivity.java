package com.melrario.news.activity;

/**
 * 常见问题：显示 "news_detail" 中 ServiceInfoVo 的标题和网页。
 */
public class UserQuestionActivity extends UserPrivacyActivity {

    @Override
    protected String getDefaultTitle() {
        return "常见问题";
    }
}
