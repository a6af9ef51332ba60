/*
 * Holds the query parameters for the queryRedVideoIndexList operation: site and channel ids, a
 * display-time string, a page size, a tag given by name or id, a content id and a video type flag.
 * Every field is boxed and optional, and check accepts any combination. getResponseClass pairs the
 * request with QueryRedVideoIndexListResponse.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.QueryRedVideoIndexListResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

import io.swagger.annotations.ApiModelProperty;

public class QueryRedVideoIndexListRequest extends DefaultRequest implements AppRequest<QueryRedVideoIndexListResponse>{

	/**
	 * Swagger metadata on these fields feeds generated API documentation only; the Java types
	 * declared below are what gets stored.
	 */
	@ApiModelProperty(dataType="Integer",example = "13245",value = "siteId")    
	private Integer siteId;
		
	/**
	 * Integer id; nothing here links it to the channelFlag video type.
	 */
	@ApiModelProperty(dataType="Integer",example = "13245",value = "channelId ")  
	private Integer channelId;
	//显示时间
	@ApiModelProperty(dataType="Integer",example = "13245",value = "datetime ")  
	private String datetime;
	//每页请求数据
	@ApiModelProperty(dataType="Integer",example = "13245",value = "pageSize ")  
	private Integer pageSize;
	//标签查询 标签名
	@ApiModelProperty(dataType="String",example = "13245",value = "wordsName ")  
	private String wordsName;
	//标签查询 标签ID
	@ApiModelProperty(dataType="Integer",example = "13245",value = "wordsId ")  
	private Integer wordsId;
	/**
	 * Optional content id, null unless setContentId is called.
	 */
	private Integer contentId;
	//视频类型
	private Integer channelFlag;
		
		
	@Override
	public ValidateResult check() {
		// Performs no validation: the paging, tag and channel fields may all be null.
		return ValidateResult.success();
	}

	@Override
	public Class<QueryRedVideoIndexListResponse> getResponseClass() {
		return QueryRedVideoIndexListResponse.class;
	}

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public Integer getChannelId() {
		return channelId;
	}

	public void setChannelId(Integer channelId) {
		this.channelId = channelId;
	}
	public String getDatetime() {
		return datetime;
	}
	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}
	public Integer getPageSize() {
		return pageSize;
	}
	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}
	public String getWordsName() {
		return wordsName;
	}
	public void setWordsName(String wordsName) {
		this.wordsName = wordsName;
	}
	public Integer getWordsId() {
		return wordsId;
	}
	public void setWordsId(Integer wordsId) {
		this.wordsId = wordsId;
	}
	public Integer getContentId() {
		return contentId;
	}
	public void setContentId(Integer contentId) {
		this.contentId = contentId;
	}
	
	public Integer getChannelFlag() {
		return channelFlag;
	}

	public void setChannelFlag(Integer channelFlag) {
		this.channelFlag = channelFlag;
	}

	@Override
	public String getApiName() {
		return "queryRedVideoIndexList";
	}

}
