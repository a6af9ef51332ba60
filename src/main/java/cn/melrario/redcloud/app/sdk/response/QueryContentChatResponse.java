/*
 * Response holding a list of ContentChatVo items, with a fixed serialVersionUID and tolerance of
 * unknown JSON properties.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;
import cn.melrario.redcloud.common.model.comment.ContentChatVo;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * ignoreUnknown lets Jackson read a reply that has more properties than this class declares,
 * instead of throwing.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class QueryContentChatResponse extends DefaultResponse implements AppResponse{

	private static final long serialVersionUID = -6255170440170081229L;
	private List<ContentChatVo> contentChatVoList;
	public List<ContentChatVo> getContentChatVoList() {
		return contentChatVoList;
	}
	public void setContentChatVoList(List<ContentChatVo> contentChatVoList) {
		this.contentChatVoList = contentChatVoList;
	}
	
	
}
