/*
 * Response for the app's extended configuration, which here is only a skin type number; unknown
 * JSON properties are ignored.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 应用层接口返回值：应用扩展配置
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetAppConfigExtInfoResponse extends DefaultResponse implements AppResponse {

	private static final long serialVersionUID = 1L;

	/**
	 * Boxed, so an absent value reads as null; this class gives the numbers no meaning.
	 */
	private Integer skinType;

	public Integer getSkinType() {
		return skinType;
	}

	public void setSkinType(Integer skinType) {
		this.skinType = skinType;
	}
}
