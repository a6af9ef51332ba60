/*
 * Response bundling a user's point figures: five Integer values (todaySignFlag, totalSignDays,
 * signDays, userTodayTotalPointNum, userTotalPointNum), one SitePointConfigVo object and a list of
 * UserPointInfoVo items. Each member is a plain field with a getter and setter and no derived
 * logic, so the values are never cross-checked here; whoever fills the response must keep them
 * consistent.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;
import cn.melrario.redcloud.common.model.app.SitePointConfigVo;
import cn.melrario.redcloud.common.model.app.UserPointInfoVo;

import java.util.List;

public class GetUserPointInfoResponse extends DefaultResponse implements AppResponse{
	private static final long serialVersionUID = -8921674665175311346L;
	/**
	 * Integer wrappers let any of these figures stay null when not supplied, so readers must
	 * handle null before unboxing.
	 */
	private Integer todaySignFlag;
	private Integer totalSignDays;
	private Integer signDays;
	private Integer userTodayTotalPointNum;
	private Integer userTotalPointNum;
	/**
	 * The object and the list are stored by reference, exactly as given to their setters.
	 */
	private SitePointConfigVo sitePointConfigVo;
	private List<UserPointInfoVo> userPointInfoVoList;
	
	
	public Integer getTodaySignFlag() {
		return todaySignFlag;
	}
	public void setTodaySignFlag(Integer todaySignFlag) {
		this.todaySignFlag = todaySignFlag;
	}
	public Integer getTotalSignDays() {
		return totalSignDays;
	}
	public void setTotalSignDays(Integer totalSignDays) {
		this.totalSignDays = totalSignDays;
	}
	public Integer getSignDays() {
		return signDays;
	}
	public void setSignDays(Integer signDays) {
		this.signDays = signDays;
	}
	public Integer getUserTodayTotalPointNum() {
		return userTodayTotalPointNum;
	}
	public void setUserTodayTotalPointNum(Integer userTodayTotalPointNum) {
		this.userTodayTotalPointNum = userTodayTotalPointNum;
	}
	public Integer getUserTotalPointNum() {
		return userTotalPointNum;
	}
	public void setUserTotalPointNum(Integer userTotalPointNum) {
		this.userTotalPointNum = userTotalPointNum;
	}
	public SitePointConfigVo getSitePointConfigVo() {
		return sitePointConfigVo;
	}
	public void setSitePointConfigVo(SitePointConfigVo sitePointConfigVo) {
		this.sitePointConfigVo = sitePointConfigVo;
	}
	public List<UserPointInfoVo> getUserPointInfoVoList() {
		return userPointInfoVoList;
	}
	public void setUserPointInfoVoList(List<UserPointInfoVo> userPointInfoVoList) {
		this.userPointInfoVoList = userPointInfoVoList;
	}
	
}
