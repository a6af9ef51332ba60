/*
 * Response carrying three nullable Integer values, pointFlag, pointNum and signFlag, through plain
 * getters and setters on top of DefaultResponse.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;

public class CompleteUserTaskResponse extends DefaultResponse implements AppResponse{

	private static final long serialVersionUID = 7540035327961817090L;
	/**
	 * Integer wrappers rather than int let each value stay null when the server leaves it out.
	 */
	private Integer pointFlag;
	private Integer pointNum;
	private Integer signFlag;
	
	public Integer getPointFlag() {
		return pointFlag;
	}
	public void setPointFlag(Integer pointFlag) {
		this.pointFlag = pointFlag;
	}
	public Integer getPointNum() {
		return pointNum;
	}
	public void setPointNum(Integer pointNum) {
		this.pointNum = pointNum;
	}
	public Integer getSignFlag() {
		return signFlag;
	}
	public void setSignFlag(Integer signFlag) {
		this.signFlag = signFlag;
	}
	
	
}
