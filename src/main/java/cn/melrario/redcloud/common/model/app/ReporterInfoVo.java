/*
 * Serializable JSON holder for a reporter's id, name and avatar, the same three values
 * QuestionInfoVo carries inline; unknown properties are ignored.
 */
package cn.melrario.redcloud.common.model.app;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 记者信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReporterInfoVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 记者id */
	private Integer reporterId;
	/** 记者名字 */
	private String reporterName;
	/** 记者头像 */
	private String reporterImg;

	/**
	 * Boxed, so a missing id comes through as null rather than 0.
	 */
	public Integer getReporterId() {
		return reporterId;
	}

	public void setReporterId(Integer reporterId) {
		this.reporterId = reporterId;
	}

	public String getReporterName() {
		return reporterName;
	}

	public void setReporterName(String reporterName) {
		this.reporterName = reporterName;
	}

	public String getReporterImg() {
		return reporterImg;
	}

	public void setReporterImg(String reporterImg) {
		this.reporterImg = reporterImg;
	}
}
