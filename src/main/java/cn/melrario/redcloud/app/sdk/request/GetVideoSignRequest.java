/*
 * Video upload signature request: it posts a site id and two String flags to getVideoSign and
 * decodes into GetVideoSignResponse.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.GetVideoSignResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

/**
 * 应用层接口请求：视频上传签名
 */
public class GetVideoSignRequest extends DefaultRequest implements AppRequest<GetVideoSignResponse> {

	private static final long serialVersionUID = 1L;

	private Integer siteId;
	/**
	 * Both flags are Strings, not booleans, and their values are passed through unchecked.
	 */
	private String screenshotFlag;
	private String watermarkFlag;

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public String getScreenshotFlag() {
		return screenshotFlag;
	}

	public void setScreenshotFlag(String screenshotFlag) {
		this.screenshotFlag = screenshotFlag;
	}

	public String getWatermarkFlag() {
		return watermarkFlag;
	}

	public void setWatermarkFlag(String watermarkFlag) {
		this.watermarkFlag = watermarkFlag;
	}

	/**
	 * Always returns the shared success result, so unset flags still go out.
	 */
	@Override
	public ValidateResult check() {
		return ValidateResult.success();
	}

	/**
	 * The deserialization target JsonClient.call uses for this request's reply.
	 */
	@Override
	public Class<GetVideoSignResponse> getResponseClass() {
		return GetVideoSignResponse.class;
	}

	/**
	 * Forms the POST path segment.
	 */
	@Override
	public String getApiName() {
		return "getVideoSign";
	}
}
