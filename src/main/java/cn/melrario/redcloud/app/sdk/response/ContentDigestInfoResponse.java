/*
 * Response carrying one article digest as a ContentDigestVo, ignoring unknown JSON properties.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;
import cn.melrario.redcloud.common.model.app.ContentDigestVo;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 应用层接口返回值：文章摘要
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ContentDigestInfoResponse extends DefaultResponse implements AppResponse {

	private static final long serialVersionUID = 1L;

	/**
	 * The JSON property name comes from the getter and setter, so it is contentDigest and not
	 * contentDigestVo; it is null when absent.
	 */
	private ContentDigestVo contentDigest;

	public ContentDigestVo getContentDigest() {
		return contentDigest;
	}

	public void setContentDigest(ContentDigestVo contentDigest) {
		this.contentDigest = contentDigest;
	}
}
