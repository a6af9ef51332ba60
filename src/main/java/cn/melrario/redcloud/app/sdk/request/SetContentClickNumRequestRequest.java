/*
 * Reports an article's read count, carrying a content id, a click number and a mobile string. It
 * is bound to SetContentClickNumResponseResponse and "setContentClickNumRequest". Unlike most
 * requests here, it has no siteId.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.SetContentClickNumResponseResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

/**
 * 应用层接口请求：上报文章阅读数
 */
public class SetContentClickNumRequestRequest extends DefaultRequest implements AppRequest<SetContentClickNumResponseResponse> {

	private static final long serialVersionUID = 1L;

	private Integer contentId;
	/**
	 * An Integer, so counts above Integer.MAX_VALUE cannot be held, and nothing checks the sign.
	 */
	private Integer clickNum;
	/**
	 * A plain String with no format check in this class.
	 */
	private String mobile;

	public Integer getContentId() {
		return contentId;
	}

	public void setContentId(Integer contentId) {
		this.contentId = contentId;
	}

	public Integer getClickNum() {
		return clickNum;
	}

	public void setClickNum(Integer clickNum) {
		this.clickNum = clickNum;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	@Override
	public ValidateResult check() {
		return ValidateResult.success();
	}

	@Override
	public Class<SetContentClickNumResponseResponse> getResponseClass() {
		return SetContentClickNumResponseResponse.class;
	}

	@Override
	public String getApiName() {
		return "setContentClickNumRequest";
	}
}
