/*
 * Response listing the articles a user has liked as ContentUserLike records; unknown JSON
 * properties are ignored.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;
import cn.melrario.redcloud.common.model.content.ContentUserLike;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 应用层接口返回值：用户喜欢的文章
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetAllUserLikeResponse extends DefaultResponse implements AppResponse {

	private static final long serialVersionUID = 1L;

	/**
	 * JSON array under userLikeList; null if absent, and element order follows the array.
	 */
	private List<ContentUserLike> userLikeList;

	public List<ContentUserLike> getUserLikeList() {
		return userLikeList;
	}

	public void setUserLikeList(List<ContentUserLike> userLikeList) {
		this.userLikeList = userLikeList;
	}
}
