/*
 * Describes one app channel (column) as sent to clients: identity, ordering hints, display
 * settings, links and icons, and an optional list of child channels of the same type, which makes
 * the structure a tree. Every field has a plain getter and setter with no checks, so values arrive
 * and leave exactly as given; Jackson maps JSON through those accessors and skips unknown keys.
 * The fixed serialVersionUID keeps Java-serialized forms readable across recompiles as long as
 * fields change compatibly.
 */
package cn.melrario.redcloud.common.model.app;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * app接口栏目模版
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChannelInfoVo implements Serializable {

    /**
     * 类版本序列化使用
     */
    private static final long serialVersionUID = -2409530027261923763L;

    /**
     * 栏目id
     */
    private int channelId;

    /**
     * 栏目名称
     */
    private String channelName;

    /**
     * 栏目优先级
     */
    private int priority;

    /**
     * 栏目强制排序标识
     */
    private Integer forceSortFlag;

    /**
     * 栏目强制排序时间
     */
    private Date forceSortTime;

    /**
     * 栏目状态
     */
    private int stuats;

    /**
     * 栏目的分组id
     */
    private int groupId;

    /**
     * 栏目类型
     */
    private int channelType;

    /**
     * 栏目h5链接
     */
    private String h5Link;

    /**
     * 栏目图标配置
     */
    private String icoUrl;

    /**
     * 专题栏目下发图标地址
     */
    private String bannerUrl;

    /**
     * 加载图区分标识
     */
    private int displayType;

    /**
     * 地区标识
     */
    private String areaCode;

    /**
     * 是否展示专区标识
     */
    private Integer topicShowFlag;

    /**
     * 是否为本地栏目
     */
    private Integer isLocal;

    /**
     * 栏目是否加粗
     */
    private Integer isBigFocus;

    /**
     * 栏目logo展示位置
     */
    private Integer logoPosition;

    /**
     * 栏目右滑动后的栏目名称
     */
    private String showNameRight;

    /**
     * 栏目左滑动后的栏目名称
     */
    private String showNameLeft;

    /**
     * h5模板ID
     */
    private Integer pageId;

    /**
     * 子栏目列表
     */
    private List<ChannelInfoVo> childList;

    /**
     * Primitive int fields such as this one read 0 when never set or missing from JSON, while the
     * Integer fields (forceSortFlag, topicShowFlag, isLocal, isBigFocus, logoPosition, pageId)
     * read null, so only for the latter can callers tell "absent" from a real 0.
     */
    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public Integer getForceSortFlag() {
        return forceSortFlag;
    }

    public void setForceSortFlag(Integer forceSortFlag) {
        this.forceSortFlag = forceSortFlag;
    }

    /**
     * Returns the Date instance stored by the setter, not a copy, so changing it through the
     * returned reference changes this channel's value too.
     */
    public Date getForceSortTime() {
        return forceSortTime;
    }

    public void setForceSortTime(Date forceSortTime) {
        this.forceSortTime = forceSortTime;
    }

    /**
     * The JSON key is stuats as well, since it comes from this accessor name; renaming the pair
     * would change the key clients see.
     */
    public int getStuats() {
        return stuats;
    }

    public void setStuats(int stuats) {
        this.stuats = stuats;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public String getH5Link() {
        return h5Link;
    }

    public void setH5Link(String h5Link) {
        this.h5Link = h5Link;
    }

    public String getIcoUrl() {
        return icoUrl;
    }

    public void setIcoUrl(String icoUrl) {
        this.icoUrl = icoUrl;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public Integer getTopicShowFlag() {
        return topicShowFlag;
    }

    public void setTopicShowFlag(Integer topicShowFlag) {
        this.topicShowFlag = topicShowFlag;
    }

    /**
     * Because the getter is named getIsLocal, the JSON key is isLocal; the same holds for
     * isBigFocus.
     */
    public Integer getIsLocal() {
        return isLocal;
    }

    public void setIsLocal(Integer isLocal) {
        this.isLocal = isLocal;
    }

    public Integer getIsBigFocus() {
        return isBigFocus;
    }

    public void setIsBigFocus(Integer isBigFocus) {
        this.isBigFocus = isBigFocus;
    }

    public Integer getLogoPosition() {
        return logoPosition;
    }

    public void setLogoPosition(Integer logoPosition) {
        this.logoPosition = logoPosition;
    }

    public String getShowNameRight() {
        return showNameRight;
    }

    public void setShowNameRight(String showNameRight) {
        this.showNameRight = showNameRight;
    }

    public String getShowNameLeft() {
        return showNameLeft;
    }

    public void setShowNameLeft(String showNameLeft) {
        this.showNameLeft = showNameLeft;
    }

    public Integer getPageId() {
        return pageId;
    }

    public void setPageId(Integer pageId) {
        this.pageId = pageId;
    }

    /**
     * Children are ChannelInfoVo themselves, each of which may carry its own childList, so code
     * walking the tree must handle a null list at any level; the setter stores the given list
     * reference as is.
     */
    public List<ChannelInfoVo> getChildList() {
        return childList;
    }

    public void setChildList(List<ChannelInfoVo> childList) {
        this.childList = childList;
    }
}
