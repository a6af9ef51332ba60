/*
 * Holds the data of a user answer: one recommendId and a list of chosen option ids, set through
 * bean accessors. It pairs itself with UserAnswerResponse as its reply type and with the API name
 * "userAnswer".
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.UserAnswerResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

import java.util.List;

public class UserAnswerRequest extends DefaultRequest implements AppRequest<UserAnswerResponse>{

	private Integer recommendId;
	private List<Integer> optionIdList;
	
	private static final long serialVersionUID = 629120363797267013L;

	/**
	 * Returns success without inspecting any field, so a null recommendId or a null or empty
	 * optionIdList is accepted.
	 */
	@Override
	public ValidateResult check() {
		return ValidateResult.success();
	}
	
	public Class<UserAnswerResponse> getResponseClass() {
		return UserAnswerResponse.class;
	}

	public Integer getRecommendId() {
		return recommendId;
	}

	public void setRecommendId(Integer recommendId) {
		this.recommendId = recommendId;
	}

	public List<Integer> getOptionIdList() {
		return optionIdList;
	}

	public void setOptionIdList(List<Integer> optionIdList) {
		this.optionIdList = optionIdList;
	}

	@Override
	public String getApiName() {
		return "userAnswer";
	}

}
