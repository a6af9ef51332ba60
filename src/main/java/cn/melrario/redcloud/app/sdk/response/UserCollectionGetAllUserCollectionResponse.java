/*
 * Response returning all of a user's collection entries, with the inherited success flag, code and
 * message.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;
import cn.melrario.redcloud.common.model.app.UserCollectionVo;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 应用层接口返回值：用户收藏列表
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserCollectionGetAllUserCollectionResponse extends DefaultResponse implements AppResponse {

	private static final long serialVersionUID = 1L;

	/**
	 * Holds UserCollectionVo entries; null when collectionList is absent from the JSON, so check
	 * before iterating or sizing it.
	 */
	private List<UserCollectionVo> collectionList;

	public List<UserCollectionVo> getCollectionList() {
		return collectionList;
	}

	public void setCollectionList(List<UserCollectionVo> collectionList) {
		this.collectionList = collectionList;
	}
}
