/*
 * Queries sub-columns and news lists under a parent column id. ExecuteTask sends the id as pId and
 * copies the response's info map into mResult. The getters then pull single entries out of that
 * untyped map and convert each one into a typed object. To do this they serialise the entry to
 * JSON with fastjson and parse it back. Both getters return null until a non-null response has
 * filled mResult.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.openx.adapter.com.alibaba.fastjson.JSON;
import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.QueryListByPidRequest;
import cn.melrario.redcloud.app.sdk.response.QueryListByPidResponse;
import cn.melrario.redcloud.common.exception.ApiException;
import cn.melrario.redcloud.common.model.app.ChannelMapInfoVo;
import cn.melrario.redcloud.common.model.app.ContentDigestVo;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * 描述：根据父栏目ID，查询子栏目信息及新闻列表
 */

public class MelrarioCloudQueryListByPidRequest extends BaseMelrarioCloud {
    private QueryListByPidResponse response;
    /**
     * Raw info map from the response, keyed by section name; the values are untyped and are
     * converted only when a getter asks for them.
     */
    private Map<String, Object> mResult;
    /**
     * Starts as "none", but the constructor always overwrites it. The request never sends it;
     * callers only read it back through getOperationType.
     */
    private String mOperationType = "none";
    private int mSubColumnId;

    public MelrarioCloudQueryListByPidRequest(int subColumnId,String operationType) {
        mOperationType = operationType;
        cmdType_ = MelrarioCloudCommand.REDCLOUD_BYPID_LIST;
        mSubColumnId = subColumnId;
    }

    @Override
    protected void ExecuteTask() throws ApiException {
        QueryListByPidRequest req = new QueryListByPidRequest();
        req.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
        req.setSiteId(71);
        // The sub-column id given to the constructor is sent as the parent id.
        req.setpId(mSubColumnId);
        JsonClient client = new JsonClient();
        response = client.call(req);
        if (response != null) {
            mResult = response.getInfoData();
            finalResult_ = response.isSuccess();
            msg = response.getMessage();
            code = response.getCode();
        }

    }

    public ChannelMapInfoVo getSubColumnInfo() {
        if (mResult != null) {
            // Serialising the entry and parsing it again turns the loosely typed map value into a
            // ChannelMapInfoVo.
            String jsonString = JSON.toJSONString(mResult.get("ChannelMapInfo"));
            return JSON.parseObject(jsonString, ChannelMapInfoVo.class);
        }
        return null;
    }

    /**
     * The caller picks the map key, so any section of the info map whose value is a JSON array of
     * digests can be read with the same method.
     */
    public List<ContentDigestVo> getCategoryNewsList(String key) {
        if (mResult != null) {
            String jsonString = JSON.toJSONString(mResult.get(key));
            return  JSON.parseArray(jsonString, ContentDigestVo.class);
        }
        return null;

    }

    /**
     * Returns the caller-supplied tag unchanged, so a listener can tell which operation started
     * this request.
     */
    public String getOperationType() {
        return mOperationType;
    }
}
