/*
 * Carries one reward id for the choiceUserHeaddress operation and names
 * ChoiceUserHeaddressResponse as its reply type. check does no validation, so a request with a
 * null rewardId is accepted as well.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.ChoiceUserHeaddressResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

public class ChoiceUserHeaddressRequest extends DefaultRequest implements AppRequest<ChoiceUserHeaddressResponse>{
	private static final long serialVersionUID = 4210162054096341833L;
	/**
	 * Boxed Integer, so it stays null until setRewardId is called.
	 */
	private Integer rewardId;
	
	
	public Integer getRewardId() {
		return rewardId;
	}

	public void setRewardId(Integer rewardId) {
		this.rewardId = rewardId;
	}

	@Override
	public ValidateResult check() {
		return ValidateResult.success();
	}

	@Override
	public Class<ChoiceUserHeaddressResponse> getResponseClass() {
		// Must stay consistent with the generic argument of AppRequest, which the compiler
		// enforces through the Class<ChoiceUserHeaddressResponse> return type.
		return ChoiceUserHeaddressResponse.class;
	}

	@Override
	public String getApiName() {
		return "choiceUserHeaddress";
	}
	

}
