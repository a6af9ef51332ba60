/*
 * Serializable JSON holder for one attachment to a user question, which is either an image or a
 * video; unknown properties are ignored.
 */
package cn.melrario.redcloud.common.model.app;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 提问附件
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PassportUserQuestionFile implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 附件类型，1图片，其他视频 */
	private Integer fileType;
	/** 附件地址 */
	private String fileUrl;
	/** 云点播文件id */
	private String fileId;
	/** 视频封面 */
	private String fileCover;
	/** 视频类型 */
	private Integer videoType;

	/**
	 * Value 1 is an image and any other value a video; the boxed field may also be null.
	 */
	public Integer getFileType() {
		return fileType;
	}

	public void setFileType(Integer fileType) {
		this.fileType = fileType;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	public String getFileId() {
		return fileId;
	}

	public void setFileId(String fileId) {
		this.fileId = fileId;
	}

	/**
	 * fileId and fileCover belong to video attachments; an image attachment needs only fileUrl.
	 */
	public String getFileCover() {
		return fileCover;
	}

	public void setFileCover(String fileCover) {
		this.fileCover = fileCover;
	}

	public Integer getVideoType() {
		return videoType;
	}

	public void setVideoType(Integer videoType) {
		this.videoType = videoType;
	}
}
