/*
 * Holds a news tip sent in by a user: title and text, the place it concerns, a list of image
 * addresses and an optional video given by its address, cover image, hosted file id and type. It
 * only stores values; unknown JSON properties are skipped.
 */
package cn.melrario.redcloud.common.model.content;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 爆料
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BreakingNews implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 标题 */
	private String title;
	/** 内容 */
	private String content;
	/** 爆料地点 */
	private String breakingNewsArea;
	/** 图片 */
	private List<String> imgList;
	/** 视频地址 */
	private String videoUrl;
	/** 视频封面 */
	private String videoImg;
	/** 云点播文件id */
	private String tencentFileId;
	/** 视频类型 */
	private Integer videoType;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getBreakingNewsArea() {
		return breakingNewsArea;
	}

	public void setBreakingNewsArea(String breakingNewsArea) {
		this.breakingNewsArea = breakingNewsArea;
	}

	/**
	 * Returns the stored list without a copy; it is null when the tip has no images and none were
	 * set.
	 */
	public List<String> getImgList() {
		return imgList;
	}

	public void setImgList(List<String> imgList) {
		this.imgList = imgList;
	}

	/**
	 * The video address, cover, file id and type describe one optional video, but nothing here
	 * checks that they are all set or all left empty.
	 */
	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public String getVideoImg() {
		return videoImg;
	}

	public void setVideoImg(String videoImg) {
		this.videoImg = videoImg;
	}

	public String getTencentFileId() {
		return tencentFileId;
	}

	public void setTencentFileId(String tencentFileId) {
		this.tencentFileId = tencentFileId;
	}

	/**
	 * Nullable Integer; its codes are not defined in this class.
	 */
	public Integer getVideoType() {
		return videoType;
	}

	public void setVideoType(Integer videoType) {
		this.videoType = videoType;
	}
}
