/*
 * Response for checking whether a mobile number is registered, returning a count with the
 * inherited success flag, code and message.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 应用层接口返回值：校验手机号是否已注册
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserValidatePassportMobileResponse extends DefaultResponse implements AppResponse {

	private static final long serialVersionUID = 1L;

	/**
	 * Boxed Integer that is null when missing from the JSON; check for null before unboxing or
	 * comparing it.
	 */
	private Integer count;

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}
}
