/*
 * Carries registration data for the "userPassportRegister" call, typed to
 * UserPassportRegisterResponse: site id, imei and OS type, a mobile and password, third-party ids,
 * and a nickname and avatar URL. Unlike the login request it holds no tokens and no weixin open
 * id. Each field is independent, and check requires none of them.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.UserPassportRegisterResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

/**
 * 应用层接口请求：注册
 */
public class UserPassportRegisterRequest extends DefaultRequest implements AppRequest<UserPassportRegisterResponse> {

	private static final long serialVersionUID = 1L;

	private Integer siteId;
	private String imei;
	private String osType;
	private String mobile;
	/**
	 * Kept as the plain string given; no strength rule here.
	 */
	private String password;
	private String qqOpenId;
	private String qqUnionId;
	/**
	 * Only the weixin union id is present, not the open id that the login and binding requests
	 * carry.
	 */
	private String weixinUnionId;
	private String weiboUid;
	private String nickName;
	/**
	 * Any string is stored; no URL parsing happens here.
	 */
	private String avatarUrl;

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getOsType() {
		return osType;
	}

	public void setOsType(String osType) {
		this.osType = osType;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getQqOpenId() {
		return qqOpenId;
	}

	public void setQqOpenId(String qqOpenId) {
		this.qqOpenId = qqOpenId;
	}

	public String getQqUnionId() {
		return qqUnionId;
	}

	public void setQqUnionId(String qqUnionId) {
		this.qqUnionId = qqUnionId;
	}

	public String getWeixinUnionId() {
		return weixinUnionId;
	}

	public void setWeixinUnionId(String weixinUnionId) {
		this.weixinUnionId = weixinUnionId;
	}

	public String getWeiboUid() {
		return weiboUid;
	}

	public void setWeiboUid(String weiboUid) {
		this.weiboUid = weiboUid;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	@Override
	public ValidateResult check() {
		// Always success, so neither a mobile nor any third-party id is required at this level.
		return ValidateResult.success();
	}

	@Override
	public Class<UserPassportRegisterResponse> getResponseClass() {
		return UserPassportRegisterResponse.class;
	}

	@Override
	public String getApiName() {
		return "userPassportRegister";
	}
}
