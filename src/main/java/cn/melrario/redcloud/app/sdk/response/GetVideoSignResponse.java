/*
 * Response carrying a video upload signature as a string-to-string map; unknown JSON properties
 * are ignored.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;

import java.util.Map;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 应用层接口返回值：视频上传签名
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetVideoSignResponse extends DefaultResponse implements AppResponse {

	private static final long serialVersionUID = 1L;

	/**
	 * Keys and values are kept as sent, and this class reads no key.
	 */
	private Map<String, String> sign;

	public Map<String, String> getSign() {
		return sign;
	}

	public void setSign(Map<String, String> sign) {
		this.sign = sign;
	}
}
