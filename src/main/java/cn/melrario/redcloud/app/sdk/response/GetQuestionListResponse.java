/*
 * Same shape as GetMyQuestionListResponse: a single QuestionInfoVo list behind one getter and
 * setter.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;
import cn.melrario.redcloud.common.model.app.QuestionInfoVo;

import java.util.List;

public class GetQuestionListResponse extends DefaultResponse implements AppResponse{

	private static final long serialVersionUID = 1601771333270950090L;
	/**
	 * The setter keeps the caller's list itself, so later changes to that list show through the
	 * getter.
	 */
	private List<QuestionInfoVo> questionInfoVoList;
	public List<QuestionInfoVo> getQuestionInfoVoList() {
		return questionInfoVoList;
	}
	public void setQuestionInfoVoList(List<QuestionInfoVo> questionInfoVoList) {
		this.questionInfoVoList = questionInfoVoList;
	}
	
	
}
