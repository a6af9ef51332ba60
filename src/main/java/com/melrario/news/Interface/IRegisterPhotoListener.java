/*
 * Single method for handing a photo-result listener to the implementing component.
 */
package com.melrario.news.Interface;

/**
 * 注册拍照、裁剪结果的监听
 */
public interface IRegisterPhotoListener {
    void registerPhotoListener(OnPhotoListener photoListener);
}
