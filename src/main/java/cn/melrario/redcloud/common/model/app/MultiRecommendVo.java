/*
 * Wraps a list of recommendation groups together with a type and a position. The type tells the
 * front end which component to render, either multi-image or banner ad. compareTo orders wrappers
 * by position, ascending, and position starts at 1.
 */
package cn.melrario.redcloud.common.model.app;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 
 *         FileName: MultiRecommendVo.java
 * 
 *         Description: 封装多图推荐和横幅广告
 * 
 *         History:<br>
 *         数据封装对象
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MultiRecommendVo implements Serializable, Comparable<MultiRecommendVo>{
	/** serialVersionUID */
	private static final long serialVersionUID = -2054310684785322534L;
	
	/** 数据类型 1.多图推荐，2.横幅广告。根据这个字段进行前端组件使用 */
	private Integer recommendType;
	/**位置：默认1，根据存储的不同来处理位置，目前只针对广告组件*/
	private Integer position = 1;
	private List<MultiRecommendInfoVo> multiRecommendInfoVoList;
	
	public Integer getRecommendType() {
		return recommendType;
	}
	public void setRecommendType(Integer recommendType) {
		this.recommendType = recommendType;
	}
	public List<MultiRecommendInfoVo> getMultiRecommendInfoVoList() {
		return multiRecommendInfoVoList;
	}
	public void setMultiRecommendInfoVoList(
			List<MultiRecommendInfoVo> multiRecommendInfoVoList) {
		this.multiRecommendInfoVoList = multiRecommendInfoVoList;
	}
	@Override
	public int compareTo(MultiRecommendVo o) {
		// Both positions must be non-null. With the default of 1 on each side the result is 0, so
		// wrappers that were never given a position keep their order under a stable sort.
		return this.getPosition().compareTo(o.getPosition());
	}
	public Integer getPosition() {
		return position;
	}
	public void setPosition(Integer position) {
		this.position = position;
	}

}
