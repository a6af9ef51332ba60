/*
 * Empty Serializable holder for a back-office user; Jackson ignores every JSON property because
 * none exist.
 */
package cn.melrario.redcloud.common.model.sys;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 后台用户
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CmsUser implements Serializable {

	private static final long serialVersionUID = 1L;
}
