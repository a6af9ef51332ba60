/*
 * Holds the data for one personalised-list reply: banner, digest and channel lists, channel
 * display settings, recommendation blocks and two extra-attribute objects. Shared reply fields
 * come from DefaultResponse, and the class is marked as an AppResponse. Each field is a plain
 * property that is read and written through its getter and setter, with no checks, defaults or
 * copies. Any field left unset stays null, and Jackson binds JSON to these properties by name.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;
import cn.melrario.redcloud.common.model.app.ChannelExtAttrVo;
import cn.melrario.redcloud.common.model.app.ChannelInfoVo;
import cn.melrario.redcloud.common.model.app.ContentDigestVo;
import cn.melrario.redcloud.common.model.app.RecommendNewsDetailVo;
import cn.melrario.redcloud.common.model.app.RecommendNewsVo;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * When Jackson 1.x reads this class, JSON keys that match no property are skipped instead of
 * failing, so extra keys in an incoming reply do not break deserialization.
 */
@JsonIgnoreProperties (ignoreUnknown = true)
public class QueryIndividuationListResponse extends DefaultResponse implements AppResponse {

	// Swagger metadata only: it shapes the generated API docs and has no effect on JSON binding or
	// on validation.
	@ApiModelProperty(value = "bannerList", reference = "cn.melrario.redcloud.common.model.app.ContentDigestVo", dataType = "List")
	private List<ContentDigestVo> bannerList;

	// Uses the same element type as specialList, so the two lists are told apart only by the
	// property that holds them.
	@ApiModelProperty(value = "channelList", reference = "cn.melrario.redcloud.common.model.app.ChannelInfoVo", dataType = "List")
	private List<ChannelInfoVo> channelList;

	@ApiModelProperty(value = "channelMoreLink", reference = "12345", dataType = "String")
	private String channelMoreLink;

	@ApiModelProperty(value = "channelShowTitle", reference = "12345", dataType = "String")
	private String channelShowTitle;

	// A boxed Integer lets an absent value stay null rather than default to 0, so callers must
	// check for null before unboxing.
	@ApiModelProperty(value = "channelShowType", reference = "1", dataType = "Integer")
	private Integer channelShowType;

	// Shares the ChannelExtAttrVo type with weatherInfo, so which block a value feeds depends only
	// on the setter used.
	@ApiModelProperty(value = "childrenInfo", reference = "cn.melrario.redcloud.common.model.app.ChannelExtAttrVo")
	private ChannelExtAttrVo childrenInfo;

	@ApiModelProperty(value = "digestList", reference = "cn.melrario.redcloud.common.model.app.ContentDigestVo", dataType = "List")
	private List<ContentDigestVo> digestList;

	@ApiModelProperty(value = "recommendNews", reference = "cn.melrario.redcloud.common.model.app.RecommendNewsVo")
	private RecommendNewsVo recommendNews;

	@ApiModelProperty(value = "specialList", reference = "cn.melrario.redcloud.common.model.app.ChannelInfoVo", dataType = "List")
	private List<ChannelInfoVo> specialList;

	// A single detail item, while topRight below holds a list of the same type.
	@ApiModelProperty(value = "topLeft", reference = "cn.melrario.redcloud.common.model.app.RecommendNewsDetailVo")
	private RecommendNewsDetailVo topLeft;

	@ApiModelProperty(value = "topLeft", reference = "cn.melrario.redcloud.common.model.app.RecommendNewsDetailVo", dataType = "List")
	private List<RecommendNewsDetailVo> topRight;

	@ApiModelProperty(value = "weatherInfo", reference = "cn.melrario.redcloud.common.model.app.ChannelExtAttrVo")
	private ChannelExtAttrVo weatherInfo;

	/**
	 * @return bannerList
	 */
	public List<ContentDigestVo> getBannerList() {
		// Returns the stored list itself rather than a copy, so changes made through it alter this
		// response.
		return bannerList;
	}

	/**
	 * @param bannerList
	 */
	public void setBannerList(List<ContentDigestVo> bannerList) {
		// Keeps the caller's list reference and accepts null, so later changes to that list show
		// up here.
		this.bannerList = bannerList;
	}

	/**
	 * @return digestList
	 */
	public List<ContentDigestVo> getDigestList() {
		return digestList;
	}

	/**
	 * @param digestList
	 */
	public void setDigestList(List<ContentDigestVo> digestList) {
		this.digestList = digestList;
	}

	/**
	 * @return channelList
	 */
	public List<ChannelInfoVo> getChannelList() {
		return channelList;
	}

	/**
	 * @param channelList
	 */
	public void setChannelList(List<ChannelInfoVo> channelList) {
		this.channelList = channelList;
	}

	public RecommendNewsVo getRecommendNews() {
		return recommendNews;
	}

	public void setRecommendNews(RecommendNewsVo recommendNews) {
		// Stores the argument as given, with no validation or copy.
		this.recommendNews = recommendNews;

	}

	/**
	 * @return childrenInfo
	 */
	public ChannelExtAttrVo getChildrenInfo() {
		return childrenInfo;
	}

	/**
	 * @param childrenInfo
	 */
	public void setChildrenInfo(ChannelExtAttrVo childrenInfo) {
		this.childrenInfo = childrenInfo;
	}

	/**
	 * @return weatherInfo
	 */
	public ChannelExtAttrVo getWeatherInfo() {
		return weatherInfo;
	}

	/**
	 * @param weatherInfo
	 */
	public void setWeatherInfo(ChannelExtAttrVo weatherInfo) {
		this.weatherInfo = weatherInfo;
	}

	/**
	 * @return topLeft
	 */
	public RecommendNewsDetailVo getTopLeft() {
		return topLeft;
	}

	/**
	 * @param topLeft
	 */
	public void setTopLeft(RecommendNewsDetailVo topLeft) {
		this.topLeft = topLeft;
	}

	/**
	 * @return topRight
	 */
	public List<RecommendNewsDetailVo> getTopRight() {
		return topRight;
	}

	/**
	 * @param topRight
	 */
	public void setTopRight(List<RecommendNewsDetailVo> topRight) {
		this.topRight = topRight;
	}

	/**
	 * @return channelShowType
	 */
	public Integer getChannelShowType() {
		return channelShowType;
	}

	/**
	 * @param channelShowType
	 */
	public void setChannelShowType(Integer channelShowType) {
		this.channelShowType = channelShowType;
	}

	/**
	 * @return channelShowTitle
	 */
	public String getChannelShowTitle() {
		return channelShowTitle;
	}

	/**
	 * @param channelShowTitle
	 */
	public void setChannelShowTitle(String channelShowTitle) {
		this.channelShowTitle = channelShowTitle;
	}

	/**
	 * @return channelMoreLink
	 */
	public String getChannelMoreLink() {
		return channelMoreLink;
	}

	/**
	 * @param channelMoreLink
	 */
	public void setChannelMoreLink(String channelMoreLink) {
		this.channelMoreLink = channelMoreLink;
	}

	/**
	 * @return specialList
	 */
	public List<ChannelInfoVo> getSpecialList() {
		return specialList;
	}

	/**
	 * @param specialList
	 */
	public void setSpecialList(List<ChannelInfoVo> specialList) {
		this.specialList = specialList;
	}

}
