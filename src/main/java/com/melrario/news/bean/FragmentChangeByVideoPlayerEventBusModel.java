/*
 * Event payload carrying one boolean flag about the video player's full-screen change; it defaults
 * to false.
 */
package com.melrario.news.bean;

/**
 * 视频全屏切换时发给页面的事件
 */
public class FragmentChangeByVideoPlayerEventBusModel {

	private boolean videoType;

	public boolean getVideoType() {
		return videoType;
	}

	public void setVideoType(boolean videoType) {
		this.videoType = videoType;
	}
}
