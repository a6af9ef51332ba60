/*
 * Empty response type: it contributes a serialVersionUID and the AppResponse marker, and nothing
 * else.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;

public class ChoiceUserHeaddressResponse extends DefaultResponse implements AppResponse{
	private static final long serialVersionUID = -4727954329078062672L;
	

}
