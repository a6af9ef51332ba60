/*
 * Live-stream comment request. It carries a site id, a content id, the comment text, an optional
 * reply target, location strings and an ip string, is posted to liveOnLineCreateComment and
 * decodes into LiveOnLineCreateCommentResponse.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.LiveOnLineCreateCommentResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

/**
 * 应用层接口请求：直播评论
 */
public class LiveOnLineCreateCommentRequest extends DefaultRequest implements AppRequest<LiveOnLineCreateCommentResponse> {

	private static final long serialVersionUID = 1L;

	private Integer siteId;
	private Integer contentId;
	private String commentText;
	/**
	 * Nullable, so a comment can be sent with no reply target.
	 */
	private Integer replyUserId;
	private String areaSite;
	/**
	 * Coordinates are held as Strings, so no numeric parsing or range check happens here.
	 */
	private String longitude;
	private String latitude;
	/**
	 * Set by the caller; this class does not fill it from the connection.
	 */
	private String ip;

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public Integer getContentId() {
		return contentId;
	}

	public void setContentId(Integer contentId) {
		this.contentId = contentId;
	}

	public String getCommentText() {
		return commentText;
	}

	public void setCommentText(String commentText) {
		this.commentText = commentText;
	}

	public Integer getReplyUserId() {
		return replyUserId;
	}

	public void setReplyUserId(Integer replyUserId) {
		this.replyUserId = replyUserId;
	}

	public String getAreaSite() {
		return areaSite;
	}

	public void setAreaSite(String areaSite) {
		this.areaSite = areaSite;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	/**
	 * Always passes, so empty comment text is still posted.
	 */
	@Override
	public ValidateResult check() {
		return ValidateResult.success();
	}

	/**
	 * Ties the request to its reply type for JsonClient.call.
	 */
	@Override
	public Class<LiveOnLineCreateCommentResponse> getResponseClass() {
		return LiveOnLineCreateCommentResponse.class;
	}

	/**
	 * Endpoint name joined to the base address.
	 */
	@Override
	public String getApiName() {
		return "liveOnLineCreateComment";
	}
}
