/*
 * Empty Serializable holder for site settings; it declares no fields, so Jackson ignores every
 * property.
 */
package cn.melrario.redcloud.common.model.site;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 站点配置
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SiteConfig implements Serializable {

	private static final long serialVersionUID = 1L;
}
