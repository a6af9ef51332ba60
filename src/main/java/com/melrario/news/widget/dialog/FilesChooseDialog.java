/*
 * Only passes labels and values to ImageMenuDialog's protected constructor; the clicks, the
 * dismissal and the callback all come from the parent.
 */
package com.melrario.news.widget.dialog;

import android.content.Context;

/**
 * 提问时选择上传文件类型的底部菜单：选择视频回调 1，选择图片回调 2，选择后关闭。构造时即显示。
 */
public class FilesChooseDialog extends ImageMenuDialog {
    /**
     * 选择视频
     */
    public static final int CHOOSE_VIDEO = 1;
    /**
     * 选择图片
     */
    public static final int CHOOSE_IMAGE = 2;

    public FilesChooseDialog(Context context) {
        super(context, "选择视频", CHOOSE_VIDEO, "选择图片", CHOOSE_IMAGE);
    }
}
