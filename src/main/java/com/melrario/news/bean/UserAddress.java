/*
 * Serializable holder of a user's delivery contact name, mobile number and full address, each read
 * and written through plain getters and setters with no checks.
 */
package com.melrario.news.bean;

import java.io.Serializable;

/**
 * 用户收货地址
 */
public class UserAddress implements Serializable {

	/**
	 * Fixed serialization version: changing it stops previously serialized addresses from
	 * deserializing.
	 */
	private static final long serialVersionUID = 1L;

	private String contact; // 联系人
	private String mobile; // 手机号
	private String address; // 详细地址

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

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
