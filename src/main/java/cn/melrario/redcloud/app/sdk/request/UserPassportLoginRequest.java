/*
 * Carries the inputs for the "userPassportLogin" call, typed to UserPassportLoginResponse: a site
 * id and imei, a user name and password, and three groups of third-party credentials. The class
 * does not decide which of these apply; every field is optional here and check never looks at
 * them.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.UserPassportLoginResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

/**
 * 应用层接口请求：登录
 */
public class UserPassportLoginRequest extends DefaultRequest implements AppRequest<UserPassportLoginResponse> {

	private static final long serialVersionUID = 1L;

	private Integer siteId;
	private String imei;
	private String userName;
	/**
	 * Stored as the plain string given, with no transformation in this class.
	 */
	private String password;
	/**
	 * The qq group holds open id, union id and token, matching the binding request's fields of the
	 * same names.
	 */
	private String qqOpenId;
	private String qqUnionId;
	private String qqToken;
	/**
	 * The weixin group has the same three-part shape as the qq group.
	 */
	private String weixinOpenId;
	private String weixinUnionId;
	private String weixinToken;
	/**
	 * The weibo group holds only a uid and a token.
	 */
	private String weiboUid;
	private String weiboToken;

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

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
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

	public String getQqToken() {
		return qqToken;
	}

	public void setQqToken(String qqToken) {
		this.qqToken = qqToken;
	}

	public String getWeixinOpenId() {
		return weixinOpenId;
	}

	public void setWeixinOpenId(String weixinOpenId) {
		this.weixinOpenId = weixinOpenId;
	}

	public String getWeixinUnionId() {
		return weixinUnionId;
	}

	public void setWeixinUnionId(String weixinUnionId) {
		this.weixinUnionId = weixinUnionId;
	}

	public String getWeixinToken() {
		return weixinToken;
	}

	public void setWeixinToken(String weixinToken) {
		this.weixinToken = weixinToken;
	}

	public String getWeiboUid() {
		return weiboUid;
	}

	public void setWeiboUid(String weiboUid) {
		this.weiboUid = weiboUid;
	}

	public String getWeiboToken() {
		return weiboToken;
	}

	public void setWeiboToken(String weiboToken) {
		this.weiboToken = weiboToken;
	}

	@Override
	public ValidateResult check() {
		// Always success, so a request with neither a password nor any third-party token still
		// passes validation.
		return ValidateResult.success();
	}

	@Override
	public Class<UserPassportLoginResponse> getResponseClass() {
		return UserPassportLoginResponse.class;
	}

	@Override
	public String getApiName() {
		return "userPassportLogin";
	}
}
