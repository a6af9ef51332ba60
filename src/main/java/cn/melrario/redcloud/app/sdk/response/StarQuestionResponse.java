/*
 * Declares only its serialization id, so the reply carries just the DefaultResponse data plus the
 * AppResponse marker.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;

/**
 * APP端点赞接口Response
 */
public class StarQuestionResponse extends DefaultResponse implements AppResponse {
	private static final long serialVersionUID = 6290839650397576464L;

}
