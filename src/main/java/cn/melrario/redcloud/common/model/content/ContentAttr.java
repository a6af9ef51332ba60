/*
 * Holds extra attributes for one manuscript, keyed by contentId: a share picture, edit type, title
 * display value, app id plus an aggregated item's id and detail path, and a chat flag. It is a
 * Serializable bean whose fields start null and are only stored and returned, apart from the
 * trimming of sharePic.
 */
package cn.melrario.redcloud.common.model.content;

import java.io.Serializable;

public class ContentAttr implements Serializable {
    private static final long serialVersionUID = 424373809094631495L;
    private Integer contentId;
    private String sharePic;
    private Integer editType;
    private Integer displayTitle;
    private String appId;
    /**
     * 聚合稿条目ID
     */
    private String appOriginalId;
    /**
     *聚合稿详情访问地址
     */
    private String appOriginalPath;
    /**
     * Independent of Content.chatFlag; neither class copies the value across.
     */
    private Integer chatFlag;
    public Integer getContentId() {
        return contentId;
    }

    public void setContentId(Integer contentId) {
        this.contentId = contentId;
    }

    public String getSharePic() {
        return sharePic;
    }

    public void setSharePic(String sharePic) {
        // null is kept as null; any other value loses surrounding whitespace, so " pic.png " is
        // stored as "pic.png". The other String setters here store their input unchanged.
        this.sharePic = sharePic == null ? null : sharePic.trim();
    }

    public Integer getEditType() {
        return editType;
    }

    public void setEditType(Integer editType) {
        this.editType = editType;
    }

    public Integer getDisplayTitle() {
        return displayTitle;
    }

    public void setDisplayTitle(Integer displayTitle) {
        this.displayTitle = displayTitle;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppOriginalId() {
        return appOriginalId;
    }

    public void setAppOriginalId(String appOriginalId) {
        this.appOriginalId = appOriginalId;
    }

    public String getAppOriginalPath() {
        return appOriginalPath;
    }

    public void setAppOriginalPath(String appOriginalPath) {
        this.appOriginalPath = appOriginalPath;
    }

    public Integer getChatFlag() {
        return chatFlag;
    }

    public void setChatFlag(Integer chatFlag) {
        this.chatFlag = chatFlag;
    }
}
