/*
 * Empty Serializable holder for a content audit record; with no fields, Jackson skips every
 * incoming property.
 */
package cn.melrario.redcloud.common.model.content;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 稿件审核记录
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ContentAudit implements Serializable {

	private static final long serialVersionUID = 1L;
}
