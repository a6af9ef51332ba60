/*
 * Three callbacks, each given the result Intent of one photo step.
 */
package com.melrario.news.Interface;

import android.content.Intent;

/**
 * 拍照、相册选图后裁剪、裁剪完成的结果
 */
public interface OnPhotoListener {
    void onTakePhotoGraph(Intent data);

    void onPhotoZoom(Intent data);

    void onPhotoResult(Intent data);
}
