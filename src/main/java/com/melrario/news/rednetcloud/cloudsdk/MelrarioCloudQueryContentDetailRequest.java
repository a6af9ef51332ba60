/*
 * Loads the full detail of one content item and, whenever the caller reads it, passes the item's
 * ID, title, publish time and image type to GbsTrack.getContent. ExecuteTask sends version name,
 * fixed site ID, user ID and content ID, keeps the response, and copies its success flag, message
 * and code into the inherited fields. The tracking sits in getResult rather than in ExecuteTask,
 * so each call to getResult tracks again, and two calls send the data twice.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.ContentDetailQueryRequest;
import cn.melrario.redcloud.app.sdk.response.ContentDetailQueryResponse;
import cn.melrario.redcloud.common.exception.ApiException;
import cn.melrario.redcloud.common.model.app.ContentDetailVo;

import com.melrario.news.AppContext;
import com.melrario.news.gbs.GbsTrack;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.L;

/**************
 * Desc：内容详情查询
 ***************/
public class MelrarioCloudQueryContentDetailRequest extends BaseMelrarioCloud {
    private ContentDetailQueryResponse response;
    private Integer contentId;

    public MelrarioCloudQueryContentDetailRequest(Integer contentId) {
        this.contentId = contentId;
        cmdType_ = MelrarioCloudCommand.GET_CONTENT_DETAIL;
    }

    @Override
    protected void ExecuteTask() throws ApiException {
        ContentDetailQueryRequest request = new ContentDetailQueryRequest();

        // 赋值version用于版本判定
        request.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));

        // 赋值分站ID
        request.setSiteId(71);

        request.setUserId(getUserID());

        // 赋值内容ID
        request.setContentId(contentId);

        JsonClient client = new JsonClient();
        response = client.call(request);
        if (response != null) {
            finalResult_ = response.isSuccess();
            msg = response.getMessage();
            code = response.getCode();
        }
    }

    /**
     * 获取内容详情查询结果
     */
    public ContentDetailVo getResult() {
        if (response != null) {
            // Tracking runs inside try so that a failure there is only logged and the detail
            // object is still returned.
            try {
                if (response.getContentDetailVo() != null) {
                    ContentDetailVo vo = response.getContentDetailVo();

                    // publishTime stays 0 when there is no release date; otherwise milliseconds
                    // are divided down to whole seconds, e.g. 1500000000999 ms becomes 1500000000.
                    long publishTime = 0;
                    if (vo.getReleaseDate() != null) {
                        publishTime = vo.getReleaseDate().getTime() / 1000;
                    }
                    // imgType is "1" when the media path is non-null and non-empty, and "2" when
                    // it is null or empty.
                    String imgType = !(vo.getMediaPath() == null || vo.getMediaPath().isEmpty()) ? "1" : "2";
                    GbsTrack gbs = GbsTrack.init(AppContext.getInstance());
                    gbs.setRegion("231");
                    gbs.getContent(vo.getContentId() + "", vo.getTitle(), publishTime, imgType);
                }

            } catch (Exception ex) {
                L.i(ex.toString());
            }
            // Returned whether tracking ran, failed or was skipped; it is null only when the
            // response holds no detail.
            return response.getContentDetailVo();
        } else {
            return null;
        }
    }
}
