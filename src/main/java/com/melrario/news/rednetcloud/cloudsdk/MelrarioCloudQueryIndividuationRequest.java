/*
 * Sends the personalised home-page query to the cloud SDK and gives access to the parts of its
 * answer. The constructor stores the channel, datetime and page value and sets the command type.
 * ExecuteTask fills a QueryIndividuationListRequest, sends it through a new JsonClient and keeps
 * the response in a field. The getters then read banners, digests, channels, recommendations,
 * weather and children data from that stored response. Every getter returns null until ExecuteTask
 * has stored a non-null response, so read them only after the task has run.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.QueryIndividuationListRequest;
import cn.melrario.redcloud.app.sdk.response.QueryIndividuationListResponse;
import cn.melrario.redcloud.common.exception.ApiException;
import cn.melrario.redcloud.common.model.app.ChannelExtAttrVo;
import cn.melrario.redcloud.common.model.app.ChannelInfoVo;
import cn.melrario.redcloud.common.model.app.ContentDigestVo;
import cn.melrario.redcloud.common.model.app.RecommendNewsDetailVo;
import cn.melrario.redcloud.common.model.app.RecommendNewsVo;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;

import java.util.List;

/**
 * <p>
 * 描述： 个性化首页请求
 */

public class MelrarioCloudQueryIndividuationRequest extends BaseMelrarioCloud {
    public Integer channelId;
    public String dateTime;
    public int pageNumber;
    QueryIndividuationListResponse response;

    /**
     * Only stores the arguments and sets the command type; nothing is sent until ExecuteTask runs.
     */
    public MelrarioCloudQueryIndividuationRequest(Integer channelId, String datetime, int pageNumber) {
        this.channelId = channelId;
        this.dateTime = datetime;
        this.pageNumber = pageNumber;
        cmdType_ = MelrarioCloudCommand.REDCLOUD_INDIVIDUATION_LIST;
    }

    @Override
    protected void ExecuteTask() throws ApiException {

        QueryIndividuationListRequest req = new QueryIndividuationListRequest();
        req.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
        // The site id is the fixed value 71, the same in every request class here.
        req.setSiteId(71);
        req.setUserId(this.getUserID());
        req.setDatetime(dateTime);
        // pageNumber goes into the page-size setter, so the server receives it as a size, not as a
        // page index.
        req.setPageSize(pageNumber);
        req.setChannelId(channelId);
        JsonClient client = new JsonClient();
        response = client.call(req);
        // When the call returns null, finalResult_, msg and code keep whatever values the base
        // class already held.
        if (response != null) {
            finalResult_ = response.isSuccess();
            msg = response.getMessage();
            code = response.getCode();
        }
    }

    public List<ContentDigestVo> getBannerList() {
        if (response != null) {
            return response.getBannerList();
        }
        return null;
    }

    public List<ContentDigestVo> getDigestList() {
        if (response != null) {
            return response.getDigestList();
        }
        return null;
    }
    public List<ChannelInfoVo> getChannelList(){
        if (response != null){
            return response.getChannelList();
        }
        return null;
    }

    public RecommendNewsVo getRecommendNews(){
        if (response != null){
            return response.getRecommendNews();
        }
        return null;
    }
    public ChannelExtAttrVo getWeatherInfo(){
        if (response != null){
            return response.getWeatherInfo();
        }
        return null;
    }
    public ChannelExtAttrVo getChildrenInfo(){
        if (response != null){
            return response.getChildrenInfo();
        }
        return null;
    }
    /**
     * Returns the response's top-left slot as one item; the method below returns the top-right
     * slot as a list.
     */
    public RecommendNewsDetailVo getRecommendNewsDetailVo(){
        if (response != null){
            return  response.getTopLeft();
        }
        return null;
    }
    public List<RecommendNewsDetailVo> getRecommendNewsDetailVos(){
        if (response != null){
            return  response.getTopRight();
        }
        return null;
    }
}
