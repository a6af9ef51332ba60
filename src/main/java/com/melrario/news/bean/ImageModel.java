/*
 * Tracks one picked image or video through compression and upload: local and compressed paths, a
 * compressed flag, then the server url, file id and cover url once uploaded. isUpdate holds the
 * upload state and videoType the orientation; both are 0 until set.
 */
package com.melrario.news.bean;

/**
 * 提问时选择的图片或视频，上传完成后记下服务端地址
 */
public class ImageModel {

	private String mPath; // 本地路径
	private String mCompressPath; // 压缩后的路径
	private boolean mCompressed; // 是否已压缩
	/**
	 * 1 is landscape and 2 is portrait; 0, the default, is neither.
	 */
	private int videoType; // 视频类型：1横屏 2竖屏
	private String coverImagePath; // 视频封面本地路径
	private String url; // 上传后的地址
	private String fileId; // 上传后的文件ID
	private String coverImageUrl; // 上传后的封面地址
	/**
	 * 2 marks a finished upload; 0 is the default before anything is set.
	 */
	private int isUpdate; // 上传状态：2上传完成

	public String getmPath() {
		return mPath;
	}

	public void setmPath(String mPath) {
		this.mPath = mPath;
	}

	public String getmCompressPath() {
		return mCompressPath;
	}

	public void setmCompressPath(String mCompressPath) {
		this.mCompressPath = mCompressPath;
	}

	public boolean getmCompressed() {
		return mCompressed;
	}

	public void setmCompressed(boolean mCompressed) {
		this.mCompressed = mCompressed;
	}

	public int getVideoType() {
		return videoType;
	}

	public void setVideoType(int videoType) {
		this.videoType = videoType;
	}

	public String getCoverImagePath() {
		return coverImagePath;
	}

	public void setCoverImagePath(String coverImagePath) {
		this.coverImagePath = coverImagePath;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getFileId() {
		return fileId;
	}

	public void setFileId(String fileId) {
		this.fileId = fileId;
	}

	public String getCoverImageUrl() {
		return coverImageUrl;
	}

	public void setCoverImageUrl(String coverImageUrl) {
		this.coverImageUrl = coverImageUrl;
	}

	public int getIsUpdate() {
		return isUpdate;
	}

	public void setIsUpdate(int isUpdate) {
		this.isUpdate = isUpdate;
	}
}
