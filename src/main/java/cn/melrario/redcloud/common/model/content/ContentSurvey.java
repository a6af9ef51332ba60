/*
 * Empty Serializable holder for a content survey; with no declared fields, Jackson ignores all
 * incoming properties.
 */
package cn.melrario.redcloud.common.model.content;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 稿件问卷
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ContentSurvey implements Serializable {

	private static final long serialVersionUID = 1L;
}
