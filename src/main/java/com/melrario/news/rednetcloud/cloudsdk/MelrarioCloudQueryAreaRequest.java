/*
 * Fetches the list of areas for the fixed site ID. The request carries only the app version name
 * and the site ID, with no user ID or token. ExecuteTask stores the response and, when it is
 * non-null, copies its success flag, message and code into the inherited fields. getResult hands
 * back the area list, or null both when no response was stored and when the response holds no area
 * map.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.ChannelQueryAreaMapRequest;
import cn.melrario.redcloud.app.sdk.response.ChannelQueryAreaMapResponse;
import cn.melrario.redcloud.common.exception.ApiException;
import cn.melrario.redcloud.common.model.app.AreaVo;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;

import java.util.List;

/**************
 * Desc：地区查询
 ***************/
public class MelrarioCloudQueryAreaRequest extends BaseMelrarioCloud {

    ChannelQueryAreaMapResponse response;

    public MelrarioCloudQueryAreaRequest() {
        cmdType_ = MelrarioCloudCommand.QUERY_AREA;
    }

    @Override
    protected void ExecuteTask() throws ApiException {
        ChannelQueryAreaMapRequest request = new ChannelQueryAreaMapRequest();

        // 赋值version用于版本判定
        request.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));

        // 赋值分站ID
        request.setSiteId(71);

        JsonClient client = new JsonClient();
        // If the call returns null, the response field becomes null and getResult will return
        // null, while the inherited result fields keep their earlier values.
        response = client.call(request);
        if (response != null) {
            finalResult_ = response.isSuccess();
            msg = response.getMessage();
            code = response.getCode();
        }
    }

    /**
     * 获取地区查询结果
     *
     * @return 地区列表
     */
    public List<AreaVo> getResult() {
        if (response != null && response.getAreaMap() != null){
            return response.getAreaMap();
        }
        return null;
    }

}
