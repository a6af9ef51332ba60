/*
 * Response for recording a share, with a single flag and unknown JSON properties ignored.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 应用层接口返回值：记录分享
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ContentDetailShareLogResponse extends DefaultResponse implements AppResponse {

	private static final long serialVersionUID = 1L;

	/**
	 * Read from the JSON property flag, and false when absent.
	 */
	private boolean flag;

	public boolean getFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}
}
