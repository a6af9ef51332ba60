/*
 * Empty Serializable holder for client site data; with no fields, Jackson skips every incoming
 * JSON property.
 */
package cn.melrario.redcloud.common.model.site;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 客户端站点信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppSite implements Serializable {

	private static final long serialVersionUID = 1L;
}
