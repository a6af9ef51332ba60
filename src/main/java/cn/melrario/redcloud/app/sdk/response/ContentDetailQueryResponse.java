/*
 * Response carrying an article's full details in one ContentDetailVo; unknown JSON properties are
 * ignored.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;
import cn.melrario.redcloud.common.model.app.ContentDetailVo;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 应用层接口返回值：文章详情
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ContentDetailQueryResponse extends DefaultResponse implements AppResponse {

	private static final long serialVersionUID = 1L;

	/**
	 * Mapped from the JSON property contentDetailVo, and null if the reply lacks it.
	 */
	private ContentDetailVo contentDetailVo;

	public ContentDetailVo getContentDetailVo() {
		return contentDetailVo;
	}

	public void setContentDetailVo(ContentDetailVo contentDetailVo) {
		this.contentDetailVo = contentDetailVo;
	}
}
