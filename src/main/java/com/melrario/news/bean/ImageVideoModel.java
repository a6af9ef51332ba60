/*
 * Serializable description of a video to play: its url, orientation type, cover image and file id,
 * so one video can be stored or passed as a whole object.
 */
package com.melrario.news.bean;

import java.io.Serializable;

/**
 * 提问中的视频，供视频播放页播放
 */
public class ImageVideoModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String videoUrl; // 视频地址
	/**
	 * Integer, so an unknown orientation stays null; 1 is landscape and 2 is portrait.
	 */
	private Integer videoType; // 视频类型：1横屏 2竖屏
	private String videoImage; // 封面地址
	private String videoFileId; // 视频文件ID

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public Integer getVideoType() {
		return videoType;
	}

	public void setVideoType(Integer videoType) {
		this.videoType = videoType;
	}

	public String getVideoImage() {
		return videoImage;
	}

	public void setVideoImage(String videoImage) {
		this.videoImage = videoImage;
	}

	public String getVideoFileId() {
		return videoFileId;
	}

	public void setVideoFileId(String videoFileId) {
		this.videoFileId = videoFileId;
	}
}
