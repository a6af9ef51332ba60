/*
 * Carries one list of content digests on top of the shared DefaultResponse fields. Unknown JSON
 * keys are ignored on reading, and the list stays null until it is set or filled by Jackson.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;
import cn.melrario.redcloud.common.model.app.ContentDigestVo;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties (ignoreUnknown = true)
public class QueryIntelligenceContentListResponse extends DefaultResponse implements AppResponse {

	@ApiModelProperty(value = "digestList", reference = "cn.melrario.redcloud.common.model.app.ContentDigestVo", dataType = "List")
	private List<ContentDigestVo> digestList;

	public List<ContentDigestVo> getDigestList() {
		return digestList;
	}

	public void setDigestList(List<ContentDigestVo> digestList) {
		this.digestList = digestList;
	}

}
