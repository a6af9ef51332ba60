/*
 * Declares no data fields, so the reply carries only what DefaultResponse defines, and unknown
 * JSON keys are ignored when it is read.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 设置内容的点击数
 */
@JsonIgnoreProperties (ignoreUnknown = true)
public class SetContentClickNumResponseResponse extends DefaultResponse implements AppResponse {
	private static final long serialVersionUID = -7234508005740368553L;

}
