/*
 * Empty serializable search-type value with no fields; unknown properties in incoming JSON are
 * ignored when Jackson reads it.
 */
package cn.melrario.redcloud.common.model.app;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 搜索类型
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchTypeVo implements Serializable {

	private static final long serialVersionUID = 1L;
}
