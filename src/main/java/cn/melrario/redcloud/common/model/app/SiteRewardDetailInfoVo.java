/*
 * Serializable JSON holder for one gift's detail view: the gift's own data (name, type,
 * description, images, point cost, stock, per-user limit, status) together with the viewing user's
 * exchange count and point balance; unknown properties are ignored.
 */
package cn.melrario.redcloud.common.model.app;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 站点礼品详情
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SiteRewardDetailInfoVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 礼品名称 */
	private String rewardName;
	/** 礼品类型，1虚拟 */
	private Integer rewardType;
	/** 礼品说明 */
	private String rewardDesc;
	/** 礼品图片 */
	private List<String> imgList;
	/** 兑换所需积分 */
	private Integer rewardPoint;
	/** 库存 */
	private Integer rewardNum;
	/** 每人可兑换次数 */
	private Integer rewardTimes;
	/** 状态，1上架 */
	private Integer status;
	/** 用户已兑换次数 */
	private Integer userExchangeTimes;
	/** 用户积分 */
	private Integer userTotalPointNum;

	public String getRewardName() {
		return rewardName;
	}

	public void setRewardName(String rewardName) {
		this.rewardName = rewardName;
	}

	/**
	 * Value 1 marks a virtual gift; other values are not interpreted here.
	 */
	public Integer getRewardType() {
		return rewardType;
	}

	public void setRewardType(Integer rewardType) {
		this.rewardType = rewardType;
	}

	public String getRewardDesc() {
		return rewardDesc;
	}

	public void setRewardDesc(String rewardDesc) {
		this.rewardDesc = rewardDesc;
	}

	public List<String> getImgList() {
		return imgList;
	}

	public void setImgList(List<String> imgList) {
		this.imgList = imgList;
	}

	/**
	 * Point cost and the user's balance are both boxed Integers, so comparing them, e.g. a balance
	 * of 120 against a cost of 100, needs a null check on each first.
	 */
	public Integer getRewardPoint() {
		return rewardPoint;
	}

	public void setRewardPoint(Integer rewardPoint) {
		this.rewardPoint = rewardPoint;
	}

	public Integer getRewardNum() {
		return rewardNum;
	}

	public void setRewardNum(Integer rewardNum) {
		this.rewardNum = rewardNum;
	}

	/**
	 * Read alongside userExchangeTimes: e.g. a limit of 3 with 3 exchanges already made leaves 0
	 * more.
	 */
	public Integer getRewardTimes() {
		return rewardTimes;
	}

	public void setRewardTimes(Integer rewardTimes) {
		this.rewardTimes = rewardTimes;
	}

	/**
	 * Value 1 means the gift is on sale; nothing here ties it to the stock count.
	 */
	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getUserExchangeTimes() {
		return userExchangeTimes;
	}

	public void setUserExchangeTimes(Integer userExchangeTimes) {
		this.userExchangeTimes = userExchangeTimes;
	}

	public Integer getUserTotalPointNum() {
		return userTotalPointNum;
	}

	public void setUserTotalPointNum(Integer userTotalPointNum) {
		this.userTotalPointNum = userTotalPointNum;
	}
}
