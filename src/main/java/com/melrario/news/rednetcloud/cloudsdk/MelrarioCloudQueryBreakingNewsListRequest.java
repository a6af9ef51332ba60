/*
 * Loads a page of breaking news for the current user. The constructor stores a date-time string, a
 * page value and an optional isMyself flag in public fields. ExecuteTask reads those fields only
 * when it builds the SDK request, so changing them before execution changes what is sent. The
 * response is kept and its success flag, message and code are copied into the inherited fields.
 * getContentDigestVos returns the breaking-news list from it, or null when no response was stored.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.QueryBreakingNewsListRequest;
import cn.melrario.redcloud.app.sdk.response.QueryBreakingNewsListResponse;
import cn.melrario.redcloud.common.exception.ApiException;
import cn.melrario.redcloud.common.model.app.BreakingNewsVo;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;

import java.util.List;

/**************
 * Desc：热点新闻查询
 ***************/
public class MelrarioCloudQueryBreakingNewsListRequest extends BaseMelrarioCloud {

    public String dateTime;
    public Integer pageNumber;
    public Integer isMyself;
    QueryBreakingNewsListResponse response;

    public MelrarioCloudQueryBreakingNewsListRequest(String dateTime, Integer pageNumber, Integer isMyself) {
        this.dateTime = dateTime;
        this.pageNumber = pageNumber;
        this.isMyself = isMyself;
        cmdType_ = MelrarioCloudCommand.BREAKING_LIST;
    }

    @Override
    protected void ExecuteTask() throws ApiException {
        QueryBreakingNewsListRequest request = new QueryBreakingNewsListRequest();

        // 赋值version用于版本判定
        request.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));

        request.setUserId(getUserID());

        // 赋值分站ID
        request.setSiteId(71);

        request.setDatetime(dateTime);

        // The pageNumber value given to the constructor is sent as the page size.
        request.setPageSize(pageNumber);

        // isMyself is set only when non-null, so a null argument leaves the request's own default
        // in place instead of sending an explicit value.
        if (this.isMyself != null) {
            request.setIsMyself(isMyself);
        }

        JsonClient client = new JsonClient();
        response = client.call(request);
        if (response != null) {
            finalResult_ = response.isSuccess();
            msg = response.getMessage();
            code = response.getCode();
        }
    }

    /**
     * 获取热点新闻查询结果
     */
    public List<BreakingNewsVo> getContentDigestVos() {
        if (response != null) {
            return response.getBreakingNewsList();
        } else {
            return null;
        }
    }
}
