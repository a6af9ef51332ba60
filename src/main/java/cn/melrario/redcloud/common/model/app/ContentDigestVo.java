/*
 * Carries the summary of one piece of app content: its channel, pictures, media data, counters,
 * sharing and topic display settings, plus lists of multi-recommend entries and final display
 * images. Nearly all members are plain accessors; the logic lies in the constructor defaults,
 * title trimming, and identity by contentId. equals and hashCode both key on contentId, and
 * setContentId clears the cached hash so the next hashCode call rebuilds it from the new id.
 * Jackson builds instances through the no-arg constructor and setters and skips unknown JSON keys.
 */
package cn.melrario.redcloud.common.model.app;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * APP 内容摘要模型
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ContentDigestVo implements Serializable {

    /**
     * 内容Id
     */
    private Integer contentId;

    /**
     * 栏目ID
     */
    private Integer channelId;

    /**
     * 栏目名称
     */
    private String channelName;

    /**
     * 子应用ID
     */
    private String subAppId;

    /**
     * 标题
     */
    private String title;

    /**
     * 描述
     */
    private String description;

    /**
     * 排序时间
     */
    private Date sortDate;

    /**
     * 实时排序时间
     */
    private Date realSortDate;

    /**
     * 标题图url
     */
    private List<String> titlePics;

    /**
     * 标题图类型
     */
    private Integer titlePicsType;

    /**
     * 图集数量
     */
    private Integer picsCount;

    /**
     * 内容类型
     */
    private Integer contentType;

    /**
     * 内容展示类型
     */
    private Integer contentShowType;

    /**
     * 关联标题图
     */
    private String titleImg;

    /**
     * 栏目图标配置
     */
    private String logoUrl;

    /**
     * 视频时长
     */
    private String duration;

    /**
     * 视频图片
     */
    private String mediaImg;

    public String getMediaPath() {
        return mediaPath;
    }

    public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }

    /**
     * 视频大小
     */
    private String mediaSize;

    /**
     * 媒体类型 video：视频，audio：音频
     */
    private String mediaType;

    /**
     * 媒体文件url
     */
    private String mediaPath;

    /**
     * 高清大图
     */
    private String bigImgUrl;

    /**
     * 广告标签
     */
    private String adLabel;

    /**
     * 点赞量
     */
    private Integer starCount;

    /**
     * 点赞类型
     */
    private Integer starType;

    /**
     * 阅读量
     */
    private Integer contentClicks;

    /**
     * 腾讯视频ID
     */
    private String tencentFileId;

    /**
     * 超大焦点图URL
     */
    private String focusBigImg;

    /**
     * 作者
     */
    private String author;

    /**
     * 专区封面使用
     */
    private String subject;

    /**
     * 是否显示标题
     */
    private Integer displayTitle;

    /**
     * 是否置顶（默认：false）
     */
    private boolean isTop = false;

    /**
     * 操作系统
     */
    private String origin;

    /**
     * 评论控制
     */
    private Integer commentControl;

    /**
     * 群聊控制
     */
    private Integer chatControl;

    /**
     * 评论数量
     */
    private Integer commentCount;

    /**
     * 专题类型
     */
    private Integer specialType = 0;

    /**
     * 专题ID
     */
    private Integer specialChannelId;

    /**
     * 专题名称
     */
    private String specialChannelName;

    /**
     * 第三方分享地址
     */
    private String shareUrl;

    /**
     * 分享图标
     */
    private String shareIco;

    /**
     * 专区ID
     */
    private Integer topicId;

    /**
     * 专区名称
     */
    private String topicName;

    /**
     * 专区图标（栏目内列表使用）
     */
    private String topicTagImg;

    /**
     * 专区图标大图使用
     */
    private String topicTitleImg;

    /**
     * 专区展示类型（1只展示标题，2只展示标题+简介，3标题+简介+图片前3）
     */
    private Integer topicShowType;

    /**
     * 专区文章封面类型(1横版封面，2超大封面)
     */
    private Integer topicCoverType;

    /**
     * 专区分类标识（0不显示，1显示）
     */
    private Integer topicCategoryShowFlag;

    /**
     * 专题文章扩展信息实体
     */
    private TopicAppExtVo topicAppExtVo;

    /**
     * 直播标签
     */
    private String tagImg;

    /**
     * H5链接
     */
    private String h5Link;

    /**
     * 标识
     */
    private Integer topicFlag;

    /**
     * 录播时间
     */
    private Date occursTime;

    /**
     * 视频公开类型
     */
    private Integer videoType;

    /**
     * 广告展示时间
     */
    private Date showDate;

    /**
     * 广告子应用Id
     */
    private String appId;

    /**
     * 广告子应用原内容ID
     */
    private String appOriginalId;

    /**
     * 广告子应用原应用路径
     */
    private String appOriginalPath;

    /**
     * 内容专题分类显示标记:0 未关联过,2显示专题logo,3不显示专题logo
     */
    private Integer topicStyleType;

    /**
     * 缓存的哈希值，由contentId计算
     */
    private int hashCode = Integer.MIN_VALUE;


    /**
     * The field initializers already set specialType to 0 and isTop to false, so repeating them
     * here changes nothing; the three topic defaults are set only here: show type 3, cover type 2,
     * category flag 1. A digest built from JSON without those keys keeps these values, while an
     * explicit JSON null replaces them with null through the setters.
     */
    public ContentDigestVo() {
        this.specialType = 0;
        this.isTop = false;
        this.topicShowType = 3;
        this.topicCoverType = 2;
        this.topicCategoryShowFlag = 1;
    }

    /**
     * 多元推荐字段
     */
    private List<MultiRecommendInfoVo> multiRecommendInfoVoList;

    /**
     * 多图最终展示图片url
     */
    private List<String> displayImageList;


    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public Date getOccursTime() {
        return occursTime;
    }

    public void setOccursTime(Date occursTime) {
        this.occursTime = occursTime;
    }

    public Date getRealSortDate() {
        return realSortDate;
    }

    public void setRealSortDate(Date realSortDate) {
        this.realSortDate = realSortDate;
    }

    public String getBigImgUrl() {
        return bigImgUrl;
    }

    public void setBigImgUrl(String bigImgUrl) {
        this.bigImgUrl = bigImgUrl;
    }

    public String getTagImg() {
        return tagImg;
    }

    public void setTagImg(String tagImg) {
        this.tagImg = tagImg;
    }

    public String getH5Link() {
        return h5Link;
    }

    public void setH5Link(String h5Link) {
        this.h5Link = h5Link;
    }

    public Integer getTopicFlag() {
        return topicFlag;
    }

    public void setTopicFlag(Integer topicFlag) {
        this.topicFlag = topicFlag;
    }

    public Integer getCommentControl() {
        return commentControl;
    }

    public void setCommentControl(Integer commentControl) {
        this.commentControl = commentControl;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * channelId here is an Integer and may be null, whereas ChannelInfoVo.channelId is an int;
     * unboxing a null value from here into an int throws NullPointerException.
     */
    public Integer getChannelId() {
        return channelId;
    }

    public void setChannelId(Integer channelId) {
        this.channelId = channelId;
    }

    public String getSubAppId() {
        return subAppId;
    }

    public void setSubAppId(String subAppId) {
        this.subAppId = subAppId;
    }

    public String getTencentFileId() {
        return tencentFileId;
    }

    public void setTencentFileId(String tencentFileId) {
        this.tencentFileId = tencentFileId;
    }


    public String getMediaImg() {
        return mediaImg;
    }

    public void setMediaImg(String mediaImg) {
        this.mediaImg = mediaImg;
    }

    public String getSpecialChannelName() {
        return specialChannelName;
    }

    public void setSpecialChannelName(String specialChannelName) {
        this.specialChannelName = specialChannelName;
    }

    /**
     * The accessor names make the JSON key top, not isTop; the primitive stays false unless set.
     */
    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    /**
     * Starts at 0 from both the initializer and the constructor; setSpecialType(null) or a JSON
     * null makes it null, and unboxing it afterwards for a comparison such as == 0 throws.
     */
    public Integer getSpecialType() {
        return specialType;
    }

    public void setSpecialType(Integer specialType) {
        this.specialType = specialType;
    }

    public Integer getSpecialChannelId() {
        return specialChannelId;
    }

    public void setSpecialChannelId(Integer specialChannelId) {
        this.specialChannelId = specialChannelId;
    }

    public Integer getTopicId() {
        return topicId;
    }

    public void setTopicId(Integer topicId) {
        this.topicId = topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getTopicTagImg() {
        return topicTagImg;
    }

    public void setTopicTagImg(String topicTagImg) {
        this.topicTagImg = topicTagImg;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public Integer getContentId() {
        return contentId;
    }

    /**
     * Resetting hashCode to the Integer.MIN_VALUE marker keeps hashCode in step with a new id;
     * without it the value cached for the old id would keep being returned. Even so, changing the
     * id of a digest already held in a HashSet or used as a HashMap key leaves it filed under the
     * old hash, so lookups for it fail.
     */
    public void setContentId(Integer contentId) {
        this.contentId = contentId;
        this.hashCode = Integer.MIN_VALUE;
    }

    /**
     * Returns the trimmed title, so surrounding whitespace does not reach callers even if the
     * field was filled without setTitle; null passes through unchanged.
     */
    public String getTitle() {
        return title != null ? title.trim() : title;
    }

    /**
     * Trims on write, so "  Headline " is stored as "Headline"; a title of only spaces becomes the
     * empty string, not null.
     */
    public void setTitle(String title) {
        this.title = title != null ? title.trim() : title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getSortDate() {
        return sortDate;
    }

    public void setSortDate(Date sortDate) {
        this.sortDate = sortDate;
    }

    /**
     * Returns the stored list itself, so callers that modify it change this digest; the same holds
     * for displayImageList and multiRecommendInfoVoList.
     */
    public List<String> getTitlePics() {
        return titlePics;
    }

    public void setTitlePics(List<String> titlePics) {
        this.titlePics = titlePics;
    }

    public Integer getTitlePicsType() {
        return titlePicsType;
    }

    public void setTitlePicsType(Integer titlePicsType) {
        this.titlePicsType = titlePicsType;
    }

    /**
     * Duration and mediaSize are kept as strings exactly as given; no unit or format is applied
     * here.
     */
    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getMediaSize() {
        return mediaSize;
    }

    public void setMediaSize(String mediaSize) {
        this.mediaSize = mediaSize;
    }

    public Integer getVideoType() {
        return videoType;
    }

    public void setVideoType(Integer videoType) {
        this.videoType = videoType;
    }

    public Integer getPicsCount() {
        return picsCount;
    }

    public void setPicsCount(Integer picsCount) {
        this.picsCount = picsCount;
    }

    public Integer getContentType() {
        return contentType;
    }

    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }

    public Integer getContentShowType() {
        return contentShowType;
    }

    public void setContentShowType(Integer contentShowType) {
        this.contentShowType = contentShowType;
    }

    public String getTitleImg() {
        return titleImg;
    }

    public void setTitleImg(String titleImg) {
        this.titleImg = titleImg;
    }

    public String getShareIco() {
        return shareIco;
    }

    public void setShareIco(String shareIco) {
        this.shareIco = shareIco;
    }

    /**
     * These accessors use bigImgWidth and bigImgHeight, declared just below; both are Integer and
     * read null until set.
     */
    public Integer getBigImgWidth() {
        return bigImgWidth;
    }

    public void setBigImgWidth(Integer bigImgWidth) {
        this.bigImgWidth = bigImgWidth;
    }

    public Integer getBigImgHeight() {
        return bigImgHeight;
    }

    public void setBigImgHeight(Integer bigImgHeight) {
        this.bigImgHeight = bigImgHeight;
    }

    /**
     * 高清大图宽
     */
    private Integer bigImgWidth;
    private Integer bigImgHeight;

    /**
     * Stored as free text; the field comment names video and audio, but nothing here restricts
     * other values.
     */
    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getFocusBigImg() {
        return focusBigImg;
    }

    public void setFocusBigImg(String focusBigImg) {
        this.focusBigImg = focusBigImg;
    }

    public String getAdLabel() {
        return adLabel;
    }

    public void setAdLabel(String adLabel) {
        this.adLabel = adLabel;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public Integer getStarType() {
        return starType;
    }

    public void setStarType(Integer starType) {
        this.starType = starType;
    }

    public Integer getStarCount() {
        return starCount;
    }

    public void setStarCount(Integer starCount) {
        this.starCount = starCount;
    }

    /**
     * Counters such as clicks, stars and comments are Integer and read null, not 0, when the
     * source omitted them.
     */
    public Integer getContentClicks() {
        return contentClicks;
    }

    public void setContentClicks(Integer contentClicks) {
        this.contentClicks = contentClicks;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getTopicTitleImg() {
        return topicTitleImg;
    }

    public void setTopicTitleImg(String topicTitleImg) {
        this.topicTitleImg = topicTitleImg;
    }

    /**
     * Defaults to 3 from the constructor; the field comment lists 1, 2 and 3 as the display modes,
     * and the setter accepts any value, including null or numbers outside that range.
     */
    public Integer getTopicShowType() {
        return topicShowType;
    }

    public void setTopicShowType(Integer topicShowType) {
        this.topicShowType = topicShowType;
    }

    /**
     * Null until set; the nested object is returned by reference, not copied.
     */
    public TopicAppExtVo getTopicAppExtVo() {
        return topicAppExtVo;
    }

    public void setTopicAppExtVo(TopicAppExtVo topicAppExtVo) {
        this.topicAppExtVo = topicAppExtVo;
    }

    /**
     * Defaults to 2 here, while MultiRecommendDetailVo starts the same field at 1, so copying
     * between the two without setting it explicitly yields different values.
     */
    public Integer getTopicCoverType() {
        return topicCoverType;
    }

    public void setTopicCoverType(Integer topicCoverType) {
        this.topicCoverType = topicCoverType;
    }

    public Integer getTopicCategoryShowFlag() {
        return topicCategoryShowFlag;
    }

    public void setTopicCategoryShowFlag(Integer topicCategoryShowFlag) {
        this.topicCategoryShowFlag = topicCategoryShowFlag;
    }

    public Date getShowDate() {
        return showDate;
    }

    public void setShowDate(Date showDate) {
        this.showDate = showDate;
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

    /**
     * No default is set, so this reads null until assigned; the field comment gives 0, 2 and 3 as
     * its meanings and the setter does not enforce them.
     */
    public Integer getTopicStyleType() {
        return topicStyleType;
    }

    public void setTopicStyleType(Integer topicStyleType) {
        this.topicStyleType = topicStyleType;
    }

    public List<MultiRecommendInfoVo> getMultiRecommendInfoVoList() {
        return multiRecommendInfoVoList;
    }

    public void setMultiRecommendInfoVoList(List<MultiRecommendInfoVo> multiRecommendInfoVoList) {
        this.multiRecommendInfoVoList = multiRecommendInfoVoList;
    }

    public List<String> getDisplayImageList() {
        return displayImageList;
    }

    public void setDisplayImageList(List<String> displayImageList) {
        this.displayImageList = displayImageList;
    }

    public Integer getChatControl() {
        return chatControl;
    }

    public void setChatControl(Integer chatControl) {
        this.chatControl = chatControl;
    }

    /**
     * Lazily computes and caches the hash, with Integer.MIN_VALUE in the hashCode field marking
     * "not yet computed". With a null contentId it falls back to the identity hash without
     * caching, so the hash changes once an id is set. If the string's hash happens to equal
     * Integer.MIN_VALUE it is recomputed on each call, giving the same result at extra cost.
     */
    @Override
    public int hashCode() {

        if (Integer.MIN_VALUE == this.hashCode) {
            if (this.getContentId() == null) {
                // The identity hash agrees with equals here: with this id null, equals is true
                // only for the same instance.
                return super.hashCode();
            }
            // For contentId 42 this hashes the string
            // "cn.melrario.redcloud.common.model.app.ContentDigestVo:42", since Integer 42 hashes to
            // 42. A subclass hashes its own class name instead.
            String hashStr = getClass().getName() + ":" + getContentId().hashCode();
            // Cached so later calls skip the string building until setContentId clears it.
            this.hashCode = hashStr.hashCode();
        }
        return this.hashCode;
    }

    /**
     * Two digests are equal exactly when both have non-null, equal contentIds; all other fields
     * are ignored, so two digests with the same id but different titles are equal. A digest with a
     * null id still equals itself through the identity check.
     */
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // instanceof admits subclasses, so a subclass instance can be compared by id here.
        if (!(obj instanceof ContentDigestVo)) {
            return false;
        } else {
            ContentDigestVo contentDigestVo = (ContentDigestVo) obj;
            // If either side has a null contentId the result is false, so distinct digests without
            // ids never match one another.
            if (this.getContentId() != null && contentDigestVo.getContentId() != null) {
                // Integer.equals compares values, so 1000 and 1000 held in separate Integer
                // objects match, which == would not guarantee.
                return this.getContentId().equals(contentDigestVo.getContentId());
            } else {
                return false;
            }

        }
    }


}
