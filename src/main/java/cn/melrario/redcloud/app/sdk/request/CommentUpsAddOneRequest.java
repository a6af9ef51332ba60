/*
 * Comment like request: it sends a site id and a comment id to the commentUpsAddOne endpoint, and
 * the reply becomes a CommentUpsAddOneResponse.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.CommentUpsAddOneResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

/**
 * 应用层接口请求：评论点赞
 */
public class CommentUpsAddOneRequest extends DefaultRequest implements AppRequest<CommentUpsAddOneResponse> {

	private static final long serialVersionUID = 1L;

	private Integer siteId;
	/**
	 * Nothing here checks that it is set; a null id goes to the serializer as is.
	 */
	private Integer commentId;

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public Integer getCommentId() {
		return commentId;
	}

	public void setCommentId(Integer commentId) {
		this.commentId = commentId;
	}

	/**
	 * No validation, so JsonClient.call moves straight on to the address check.
	 */
	@Override
	public ValidateResult check() {
		return ValidateResult.success();
	}

	@Override
	public Class<CommentUpsAddOneResponse> getResponseClass() {
		return CommentUpsAddOneResponse.class;
	}

	/**
	 * Joined to the base address with no further encoding.
	 */
	@Override
	public String getApiName() {
		return "commentUpsAddOne";
	}
}
