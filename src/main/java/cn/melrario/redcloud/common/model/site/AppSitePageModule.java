/*
 * Empty Serializable holder for a site page module; it has no fields, so Jackson ignores every
 * JSON property.
 */
package cn.melrario.redcloud.common.model.site;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 站点页面模块
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppSitePageModule implements Serializable {

	private static final long serialVersionUID = 1L;
}
