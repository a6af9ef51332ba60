/*
 * Locally stored user profile: ids, names, avatar, phone, area and unit codes, device id, social
 * binding fields, a headdress and the point count. Every field but the points is a string, so
 * unset values are null, while pointNum starts at 0. Config.getUser returns an instance of this
 * class.
 */
package com.melrario.news.bean;

/**
 * 本地保存的用户信息（用户表的一行）
 */
public class User {

	/**
	 * uid is a separate string key from userId and guid; this class does not link them.
	 */
	private String uid;
	private String userId; // 用户ID
	private String userName; // 用户账号
	private String nickName; // 昵称
	private String realName; // 真实姓名
	private String icon; // 头像
	private String phone; // 电话
	private String areaCode; // 归属地
	private String guid; // 唯一标识
	/**
	 * Device id stored with the profile; nothing here ties it to the current device.
	 */
	private String deviceId; // 设备deviceID
	private String unitCode; // 归属单位code
	/**
	 * The three binding fields are strings, so their format is left to whoever fills them.
	 */
	private String QQbangd; // QQ绑定
	private String WXbangd; // 微信绑定
	private String WBbangd; // 微博绑定
	private String headdress; // 头饰
	/**
	 * Plain int, so a user without points and one whose points were never loaded both read 0.
	 */
	private int pointNum; // 积分

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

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

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getUnitCode() {
		return unitCode;
	}

	public void setUnitCode(String unitCode) {
		this.unitCode = unitCode;
	}

	public String getQQbangd() {
		return QQbangd;
	}

	public void setQQbangd(String QQbangd) {
		this.QQbangd = QQbangd;
	}

	public String getWXbangd() {
		return WXbangd;
	}

	public void setWXbangd(String WXbangd) {
		this.WXbangd = WXbangd;
	}

	public String getWBbangd() {
		return WBbangd;
	}

	public void setWBbangd(String WBbangd) {
		this.WBbangd = WBbangd;
	}

	public String getHeaddress() {
		return headdress;
	}

	public void setHeaddress(String headdress) {
		this.headdress = headdress;
	}

	public int getPointNum() {
		return pointNum;
	}

	public void setPointNum(int pointNum) {
		this.pointNum = pointNum;
	}
}
