/*
 * Parameterless request for the choiceCancelUserHeaddress operation. It declares no fields of its
 * own, check accepts it unconditionally, and getResponseClass pairs it with
 * ChoiceCancelUserHeaddressResponse.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.ChoiceCancelUserHeaddressResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

public class ChoiceCancelUserHeaddressRequest extends DefaultRequest implements AppRequest<ChoiceCancelUserHeaddressResponse>{
	/**
	 * Stamp that Java serialization compares on read when the class is serializable; changing it
	 * makes previously written instances unreadable.
	 */
	private static final long serialVersionUID = -8904864534014585282L;

	@Override
	public ValidateResult check() {
		return ValidateResult.success();
	}

	@Override
	public Class<ChoiceCancelUserHeaddressResponse> getResponseClass() {
		return ChoiceCancelUserHeaddressResponse.class;
	}

	@Override
	public String getApiName() {
		return "choiceCancelUserHeaddress";
	}

}
