/*
 * Response for uploading device channels, returning an integer result with the inherited success
 * flag, code and message.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 应用层接口返回值：上传设备栏目
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserChannelUploadDeviceChannelResponse extends DefaultResponse implements AppResponse {

	private static final long serialVersionUID = 1L;

	/**
	 * Primitive int, so a missing result property reads as 0.
	 */
	private int result;

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}
}
