/*
 * Holds one captured hot-topic item tied to a manuscript: source, title, text, popup time, status
 * and read flags, pusher and push time, source address, content status and quote value. A plain
 * mutable bean that does not implement Serializable. The setters for source, title and content
 * trim their input and keep null as null. The other setters store values as given.
 */
package cn.melrario.redcloud.common.model.content;

import java.util.Date;

/**
 * 稿件热点抓取实体类
 */
public class ContentHotGrab {
    private Integer id;
    private Integer contentId;
    private String source;
    private String title;
    private String content;
    private Date popupTime;
    private Integer status;
    private Integer readStatus;
    private Integer pusher;
    private Date pusherTime;
    private String sourceUrl;
    private Integer contentStatus;
    private Integer quote;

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

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source == null ? null : source.trim();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title == null ? null : title.trim();
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        // Trims the whole captured text, so leading and trailing blank lines and spaces are
        // dropped. Inner whitespace is kept.
        this.content = content == null ? null : content.trim();
    }

    public Date getPopupTime() {
        return popupTime;
    }

    public void setPopupTime(Date popupTime) {
        // Stores the caller's Date object itself, not a copy. Later changes to that Date show
        // through the getter; pusherTime behaves the same way.
        this.popupTime = popupTime;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(Integer readStatus) {
        this.readStatus = readStatus;
    }

    public Integer getPusher() {
        return pusher;
    }

    public void setPusher(Integer pusher) {
        this.pusher = pusher;
    }

    public Date getPusherTime() {
        return pusherTime;
    }

    public void setPusherTime(Date pusherTime) {
        this.pusherTime = pusherTime;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        // Unlike source and title, stored untrimmed and unchecked.
        this.sourceUrl = sourceUrl;
    }

    public Integer getContentStatus() {
        return contentStatus;
    }

    public void setContentStatus(Integer contentStatus) {
        this.contentStatus = contentStatus;
    }

    public Integer getQuote() {
        return quote;
    }

    public void setQuote(Integer quote) {
        this.quote = quote;
    }
}
