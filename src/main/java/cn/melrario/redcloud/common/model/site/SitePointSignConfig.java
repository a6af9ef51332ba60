/*
 * Empty Serializable holder for sign-in point settings; with no fields, Jackson skips all JSON
 * properties.
 */
package cn.melrario.redcloud.common.model.site;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 签到积分配置
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SitePointSignConfig implements Serializable {

	private static final long serialVersionUID = 1L;
}
