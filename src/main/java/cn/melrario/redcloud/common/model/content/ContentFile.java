/*
 * Describes one media file attached to a manuscript: owning content id, type code, cloud address,
 * description, duration, H5 link, status, ids and several video fields. The setters for urlCloud,
 * description and h5Url trim surrounding whitespace and keep null as null. Every other setter
 * stores its value unchanged. toString reports only part of the fields.
 */
package cn.melrario.redcloud.common.model.content;

import java.io.Serializable;

/**
 * 稿件多媒体文件实体类
 */

public class ContentFile implements Serializable {

    /**
     * Keep fixed when adding fields, so instances serialized earlier with Java serialization can
     * still be read.
     */
    private static final long serialVersionUID = 860947215196253837L;
    /**
     * 主键
     */
    private Integer id;
    /**
     * 内容id
     */
    private Integer contentId;
    /**
     * 文件类型
     */
    private Integer fileType;
    /**
     * 云端文件地址
     */
    private String urlCloud;
    /**
     * 文件描述
     */
    private String description;
    /**
     * 语音、视频的时长
     */
    private String videoTime;
    /**
     * H5链接url
     */
    private String h5Url;
    /**
     * 状态
     */
    private Integer status;
    /**
     * 文件id
     */
    private String fileId;
    /**
     * subAppId
     */
    private String subAppId;
    /**
     * 视频地址
     */
    private String vedioUrl;
    /**
     * 文件位置
     */
    private Integer position;
    /**
     * 文件是否是稿件素材
     */
    private Boolean materialFlag=false;
    private Integer videoType;
    private String resourceId;
    private String videoRid;
    /**
     * An Integer, so it holds at most 2,147,483,647 in whatever unit callers use, or null when
     * unset.
     */
    private Integer fileSize;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getContentId() {
        return contentId;
    }

    public void setContentId(Integer contentId) {
        this.contentId = contentId;
    }

    public Integer getFileType() {
        return fileType;
    }

    public void setFileType(Integer fileType) {
        this.fileType = fileType;
    }

    public String getUrlCloud() {
        return urlCloud;
    }

    public void setUrlCloud(String urlCloud) {
        // Trims surrounding whitespace; for example, " a.mp4 " becomes "a.mp4". Null stays null,
        // and an all-blank string becomes empty rather than null.
        this.urlCloud = urlCloud == null ? null : urlCloud.trim();
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        // Same trimming rule as urlCloud. No length or content check is made on the description.
        this.description = description == null ? null : description.trim();
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        // Held as text, not a number, so this class neither parses nor checks the duration format.
        this.videoTime = videoTime;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        // Same trimming rule as urlCloud. vedioUrl, though also an address, is stored untrimmed.
        this.h5Url = h5Url == null ? null : h5Url.trim();
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }


    public String getSubAppId() {
        return subAppId;
    }

    public void setSubAppId(String subAppId) {
        this.subAppId = subAppId;
    }

    public String getVedioUrl() {
        return vedioUrl;
    }

    public void setVedioUrl(String vedioUrl) {
        this.vedioUrl = vedioUrl;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public Boolean getMaterialFlag() {
        return materialFlag;
    }

    /**
     * Boolean wrapper: passing null replaces the false default, so callers unboxing the getter
     * must handle null.
     */
    public void setMaterialFlag(Boolean materialFlag) {
        this.materialFlag = materialFlag;
    }

    public Integer getVideoType() {
        return videoType;
    }

    public void setVideoType(Integer videoType) {
        this.videoType = videoType;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getVideoRid() {
        return videoRid;
    }

    public void setVideoRid(String videoRid) {
        this.videoRid = videoRid;
    }

    public Integer getFileSize() {
        return fileSize;
    }

    public void setFileSize(Integer fileSize) {
        this.fileSize = fileSize;
    }

    @Override
    public String toString() {
        // Lists id through fileId only. subAppId, vedioUrl, position, materialFlag, videoType,
        // resourceId, videoRid and fileSize do not appear, so read those directly when debugging.
        return "ContentFile{" +
                "id=" + id +
                ", contentId=" + contentId +
                ", fileType=" + fileType +
                ", urlCloud='" + urlCloud + '\'' +
                ", description='" + description + '\'' +
                ", videoTime='" + videoTime + '\'' +
                ", h5Url='" + h5Url + '\'' +
                ", status=" + status +
                ", fileId='" + fileId + '\'' +
                '}';
    }
}
