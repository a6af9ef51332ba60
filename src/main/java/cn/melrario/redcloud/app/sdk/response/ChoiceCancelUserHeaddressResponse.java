/*
 * Adds no fields to DefaultResponse beyond a fixed serialVersionUID and only marks itself as an
 * AppResponse.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;

public class ChoiceCancelUserHeaddressResponse extends DefaultResponse implements AppResponse{
	private static final long serialVersionUID = -3798871729427136230L;
	

}
