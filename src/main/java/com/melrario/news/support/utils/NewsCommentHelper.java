/*
 * Behaves exactly like NewsReplyHelper: it adds no members and hands its three constructor
 * arguments straight to the parent.
 */
package com.melrario.news.support.utils;

import com.melrario.news.activity.BaseCtrlActivity;
import com.melrario.news.bean.CommentModel;

/**
 * 新闻评论，即 {@link NewsReplyHelper}
 */
public class NewsCommentHelper extends NewsReplyHelper {

    public NewsCommentHelper(BaseCtrlActivity activity, CommentModel comment, String defaultReply) {
        super(activity, comment, defaultReply);
    }
}
