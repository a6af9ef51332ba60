/*
 * Response returning a list of video content digests with the inherited success flag, code and
 * message.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;
import cn.melrario.redcloud.common.model.app.ContentDigestVo;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 应用层接口返回值：视频文章列表
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryVideoContentListResponse extends DefaultResponse implements AppResponse {

	private static final long serialVersionUID = 1L;

	/**
	 * Null rather than empty when the JSON omits digestList, since the field has no initializer.
	 */
	private List<ContentDigestVo> digestList;

	public List<ContentDigestVo> getDigestList() {
		return digestList;
	}

	public void setDigestList(List<ContentDigestVo> digestList) {
		this.digestList = digestList;
	}
}
