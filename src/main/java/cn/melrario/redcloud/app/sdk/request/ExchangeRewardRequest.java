/*
 * Request for the exchangeReward operation that carries a single reward id and names
 * ExchangeRewardResponse as its reply type. check performs no validation, so the request is
 * accepted even when rewardId is null.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.ExchangeRewardResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

public class ExchangeRewardRequest extends DefaultRequest implements AppRequest<ExchangeRewardResponse>{
	
	private static final long serialVersionUID = 2012756894050531315L;

	/**
	 * Boxed, so an unset id stays null instead of defaulting to 0.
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
	public Class<ExchangeRewardResponse> getResponseClass() {
		return ExchangeRewardResponse.class;
	}

	@Override
	public String getApiName() {
		return "exchangeReward";
	}

}
