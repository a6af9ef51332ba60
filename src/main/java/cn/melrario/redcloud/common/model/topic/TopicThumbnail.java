/*
 * Empty Serializable holder for a topic thumbnail; with no declared fields, Jackson ignores all
 * JSON properties.
 */
package cn.melrario.redcloud.common.model.topic;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 专题缩略图
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TopicThumbnail implements Serializable {

	private static final long serialVersionUID = 1L;
}
