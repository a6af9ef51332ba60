/*
 * Plain holder for the upload reply. UploadFileService fills it with fastjson from the response
 * body, so the property names must match the JSON field names.
 */
package com.melrario.news.net.result;

/**
 * 文件上传的结果
 */
public class FileUploadResult {

    private boolean result; // 是否上传成功
    private String smallImageUrl; // 上传图片的缩略图地址

    public boolean getResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getSmallImageUrl() {
        return smallImageUrl;
    }

    public void setSmallImageUrl(String smallImageUrl) {
        this.smallImageUrl = smallImageUrl;
    }
}
