/*
 * Holds the inputs for posting a comment on a piece of content: site and content ids, the text,
 * optional reply targets, location strings, an IP and a source code. Every field is boxed and
 * stays null until its setter runs. check accepts any combination of values, getResponseClass
 * pairs the request with CommentCreateCommentResponse, and getApiName reports createComment.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.CommentCreateCommentResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

import io.swagger.annotations.ApiModelProperty;

public class CommentCreateCommentRequest extends DefaultRequest implements AppRequest<CommentCreateCommentResponse>{

	/**
	 * Swagger metadata only: dataType, example and value describe the field in generated API
	 * documentation and do not change its Java type or its serialized name.
	 */
	@ApiModelProperty(dataType="Integer",example = "13245",value = "siteId")    
	private Integer siteId;
	//外部id
	@ApiModelProperty(dataType="Integer",example = "13245",value = "contentId")
	private Integer contentId;
	//评论内容
	@ApiModelProperty(dataType="String",example = "13245",value = "commentText")
	private String commentText;
	//回复对象用户ID,这是回复某个人
	@ApiModelProperty(dataType="Integer",example = "13245",value = "replyUserId")
	private Integer replyUserId;
	//回复评论ID,回复某个评论的id，如果是顶级评论，那么是没有的
	@ApiModelProperty(dataType="Integer",example = "13245",value = "replyCommentId")
	private Integer replyCommentId;
	/**
	 * Free-form area text; nothing in this class parses or restricts it.
	 */
	@ApiModelProperty(dataType="String",example = "13245",value = "areaSite")
	private String areaSite;
	/**
	 * Coordinates are kept as strings, so no numeric parsing or range check happens here; a value
	 * such as "abc" is stored unchanged.
	 */
	@ApiModelProperty(dataType="String",example = "13245",value = "longitude")    
	private String longitude;
	@ApiModelProperty(dataType="String",example = "13245",value = "latitude")   
	private String latitude;
	//IP
	@ApiModelProperty(dataType="String",example = "13245",value = "ip")   
	private String ip;
	//发布/评论来源
	private Integer source;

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
	public Integer getReplyCommentId() {
		return replyCommentId;
	}
	public void setReplyCommentId(Integer replyCommentId) {
		this.replyCommentId = replyCommentId;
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
	 * Plain Integer code with no annotation and no range; null when unset.
	 */
	public Integer getSource() {
		return source;
	}
	public void setSource(Integer source) {
		this.source = source;
	}
	/**
	 * Returns success for every field combination, so a top-level comment (replyCommentId null)
	 * passes, and so do a reply and a null or empty commentText.
	 */
	@Override
	public ValidateResult check() {
		return ValidateResult.success();
	}
	@Override
	public Class<CommentCreateCommentResponse> getResponseClass() {
		return CommentCreateCommentResponse.class;
	}
	/**
	 * The operation name is createComment, which differs from the CommentCreateComment prefix of
	 * the class name; renaming the class does not change it.
	 */
	@Override
	public String getApiName() {
		return "createComment";
	}
	
}
