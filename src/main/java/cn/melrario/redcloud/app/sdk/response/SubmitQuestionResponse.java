/*
 * Declares only a serialization id, so all reply data comes from DefaultResponse, and extra JSON
 * keys follow the mapper's default handling.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;

/** 
* @ClassName: SubmitQuestionResponse 
* @Description: APP爆料上传接口Response
 */
public class SubmitQuestionResponse extends DefaultResponse implements AppResponse {
	private static final long serialVersionUID = 6301257593373163145L;

}
