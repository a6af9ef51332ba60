/*
 * Updates the user's nickname, area code, avatar URL and organization code. One constructor takes
 * a UserInfoVo, keeps it for getUserInfo, reads the token from SPUtils and sets cmdType_ to
 * USER_UPDATE. The other constructor takes the same fields separately, along with an explicit
 * token, and sets UPDATE_USER_INFO. Both paths send an identical SDK request from ExecuteTask, and
 * getResult returns the reply's res string.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.UserUpdateUserPassportInfoRequest;
import cn.melrario.redcloud.app.sdk.response.UserUpdateUserPassportInfoResponse;
import cn.melrario.redcloud.common.exception.ApiException;
import cn.melrario.redcloud.common.model.app.UserInfoVo;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.SPUtils;

public class MelrarioCloudUpdateUserPassportInfoRequest extends BaseMelrarioCloud {

	private String userNick;
	private String areaCode;
	private String avatarUrl;
	private String organizationCode;
	/**
	 * Only the UserInfoVo constructor sets this. With the field-by-field constructor it stays
	 * null, and getUserInfo returns null.
	 */
	private UserInfoVo mUserInfoVo;
	private String mUserToken;

	public static final String RES_OK = "ok";
	UserUpdateUserPassportInfoResponse response;
	
	public MelrarioCloudUpdateUserPassportInfoRequest(UserInfoVo userInfoVo) {
		this.mUserInfoVo = userInfoVo;
		// The token is read under key "user_token" with "-1" as the fallback argument, at
		// construction time rather than at send time.
		this.mUserToken = (String) SPUtils.get(AppContext.getInstance(), "user_token", "-1");
		this.userNick = userInfoVo.getNickName();
		this.areaCode = userInfoVo.getAreaCode();
		this.avatarUrl = userInfoVo.getAvatarUrl();
		this.organizationCode = userInfoVo.getOrganizationCode();
		// This differs from the other constructor's UPDATE_USER_INFO. Code that dispatches on
		// cmdType_ can therefore tell the two entry points apart even though both send the same
		// request.
		cmdType_ = MelrarioCloudCommand.USER_UPDATE;
	}

	public MelrarioCloudUpdateUserPassportInfoRequest(
            String usernick, String areacode,
            String useravatar, String organizationcode,
			String token) {
		this.userNick = usernick;
		this.areaCode = areacode;
        this.avatarUrl = useravatar;
        this.organizationCode = organizationcode;
		// The token here comes from the caller, not from SPUtils.
		this.mUserToken = token;
        cmdType_ = MelrarioCloudCommand.UPDATE_USER_INFO;
	}

	@Override
	protected void ExecuteTask() throws ApiException {
		UserUpdateUserPassportInfoRequest request = new UserUpdateUserPassportInfoRequest();
		request.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
		request.setUserId(getUserID());
        request.setSiteId(71);
		request.setNickName(userNick);
        request.setAreaCode(areaCode);
        request.setAvatarUrl(avatarUrl);
		request.setOrganizationCode(organizationCode);
        request.setToken(mUserToken);
        JsonClient apiCLient = new JsonClient();
        response = apiCLient.call(request);
        // If the reply is null, the inherited result fields are left unchanged.
        if (null != response) {
            finalResult_ = response.isSuccess();
            msg = response.getMessage();
            code = response.getCode();
        }
    }

	public UserInfoVo getUserInfo() {
    	return mUserInfoVo;
    }
    
    public String getResult() {
    	// This dereferences response without a check, so it needs a completed ExecuteTask that
    	// stored a non-null reply.
    	return response.getRes();
    }
}
