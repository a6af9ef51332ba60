/*
 * Serializable JSON holder for a delivery address: contact name, phone and address text, all plain
 * Strings; unknown properties are ignored.
 */
package cn.melrario.redcloud.common.model.app;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 用户收货地址
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PassportUserAddress implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 联系人 */
	private String contact;
	/** 联系电话 */
	private String mobile;
	/** 地址 */
	private String address;

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	/**
	 * Kept as a String so leading zeros and symbols survive; no format validation happens here.
	 */
	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
