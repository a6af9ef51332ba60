/*
 * Response holding one list of QuestionInfoVo items, stored and returned as the same reference
 * with no copying or null handling.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;
import cn.melrario.redcloud.common.model.app.QuestionInfoVo;

import java.util.List;

public class GetMyQuestionListResponse extends DefaultResponse implements AppResponse{

	private static final long serialVersionUID = -357787333884452301L;
	/**
	 * Stays null until the setter is called, so callers should not assume an empty list.
	 */
	private List<QuestionInfoVo> questionInfoVoList;
	public List<QuestionInfoVo> getQuestionInfoVoList() {
		return questionInfoVoList;
	}
	public void setQuestionInfoVoList(List<QuestionInfoVo> questionInfoVoList) {
		this.questionInfoVoList = questionInfoVoList;
	}
	
	

}
