/*
 * Empty Serializable holder for a liked content record; no fields exist, so Jackson ignores all
 * properties.
 */
package cn.melrario.redcloud.common.model.content;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 用户喜欢的稿件
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ContentUserLike implements Serializable {

	private static final long serialVersionUID = 1L;
}
