/*
 * Holds one entry of a multi-recommend block: the content it points to with its title, image,
 * special and topic labels, links, sub-app ad data, and option fields (text, id, ratio, flag).
 * Entries order themselves by the sort field through compareTo, so a list of them can be sorted
 * directly. Field initializers set the topic display defaults; with no declared constructor,
 * Jackson uses the implicit no-arg one, fills the rest through setters and skips unknown keys.
 */
package cn.melrario.redcloud.common.model.app;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 多元推荐详情，按 sort 排序
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MultiRecommendDetailVo implements Serializable, Comparable<MultiRecommendDetailVo> {

    /**
     * 类版本序列化使用
     */
    private static final long serialVersionUID = -7758337748453494478L;

    /**
     * 内容ID
     */
    private Integer contentId;

    /***
     * 内容标题
     */
    private String title;

    /**
     * 内容类型
     */
    private Integer contentType;


    /**
     * 关联标题图
     */
    private String titleImg;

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
     * 标识
     */
    private Integer topicFlag;

    /**
     * 栏目图标配置
     */
    private String logoUrl;


    /**
     * H5链接
     */
    private String h5Link;

    /**
     * 顺序
     */
    private Integer sort;

    /**
     * 专区展示类型（1只展示标题，2只展示标题+简介，3标题+简介+图片前3）
     */
    private Integer topicShowType = 3;

    /**
     * 专区文章封面类型(1横版封面，2超大封面)
     */
    private Integer topicCoverType = 1;

    /**
     * 专区分类标识（0不显示，1显示）
     */
    private Integer topicCategoryShowFlag = 1;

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
     * 选项
     */
    private String option;

    /**
     * 选项ID
     */
    private Integer optionId;

    /**
     * 比例
     */
    private Integer optionRatio;

    /**
     * 选项标识
     */
    private Integer optionFlag;

    /**
     * Kept separately from optionRatio; nothing here derives one from the other, so each must be
     * set on its own.
     */
    private String optionRatioStr;

    public String getOptionRatioStr() {
        return optionRatioStr;
    }

    public void setOptionRatioStr(String optionRatioStr) {
        this.optionRatioStr = optionRatioStr;
    }



    public Integer getOptionFlag() {
        return optionFlag;
    }

    public void setOptionFlag(Integer optionFlag) {
        this.optionFlag = optionFlag;
    }



    /**
     * Holds whole numbers only, being an Integer, and reads null until set.
     */
    public Integer getOptionRatio() {
        return optionRatio;
    }

    public void setOptionRatio(Integer optionRatio) {
        this.optionRatio = optionRatio;
    }

    public Integer getOptionId() {
        return optionId;
    }

    public void setOptionId(Integer optionId) {
        this.optionId = optionId;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public Integer getContentId() {
        return contentId;
    }

    /**
     * Unlike ContentDigestVo, this class overrides neither equals nor hashCode, so two details
     * with the same contentId stay distinct in sets and maps.
     */
    public void setContentId(Integer contentId) {
        this.contentId = contentId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Stores the title as given, without the trimming ContentDigestVo applies, so copying a title
     * from here into a digest may drop surrounding whitespace.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getContentType() {
        return contentType;
    }

    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }

    public String getTitleImg() {
        return titleImg;
    }

    public void setTitleImg(String titleImg) {
        this.titleImg = titleImg;
    }

    /**
     * Starts at 0 from the initializer; setting null is allowed, and unboxing it later would
     * throw.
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

    public String getSpecialChannelName() {
        return specialChannelName;
    }

    public void setSpecialChannelName(String specialChannelName) {
        this.specialChannelName = specialChannelName;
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

    public Integer getTopicFlag() {
        return topicFlag;
    }

    public void setTopicFlag(Integer topicFlag) {
        this.topicFlag = topicFlag;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getH5Link() {
        return h5Link;
    }

    public void setH5Link(String h5Link) {
        this.h5Link = h5Link;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    /**
     * Orders by sort ascending: sort 1 against sort 3 returns a negative number, so 1 comes first.
     * Both sort values must be non-null; a null on either side throws NullPointerException. Equal
     * sort values return 0 even when the entries differ, so a TreeSet or TreeMap keyed on details
     * keeps only one of them, while a stable sort such as List.sort keeps their input order.
     */
    @Override
    public int compareTo(MultiRecommendDetailVo multiRecommendDetailVo) {
        return this.getSort().compareTo(multiRecommendDetailVo.getSort());
    }

    /**
     * Defaults to 3 by field initializer; the setter accepts null or values outside 1 to 3.
     */
    public Integer getTopicShowType() {
        return topicShowType;
    }

    public void setTopicShowType(Integer topicShowType) {
        this.topicShowType = topicShowType;
    }

    /**
     * Defaults to 1 here, not 2 as in ContentDigestVo.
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
     * No default; reads null until assigned.
     */
    public Integer getTopicStyleType() {
        return topicStyleType;
    }

    public void setTopicStyleType(Integer topicStyleType) {
        this.topicStyleType = topicStyleType;
    }

}
