/*
 * Response returning hot search terms, carried as site search records, plus the inherited success
 * flag, code and message.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;
import cn.melrario.redcloud.common.model.site.SiteSearchHot;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 应用层接口返回值：热门搜索词
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ServiceQuerySearchHotResponse extends DefaultResponse implements AppResponse {

	private static final long serialVersionUID = 1L;

	/**
	 * Uses the site-layer model SiteSearchHot rather than an app Vo type; null when absent from
	 * the payload.
	 */
	private List<SiteSearchHot> searchHot;

	public List<SiteSearchHot> getSearchHot() {
		return searchHot;
	}

	public void setSearchHot(List<SiteSearchHot> searchHot) {
		this.searchHot = searchHot;
	}
}
