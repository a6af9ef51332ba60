/*
 * Serializable JSON holder with no properties of its own; with ignoreUnknown, every incoming field
 * is dropped.
 */
package cn.melrario.redcloud.common.model.app;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 栏目扩展属性（天气、子栏目）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChannelExtAttrVo implements Serializable {

	private static final long serialVersionUID = 1L;
}
