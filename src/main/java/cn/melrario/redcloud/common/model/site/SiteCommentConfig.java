/*
 * Holds a site's comment switches for pc, wap and app plus a chat flag. It extends BaseModel and
 * exposes each field through a getter and setter. The Swagger notes document 1 as on and 0 as off
 * for the three platform switches, but the setters store any Integer or null without checking.
 * toString builds a one-line summary for logging.
 */
package cn.melrario.redcloud.common.model.site;

import cn.melrario.redcloud.common.model.BaseModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * 站点评论配置
 *
 */
@ApiModel(value = "站点评论配置", description = "站点评论配置")
public class SiteCommentConfig extends BaseModel implements Serializable {

    @ApiModelProperty(name = "id", example = "1", dataType = "Integer")
    private Integer id;

    @ApiModelProperty(name = "站点ID", example = "1", dataType = "Integer")
    private Integer siteId;

    @ApiModelProperty(name = "pc评论开关", example = "1", notes = "1 - 开 0 - 关", dataType = "Integer")
    private Integer pcComment;

    @ApiModelProperty(name = "wap评论开关", example = "1", notes = "1 - 开 0 - 关", dataType = "Integer")
    private Integer wapComment;

    @ApiModelProperty(name = "app评论开关", example = "1", notes = "1 - 开 0 - 关", dataType = "Integer")
    private Integer appComment;

    /**
     * Has no Swagger annotation, so it is absent from the documented model properties, and
     * toString does not print it.
     */
    private Integer chatFlag; //聊天开关

    @Override
    public String toString() {
        // Concatenates id, siteId and the three platform switches. Null fields print as the text
        // null through string conversion, for example "SiteCommentConfig{id=1, siteId=null, ...}".
        return "SiteCommentConfig{" +
                "id=" + id +
                ", siteId=" + siteId +
                ", pcComment=" + pcComment +
                ", wapComment=" + wapComment +
                ", appComment=" + appComment +
                '}';
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getSiteId() {
        return siteId;
    }

    public void setSiteId(Integer siteId) {
        this.siteId = siteId;
    }

    public Integer getPcComment() {
        return pcComment;
    }

    public void setPcComment(Integer pcComment) {
        this.pcComment = pcComment;
    }

    public Integer getWapComment() {
        return wapComment;
    }

    public void setWapComment(Integer wapComment) {
        this.wapComment = wapComment;
    }

    public Integer getAppComment() {
        return appComment;
    }

    public void setAppComment(Integer appComment) {
        this.appComment = appComment;
    }

    public Integer getChatFlag() {
        return chatFlag;
    }

    public void setChatFlag(Integer chatFlag) {
        this.chatFlag = chatFlag;
    }
}
