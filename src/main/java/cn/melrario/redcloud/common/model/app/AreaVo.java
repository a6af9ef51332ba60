/*
 * Serializable JSON holder describing one area: its code, display name, logo image and whether it
 * is a custom local station; unknown JSON properties are ignored.
 */
package cn.melrario.redcloud.common.model.app;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 区域信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AreaVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 区域编码 */
	private String areaCode;
	/** 区域名称 */
	private String areaName;
	/** 区域标志图地址 */
	private String areaLogo;
	/** 是否自定义地方台，1是 */
	private Integer isCustom;

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getAreaLogo() {
		return areaLogo;
	}

	public void setAreaLogo(String areaLogo) {
		this.areaLogo = areaLogo;
	}

	/**
	 * Boxed, so it is null when the source omits it; unboxing it in a comparison such as == 1 then
	 * throws NullPointerException.
	 */
	public Integer getIsCustom() {
		return isCustom;
	}

	public void setIsCustom(Integer isCustom) {
		this.isCustom = isCustom;
	}
}
