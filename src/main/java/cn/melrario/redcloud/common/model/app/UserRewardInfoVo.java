/*
 * Describes one gift a user can pick or has redeemed: its id, name, type, category code, image,
 * points amount, whether it is selected, and when it was exchanged. It is serializable, and
 * Jackson ignores unknown JSON properties when reading it.
 */
package cn.melrario.redcloud.common.model.app;

import java.io.Serializable;
import java.util.Date;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 
 *         FileName: UserRewardInfoVo.java
 * 
 *         Description: 用户礼品信息
 * 
 *         History:<br>
 *         数据封装对象
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserRewardInfoVo implements Serializable{
	/** 序列化id */
	private static final long serialVersionUID = 7925491272458260995L;
	/** 站点礼品id */
	private Integer rewardId;
	/** 礼品名称 */
	private String rewardName;
	/** 礼品类型 1文件，2订单，3兑换码,4其他 */
	private Integer rewardType;
	/** 礼品code,1.普通类型，积分1分接近一个虚拟货币 2.积分类型 , 3.红包类型  4.其他类型  5..第三方红包 */
	private Integer rewardCategory;
	/** 礼品图片地址 */
	private String rewardUrl;
	/** 礼品是否被用户选中 ,1 为选中， 0 为不选中*/
	private Integer choiceFlag;
	/** 礼品积分数量 */
	private Integer pointNum;
	/** 礼品兑换时间 */
	private Date  exchangeTime;
	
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
	 * rewardType and rewardCategory are two separate codes, each numbered as its field comment
	 * gives. The setters accept any Integer without checking it against those codes.
	 */
	public Integer getRewardType() {
		return rewardType;
	}
	public void setRewardType(Integer rewardType) {
		this.rewardType = rewardType;
	}
	public Integer getRewardCategory() {
		return rewardCategory;
	}
	public void setRewardCategory(Integer rewardCategory) {
		this.rewardCategory = rewardCategory;
	}
	public String getRewardUrl() {
		return rewardUrl;
	}
	public void setRewardUrl(String rewardUrl) {
		this.rewardUrl = rewardUrl;
	}
	public Integer getChoiceFlag() {
		return choiceFlag;
	}
	public void setChoiceFlag(Integer choiceFlag) {
		this.choiceFlag = choiceFlag;
	}
	/**
	 * The gift's points amount. It is a plain Integer that may be null, and nothing here ties it
	 * to UserPointInfoVo's pointNum.
	 */
	public Integer getPointNum() {
		return pointNum;
	}
	public void setPointNum(Integer pointNum) {
		this.pointNum = pointNum;
	}
	/**
	 * Returns the stored Date itself, and the setter stores the given one, so calling setTime on
	 * either side changes this gift's exchange time.
	 */
	public Date getExchangeTime() {
		return exchangeTime;
	}
	public void setExchangeTime(Date exchangeTime) {
		this.exchangeTime = exchangeTime;
	}
	
	
	
}
