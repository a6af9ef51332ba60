/*
 * Loads content digests for one channel, identified here by a string channel ID. The request
 * carries the app version name, user ID, fixed site ID, channel ID, a date-time string, and a page
 * size taken from pageNumber. ExecuteTask stores the response and, when it is non-null, copies its
 * success flag, message and code into the inherited fields. getDigestListResponse returns the
 * digest list, or null when no response was stored.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.QueryChannelContentListRequest;
import cn.melrario.redcloud.app.sdk.response.QueryChannelContentListResponse;
import cn.melrario.redcloud.common.exception.ApiException;
import cn.melrario.redcloud.common.model.app.ContentDigestVo;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;

import java.util.List;

/**************
 * Desc：频道内容查询
 ***************/
public class MelrarioCloudQueryChannelContentListRequest extends BaseMelrarioCloud {

    /**
     * channelId, dateTime and pageNumber are public and read by ExecuteTask at call time, so
     * values assigned after construction are the ones sent.
     */
    public String channelId;
    public String dateTime;
    public int pageNumber;
    public String areaId;
    QueryChannelContentListResponse response;

    public MelrarioCloudQueryChannelContentListRequest(String channelId, String dateTime, int pageNumber) {
        this.areaId = areaId;
        this.channelId = channelId;
        this.dateTime = dateTime;
        this.pageNumber = pageNumber;
        cmdType_ = MelrarioCloudCommand.REDCLOUD_GET_INDEX_LIST;
    }

    @Override
    protected void ExecuteTask() throws ApiException {
        QueryChannelContentListRequest request = new QueryChannelContentListRequest();

        // 赋值version用于版本判定
        request.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));

        request.setUserId(getUserID());

        // 赋值分站ID
        request.setSiteId(71);

        // 赋值字符串频道ID
        request.setChannelId(channelId);

        request.setDatetime(dateTime);

        // pageNumber is a primitive int, so it is always sent; it goes out as the page size.
        request.setPageSize(pageNumber);

        JsonClient client = new JsonClient();
        response = client.call(request);
        if (response != null) {
            finalResult_ = response.isSuccess();
            msg = response.getMessage();
            code = response.getCode();
        }
    }

    /**
     * 获取频道内容查询结果
     */
    public List<ContentDigestVo> getDigestListResponse() {
        if (response != null) {
            return response.getDigestList();
        } else {
            return null;
        }
    }
}
