/*
 * Saves a delivery address from three Strings: address, contact and mobile. It maps to
 * SetUserAddressResponse and "setUserAddress". It has no siteId field, unlike the query requests.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.SetUserAddressResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

/**
 * 应用层接口请求：保存收货地址
 */
public class SetUserAddressRequest extends DefaultRequest implements AppRequest<SetUserAddressResponse> {

	private static final long serialVersionUID = 1L;

	private String address;
	private String contact;
	/**
	 * Stored as given, with no length or format check here.
	 */
	private String mobile;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	@Override
	public ValidateResult check() {
		return ValidateResult.success();
	}

	@Override
	public Class<SetUserAddressResponse> getResponseClass() {
		return SetUserAddressResponse.class;
	}

	@Override
	public String getApiName() {
		return "setUserAddress";
	}
}
