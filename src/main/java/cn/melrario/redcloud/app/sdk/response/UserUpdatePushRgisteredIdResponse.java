/*
 * Response for updating the push registration ID; no own fields, so callers rely on the inherited
 * success flag, code and message.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 应用层接口返回值：更新推送注册ID
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserUpdatePushRgisteredIdResponse extends DefaultResponse implements AppResponse {

	private static final long serialVersionUID = 1L;
}
