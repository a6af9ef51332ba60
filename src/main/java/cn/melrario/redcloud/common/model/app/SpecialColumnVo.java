/*
 * Serializable JSON holder with no properties; ignoreUnknown makes Jackson discard every incoming
 * field.
 */
package cn.melrario.redcloud.common.model.app;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 专栏信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SpecialColumnVo implements Serializable {

	private static final long serialVersionUID = 1L;
}
