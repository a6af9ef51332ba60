/*
 * Response wrapping a single PassportUserAddress object in the field userAddress, with plain
 * accessors.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;
import cn.melrario.redcloud.common.model.app.PassportUserAddress;

public class GetUserAddressResponse extends DefaultResponse implements AppResponse{

	private static final long serialVersionUID = 1550812542845384829L;
	
	/**
	 * Null until set; no copy is made, so the caller shares the object it passes in.
	 */
	private PassportUserAddress userAddress;

	public PassportUserAddress getUserAddress() {
		return userAddress;
	}

	public void setUserAddress(PassportUserAddress userAddress) {
		this.userAddress = userAddress;
	}
	
	

}
