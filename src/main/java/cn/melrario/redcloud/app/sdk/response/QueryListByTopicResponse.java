/*
 * Response for a topic and its news, held as one loosely typed map with unknown JSON properties
 * ignored.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;

import java.util.Map;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 应用层接口返回值：专题及其新闻
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryListByTopicResponse extends DefaultResponse implements AppResponse {

	private static final long serialVersionUID = 1L;

	/**
	 * This class fixes no keys, so callers must know them and cast each value.
	 */
	private Map<String, Object> topicData;

	public Map<String, Object> getTopicData() {
		return topicData;
	}

	public void setTopicData(Map<String, Object> topicData) {
		this.topicData = topicData;
	}
}
