/*
 * Response holding a ContentDigestVo list; unknown JSON properties are skipped when Jackson reads
 * it, and the field carries Swagger metadata.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;
import cn.melrario.redcloud.common.model.app.ContentDigestVo;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 *<p>应用层接口返回值对象，返回栏目文章摘要列表</p>
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryChannelContentListResponse extends DefaultResponse implements AppResponse{


	/**
	 * Swagger metadata only: it names the element class for documentation and has no effect on
	 * storage.
	 */
	@ApiModelProperty(dataType = "List", reference = "cn.melrario.redcloud.common.model.app.ContentDigestVo", value = "digestList")
	private List<ContentDigestVo> digestList;

	public List<ContentDigestVo> getDigestList() {
		return digestList;
	}

	public void setDigestList(List<ContentDigestVo> digestList) {
		this.digestList = digestList;
	}

}
