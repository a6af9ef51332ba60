/*
 * Response bundling a point total with four lists: three of SiteRewardInfoVo (corporeal, unreal
 * and site) and one of UserRewardInfoVo. Each field has its own getter and setter with no copying
 * or validation, and nothing here links the lists, so an item may sit in more than one of them if
 * the filler puts it there.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;
import cn.melrario.redcloud.common.model.app.SiteRewardInfoVo;
import cn.melrario.redcloud.common.model.app.UserRewardInfoVo;

import java.util.List;

public class GetUserRewardInfoResponse extends DefaultResponse implements AppResponse{

	private static final long serialVersionUID = -8334646595748935209L;
	/**
	 * Nullable Integer; it is not computed from any of the lists below.
	 */
	private Integer userTotalPointNum;
	/**
	 * The three SiteRewardInfoVo lists share an element type, so the compiler will not catch a
	 * list passed to the wrong setter.
	 */
	private List<SiteRewardInfoVo> corporealRewardInfoVoList;
	private List<SiteRewardInfoVo> unrealRewardInfoVoList;
	private List<UserRewardInfoVo> userRewardInfoVoList;
	private List<SiteRewardInfoVo> siteRewardInfoVoList;
	
	public Integer getUserTotalPointNum() {
		return userTotalPointNum;
	}
	public void setUserTotalPointNum(Integer userTotalPointNum) {
		this.userTotalPointNum = userTotalPointNum;
	}
	
	public List<SiteRewardInfoVo> getCorporealRewardInfoVoList() {
		return corporealRewardInfoVoList;
	}
	public void setCorporealRewardInfoVoList(List<SiteRewardInfoVo> corporealRewardInfoVoList) {
		this.corporealRewardInfoVoList = corporealRewardInfoVoList;
	}
	public List<SiteRewardInfoVo> getUnrealRewardInfoVoList() {
		return unrealRewardInfoVoList;
	}
	public void setUnrealRewardInfoVoList(List<SiteRewardInfoVo> unrealRewardInfoVoList) {
		this.unrealRewardInfoVoList = unrealRewardInfoVoList;
	}
	public List<UserRewardInfoVo> getUserRewardInfoVoList() {
		return userRewardInfoVoList;
	}
	public void setUserRewardInfoVoList(List<UserRewardInfoVo> userRewardInfoVoList) {
		this.userRewardInfoVoList = userRewardInfoVoList;
	}
	public List<SiteRewardInfoVo> getSiteRewardInfoVoList() {
		return siteRewardInfoVoList;
	}
	public void setSiteRewardInfoVoList(List<SiteRewardInfoVo> siteRewardInfoVoList) {
		this.siteRewardInfoVoList = siteRewardInfoVoList;
	}
	
	
}
