/*
 * Channel article list request: it sends a site id, a String channel id, a datetime string and a
 * page size to queryChannelContentList and decodes into QueryChannelContentListResponse.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.QueryChannelContentListResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

/**
 * 应用层接口请求：栏目文章列表
 */
public class QueryChannelContentListRequest extends DefaultRequest implements AppRequest<QueryChannelContentListResponse> {

	private static final long serialVersionUID = 1L;

	private Integer siteId;
	/**
	 * A String here, unlike the Integer channel ids in the channel-words and like requests.
	 */
	private String channelId;
	private String datetime;
	/**
	 * Boxed and unchecked, so null or zero is sent unchanged.
	 */
	private Integer pageSize;

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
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

	/**
	 * Returns the shared success result, so JsonClient.call never stops this request locally.
	 */
	@Override
	public ValidateResult check() {
		return ValidateResult.success();
	}

	@Override
	public Class<QueryChannelContentListResponse> getResponseClass() {
		return QueryChannelContentListResponse.class;
	}

	/**
	 * Appended to the base address.
	 */
	@Override
	public String getApiName() {
		return "queryChannelContentList";
	}
}
