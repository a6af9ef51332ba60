// Stands in for Tencent LiteAV's TXPlayerAuthBuilder (com.tencent.rtmp, not served by the
// registry): a video named by app id and file id.
package com.tencent.rtmp;

public class TXPlayerAuthBuilder {

    private int appId;
    private String fileId;

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    String getFileId() {
        return fileId;
    }
}
