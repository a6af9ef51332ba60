/*
 * Sends a user's address, contact name and mobile number to the cloud service. The isDelete flag
 * only picks the command type in the constructor, either set or delete. ExecuteTask builds the
 * same SetUserAddressRequest in both cases, tagged with the inherited user id, and copies success,
 * message and code from the response into the base fields.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.SetUserAddressRequest;
import cn.melrario.redcloud.app.sdk.response.SetUserAddressResponse;
import cn.melrario.redcloud.common.exception.ApiException;

import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;

public class MelrarioCloudAddUserAddressRequest extends BaseMelrarioCloud {
	private String address;
	private String contact;
	private String mobile;
	private boolean isDelete = false;
	public MelrarioCloudAddUserAddressRequest(String address, String contact, String mobile,  boolean isDelete){
		this.address = address;
		this.contact = contact;
		this.mobile = mobile;
		this.isDelete = isDelete;
		// The request body is identical for both values, so the command type is what marks a
		// delete.
		if(!isDelete){
			cmdType_ = MelrarioCloudCommand.SET_USER_ADDRESS;
		}else{
			cmdType_ = MelrarioCloudCommand.DELETE_USER_ADDRESS;
		}
	}

	@Override
	protected void ExecuteTask() throws ApiException {
		SetUserAddressRequest req = new SetUserAddressRequest();
		req.setAddress(address);
		req.setContact(contact);
		req.setMobile(mobile);
		req.setUserId(this.getUserID());
		JsonClient httpJsonChannel = new  JsonClient();
		// The response is kept in a local variable, so only the base fields outlive this call.
		SetUserAddressResponse response = httpJsonChannel.call(req);
		if(response != null){
			finalResult_ = response.isSuccess();
			msg = response.getMessage();
			code = response.getCode();
		}
	}

}
