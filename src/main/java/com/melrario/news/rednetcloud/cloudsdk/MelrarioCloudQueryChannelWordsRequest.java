/*
 * Fetches the word list and the top image of one channel for the fixed site ID. The request
 * carries only the version name, the site ID and the integer channel ID, with no user ID.
 * ExecuteTask keeps the response and, when it is non-null, copies its success flag, message and
 * code into the inherited fields. Both getters read that same stored response and return null
 * until ExecuteTask has stored one.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.QueryChannelWordsRequest;
import cn.melrario.redcloud.app.sdk.response.QueryChannelWordsResponse;
import cn.melrario.redcloud.common.exception.ApiException;
import cn.melrario.redcloud.common.model.site.ChannelWords;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;

import java.util.List;

/**************
 * Desc：频道词语查询
 ***************/
public class MelrarioCloudQueryChannelWordsRequest extends BaseMelrarioCloud {

    public Integer channelId;
    QueryChannelWordsResponse response;

    public MelrarioCloudQueryChannelWordsRequest(Integer channelId) {
        this.channelId = channelId;
        cmdType_ = MelrarioCloudCommand.REDCLOUD_GET_WORDS_LIST;
    }

    @Override
    protected void ExecuteTask() throws ApiException {
        QueryChannelWordsRequest request = new QueryChannelWordsRequest();

        // 赋值version用于版本判定
        request.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));

        // 赋值分站ID
        request.setSiteId(71);

        // 赋值频道ID
        request.setChannelId(channelId);

        JsonClient client = new JsonClient();
        response = client.call(request);
        if (response != null) {
            finalResult_ = response.isSuccess();
            msg = response.getMessage();
            code = response.getCode();
        }
    }

    /**
     * 获取频道词语查询结果
     */
    public List<ChannelWords> getChannelWordsResponse() {
        if (response != null) {
            return response.getChannelWordsList();
        } else {
            return null;
        }

    }

    /**
     * Returns the top image string delivered in the same response as the word list, or null when
     * no response was stored.
     */
    public String getChannelTopImg() {
        if (response != null) {
            return response.getChannelTopImg();
        } else {
            return null;
        }
    }
}
