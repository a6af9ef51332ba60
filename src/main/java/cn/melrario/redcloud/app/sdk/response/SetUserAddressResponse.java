/*
 * Declares no fields beyond DefaultResponse, and with no ignore-unknown annotation, extra JSON
 * keys follow the mapper's default handling.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;

/**
 * APP设置用户收货地址返回结果
 */

public class SetUserAddressResponse extends DefaultResponse implements AppResponse {
	private static final long serialVersionUID = -116211423795903101L;

}
