/*
 * Response carrying a list of ReporterInfoVo entries; it adds only this field and a
 * serialVersionUID to DefaultResponse.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;
import cn.melrario.redcloud.common.model.app.ReporterInfoVo;

import java.util.List;

public class GetReporterListResponse extends DefaultResponse implements AppResponse{

	private static final long serialVersionUID = -160494509555102623L;
	
    /**
     * Null unless set, since no initializer or constructor fills it.
     */
    private List<ReporterInfoVo> reporterInfoVoList;

	public List<ReporterInfoVo> getReporterInfoVoList() {
		return reporterInfoVoList;
	}

	public void setReporterInfoVoList(List<ReporterInfoVo> reporterInfoVoList) {
		this.reporterInfoVoList = reporterInfoVoList;
	}

}
