/*
 * Holds, per site, an app user id, a request URL and an app secret with plain accessors.
 * setRequestUrl and setAppSecret trim and keep null, while setAppUserId stores its argument
 * unchanged.
 */
package cn.melrario.redcloud.common.model.site;

/**
 * 站点Qc配置
 * 
 *
 */
public class SiteQc {

	private Integer id;

	private Integer siteId;

	private String appUserId;

	private String requestUrl;

	private String appSecret;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public String getAppUserId() {
		return appUserId;
	}

	public void setAppUserId(String appUserId) {
		this.appUserId = appUserId;
	}

	public String getRequestUrl() {
		return requestUrl;
	}

	public void setRequestUrl(String requestUrl) {
		// Whitespace around a pasted URL is removed before storing; null stays null.
		this.requestUrl = requestUrl == null ? null : requestUrl.trim();
	}

	public String getAppSecret() {
		return appSecret;
	}

	public void setAppSecret(String appSecret) {
		this.appSecret = appSecret == null ? null : appSecret.trim();
	}
}
