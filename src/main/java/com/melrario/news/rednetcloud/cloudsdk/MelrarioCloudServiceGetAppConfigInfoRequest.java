/*
 * Requests the main app configuration for this app version on Android, copies success, message and
 * code into inherited fields, and keeps the response for the getters. Each getter either writes a
 * flag from the response through SPUtils or returns part of it, so each one depends on ExecuteTask
 * having stored a response first. Flags arrive as objects and are compared by their string form
 * against "1" and "0".
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.ServiceGetAppConfigInfoRequest;
import cn.melrario.redcloud.app.sdk.response.ServiceGetAPPConfigInfoResponse;
import cn.melrario.redcloud.common.exception.ApiException;
import cn.melrario.redcloud.common.model.app.SearchTypeVo;
import cn.melrario.redcloud.common.model.site.SiteAppTopImg;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.SPUtils;

import java.util.List;
import java.util.Map;

public class MelrarioCloudServiceGetAppConfigInfoRequest extends BaseMelrarioCloud {

	
	/**
	 * Set by ExecuteTask and stays null if the call returned nothing. Only getTopImgResult and
	 * getSuspensionConfigResult check for null.
	 */
	ServiceGetAPPConfigInfoResponse response;
	
	/**
	 * 构造
	 */
	public MelrarioCloudServiceGetAppConfigInfoRequest(){
		cmdType_ = MelrarioCloudCommand.GET_APP_CONFIG_INFO;
	}
	
	@Override
	protected void ExecuteTask() throws ApiException {

		ServiceGetAppConfigInfoRequest request = new ServiceGetAppConfigInfoRequest();

		request.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
		request.setSiteId(71);
		request.setOsType("android");
		response = new JsonClient().call(request);
		
		if(null != response){
			finalResult_ = response.isSuccess();
			msg = response.getMessage();
			code = response.getCode();
		}
	}
	
	public void getCacheState(){
		// The cache flag is inverted: "1" saves h5_cache_flag as false, any other non-null value
		// saves true, and null leaves it untouched.
		if(response.getCacheFlag() != null){
			if("1".equals(response.getCacheFlag().toString())){
				SPUtils.put(AppContext.getInstance(), "h5_cache_flag",false);

			}else{
				SPUtils.put(AppContext.getInstance(), "h5_cache_flag",true);
			}
		}

	}

	/**
	 * 获取是否允许回复评论
	 */
	public void getCommentState(){
		// Only an exact "1" or "0" changes my_comment_state; other values keep the saved setting.
		// The cache flag is saved afterwards as well, so callers get both settings from this one
		// call.
		if(response.getAppMyComment() != null){
			if("1".equals(response.getAppMyComment().toString())){
				SPUtils.put(AppContext.getInstance(), "my_comment_state",true);

			}else if("0".equals(response.getAppMyComment().toString())){
				SPUtils.put(AppContext.getInstance(), "my_comment_state",false);

			}
		}
		getCacheState();
	}
	public void getCommentHttps(){
		if(response.getCommentHttps() != null){
			if("1".equals(response.getCommentHttps().toString())){
				SPUtils.put(AppContext.getInstance(), "my_comment_https",true);

			}else if("0".equals(response.getCommentHttps().toString())){
				SPUtils.put(AppContext.getInstance(), "my_comment_https",false);

			}
		}
	}
	/**
	 * 保存昵称和头像开关状态
	 */
	public void getNickAndAvatarState(){
		if(response.getNickHeadTap() != null){
			if("1".equals(response.getNickHeadTap().toString())){
				SPUtils.put(AppContext.getInstance(), "nick_avatar_state",true);

			}else if("0".equals(response.getNickHeadTap().toString())){
				SPUtils.put(AppContext.getInstance(), "nick_avatar_state",false);

			}
		}
	}
	/**
	 * 顶部背景图片
	 * */
	public SiteAppTopImg getTopImgResult() {
		if (null == response)
			return null;
		// The top image comes back as a plain Object, so it is returned only when it is a
		// SiteAppTopImg; any other type yields null.
		Object obj = response.getTopBgImg();
		if (null == obj) {
			return null;
		} else if (obj instanceof SiteAppTopImg) {
			return (SiteAppTopImg) obj;
		} else {
			return null;
		}

	}
	
	/**
	 * 悬浮配置
	 * */
	public Map<String, String> getSuspensionConfigResult() {
		if (null == response)
			return null;
		Map<String, String> obj = response.getSuspensionConfig();
		if (null == obj) {
			return null;
		} else if (obj instanceof Map) {
			return obj;
		} else {
			return null;
		}

	}

	public void getBreakPhone(){
		// Exceptions from reading the phone number or saving it are printed and not rethrown.
		try{
			SPUtils.put(AppContext.getInstance(), "breaking_phone",response.getBreakingNewsPhone());

		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * 获取搜索方式列表
	 */
	public List<SearchTypeVo> getSearchTypeVos(){
		// An empty list is turned into null, so callers only need to test for null.
		if(response.getSearchTypeList()!=null&&response.getSearchTypeList().size()>0){
			return response.getSearchTypeList();
		}else {
			return null;
		}
	}
}
