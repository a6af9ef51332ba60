/*
 * Carries a phone number together with three groups of third-party credentials (qq, weixin and
 * weibo fields) for the "userBingdingPassportSNS" call, typed to UserBingdingPassportSNSResponse.
 * Every field is an independent nullable property. The class neither requires one group to be
 * filled nor stops several groups from being filled at once.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.UserBingdingPassportSNSResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

/**
 * 应用层接口请求：绑定第三方账号
 */
public class UserBingdingPassportSNSRequest extends DefaultRequest implements AppRequest<UserBingdingPassportSNSResponse> {

	private static final long serialVersionUID = 1L;

	private Integer siteId;
	/**
	 * Held as a plain string with no format check.
	 */
	private String phone;
	/**
	 * The qq group is three strings: open id, union id and token. Nothing here requires them to be
	 * filled together.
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
	 * The weibo group has only a uid and a token, with no union id counterpart.
	 */
	private String weiboUid;
	private String weiboToken;

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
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
		// Always success, so a request with no credential group set still passes validation.
		return ValidateResult.success();
	}

	@Override
	public Class<UserBingdingPassportSNSResponse> getResponseClass() {
		return UserBingdingPassportSNSResponse.class;
	}

	@Override
	public String getApiName() {
		return "userBingdingPassportSNS";
	}
}
