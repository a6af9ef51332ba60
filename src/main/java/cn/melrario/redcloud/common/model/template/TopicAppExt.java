/*
 * Empty Serializable holder for a topic's client extension; it has no fields, so every JSON
 * property is skipped.
 */
package cn.melrario.redcloud.common.model.template;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 专题客户端扩展
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TopicAppExt implements Serializable {

	private static final long serialVersionUID = 1L;
}
