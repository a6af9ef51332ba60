/*
 * Serializable JSON holder for a seven-day check-in reward table: one boxed point value per
 * consecutive day plus a text explanation; unknown properties are ignored.
 */
package cn.melrario.redcloud.common.model.app;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 连续签到积分配置
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SitePointConfigVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 第一天 */
	private Integer first;
	/** 第二天 */
	private Integer second;
	/** 第三天 */
	private Integer third;
	/** 第四天 */
	private Integer fourth;
	/** 第五天 */
	private Integer fifth;
	/** 第六天 */
	private Integer sixth;
	/** 第七天 */
	private Integer seventh;
	/** 积分说明 */
	private String pointDesc;

	/**
	 * The days are separate fields rather than a list, so picking the value for day n needs a
	 * switch over first to seventh; e.g. a three-day streak reads getThird().
	 */
	public Integer getFirst() {
		return first;
	}

	public void setFirst(Integer first) {
		this.first = first;
	}

	public Integer getSecond() {
		return second;
	}

	public void setSecond(Integer second) {
		this.second = second;
	}

	public Integer getThird() {
		return third;
	}

	public void setThird(Integer third) {
		this.third = third;
	}

	public Integer getFourth() {
		return fourth;
	}

	public void setFourth(Integer fourth) {
		this.fourth = fourth;
	}

	public Integer getFifth() {
		return fifth;
	}

	public void setFifth(Integer fifth) {
		this.fifth = fifth;
	}

	public Integer getSixth() {
		return sixth;
	}

	public void setSixth(Integer sixth) {
		this.sixth = sixth;
	}

	/**
	 * Each value is boxed and may be null for a day the source left out; unboxing such a value
	 * throws NullPointerException.
	 */
	public Integer getSeventh() {
		return seventh;
	}

	public void setSeventh(Integer seventh) {
		this.seventh = seventh;
	}

	public String getPointDesc() {
		return pointDesc;
	}

	public void setPointDesc(String pointDesc) {
		this.pointDesc = pointDesc;
	}
}
