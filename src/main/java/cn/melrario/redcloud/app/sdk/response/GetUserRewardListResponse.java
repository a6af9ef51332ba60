/*
 * Response carrying a list of UserRewardInfoVo objects through one getter and setter on
 * DefaultResponse.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;
import cn.melrario.redcloud.common.model.app.UserRewardInfoVo;

import java.util.List;

public class GetUserRewardListResponse extends DefaultResponse implements AppResponse{

	private static final long serialVersionUID = 6826502271899012480L;
	/**
	 * Same element type as userRewardInfoVoList in GetUserRewardInfoResponse; it is null unless
	 * set.
	 */
	private List<UserRewardInfoVo> userRewardInfoVoList;

	public List<UserRewardInfoVo> getUserRewardInfoVoList() {
		return userRewardInfoVoList;
	}

	public void setUserRewardInfoVoList(List<UserRewardInfoVo> userRewardInfoVoList) {
		this.userRewardInfoVoList = userRewardInfoVoList;
	}
	
	
	
}
