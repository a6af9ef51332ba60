/*
 * Response holding a ContentDigestVo list under the name bannerList; it shares its element type
 * with QueryChannelContentListResponse but not its field name, so JSON written for one leaves the
 * other's list null when read, since unknown properties are ignored.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;
import cn.melrario.redcloud.common.model.app.ContentDigestVo;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 *<p>应用层接口返回值对象，返回焦点图文章摘要列表</p>
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryFocusListResponse extends DefaultResponse implements AppResponse{

	/**
	 * Swagger documentation metadata only.
	 */
	@ApiModelProperty(dataType = "List", reference = "cn.melrario.redcloud.common.model.app.ContentDigestVo", value = "bannerList")
	private List<ContentDigestVo> bannerList;

	public List<ContentDigestVo> getBannerList() {
		return bannerList;
	}

	public void setBannerList(List<ContentDigestVo> bannerList) {
		this.bannerList = bannerList;
	}

}
