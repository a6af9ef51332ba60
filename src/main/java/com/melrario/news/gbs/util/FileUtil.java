package com.melrario.news.gbs.util;

import com.melrario.news.support.utils.FileUtils;

/**
 * 统计模块使用的文件读写，即 {@link FileUtils}
 */
public class FileUtil extends FileUtils {
}
