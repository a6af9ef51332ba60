/*
 * Loads the home page content of a channel in one call and exposes each part of the answer through
 * its own getter. The constructor fills public fields for channel ID, area ID, date-time and page
 * value. ExecuteTask reads these fields when it builds the request, sending the area ID as the
 * area code and the page value as the page size. The one stored response feeds seven getters
 * covering content lists, recommendation items and extra channel attributes. Each getter returns
 * null while no response is stored, so all of them belong after ExecuteTask.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.QueryIndexListRequest;
import cn.melrario.redcloud.app.sdk.response.QueryIndexListResponse;
import cn.melrario.redcloud.common.exception.ApiException;
import cn.melrario.redcloud.common.model.app.ChannelExtAttrVo;
import cn.melrario.redcloud.common.model.app.ContentDigestVo;
import cn.melrario.redcloud.common.model.app.RecommendNewsDetailVo;
import cn.melrario.redcloud.common.model.app.RecommendNewsVo;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;

import java.util.List;

/**************
 * Desc：首页频道内容查询
 ***************/
public class MelrarioCloudQueryIndexListRequest extends BaseMelrarioCloud {

    /**
     * These public fields are read at execution time, so a value changed after construction is the
     * one sent.
     */
    public String areaId;
    public String channelId;
    public String dateTime;
    public int pageNumber;

    QueryIndexListResponse response;

    public MelrarioCloudQueryIndexListRequest(String channelId, String areaId, String dateTime, int pageNumber) {
        this.areaId = areaId;
        this.channelId = channelId;
        this.dateTime = dateTime;
        this.pageNumber = pageNumber;
        cmdType_ = MelrarioCloudCommand.REDCLOUD_GET_INDEX_LIST;
    }

    @Override
    protected void ExecuteTask() throws ApiException {
        QueryIndexListRequest request = new QueryIndexListRequest();

        // 赋值version用于版本判定
        request.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));

        // 赋值分站ID
        request.setSiteId(71);
        request.setUserId(getUserID());

        // 赋值频道ID
        request.setChannelId(channelId);

        request.setDatetime(dateTime);

        // The constructor's areaId is sent under the area code parameter.
        request.setAreaCode(areaId);

        request.setPageSize(pageNumber);

        JsonClient client = new JsonClient();
        response = client.call(request);
        // As in the other requests, a null response leaves finalResult_, msg and code holding
        // their previous values.
        if (response != null) {
            finalResult_ = response.isSuccess();
            msg = response.getMessage();
            code = response.getCode();
        }
    }

    /**
     * 首页频道内容BannerList
     */
    public List<ContentDigestVo> getBannerListResponse() {
        if (response != null) {
            return response.getBannerList();
        } else {
            return null;
        }
    }

    /**
     * 首页频道内容DigestList
     */
    public List<ContentDigestVo> getDigestListResponse() {
        if (response != null) {
            return response.getDigestList();
        } else {
            return null;
        }

    }
    /**
     * 首页频道推荐新闻
     */
    public RecommendNewsVo getRecommendNews() {
        if (response != null) {
            return response.getRecommendNews();
        } else {
            return null;
        }
    }

    /**
     * Weather data arrives as a ChannelExtAttrVo, the same type getChildrenInfo returns, but it is
     * read from a separate response field.
     */
    public ChannelExtAttrVo getWeatherInfo() {
        if (response != null) {
            return response.getWeatherInfo();
        } else {
            return null;
        }
    }

    public ChannelExtAttrVo getChildrenInfo() {
        if (response != null) {
            return response.getChildrenInfo();
        } else {
            return null;
        }
    }

    /**
     * Returns the single top-left recommendation item of the response, or null without a stored
     * response.
     */
    public RecommendNewsDetailVo getRecommendNewsDetailVo() {
        if (response != null) {
            return response.getTopLeft();
        } else {
            return null;
        }
    }

    /**
     * Returns the top-right recommendation items as a list; this getter and the top-left one read
     * different response fields despite their similar names.
     */
    public List<RecommendNewsDetailVo> getRecommendNewsDetailVos() {
        if (response != null) {
            return response.getTopRight();
        } else {
            return null;
        }
    }
}
