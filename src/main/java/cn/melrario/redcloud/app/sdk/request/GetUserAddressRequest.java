/*
 * Parameterless request for the getUserAddress operation. It declares no fields of its own, check
 * always succeeds, and the reply type is GetUserAddressResponse.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.GetUserAddressResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

public class GetUserAddressRequest extends DefaultRequest implements AppRequest<GetUserAddressResponse>{
	
	/**
	 * Stamp for Java serialization; changing it breaks reading of instances written earlier.
	 */
	private static final long serialVersionUID = 2560604821175877803L;

	@Override
	public ValidateResult check() {
		return ValidateResult.success();
	}

	@Override
	public Class<GetUserAddressResponse> getResponseClass() {
		return GetUserAddressResponse.class;
	}

	@Override
	public String getApiName() {
		return "getUserAddress";
	}

}
