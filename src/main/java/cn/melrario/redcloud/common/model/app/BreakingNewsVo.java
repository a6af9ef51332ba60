/*
 * Holds one breaking-news entry for the app: who posted it (avatar, author name, headdress), where
 * and when, its review state, whether the viewer posted it, and a nested ContentDigestVo with the
 * content itself. It is a plain bean with one getter and setter per field and no logic, so Jackson
 * reads and writes it through those accessors and skips unknown JSON keys on input.
 */
package cn.melrario.redcloud.common.model.app;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Because ignoreUnknown is set, extra keys in incoming JSON deserialize without error; they are
 * dropped, not kept on the object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BreakingNewsVo implements Serializable {

    /**
     * 爆料id
     **/
    private Integer breakingNewsId;

    /**
     * 用户头像
     **/
    private String userImg;

    /**
     * 作者
     */
    private String author;

    /**
     * 是否自己发送的信息
     */
    private boolean isMyself;

    /**
     * 审核状态
     **/
    private Integer checkStatus;

    /**
     * 爆料地区，发送消息地点
     **/
    private String breakingNewsArea;

    /**
     * 时间
     */
    private String showDate;

    /**
     * 信息实体
     */
    private ContentDigestVo contentDigestVo;

    /**
     * 头饰
     */
    private String headdress;

    public Integer getBreakingNewsId() {
        return breakingNewsId;
    }

    public void setBreakingNewsId(Integer breakingNewsId) {
        this.breakingNewsId = breakingNewsId;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    /**
     * Under bean naming this accessor pair exposes the property as myself, not isMyself, in JSON;
     * the primitive reads false when the key is absent.
     */
    public boolean isMyself() {
        return isMyself;
    }

    public void setMyself(boolean myself) {
        isMyself = myself;
    }

    public Integer getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(Integer checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getBreakingNewsArea() {
        return breakingNewsArea;
    }

    public void setBreakingNewsArea(String breakingNewsArea) {
        this.breakingNewsArea = breakingNewsArea;
    }

    public String getShowDate() {
        return showDate;
    }

    public void setShowDate(String showDate) {
        this.showDate = showDate;
    }

    public ContentDigestVo getContentDigestVo() {
        return contentDigestVo;
    }

    public void setContentDigestVo(ContentDigestVo contentDigestVo) {
        this.contentDigestVo = contentDigestVo;
    }

    public String getHeaddress() {
        return headdress;
    }

    public void setHeaddress(String headdress) {
        this.headdress = headdress;
    }
}
