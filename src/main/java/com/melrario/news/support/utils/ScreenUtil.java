package com.melrario.news.support.utils;

/**
 * 屏幕尺寸，即 {@link DensityUtils} 的 getScreenWidthPx / getScreenHeightPx
 */
public class ScreenUtil extends DensityUtils {
}
