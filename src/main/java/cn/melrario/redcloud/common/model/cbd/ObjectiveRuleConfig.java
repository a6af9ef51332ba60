/*
 * Holds one set of scoring rule values as a serializable bean with no logic of its own: a score,
 * several Integer flags and counts for original, reprint and video items, paired flow figures for
 * each of those three kinds, deductions, and a group of base and effective figures. Every property
 * is boxed, so a value never set reads back as null, and a caller that unboxes one into int or
 * double must check for null first or get a NullPointerException. Fields are read and written only
 * through the plain accessors below, and nothing checks ranges or keeps related fields consistent.
 */
package cn.melrario.redcloud.common.model.cbd;

import java.io.Serializable;

public class ObjectiveRuleConfig implements Serializable {
	/**
	 * Score and the deductions are Double while counts and flags are Integer, so fractional points
	 * fit only in the Double fields.
	 */
	private Double score;
	private Integer editorFlag;
	private Integer containsOriginal;
	private Integer containsReprint;
	private Integer containsVideo;
	private Integer contentNum;
	private Integer originalNum;
	private Integer reprintNum;
	private Integer videoNum;
	
	/**
	 * Each kind carries two independent values, a FlowNum and a Flow; the class sets them
	 * separately and never checks one against the other.
	 */
	private Integer originalFlowNum;
	private Integer originalFlow;
	private Integer reprintFlowNum;
	private Integer reprintFlow;
	private Integer videoFlowNum;
	private Integer videoFlow;
	private Double deduction;
	
	/**
	 * The five base and effective fields are left out of toString, so logged output of this object
	 * does not show them.
	 */
	private Integer baseNum;
	private Double baseScore;
	private Double baseDeduction;
	private Integer baseDeductionNum;
	private Double effectiveScore;
	
	@Override
	public String toString() {
		// Concatenates the first sixteen fields in declaration order; string concatenation renders
		// an unset field as the text null instead of failing.
		return "ObjectiveRuleConfig{" +
				"score=" + score +
				", editorFlag=" + editorFlag +
				", containsOriginal=" + containsOriginal +
				", containsReprint=" + containsReprint +
				", containsVideo=" + containsVideo +
				", contentNum=" + contentNum +
				", originalNum=" + originalNum +
				", reprintNum=" + reprintNum +
				", videoNum=" + videoNum +
				", originalFlowNum=" + originalFlowNum +
				", originalFlow=" + originalFlow +
				", reprintFlowNum=" + reprintFlowNum +
				", reprintFlow=" + reprintFlow +
				", videoFlowNum=" + videoFlowNum +
				", videoFlow=" + videoFlow +
				", deduction=" + deduction +
				'}';
	}

	/**
	 * The FlowNum accessors sit apart from the others but behave the same way: plain reads and
	 * writes of the field with no checks.
	 */
	public Integer getOriginalFlowNum() {
		return originalFlowNum;
	}

	public void setOriginalFlowNum(Integer originalFlowNum) {
		this.originalFlowNum = originalFlowNum;
	}

	public Integer getReprintFlowNum() {
		return reprintFlowNum;
	}

	public void setReprintFlowNum(Integer reprintFlowNum) {
		this.reprintFlowNum = reprintFlowNum;
	}

	public Integer getVideoFlowNum() {
		return videoFlowNum;
	}

	public void setVideoFlowNum(Integer videoFlowNum) {
		this.videoFlowNum = videoFlowNum;
	}

	public Double getScore() {
		return score;
	}
	public void setScore(Double score) {
		this.score = score;
	}
	public Integer getEditorFlag() {
		return editorFlag;
	}
	public void setEditorFlag(Integer editorFlag) {
		this.editorFlag = editorFlag;
	}
	public Integer getContainsOriginal() {
		return containsOriginal;
	}
	public void setContainsOriginal(Integer containsOriginal) {
		this.containsOriginal = containsOriginal;
	}
	public Integer getContainsReprint() {
		return containsReprint;
	}
	public void setContainsReprint(Integer containsReprint) {
		this.containsReprint = containsReprint;
	}
	public Integer getContainsVideo() {
		return containsVideo;
	}
	public void setContainsVideo(Integer containsVideo) {
		this.containsVideo = containsVideo;
	}
	public Integer getContentNum() {
		return contentNum;
	}
	public void setContentNum(Integer contentNum) {
		this.contentNum = contentNum;
	}
	public Integer getOriginalNum() {
		return originalNum;
	}
	public void setOriginalNum(Integer originalNum) {
		this.originalNum = originalNum;
	}
	public Integer getReprintNum() {
		return reprintNum;
	}
	public void setReprintNum(Integer reprintNum) {
		this.reprintNum = reprintNum;
	}
	public Integer getVideoNum() {
		return videoNum;
	}
	public void setVideoNum(Integer videoNum) {
		this.videoNum = videoNum;
	}
	public Integer getOriginalFlow() {
		return originalFlow;
	}
	public void setOriginalFlow(Integer originalFlow) {
		this.originalFlow = originalFlow;
	}
	public Integer getReprintFlow() {
		return reprintFlow;
	}
	public void setReprintFlow(Integer reprintFlow) {
		this.reprintFlow = reprintFlow;
	}
	public Integer getVideoFlow() {
		return videoFlow;
	}
	public void setVideoFlow(Integer videoFlow) {
		this.videoFlow = videoFlow;
	}
	public Double getDeduction() {
		return deduction;
	}
	public void setDeduction(Double deduction) {
		this.deduction = deduction;
	}

	public Integer getBaseNum() {
		return baseNum;
	}

	public void setBaseNum(Integer baseNum) {
		this.baseNum = baseNum;
	}

	public Double getBaseScore() {
		return baseScore;
	}

	public void setBaseScore(Double baseScore) {
		this.baseScore = baseScore;
	}

	public Double getBaseDeduction() {
		return baseDeduction;
	}

	public void setBaseDeduction(Double baseDeduction) {
		this.baseDeduction = baseDeduction;
	}

	public Integer getBaseDeductionNum() {
		return baseDeductionNum;
	}

	public void setBaseDeductionNum(Integer baseDeductionNum) {
		this.baseDeductionNum = baseDeductionNum;
	}

	public Double getEffectiveScore() {
		return effectiveScore;
	}

	public void setEffectiveScore(Double effectiveScore) {
		this.effectiveScore = effectiveScore;
	}
}
