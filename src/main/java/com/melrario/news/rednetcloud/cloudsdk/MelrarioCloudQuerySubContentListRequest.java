/*
 * Fetches the user's selected news feed together with hot subscribable channels. The constructor
 * stores a datetime and a page size. ExecuteTask sends them with the user id and keeps the
 * response. The two getters then read the digest list and the hot channel list from that one
 * response.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.QuerySubContentListRequest;
import cn.melrario.redcloud.app.sdk.response.QuerySubContentListResponse;
import cn.melrario.redcloud.common.exception.ApiException;
import cn.melrario.redcloud.common.model.app.ContentDigestVo;
import cn.melrario.redcloud.common.model.app.UserChannelVo;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;

import java.util.List;

/**
 * <p>
 * 描述： 精选新闻
 */

public class MelrarioCloudQuerySubContentListRequest extends BaseMelrarioCloud {
    private String datetime;
    /**
     * Paging works by datetime plus size, with no page index. A following page is asked for with a
     * new datetime.
     */
    private int pageSize;
    QuerySubContentListResponse response;
    public MelrarioCloudQuerySubContentListRequest(String datetime, int pageSize) {
        this.datetime = datetime;
        this.pageSize = pageSize;
        cmdType_ = MelrarioCloudCommand.GET_SUBSCRIBE_LIST;
    }

    @Override
    protected void ExecuteTask() throws ApiException {

        QuerySubContentListRequest req = new QuerySubContentListRequest();
        req.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
        req.setSiteId(71);
        // The user id is taken from the base class when the task runs, not when the object is
        // built.
        req.setUserId(this.getUserID());
        req.setDatetime(datetime);
        req.setPageSize(pageSize);
        JsonClient client = new JsonClient();
        response = client.call(req);
        if (response != null) {
            finalResult_ = response.isSuccess();
            msg = response.getMessage();
            code = response.getCode();
        }
    }
    /**
     * Returns null when no response was stored, so callers must handle null as well as an empty
     * list.
     */
    public List<ContentDigestVo> getDigestList(){
        if (response == null){
            return null;
        }
        return response.getDigestList();
    }
    /**
     * Reads the hot sub-channel list from the same response as getDigestList, so both getters
     * reflect one call.
     */
    public List<UserChannelVo> getHotChannel(){
        if (response == null){
            return null;
        }
        return response.getHotSubChannel();
    }
}
