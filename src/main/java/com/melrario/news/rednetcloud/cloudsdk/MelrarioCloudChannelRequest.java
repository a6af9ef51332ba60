/*
 * Fetches the channel list for an area code from the cloud service and offers several views of the
 * stored ChannelResponse. ExecuteTask sends the request and then calls getAreaInfo at once, so the
 * area logo in Config is refreshed as a side effect. The other accessors read the same response
 * field afterwards. getGroup and getSpecificChannel walk the moment channel groups first and the
 * local channel groups second, and getSpecificChannel caches its three status lists in the
 * protected fields.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import android.text.TextUtils;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.ChannelRequest;
import cn.melrario.redcloud.app.sdk.response.ChannelResponse;
import cn.melrario.redcloud.common.exception.ApiException;
import cn.melrario.redcloud.common.model.app.AreaVo;
import cn.melrario.redcloud.common.model.app.ChannelGroup;
import cn.melrario.redcloud.common.model.app.ChannelInfoVo;

import com.melrario.news.AppContext;
import com.melrario.news.bean.NewsChannel;
import com.melrario.news.common.Config;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.L;
import com.melrario.news.support.utils.SPUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MelrarioCloudChannelRequest extends BaseMelrarioCloud {
	private boolean mInitialFlag = false;
	private String mAraeCode;

	public static final int	PUBLIC_CHANNEL_GROUP_ID = 1;
	/**
	 * Replaced on each call that returns a response. Several getters dereference it without a null
	 * check, so they need ExecuteTask to have stored a response first.
	 */
	private ChannelResponse response;

	/**
	 * Cache for status 1, 2 and 3 filled by getSpecificChannel. It is not cleared when ExecuteTask
	 * runs again, so once built it keeps the lists from the response it was built from.
	 */
	protected List<ChannelInfoVo> mSelectedList = null;
	protected List<ChannelInfoVo> mOptionalList = null;
	protected List<ChannelInfoVo> mDeletedList = null;

	public MelrarioCloudChannelRequest(String araeCode) {
		cmdType_ = MelrarioCloudCommand.REDCLOUD_GET_CHANNEL_LIST;
		mAraeCode = araeCode;
	}

	@Override
	protected void ExecuteTask() throws ApiException {
		// Without an area code nothing is sent and the result fields are not touched.
		if(mAraeCode==null || TextUtils.isEmpty(mAraeCode)){
			L.e("MelrarioCloudChannelRequest null area code");
			return;
		}
		// The stored preference decides the initial flag; it defaults to false when the key was
		// never written.
		mInitialFlag = (Boolean) SPUtils.get(AppContext.getInstance(), "mInitialFlag", false);
		ChannelRequest request = new ChannelRequest();
		request.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
		request.setSiteId(71);
		request.setUserId(getUserID());
		request.setAreaCode(mAraeCode);
		if (mInitialFlag) {
			request.setInitialFlag(1);
			// The preference is reset right after it is read, so only the first request after it
			// was set to true sends initial flag 1; later requests send 0.
			SPUtils.put(AppContext.getInstance(), "mInitialFlag", false);
		}else {
			request.setInitialFlag(0);
		} 
		response = new JsonClient().call(request);
		if(response != null){
			finalResult_ = response.isSuccess();
			msg = response.getMessage();
			code = response.getCode();
			// Called for its side effect of updating the area logo in Config; the returned AreaVo
			// is discarded here.
			getAreaInfo(); //保存区域信息
		}
	}
	/**
	 * 返回获取的所有频道信息，未解析之前
	 * @return
	 */
	public ChannelResponse getResponse() {
		return response;
	}
	/**
	 * 获取本地栏目数据
	 * @return
	 */
	public List<ChannelGroup> getLocalChannelList(){
		// Reads the response field without a null check.
		return response.getLocalChannel();
	}
	/**
	 * 获取云端的区域信息
	 * @return
	 */
	public AreaVo getAreaInfo(){
		if(response != null){
			AreaVo info = response.getAreaInfo();
			if(info == null){
				return null;
			}
			//自定义地方台
			if(info.getIsCustom() == null){
				// A missing custom marker returns null before the logo is written, so Config keeps
				// its previous logo.
				return null;
			}
			String logo = "";
			// Only a custom area with a non-empty logo keeps its logo. For example, isCustom 0, or
			// isCustom 1 with an empty logo, writes an empty string and so clears the stored logo.
			if(1==info.getIsCustom()){
				if(info.getAreaLogo()!=null && !TextUtils.isEmpty(info.getAreaLogo())){
					logo = info.getAreaLogo();
				}
			}
			Config.getInstance().updateAreaLogo(logo);
			return info;
			
		}else{
			return null;
		}
	}
	/**
	 * 后台返回的频道组信息
	 */
	public List<ChannelGroup> getChannelGroups() {
		return response.getMomentChannel();
	}

	/**
	 * 根据新闻结构体查询是属于哪个频道组
	 * @param cw 新闻结构体
	 * @return  未找到则返回null
	 */
	public ChannelGroup getGroup(NewsChannel cw){

		if(cw==null)return null;

		// Moment groups are searched before local groups, so a channel id present in both resolves
		// to its moment group. Within each source the first matching group wins.
		List<ChannelGroup> channelGroups = response.getMomentChannel();
		if(null==channelGroups || channelGroups.isEmpty()) return null;

		ChannelGroup channelGroup = null;
		for(int i=0; i<channelGroups.size(); i++){
			channelGroup = channelGroups.get(i);
			List<ChannelInfoVo> channelVos = channelGroup.getChannelInfoVoList();
			if(null == channelVos || channelVos.isEmpty())
				continue;

			ChannelInfoVo channelVo = null;
			for(int j=0; j<channelVos.size(); j++){
				channelVo = channelVos.get(j);
				if(cw.getId() == channelVo.getChannelId())
					return channelGroup;
			}
		}

		/**
		 * 本地栏目组
		 */
		channelGroups = getLocalChannelList();
		// Same search over the local channel groups, where null channel entries are skipped.
		if(null != channelGroups && channelGroups.size() > 0){
			channelGroup = null;
			for(int i=0; i<channelGroups.size(); i++){
				channelGroup = channelGroups.get(i);
				List<ChannelInfoVo> infoVoList = channelGroups.get(i).getChannelInfoVoList();
				if(null == infoVoList || infoVoList.size() <= 0){
					continue;
				}
				for(ChannelInfoVo infoVo : infoVoList){
					if( null != infoVo && cw.getId() == infoVo.getChannelId()){
						return channelGroup;
					}
				}
			}
		}

		return null;
	}

	/**
	 * 获取后台返回的频道组信息中指定状态（1已关注、2可选、3已删除）的所有频道列表
	 * 
	 * @return
	 */
	public List<ChannelInfoVo> getSpecificChannel(int channelStatus) {
		List<ChannelInfoVo> infoVoList = null;
		// A status whose list is already cached returns at once without reading the response
		// again.
		switch(channelStatus){
			case 2: // 可选
				if(mOptionalList != null){
					return mOptionalList;
				}
				break;
			case 1: // 已关注
				if(mSelectedList != null){
					return mSelectedList;
				}
				break;		
			case 3: // 已删除
				if(mDeletedList != null){
					return mDeletedList;
				}
				break;
		}
		
		// With no response or no moment groups, this returns null and caches nothing, even if
		// local groups exist.
		if(response == null){
			return null;
		}
		List<ChannelGroup> channelGroups = response.getMomentChannel();
		if (null == channelGroups || channelGroups.isEmpty())
			return null;

		// All three lists are rebuilt together from both sources, so one pass serves later calls
		// for any status. A status other than 1, 2 or 3 also triggers this rebuild, replaces the
		// caches and then returns null.
		mSelectedList = new LinkedList<ChannelInfoVo>();
		mOptionalList = new LinkedList<ChannelInfoVo>();
		mDeletedList = new LinkedList<ChannelInfoVo>();
		for (int i = 0; i < channelGroups.size(); i++) {
			infoVoList = channelGroups.get(i).getChannelInfoVoList();
			if (null != infoVoList && !infoVoList.isEmpty()) {
				for (int j = 0; j < infoVoList.size(); j++) {
					ChannelInfoVo infoVo = infoVoList.get(j);
					// Channels whose status is not 1, 2 or 3 go into none of the lists.
					int status = infoVo.getStuats();
					switch(status){
						case 1:
							mSelectedList.add(infoVo);
							break;
						case 2:
							mOptionalList.add(infoVo);
							break;
						case 3:
							mDeletedList.add(infoVo);
							break;
					}
				}
			}
		}

		/**
		 * 本地栏目组
		 */
		channelGroups = getLocalChannelList();
		// Local channels are appended after the moment channels, so a followed moment channel
		// comes before a followed local one in the status 1 list.
		if(null != channelGroups && channelGroups.size() > 0){
			for(int i=0; i<channelGroups.size(); i++){
				List<ChannelInfoVo> infoVos = channelGroups.get(i).getChannelInfoVoList();
				if(null == infoVos || infoVos.size() <= 0)
					continue;
				for(ChannelInfoVo infoVo : infoVos){
					if(null == infoVo)
						continue;
					int status = infoVo.getStuats();
					switch(status){
						case 1:
							mSelectedList.add(infoVo);
							break;
						case 2:
							mOptionalList.add(infoVo);
							break;
						case 3:
							mDeletedList.add(infoVo);
							break;
					}
				}
			}
		}
		switch(channelStatus){
			case 2:
				return mOptionalList;
			case 1:
				return mSelectedList;
			case 3:
				return mDeletedList;
		}
		return null;
	}


	/**
	 * 获取后台返回的频道组信息
	 * @return List<ChannelGroup>
	 */
	public List<ChannelGroup> getChannelGroup(){

        // Unlike the getters above, this one tolerates a missing response.
        if(response==null){
            return null;
        }
		List<ChannelGroup> channelGroups = response.getMomentChannel();
		if(null == channelGroups || channelGroups.isEmpty())
			return null;

		// Shallow copy: callers may change the returned list without altering the response's own
		// list, but the ChannelGroup objects are shared. Size minus one is only the initial
		// capacity, and the list grows as needed.
		List<ChannelGroup> channelGroupList = new ArrayList<ChannelGroup>(channelGroups.size()-1);
		for(int i = 0; i < channelGroups.size(); i++){
			channelGroupList.add(channelGroups.get(i));
		}
	
		
		return channelGroupList;
	}

	/***
	 * 获取栏目的新消息提醒信息
	 * @return 提醒信息map
	 */
	public Map getNewChannelRemind(){
		// Hands back the remind map as the response gives it, or null when it is absent; the
		// response itself must already be stored.
		Map hashMap = response.getRemindInfo();
		if(null != hashMap )
			return hashMap;
		else
			return null;
	}
}
