/*
 * Describes one kind of user points entry: its name, description, amount, type, sort order and
 * completion state for member-activity points. It is serializable, and Jackson ignores unknown
 * JSON properties when reading it. Every field is an Integer or String with no default, so any of
 * them can be null.
 */
package cn.melrario.redcloud.common.model.app;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 
 *         FileName: UserPointInfoVo.java
 * 
 *         History:<br>
 *         数据封装对象
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserPointInfoVo implements Serializable{
	/** 序列化id */
	private static final long serialVersionUID = -5275131656453217688L;
	/** 积分名字 */
	private String pointName;
	/** 积分描述 */
	private String pointDesc;
	/** 积分数量 */
	private Integer pointNum;
	/** 友情积分次数，目前积分体系只适用 答题 */
	private Integer pointTimes;
	/** 
	 * 积分分类
	 *   积分 三个种类，换货之类的积分类型不写在这里，
	 *   1:会员活跃积分 2：用户参与积分有上限 ，3：用户参与积分无上限
	 */
	private Integer pointType;
	/** 排序ID*/
	private Integer sort;
	/** 会员活跃积分中积分动作次数，目前没有限制*/
	private Integer pointCompleteTimes;
	/** 会员活跃积分完成标识 0 未完成 1 已经完成*/
	private Integer pointCompleteFlag;
	/** 会员活跃积分已经完成次数*/
	private Integer pointCompleteNum;
	
	public String getPointName() {
		return pointName;
	}
	public void setPointName(String pointName) {
		this.pointName = pointName;
	}
	public String getPointDesc() {
		return pointDesc;
	}
	public void setPointDesc(String pointDesc) {
		this.pointDesc = pointDesc;
	}
	public Integer getPointNum() {
		return pointNum;
	}
	public void setPointNum(Integer pointNum) {
		this.pointNum = pointNum;
	}
	public Integer getPointTimes() {
		return pointTimes;
	}
	public void setPointTimes(Integer pointTimes) {
		this.pointTimes = pointTimes;
	}
	
	
	public Integer getPointType() {
		return pointType;
	}
	public void setPointType(Integer pointType) {
		this.pointType = pointType;
	}
	/**
	 * Unlike the recommendation classes, this one does not implement Comparable, so ordering by
	 * sort needs a Comparator that allows for a null sort.
	 */
	public Integer getSort() {
		return sort;
	}
	public void setSort(Integer sort) {
		this.sort = sort;
	}
	public Integer getPointCompleteTimes() {
		return pointCompleteTimes;
	}
	public void setPointCompleteTimes(Integer pointCompleteTimes) {
		this.pointCompleteTimes = pointCompleteTimes;
	}
	/**
	 * The type is Integer rather than boolean: the field comment gives 0 and 1, and null means no
	 * value was set.
	 */
	public Integer getPointCompleteFlag() {
		return pointCompleteFlag;
	}
	public void setPointCompleteFlag(Integer pointCompleteFlag) {
		this.pointCompleteFlag = pointCompleteFlag;
	}
	/**
	 * pointCompleteNum, pointCompleteTimes and pointCompleteFlag are independent fields. Nothing
	 * here keeps the completed count at or below the times value or ties either of them to the
	 * flag.
	 */
	public Integer getPointCompleteNum() {
		return pointCompleteNum;
	}
	public void setPointCompleteNum(Integer pointCompleteNum) {
		this.pointCompleteNum = pointCompleteNum;
	}
	
	
}
