/*
 * Request for the starQuestion operation that carries one question id and names
 * StarQuestionResponse as its reply type. check accepts it without validation.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.StarQuestionResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

public class StarQuestionRequest extends DefaultRequest implements AppRequest<StarQuestionResponse>{
	
	private static final long serialVersionUID = 2830375550437379742L;
	
	/**
	 * Boxed Integer, so it stays null until setQuestionId runs.
	 */
	private Integer questionId;

	public Integer getQuestionId() {
		return questionId;
	}

	public void setQuestionId(Integer questionId) {
		this.questionId = questionId;
	}

	@Override
	public ValidateResult check() {
		// Returns success for every request, including one with a null questionId.
		return ValidateResult.success();
	}

	@Override
	public Class<StarQuestionResponse> getResponseClass() {
		return StarQuestionResponse.class;
	}

	@Override
	public String getApiName() {
		return "starQuestion";
	}

}
