/*
 * Empty Serializable holder for channel keywords; with no declared fields, every JSON property is
 * skipped.
 */
package cn.melrario.redcloud.common.model.site;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 栏目关键词
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChannelWords implements Serializable {

	private static final long serialVersionUID = 1L;
}
