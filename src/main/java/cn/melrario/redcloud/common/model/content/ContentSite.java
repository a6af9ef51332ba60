/*
 * Empty Serializable holder for a content site; there are no fields, so Jackson drops every JSON
 * property.
 */
package cn.melrario.redcloud.common.model.content;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 稿件站点
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ContentSite implements Serializable {

	private static final long serialVersionUID = 1L;
}
