/*
 * Holds app-wide configuration returned in one reply: a top background image, a string map of
 * suspension settings, several integer switches and counts, a hotline number, search types, an
 * index model type, a boot count and a cache flag. Every field is a reference or boxed type, so
 * unset values stay null. Each accessor reads or writes its field with no checks, and unknown JSON
 * keys are ignored when Jackson reads the class.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;
import cn.melrario.redcloud.common.model.app.SearchTypeVo;
import cn.melrario.redcloud.common.model.site.SiteAppTopImg;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 获取APP站点信息返回结果
 */
@JsonIgnoreProperties (ignoreUnknown = true)
public class ServiceGetAPPConfigInfoResponse extends DefaultResponse implements AppResponse {

	@ApiModelProperty(dataType = "cn.melrario.redcloud.common.model.site.SiteAppTopImg ", value = "topBgImg")
	private SiteAppTopImg topBgImg;

	// Keys and values are both strings, and the getter hands back this same map instance, so edits
	// made through it change this response.
	@ApiModelProperty(dataType = "Map", example = "Map<String,String>", value = "suspensionConfig ")
	private Map<String, String> suspensionConfig;

	// A boxed Integer keeps "not sent" (null) apart from 0, and auto-unboxing a null value throws
	// NullPointerException.
	@ApiModelProperty(dataType = "Integer", example = "123", value = "appMyComment ")
	private Integer appMyComment;
	@ApiModelProperty(dataType = "Integer", example = "123", value = "commentHttps ")
	private Integer commentHttps;
	@ApiModelProperty(dataType = "Integer", example = "123", value = "nickHeadTap ")
	private Integer nickHeadTap;
	@ApiModelProperty(dataType = "Integer", example = "123", value = "recommendNum ")
	private Integer recommendNum;
	/**
	 * 爆料热线电话
	 */
	@ApiModelProperty(dataType = "String", example = "123", value = "breakingNewsPhone ")
	private String breakingNewsPhone;
	/**
	 * 搜索类型
	 */
	@ApiModelProperty(dataType = "cn.melrario.redcloud.common.model.app.SearchTypeVo", value = "searchTypeList ")
	private List<SearchTypeVo> searchTypeList;
	// Held as a String rather than a number, so callers must compare it as text.
	@ApiModelProperty(dataType = "String", example = "123", value = "indexModelType ")
	private String indexModelType;
	// Like cacheFlag below, this has no Swagger metadata, but Jackson still maps it by property
	// name, and it is null until set.
	private Long appBootCount;
	private Integer cacheFlag;

	public SiteAppTopImg getTopBgImg() {
		return topBgImg;
	}

	public void setTopBgImg(SiteAppTopImg topBgImg) {
		this.topBgImg = topBgImg;
	}

	public Map<String, String> getSuspensionConfig() {
		// Returns the stored map reference directly, not a copy.
		return suspensionConfig;
	}

	public void setSuspensionConfig(Map<String, String> suspensionConfig) {
		this.suspensionConfig = suspensionConfig;
	}

	public Integer getAppMyComment() {
		return appMyComment;
	}

	public void setAppMyComment(Integer appMyComment) {
		this.appMyComment = appMyComment;
	}

	public Integer getCommentHttps() {
		return commentHttps;
	}

	public void setCommentHttps(Integer commentHttps) {
		this.commentHttps = commentHttps;
	}

	public Integer getNickHeadTap() {
		return nickHeadTap;
	}

	public void setNickHeadTap(Integer nickHeadTap) {
		this.nickHeadTap = nickHeadTap;
	}

	public Integer getRecommendNum() {
		return recommendNum;
	}

	public void setRecommendNum(Integer recommendNum) {
		this.recommendNum = recommendNum;
	}

	public String getBreakingNewsPhone() {
		return breakingNewsPhone;
	}

	public void setBreakingNewsPhone(String breakingNewsPhone) {
		this.breakingNewsPhone = breakingNewsPhone;
	}

	public List<SearchTypeVo> getSearchTypeList() {
		return searchTypeList;
	}

	public void setSearchTypeList(List<SearchTypeVo> searchTypeList) {
		this.searchTypeList = searchTypeList;
	}

	public String getIndexModelType() {
		return indexModelType;
	}

	public void setIndexModelType(String indexModelType) {
		this.indexModelType = indexModelType;
	}

	public Long getAppBootCount() {
		return appBootCount;
	}

	public void setAppBootCount(Long appBootCount) {
		this.appBootCount = appBootCount;
	}

	public Integer getCacheFlag() {
		return cacheFlag;
	}

	public void setCacheFlag(Integer cacheFlag) {
		this.cacheFlag = cacheFlag;
	}

}
