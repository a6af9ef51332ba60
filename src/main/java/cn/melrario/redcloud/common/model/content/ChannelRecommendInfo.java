/*
 * Holds one recommendation block's settings as a mutable bean: ids for the recommendation and its
 * category or channel, a group of "more" link fields, topic source and banner, and an answer title
 * and type. Every field starts null and is only stored and returned through plain getters and
 * setters, so no field depends on another at runtime. Unlike Content and ContentAttr, this class
 * does not implement Serializable.
 */
package cn.melrario.redcloud.common.model.content;

/** 栏目推荐版块
 */
public class ChannelRecommendInfo {
    /**
     * Row identifier, kept separate from recommendId; neither setter checks for null or links the
     * two values.
     */
    private Integer id;
    //推荐id
    private Integer recommendId;
    //分类 或者栏目ID
    private Integer categoryId;
    //是否显示更多
    private Integer moreFlag;
    //更多类别
    private Integer moreType;
    //更多类别 栏目id
    private Integer moreChannelId;
    //更多类别 话题id
    private Integer moreTopicId;
    //更多H5 地址
    private String moreH5Url;
    //更多 栏目名
    private String moreChannelName;
    //更多 话题 名
    private String moreTopicName;
    //话题来源
    private Integer topicSource;
    //话题banner 图
    private String topicBanner;

    /**
     * answerTitle and answerType have no source comment; like every other field here they stay
     * null until their setters are called.
     */
    private String answerTitle;

    private Integer answerType;
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getRecommendId() {
        return recommendId;
    }

    public void setRecommendId(Integer recommendId) {
        this.recommendId = recommendId;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public Integer getMoreFlag() {
        return moreFlag;
    }

    public void setMoreFlag(Integer moreFlag) {
        this.moreFlag = moreFlag;
    }

    public Integer getMoreType() {
        return moreType;
    }

    public void setMoreType(Integer moreType) {
        this.moreType = moreType;
    }

    public Integer getMoreChannelId() {
        return moreChannelId;
    }

    public void setMoreChannelId(Integer moreChannelId) {
        this.moreChannelId = moreChannelId;
    }

    public Integer getMoreTopicId() {
        return moreTopicId;
    }

    public void setMoreTopicId(Integer moreTopicId) {
        this.moreTopicId = moreTopicId;
    }

    public String getMoreH5Url() {
        return moreH5Url;
    }

    public void setMoreH5Url(String moreH5Url) {
        // Only this setter normalizes its input: null stays null, and any other value has leading
        // and trailing whitespace stripped, so "  /page " is stored as "/page". moreChannelName,
        // moreTopicName and topicBanner keep whatever string they are given.
        this.moreH5Url = moreH5Url == null ? null : moreH5Url.trim();
    }

    public String getMoreChannelName() {
        return moreChannelName;
    }

    public void setMoreChannelName(String moreChannelName) {
        this.moreChannelName = moreChannelName;
    }

    public String getMoreTopicName() {
        return moreTopicName;
    }

    public void setMoreTopicName(String moreTopicName) {
        this.moreTopicName = moreTopicName;
    }

    public Integer getTopicSource() {
        return topicSource;
    }

    public void setTopicSource(Integer topicSource) {
        this.topicSource = topicSource;
    }

    public String getTopicBanner() {
        return topicBanner;
    }

    public void setTopicBanner(String topicBanner) {
        this.topicBanner = topicBanner;
    }

    public String getAnswerTitle() {
        return answerTitle;
    }

    public void setAnswerTitle(String answerTitle) {
        this.answerTitle = answerTitle;
    }

    public Integer getAnswerType() {
        return answerType;
    }

    public void setAnswerType(Integer answerType) {
        this.answerType = answerType;
    }
}
