/*
 * Response carrying one special column's information as a SpecialColumnVo, with unknown JSON
 * properties ignored.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;
import cn.melrario.redcloud.common.model.app.SpecialColumnVo;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 应用层接口返回值：专栏信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QuerySpeciaInfoResponse extends DefaultResponse implements AppResponse {

	private static final long serialVersionUID = 1L;

	/**
	 * Bound from the JSON property specialColumn, and null when absent.
	 */
	private SpecialColumnVo specialColumn;

	public SpecialColumnVo getSpecialColumn() {
		return specialColumn;
	}

	public void setSpecialColumn(SpecialColumnVo specialColumn) {
		this.specialColumn = specialColumn;
	}
}
