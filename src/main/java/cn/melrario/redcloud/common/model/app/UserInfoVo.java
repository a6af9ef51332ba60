/*
 * Carries the signed-in user's profile as sent to and from the app: identity, nickname, phone,
 * avatar, area and organization codes, device id, token, third-party binding flags, headdress and
 * points. Every field except the points is a String, and Jackson skips unknown JSON properties.
 * The class only stores values and checks none of them.
 */
package cn.melrario.redcloud.common.model.app;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 用户信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserInfoVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 用户id */
	private String userId;
	/** 用户名 */
	private String userName;
	/** 昵称 */
	private String nickName;
	/** 手机号 */
	private String phoneNum;
	/** 头像 */
	private String avatarUrl;
	/** 区域编码 */
	private String areaCode;
	/** 单位编码 */
	private String organizationCode;
	/** 设备标识 */
	private String imei;
	/** 用户令牌 */
	private String token;
	/** 是否绑定QQ */
	private String isbingdingQQ;
	/** 是否绑定微信 */
	private String isbingdingWX;
	/** 是否绑定微博 */
	private String isbingdingWB;
	/** 头饰 */
	private String headdress;
	/** 积分 */
	private Integer pointNum;

	/**
	 * The user id is a String here, while UserCollectionVo keeps userId as an Integer, so
	 * comparing the two needs a conversion.
	 */
	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getOrganizationCode() {
		return organizationCode;
	}

	public void setOrganizationCode(String organizationCode) {
		this.organizationCode = organizationCode;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getToken() {
		return token;
	}

	/**
	 * The token is stored as given; this class neither checks nor clears it.
	 */
	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * The three binding flags are Strings, and no allowed values are fixed here, so callers must
	 * agree on the exact text they compare against.
	 */
	public String getIsbingdingQQ() {
		return isbingdingQQ;
	}

	public void setIsbingdingQQ(String isbingdingQQ) {
		this.isbingdingQQ = isbingdingQQ;
	}

	public String getIsbingdingWX() {
		return isbingdingWX;
	}

	public void setIsbingdingWX(String isbingdingWX) {
		this.isbingdingWX = isbingdingWX;
	}

	public String getIsbingdingWB() {
		return isbingdingWB;
	}

	public void setIsbingdingWB(String isbingdingWB) {
		this.isbingdingWB = isbingdingWB;
	}

	public String getHeaddress() {
		return headdress;
	}

	public void setHeaddress(String headdress) {
		this.headdress = headdress;
	}

	/**
	 * Nullable Integer, so a user with no points in the JSON reads as null, not 0.
	 */
	public Integer getPointNum() {
		return pointNum;
	}

	public void setPointNum(Integer pointNum) {
		this.pointNum = pointNum;
	}
}
