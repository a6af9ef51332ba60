/*
 * Response wrapping one SiteRewardDetailInfoVo object, which is stored and returned by reference
 * without checks.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;
import cn.melrario.redcloud.common.model.app.SiteRewardDetailInfoVo;

public class GetSiteRewardDetailResponse extends DefaultResponse implements AppResponse{

	private static final long serialVersionUID = -4976370570305551245L;
    /**
     * A single object rather than a list; it is null until setSiteRewardDetailInfoVo is called.
     */
    private SiteRewardDetailInfoVo siteRewardDetailInfoVo;

	public SiteRewardDetailInfoVo getSiteRewardDetailInfoVo() {
		return siteRewardDetailInfoVo;
	}

	public void setSiteRewardDetailInfoVo(SiteRewardDetailInfoVo siteRewardDetailInfoVo) {
		this.siteRewardDetailInfoVo = siteRewardDetailInfoVo;
	}
	
	
}
