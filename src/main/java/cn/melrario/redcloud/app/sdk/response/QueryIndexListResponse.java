/*
 * Response for the home page list, bundling several independent parts. These are banner and digest
 * lists of ContentDigestVo, a RecommendNewsVo, two ChannelExtAttrVo blocks, and a top-left item
 * with a top-right list of RecommendNewsDetailVo. Jackson fills each part from its own property
 * and skips unknown ones, so any part missing from the reply stays null.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;
import cn.melrario.redcloud.common.model.app.ChannelExtAttrVo;
import cn.melrario.redcloud.common.model.app.ContentDigestVo;
import cn.melrario.redcloud.common.model.app.RecommendNewsDetailVo;
import cn.melrario.redcloud.common.model.app.RecommendNewsVo;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 应用层接口返回值：首页列表
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryIndexListResponse extends DefaultResponse implements AppResponse {

	private static final long serialVersionUID = 1L;

	/**
	 * bannerList and digestList share an element type, so only their property names separate them.
	 */
	private List<ContentDigestVo> bannerList;
	private List<ContentDigestVo> digestList;
	private RecommendNewsVo recommendNews;
	/**
	 * weatherInfo and childrenInfo share the ChannelExtAttrVo type but are mapped separately.
	 */
	private ChannelExtAttrVo weatherInfo;
	private ChannelExtAttrVo childrenInfo;
	/**
	 * topLeft is a single item while topRight is a list of the same type, so the JSON must hold an
	 * object and an array respectively.
	 */
	private RecommendNewsDetailVo topLeft;
	private List<RecommendNewsDetailVo> topRight;

	public List<ContentDigestVo> getBannerList() {
		return bannerList;
	}

	public void setBannerList(List<ContentDigestVo> bannerList) {
		this.bannerList = bannerList;
	}

	public List<ContentDigestVo> getDigestList() {
		return digestList;
	}

	public void setDigestList(List<ContentDigestVo> digestList) {
		this.digestList = digestList;
	}

	public RecommendNewsVo getRecommendNews() {
		return recommendNews;
	}

	public void setRecommendNews(RecommendNewsVo recommendNews) {
		this.recommendNews = recommendNews;
	}

	public ChannelExtAttrVo getWeatherInfo() {
		return weatherInfo;
	}

	public void setWeatherInfo(ChannelExtAttrVo weatherInfo) {
		this.weatherInfo = weatherInfo;
	}

	public ChannelExtAttrVo getChildrenInfo() {
		return childrenInfo;
	}

	public void setChildrenInfo(ChannelExtAttrVo childrenInfo) {
		this.childrenInfo = childrenInfo;
	}

	public RecommendNewsDetailVo getTopLeft() {
		return topLeft;
	}

	public void setTopLeft(RecommendNewsDetailVo topLeft) {
		this.topLeft = topLeft;
	}

	public List<RecommendNewsDetailVo> getTopRight() {
		return topRight;
	}

	public void setTopRight(List<RecommendNewsDetailVo> topRight) {
		this.topRight = topRight;
	}
}
