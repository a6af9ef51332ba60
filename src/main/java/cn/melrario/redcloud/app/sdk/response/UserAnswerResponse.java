/*
 * Extends the shared reply with a list of recommendation detail items, a flag for the current
 * user's own comment and a message string. Unknown JSON keys are skipped on reading, and each
 * accessor reads or writes its field without checks or copies.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;
import cn.melrario.redcloud.common.model.app.MultiRecommendDetailVo;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/** 
* @ClassName: UserAnswerResponse 
* @Description: 评论接口Response
 */
@JsonIgnoreProperties (ignoreUnknown = true)
public class UserAnswerResponse extends DefaultResponse implements AppResponse {
	// If the class goes through Java serialization, a stream is accepted only when both sides
	// carry this same fixed number, so change it only when old serialized forms must be rejected.
	private static final long serialVersionUID = 1347169318615224458L;
	/*
	 * 评论内容相关
	 */
	private List<MultiRecommendDetailVo> multiRecommendDetailVoList;

	/*
	 * 当前用户自己发表评论标识
	 */
	private Boolean selfFlag;

	/*
	 * 被屏蔽反馈
	 */
	private String answerMessage;

	/**
	 * @return multiRecommendDetailVoList
	 */
	public List<MultiRecommendDetailVo> getMultiRecommendDetailVoList() {
		// Returns the held list reference, not a copy, so edits made by a caller change this
		// response.
		return multiRecommendDetailVoList;
	}

	/**
	 * @param multiRecommendDetailVoList
	 */
	public void setMultiRecommendDetailVoList(List<MultiRecommendDetailVo> multiRecommendDetailVoList) {
		this.multiRecommendDetailVoList = multiRecommendDetailVoList;
	}

	/**
	 * @return selfFlag
	 */
	public Boolean getSelfFlag() {
		return selfFlag;
	}

	/**
	 * @param selfFlag
	 */
	public void setSelfFlag(Boolean selfFlag) {
		this.selfFlag = selfFlag;
	}

	/**
	 * @return answerMessage
	 */
	public String getAnswerMessage() {
		return answerMessage;
	}

	/**
	 * @param answerMessage
	 */
	public void setAnswerMessage(String answerMessage) {
		this.answerMessage = answerMessage;
	}

}
