/*
 * Serializable JSON holder for one content item as shown in the app: text and counters, body
 * images keyed by index, a gallery, related items, hot comments, video playback data, the owning
 * topic, an attached forum post with replies, and an inline ad. It has no logic of its own; every
 * property is a plain field with a getter and setter, and Jackson fills it by property name while
 * skipping unknown properties. Collections and nested objects are stored and returned by
 * reference, never copied.
 */
package cn.melrario.redcloud.common.model.app;

import cn.melrario.redcloud.common.model.comment.CommentVo;
import cn.melrario.redcloud.common.model.topic.Topic;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * APP 稿件详情
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ContentDetailVo implements Serializable {

	/**
	 * Kept at 1 so streams written before a compatible field addition still load; retyping a field
	 * would still break them.
	 */
	private static final long serialVersionUID = 1L;

	/** 稿件id */
	private Integer contentId;
	/** 标题 */
	private String title;
	/** 摘要 */
	private String description;
	/** 稿件类型 */
	private Integer contentType;
	/** 显示类型 */
	private Integer contentShowType;
	/** 发布时间 */
	private Date releaseDate;
	/** 来源 */
	private String brand;
	/** 标题下的标签文字 */
	private List<String> strTxts;
	/** 阅读数 */
	private Integer contentClicks;
	/** 评论数 */
	private Integer commentCount;
	/** 点赞数 */
	private Integer upCount;
	/** 正文 */
	private String contentTex;
	/** 关键词 */
	private List<String> keywords;
	/** 正文图片属性，按图片序号，值含 url、desc、width、height */
	private Map<String, Map<String, String>> imgAttribute;
	/** 图集图片 */
	private List<ContentPicture> contentPictureList;
	/** 相关推荐稿件 */
	private List<ContentInfo> contentInfoList;
	/** 是否可以评论，1可以 */
	private Integer commentControl;
	/** 是否开启弹幕，1开启 */
	private Integer chatControl;
	/** 热门评论 */
	private List<CommentVo> commentVoList;
	/** 点赞类型 */
	private Integer starType;
	/** 标题图 */
	private String titleImg;
	/** 分享图标 */
	private String shareIco;
	/** 分享链接 */
	private String shareUrl;
	/** 短链接 */
	private String shortUrl;
	/** 投票链接 */
	private String voteLink;
	/** 媒体类型 */
	private String mediaType;
	/** 视频地址 */
	private String mediaPath;
	/** 视频封面 */
	private String mediaImg;
	/** 视频大小 */
	private String mediaSize;
	/** 视频时长 */
	private String duration;
	/** 云点播文件id */
	private String tencentFileId;
	/** 云点播子应用id */
	private String subAppId;
	/** 视频类型，2竖屏 */
	private Integer videoType;
	/** 所属专题 */
	private Topic topic;
	/** 是否有论坛帖子，0没有 */
	private int postFlag;
	/** 是否有原帖链接，0没有 */
	private int postSourceFlag;
	/** 发帖人 */
	private String postCreatedName;
	/** 发帖人头像 */
	private String postCreatedImg;
	/** 发帖人标签 */
	private String postCreatedTitle;
	/** 原帖链接 */
	private String postUrl;
	/** 帖子回复 */
	private List<Map<String, Object>> postReplyList;
	/** 广告id */
	private Integer adId;
	/** 广告标题 */
	private String adTitle;
	/** 广告图 */
	private String adImg;
	/** 广告标签图 */
	private String adTypeImg;
	/** 广告链接 */
	private String adLink;

	public Integer getContentId() {
		return contentId;
	}

	public void setContentId(Integer contentId) {
		this.contentId = contentId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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

	/**
	 * Returns the stored Date itself; Date is mutable, so a caller's setTime changes this object
	 * too.
	 */
	public Date getReleaseDate() {
		return releaseDate;
	}

	public void setReleaseDate(Date releaseDate) {
		this.releaseDate = releaseDate;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	/**
	 * Label strings under the title, returned as stored and null when the source sent none.
	 */
	public List<String> getStrTxts() {
		return strTxts;
	}

	public void setStrTxts(List<String> strTxts) {
		this.strTxts = strTxts;
	}

	/**
	 * Counters are boxed Integers; null means the source supplied no count, which differs from a
	 * count of 0.
	 */
	public Integer getContentClicks() {
		return contentClicks;
	}

	public void setContentClicks(Integer contentClicks) {
		this.contentClicks = contentClicks;
	}

	public Integer getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(Integer commentCount) {
		this.commentCount = commentCount;
	}

	public Integer getUpCount() {
		return upCount;
	}

	public void setUpCount(Integer upCount) {
		this.upCount = upCount;
	}

	/**
	 * The whole body as one String; this class passes any markup inside it through untouched.
	 */
	public String getContentTex() {
		return contentTex;
	}

	public void setContentTex(String contentTex) {
		this.contentTex = contentTex;
	}

	public List<String> getKeywords() {
		return keywords;
	}

	public void setKeywords(List<String> keywords) {
		this.keywords = keywords;
	}

	/**
	 * Two-level map, all values Strings: the outer key is the image's index in the body, the inner
	 * map holds url, desc, width and height; e.g. get("1").get("width") yields a String that must
	 * be parsed before arithmetic.
	 */
	public Map<String, Map<String, String>> getImgAttribute() {
		return imgAttribute;
	}

	public void setImgAttribute(Map<String, Map<String, String>> imgAttribute) {
		this.imgAttribute = imgAttribute;
	}

	/**
	 * Gallery images in list order; each entry carries only a path and a caption.
	 */
	public List<ContentPicture> getContentPictureList() {
		return contentPictureList;
	}

	public void setContentPictureList(List<ContentPicture> contentPictureList) {
		this.contentPictureList = contentPictureList;
	}

	/**
	 * Related items carry only id, title, title image and type, not the full detail held here.
	 */
	public List<ContentInfo> getContentInfoList() {
		return contentInfoList;
	}

	public void setContentInfoList(List<ContentInfo> contentInfoList) {
		this.contentInfoList = contentInfoList;
	}

	/**
	 * Value 1 allows commenting; the field is boxed and stays null when the source omits it.
	 */
	public Integer getCommentControl() {
		return commentControl;
	}

	public void setCommentControl(Integer commentControl) {
		this.commentControl = commentControl;
	}

	public Integer getChatControl() {
		return chatControl;
	}

	public void setChatControl(Integer chatControl) {
		this.chatControl = chatControl;
	}

	public List<CommentVo> getCommentVoList() {
		return commentVoList;
	}

	/**
	 * Stores the given list as is; later changes to it by the caller are visible here.
	 */
	public void setCommentVoList(List<CommentVo> commentVoList) {
		this.commentVoList = commentVoList;
	}

	public Integer getStarType() {
		return starType;
	}

	public void setStarType(Integer starType) {
		this.starType = starType;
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

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public String getShortUrl() {
		return shortUrl;
	}

	public void setShortUrl(String shortUrl) {
		this.shortUrl = shortUrl;
	}

	public String getVoteLink() {
		return voteLink;
	}

	public void setVoteLink(String voteLink) {
		this.voteLink = voteLink;
	}

	public String getMediaType() {
		return mediaType;
	}

	public void setMediaType(String mediaType) {
		this.mediaType = mediaType;
	}

	public String getMediaPath() {
		return mediaPath;
	}

	public void setMediaPath(String mediaPath) {
		this.mediaPath = mediaPath;
	}

	public String getMediaImg() {
		return mediaImg;
	}

	public void setMediaImg(String mediaImg) {
		this.mediaImg = mediaImg;
	}

	/**
	 * Video size and duration are Strings like the other media fields, so numeric use needs
	 * parsing first.
	 */
	public String getMediaSize() {
		return mediaSize;
	}

	public void setMediaSize(String mediaSize) {
		this.mediaSize = mediaSize;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getTencentFileId() {
		return tencentFileId;
	}

	public void setTencentFileId(String tencentFileId) {
		this.tencentFileId = tencentFileId;
	}

	public String getSubAppId() {
		return subAppId;
	}

	public void setSubAppId(String subAppId) {
		this.subAppId = subAppId;
	}

	/**
	 * Value 2 marks a portrait video; other values are not interpreted by this class.
	 */
	public Integer getVideoType() {
		return videoType;
	}

	public void setVideoType(Integer videoType) {
		this.videoType = videoType;
	}

	/**
	 * The owning topic is held by reference and serialized as a nested object.
	 */
	public Topic getTopic() {
		return topic;
	}

	public void setTopic(Topic topic) {
		this.topic = topic;
	}

	/**
	 * Primitive int, so it reads 0, meaning no post, whenever the property is absent, unlike the
	 * boxed fields, which read null.
	 */
	public int getPostFlag() {
		return postFlag;
	}

	public void setPostFlag(int postFlag) {
		this.postFlag = postFlag;
	}

	/**
	 * Also primitive, with the same default-0 behaviour as postFlag.
	 */
	public int getPostSourceFlag() {
		return postSourceFlag;
	}

	public void setPostSourceFlag(int postSourceFlag) {
		this.postSourceFlag = postSourceFlag;
	}

	public String getPostCreatedName() {
		return postCreatedName;
	}

	public void setPostCreatedName(String postCreatedName) {
		this.postCreatedName = postCreatedName;
	}

	public String getPostCreatedImg() {
		return postCreatedImg;
	}

	public void setPostCreatedImg(String postCreatedImg) {
		this.postCreatedImg = postCreatedImg;
	}

	public String getPostCreatedTitle() {
		return postCreatedTitle;
	}

	public void setPostCreatedTitle(String postCreatedTitle) {
		this.postCreatedTitle = postCreatedTitle;
	}

	public String getPostUrl() {
		return postUrl;
	}

	public void setPostUrl(String postUrl) {
		this.postUrl = postUrl;
	}

	/**
	 * Each reply is an untyped map of property name to value, so callers must check keys and cast
	 * values themselves.
	 */
	public List<Map<String, Object>> getPostReplyList() {
		return postReplyList;
	}

	public void setPostReplyList(List<Map<String, Object>> postReplyList) {
		this.postReplyList = postReplyList;
	}

	/**
	 * The ad fields are independent properties; this class does not check that they are set
	 * together.
	 */
	public Integer getAdId() {
		return adId;
	}

	public void setAdId(Integer adId) {
		this.adId = adId;
	}

	public String getAdTitle() {
		return adTitle;
	}

	public void setAdTitle(String adTitle) {
		this.adTitle = adTitle;
	}

	public String getAdImg() {
		return adImg;
	}

	public void setAdImg(String adImg) {
		this.adImg = adImg;
	}

	public String getAdTypeImg() {
		return adTypeImg;
	}

	public void setAdTypeImg(String adTypeImg) {
		this.adTypeImg = adTypeImg;
	}

	public String getAdLink() {
		return adLink;
	}

	public void setAdLink(String adLink) {
		this.adLink = adLink;
	}
}
