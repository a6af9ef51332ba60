/*
 * Fetches the current user's stored address. ExecuteTask sends only the inherited user id through
 * JsonClient, keeps the response, and copies success, message and code into the inherited fields.
 * getUserAddress then reads the address from that response.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.GetUserAddressRequest;
import cn.melrario.redcloud.app.sdk.response.GetUserAddressResponse;
import cn.melrario.redcloud.common.exception.ApiException;
import cn.melrario.redcloud.common.model.app.PassportUserAddress;

import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;

public class MelrarioCloudGetUserAddressRequest extends BaseMelrarioCloud {

    private GetUserAddressResponse response;

    public MelrarioCloudGetUserAddressRequest(){
        cmdType_ = MelrarioCloudCommand.GET_USER_ADDRESS;
    }


    @Override
    protected void ExecuteTask() throws ApiException {
        GetUserAddressRequest request = new GetUserAddressRequest();
        request.setUserId(getUserID());
        response = new JsonClient().call(request);
        if( response != null ){
            finalResult_ = response.isSuccess();
            msg=response.getMessage();
            code = response.getCode();
        }
    }

    /**
     * Precondition: ExecuteTask has stored a non-null response, since the address is read from it
     * directly.
     */
    public PassportUserAddress getUserAddress(){
        return response.getUserAddress();
    }
}
