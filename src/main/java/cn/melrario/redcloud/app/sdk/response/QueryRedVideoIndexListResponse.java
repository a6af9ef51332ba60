/*
 * Wraps two lists of content digests, a main list and a banner list, on top of the shared
 * DefaultResponse fields. Unknown JSON keys are skipped on reading.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;
import cn.melrario.redcloud.common.model.app.ContentDigestVo;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 红视频首页列表
 */
@JsonIgnoreProperties (ignoreUnknown = true)
public class QueryRedVideoIndexListResponse extends DefaultResponse implements AppResponse {

	@ApiModelProperty(value = "digestList", reference = "cn.melrario.redcloud.common.model.app.ContentDigestVo", dataType = "List")
	private List<ContentDigestVo> digestList;

	// Has no Swagger metadata of its own, but Jackson still binds it by name through its getter
	// and setter, the same way it binds digestList.
	private List<ContentDigestVo> bannerList;

	/**
	 * @return digestList
	 */
	public List<ContentDigestVo> getDigestList() {
		return digestList;
	}

	/**
	 * @param digestList
	 */
	public void setDigestList(List<ContentDigestVo> digestList) {
		this.digestList = digestList;
	}

	public List<ContentDigestVo> getBannerList() {
		return bannerList;
	}

	public void setBannerList(List<ContentDigestVo> bannerList) {
		this.bannerList = bannerList;
	}

}
