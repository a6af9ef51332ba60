/*
 * Serializable JSON holder for one gift in a list: id, name, type, point cost and image URL;
 * unknown properties are ignored.
 */
package cn.melrario.redcloud.common.model.app;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 站点礼品
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SiteRewardInfoVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 礼品id */
	private Integer rewardId;
	/** 礼品名称 */
	private String rewardName;
	/** 礼品类型，1虚拟，2实物 */
	private Integer rewardType;
	/** 兑换所需积分 */
	private Integer rewardPoint;
	/** 礼品图片地址 */
	private String rewardUrl;

	/**
	 * Boxed id, null when absent; SiteRewardDetailInfoVo carries no id of its own.
	 */
	public Integer getRewardId() {
		return rewardId;
	}

	public void setRewardId(Integer rewardId) {
		this.rewardId = rewardId;
	}

	public String getRewardName() {
		return rewardName;
	}

	public void setRewardName(String rewardName) {
		this.rewardName = rewardName;
	}

	/**
	 * Only 1 and 2 are named; any other number passes through unchecked.
	 */
	public Integer getRewardType() {
		return rewardType;
	}

	public void setRewardType(Integer rewardType) {
		this.rewardType = rewardType;
	}

	public Integer getRewardPoint() {
		return rewardPoint;
	}

	public void setRewardPoint(Integer rewardPoint) {
		this.rewardPoint = rewardPoint;
	}

	public String getRewardUrl() {
		return rewardUrl;
	}

	public void setRewardUrl(String rewardUrl) {
		this.rewardUrl = rewardUrl;
	}
}
