/*
 * Collects a reply through a popup, makes sure the local user has a nickname, tags the comment
 * with a place name from device location, and posts it to the server. init builds a Handler and
 * the reply dialog, and each network request runs on its own thread and reports back to that
 * Handler by message code. Control runs from the reply dialog, through an optional nickname dialog
 * and nickname update, to the location listener, then invokeRemoteService, a result case in the
 * Handler, and finally the Callback. One CommentModel is filled in along this path, and init must
 * run first because the handler and dialog exist only after it.
 */
package com.melrario.news.support.utils;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.melrario.redcloud.common.model.app.UserInfoVo;
import cn.melrario.redcloud.common.util.AESHelper;

import com.baidu.location.BDLocation;
import com.melrario.news.AppContext;
import com.melrario.news.activity.BaseCtrlActivity;
import com.melrario.news.bean.AreaInfo;
import com.melrario.news.bean.CommentModel;
import com.melrario.news.bean.User;
import com.melrario.news.common.Config;
import com.melrario.news.database.AreaInfoManager;
import com.melrario.news.database.UserManager;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudCompleteUserTaskRequest;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudCreateCommentByLiveRequest;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudCreateCommentRequest;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudUpdateNickNameRequest;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudUpdateUserPassportInfoRequest;
import com.melrario.news.widget.dialog.DanMuReplyDialog;
import com.melrario.news.widget.dialog.NickNameDialog;

import java.util.List;

public class DanmuReplyHelper {
    private static final String TAG = "DanmuReplyHelper";
    /**
     * The one comment object changed along the flow: its text is set in the reply callback, its
     * user name after a nickname update, and its area site and coordinates in the location
     * listener; the request classes read it at submission.
     */
    private CommentModel mComment;      //评论实体
    private BaseCtrlActivity mActivity;         //上下文
    /**
     * Created in init and given to every request thread, so all results come back through its
     * switch; null until init runs.
     */
    private Handler mHandler;
    private String mDefaultReply;       //弹幕默认回复
    /**
     * Set only on the guest nickname path, and read by the UPDATE_NICKNAME case to save the name
     * locally once the server answers ok.
     */
    private String mNickName;
    /**
     * Optional; when null, results and dismissals are not reported to anyone.
     */
    private Callback mCallback;

    /**
     * Every later step dereferences mComment, so a null comment leaves the reply flow without a
     * model to fill.
     */
    public DanmuReplyHelper(BaseCtrlActivity activity, CommentModel comment, String defaultReply) {
        mActivity = activity;
        mDefaultReply = defaultReply;
        if (comment != null)
            mComment = comment;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    //评论成功或失败回调
    public interface Callback {
        /**
         * onResult is sent only after a news or live submission reply; onDismiss forwards the
         * reply dialog's own dismissal values unchanged.
         */
        void onResult(boolean isSuccessful, String comment_text);
        void onDismiss(String comment_text, boolean isSuccessful, int dis);
    }

    //提交评论
    private void invokeRemoteService() {
        //commentType为空时发起新闻评论请求，否则发起直播评论请求
        String commentType = mComment.getCommentType();
        // Called only from the location listener, after the area site is set. A null or empty
        // comment type picks the news request, built with a fixed 3; any other value picks the
        // live request. Either request runs on a new thread, and the handler reads news results
        // under COMMENT_NEWS and live results under COMMENT_NEWS_BY_TYPE.
        if (commentType == null || TextUtils.isEmpty(commentType)) {
            MelrarioCloudCreateCommentRequest commentRequest = new MelrarioCloudCreateCommentRequest(mComment, 3);
            commentRequest.setHandler(mHandler);
            Thread thread = new Thread(commentRequest);
            thread.start();
        } else {
            MelrarioCloudCreateCommentByLiveRequest commentRequest = new MelrarioCloudCreateCommentByLiveRequest(mComment);
            commentRequest.setHandler(mHandler);
            Thread thread = new Thread(commentRequest);
            thread.start();
        }
    }

    //初始化
    public void init() {
        // Without an activity nothing is set up, neither handler nor dialog, so clearMessages then
        // does nothing.
        if (mActivity == null) {
            L.e("新闻评论activity为空");
            return;
        }
        // The no-argument Handler binds to the calling thread's Looper, so init must run on a
        // thread that has one, normally the UI thread; this is what lets the request threads
        // report back and the cases below touch views.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MelrarioCloudCommand.COMMENT_NEWS:
                        //新闻评论结果
                        mActivity.dismissLoadingDlg();
                        // msg.obj carries the finished request itself, so the result and failure
                        // details are read from it.
                        MelrarioCloudCreateCommentRequest commentRequest = (MelrarioCloudCreateCommentRequest) msg.obj;
                        boolean isSuccess = false;
                        // Success needs both the operation flag and a true server result.
                        if (commentRequest.isOperationSuccess() && commentRequest.getResult()) {
                            //提交成功
                            T.show(AppContext.getInstance(), "发送成功",0);
                            isSuccess = true;
                            // A task-completion request follows each successful comment; its reply
                            // comes back as COMPLETE_POINT_TASK.
                            MelrarioCloudCompleteUserTaskRequest commentTaskRequest = new MelrarioCloudCompleteUserTaskRequest(4);
                            commentTaskRequest.setHandler(mHandler);
                            new Thread(commentTaskRequest).start();
                        } else {
                            String fCode = commentRequest.getFailCode();
                            String fMsg = commentRequest.getFailMessage();
                            // A failure toast appears only when the server gave a fail code;
                            // otherwise the failure is silent, though onResult still reports
                            // false.
                            if (fCode != null) {
                                T.showShort(mActivity, fMsg, 0);
                            }
                        }
                        //回调评论结果
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            if (null != mCallback && null != mActivity && !mActivity.isFinishing() && !mActivity.isDestroyed()) {
                                mCallback.onResult(isSuccess, mComment.getCommentText());
                            }
                        }
                        break;
                    case MelrarioCloudCommand.COMPLETE_POINT_TASK:
                        MelrarioCloudCompleteUserTaskRequest melrarioCloudCompleteUserTaskRequest = (MelrarioCloudCompleteUserTaskRequest) msg.obj;
                        if (melrarioCloudCompleteUserTaskRequest.isOperationSuccess()) {
                            // A points toast appears only when the point flag is 1; a failed task
                            // request is ignored.
                            if (melrarioCloudCompleteUserTaskRequest.getPointFlag() == 1)
                                T.showCompleteTaskToast(mActivity, 4, melrarioCloudCompleteUserTaskRequest.getPointNum());
                        }
                        break;
                    case MelrarioCloudCommand.COMMENT_NEWS_BY_TYPE:
                        //直播评论结果
                        mActivity.dismissLoadingDlg();
                        // Unlike the news case, any failure here shows a fixed retry message.
                        MelrarioCloudCreateCommentByLiveRequest melrarioCloudCreateCommentRequest = (MelrarioCloudCreateCommentByLiveRequest) msg.obj;
                        boolean isLiveSucc = false;
                        if (melrarioCloudCreateCommentRequest.isOperationSuccess() && melrarioCloudCreateCommentRequest.getResult()) {
                            //提交成功
                            isLiveSucc = true;
                            T.show(AppContext.getInstance(), "发送成功",0);
                            MelrarioCloudCompleteUserTaskRequest commentTaskRequest = new MelrarioCloudCompleteUserTaskRequest(4);
                            commentTaskRequest.setHandler(mHandler);
                            new Thread(commentTaskRequest).start();
                        } else {
                            T.showShort(mActivity, "发送失败，请重试", 0);
                        }
                        //回调评论结果
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            if (null != mCallback && null != mActivity && !mActivity.isFinishing() && !mActivity.isDestroyed()) {
                                mCallback.onResult(isLiveSucc, mComment.getCommentText());
                            }
                        }
                        break;
                    case MelrarioCloudCommand.UPDATE_NICKNAME:       //修改昵称(针对未登录的用户)
                        // Guest nickname reply. On ok the name kept in mNickName is saved locally,
                        // copied onto the comment, and the flow resumes by starting location, the
                        // same step the reply callback takes when a nickname already exists.
                        MelrarioCloudUpdateNickNameRequest request = (MelrarioCloudUpdateNickNameRequest) msg.obj;
                        if (request.isOperationSuccess() && "ok".equals(request.getResult())) {
                            //保存本地昵称
                            User user = Config.getInstance().getUser(AppContext.getInstance());
                            // Without a cached user the flow ends here and the comment is never
                            // sent.
                            if (user == null) {
                                mActivity.dismissLoadingDlg();
                                T.showShort(mActivity, "保存昵称失败", 0);
                                return;
                            }
                            // mNickName is empty only if it was never set; then the stored
                            // nickname is used unchanged.
                            if (mNickName != null && !TextUtils.isEmpty(mNickName)) {
                                user.setNickName(mNickName);
                                UserManager userManager = UserManager.getInstance(AppContext.getInstance().getDatabaseHelper());
                                userManager.updateUserInfo(user);
                            }
                            mComment.setCommentUserName(user.getNickName());
                            mActivity.showLoadingDlg("提交中,请稍后...");
                            AppContext.getInstance().setLocationListener(mBaiduListener);
                            AppContext.getInstance().startLocationClient();
                        } else {
                            mActivity.dismissLoadingDlg();
                            T.showShort(mActivity, "保存昵称失败", 0);
                        }
                        break;
                    case MelrarioCloudCommand.USER_UPDATE:      //修改昵称（针对登录的用户）
                        // Logged-in nickname reply; the saved name comes from the user info the
                        // request returns, not from mNickName.
                        MelrarioCloudUpdateUserPassportInfoRequest request1 = (MelrarioCloudUpdateUserPassportInfoRequest) msg.obj;
                        if (request1.isOperationSuccess() && request1.getResult().equals("ok")) {
                            //保存本地昵称
                            User user = Config.getInstance().getUser(AppContext.getInstance());
                            if (user == null) {
                                mActivity.dismissLoadingDlg();
                                T.showShort(mActivity, "保存昵称失败", 0);
                                return;
                            }
                            user.setNickName(request1.getUserInfo().getNickName());
                            UserManager userManager = UserManager.getInstance(AppContext.getInstance().getDatabaseHelper());
                            userManager.updateUserInfo(user);
                            mComment.setCommentUserName(user.getNickName());
                            mActivity.showLoadingDlg("提交中,请稍后...");
                            AppContext.getInstance().setLocationListener(mBaiduListener);
                            AppContext.getInstance().startLocationClient();
                        } else {
                            mActivity.dismissLoadingDlg();
                            T.showShort(mActivity, "保存昵称失败", 0);
                        }
                        break;
                }
            }
        };
        // The dialog gets the default reply and a fixed 300; onCallBack runs when the user submits
        // text, onDismiss when the dialog closes.
        new DanMuReplyDialog(mActivity, mDefaultReply, 300).setOnCallBack(new DanMuReplyDialog.CallBack() {
            @Override
            public void onCallBack(String replyContent) {
                L.d(TAG, "reply content:" + replyContent);
                // Text is trimmed before it is stored on the comment.
                replyContent = replyContent.trim();
                mComment.setCommentText(replyContent);
                //获取用户信息
                UserManager mUserManager = UserManager.getInstance(AppContext.getInstance().getDatabaseHelper());
                // The user is read from the database here, while the result cases read the user
                // from Config.
                User user = mUserManager.getUserInfo();

                // No local user means nothing further happens and no callback fires.
                if (user == null) return;

                //获取昵称
                String nickName = user.getNickName();

                //已有昵称则直接定位并提交
                if (nickName != null && !TextUtils.isEmpty(nickName)) {
                    AppContext.getInstance().setLocationListener(mBaiduListener);
                    AppContext.getInstance().startLocationClient();
                    mActivity.showLoadingDlg("提交中,请稍后...");
                } else {
                    //弹出昵称Dialog对话框，要求用户输入昵称
                    NickNameDialog nickNameDialog = new NickNameDialog(mActivity);
                    nickNameDialog.setOnCallBack(new NickNameDialog.CallBack() {
                        @Override
                        public void onCallBack(String replyContent) {
                            // Input shorter than 2 characters is ignored without feedback.
                            if (null != replyContent && !TextUtils.isEmpty(replyContent) && replyContent.length() >= 2) {
                                UserManager mUserManager = UserManager.getInstance(AppContext.getInstance().getDatabaseHelper());
                                User user = mUserManager.getUserInfo();
                                user.setNickName(replyContent);
                                // The user info sent in the passport update is built from the user
                                // after the new name is set on it.
                                UserInfoVo mUserInfoVo = mUserManager.constructChannelObject(user);
                                mUserInfoVo.setNickName(replyContent);
                                // The stored login_status flag, false by default, chooses the
                                // request: a passport update when logged in, answered as
                                // USER_UPDATE, or a guest nickname update keyed by
                                // AppUtils.getGuid(), answered as UPDATE_NICKNAME.
                                boolean state = (Boolean) SPUtils.get(AppContext.getInstance(), "login_status", false);
                                if (state) {        //登录
                                    MelrarioCloudUpdateUserPassportInfoRequest reqUpdateNickNameRequest = new MelrarioCloudUpdateUserPassportInfoRequest(mUserInfoVo);
                                    reqUpdateNickNameRequest.setHandler(mHandler);
                                    new Thread(reqUpdateNickNameRequest).start();
                                } else {            //未登录
                                    AESHelper.encrypt(user.getUserId());
                                    // Only the guest path keeps the name here, because its result
                                    // case takes the name from mNickName rather than from the
                                    // request.
                                    mNickName = replyContent;
                                    MelrarioCloudUpdateNickNameRequest reqUpdateNickNameRequest = new MelrarioCloudUpdateNickNameRequest(replyContent, AppUtils.getGuid());
                                    reqUpdateNickNameRequest.setHandler(mHandler);
                                    new Thread(reqUpdateNickNameRequest).start();
                                }
                                // This loading dialog is dismissed by the result case on failure,
                                // or replaced by the submit dialog on success.
                                mActivity.showLoadingDlg("保存昵称,请稍后...");
                            }
                        }
                    });
                }
            }

            @Override
            public void onDismiss(String replyContent, boolean isSuccessful, int dis) {
                // Dismissal is forwarded only when a callback is set.
                if (null != mCallback) {
                    mCallback.onDismiss(replyContent, isSuccessful, dis);
                }
            }
        });
    }

    /**
     * A field initializer, so the listener exists before init; it is registered with AppContext
     * each time location is started.
     */
    private AppContext.BaiduLocationListener mBaiduListener = new AppContext.BaiduLocationListener() {

        // Text updates are ignored; only the BDLocation callback below drives submission.
        @Override
        public void onReceiveLocation(String msg) {
        }

        @Override
        public void onReceivLocation(BDLocation location) {
            // site stays empty unless a fallback built from the user's area code fills it.
            String site = "";
            // No fix: fall back to the user's stored area code. Only a code longer than 7
            // characters gives a site here, with the county named from the whole code and the city
            // from its first 7 characters under a fixed province; a shorter or missing code leaves
            // site empty, so nothing is submitted from this branch.
            if (null == location) {
                L.e("NewsReplyHelper,获取定位信息失败");
                UserManager manager = UserManager.getInstance(AppContext.getInstance().getDatabaseHelper());
                User user = manager.getUserInfo();
                if (null != user && null != user.getAreaCode()) {
                    //默认位置
                    String code = user.getAreaCode();
                    if (code.length() > 7) {
                        String county = AreaInfoManager.getInstance(AppContext.getInstance()).getNameByCode(code);
                        String city = AreaInfoManager.getInstance(AppContext.getInstance()).getNameByCode((String) code.subSequence(0, 7));
                        String province = "湖南";
                        site = province + "/" + city + "/" + county;//省/市/区县
                        L.i("默认地域名:" + site);
                    }
                    if (!TextUtils.isEmpty(site)) {
                        mComment.setAreaSite(site);
                        //关闭定位
                        AppContext.getInstance().stopLocationClient();
                        invokeRemoteService();
                    }
                }
                return;
            }
            double longitude = location.getLongitude();//经度
            double latitude = location.getLatitude();//纬度
            String address = location.getAddrStr();

            // A fix without an address string uses the same area-code fallback, except that a code
            // of 7 characters or fewer still gives a site: the whole code names the city and the
            // county part is left empty, as in province/city/.
            if (null == address || TextUtils.isEmpty(address)) {
                L.e("定位失败");
                UserManager manager = UserManager.getInstance(AppContext.getInstance().getDatabaseHelper());
                User user = manager.getUserInfo();
                if (null != user && null != user.getAreaCode()) {
                    //默认位置
                    String code = user.getAreaCode();
                    if (code.length() > 7) {
                        String county = AreaInfoManager.getInstance(AppContext.getInstance()).getNameByCode(code);
                        String city = AreaInfoManager.getInstance(AppContext.getInstance()).getNameByCode((String) code.subSequence(0, 7));
                        String province = "湖南";
                        site = province + "/" + city + "/" + county;//省/市/区县
                        L.i("默认地域名:" + site);
                    } else {
                        String city = AreaInfoManager.getInstance(AppContext.getInstance()).getNameByCode(code);
                        String province = "湖南";
                        site = province + "/" + city + "/";//省/市/
                    }
                    if (!TextUtils.isEmpty(site)) {
                        mComment.setAreaSite(site);
                        //关闭定位
                        AppContext.getInstance().stopLocationClient();
                        invokeRemoteService();
                    }
                    return;
                }
                return;
            }
            int index;
            String province = "";
            String city = "";
            String county = "";

            // The address is split on the province, city, prefecture, district, county and
            // county-level city markers. Example: 湖南省长沙市岳麓区 gives province 湖南 (before index 2),
            // city 长沙 (indexes 3 to 4) and county 岳麓区 (6 to 8). Province and city lose their
            // marker, while county keeps it.
            index = address.indexOf("省");
            if (-1 != index) {
                //省名
                province = address.substring(0, index);
                //定位到省了，现在去定位市
                index++;
                int temp = address.indexOf("市", index);
                if (-1 != temp) {
                    city = address.substring(index, temp);
                    index = temp + 1;
                    //区
                    temp = address.indexOf("区", index);
                    if (-1 != temp) {
                        //区域
                        county = address.substring(index, temp + 1);
                    } else {
                        //去定位县
                        temp = address.indexOf("县", index);
                        if (-1 != temp) {
                            county = address.substring(index, temp + 1);
                        } else {
                            // With no district or county marker, the next city marker after the
                            // city is taken as a county-level city.
                            temp = address.indexOf("市", index);

                            if (-1 != temp) {
                                //县级市
                                county = address.substring(index, temp + 1);
                            }
                        }
                    }
                } else {
                    //如果市没找到，去找州
                    temp = address.indexOf("州", index);
                    if (-1 != temp) {
                        city = address.substring(index, temp) + "州";
                        index = temp + 1;
                    }
                    // 区
                    temp = address.indexOf("区", index);
                    if (-1 != temp) {
                        //区域
                        county = address.substring(index, temp + 1);
                    } else {
                        //去定位县
                        temp = address.indexOf("县", index);
                        if (-1 != temp) {
                            county = address.substring(index, temp + 1);
                        } else {
                            temp = address.indexOf("市", index);
                            if (-1 != temp) {
                                //县级市
                                county = address.substring(index, temp + 1);
                            }
                        }
                    }
                }
            } else {
                //定位直辖市
                index = address.indexOf("市");
                //北京市，上海市，天津市，重庆市
                province = address.substring(0, index + 1);
                int temp = address.indexOf("区", index + 1);
                if (-1 != temp) {
                    //区域
                    city = address.substring(index + 1, temp + 1);
                } else {
                    //去定位县
                    temp = address.indexOf("县", index + 1);
                    if (-1 != temp) {
                        city = address.substring(index + 1, temp + 1);
                    } else {
                        temp = address.indexOf("市", index + 1);
                        if (-1 != temp) {
                            city = address.substring(index + 1, temp + 1);
                        }
                    }
                }
            }
            //区县名在该市的区县列表中找不到时，去掉末尾一个字
            if (province == null || TextUtils.isEmpty(province) || !"湖南".equals(province)
                    || city == null || TextUtils.isEmpty(city)
                    || county == null || TextUtils.isEmpty(county)) {
                if (null == province || province.equals("") || null == city || city.equals("")) {
                    province = "湖南";
                    city = "长沙";
                }
            } else {
                // Otherwise the county is checked against the county list of the city found by
                // name. If that list is non-empty and has no exact match, the last character is
                // dropped, so 岳麓区 becomes 岳麓. A city not found or an empty list leaves the county
                // as is.
                AreaInfo areaInfo = AreaInfoManager.getInstance(AppContext.getInstance()).getAreaByName(city, true);
                if (null != areaInfo) {
                    List<AreaInfo> unitLisfo = AreaInfoManager.getInstance(AppContext.getInstance()).getCounty(areaInfo.getAreaCode());
                    if (null != unitLisfo && !unitLisfo.isEmpty()) {
                        boolean isExist = false;
                        for (AreaInfo areaInfo1 : unitLisfo) {
                            if (county != null && areaInfo1.getArea().equals(county)) {
                                isExist = true;
                                break;
                            }
                        }
                        if (!isExist) {
                            county = county.substring(0, county.length() - 1);
                        }
                    }
                }
            }
            // Coordinates are stored as decimal strings, and only on this parsed-address path; the
            // fallback paths set the area site alone.
            mComment.setLongitude("" + longitude);
            mComment.setLatitude("" + latitude);
            // The site keeps empty parts, so an empty county gives a value ending in a slash.
            mComment.setAreaSite(province + "/" + city + "/" + county);
            //关闭定位
            AppContext.getInstance().stopLocationClient();
            invokeRemoteService();
        }
    };

    //清除消息队列
    public void clearMessages(){
        // Returns early when init has not created the handler.
        if (mHandler == null){
            return;
        }

        // Drops queued messages with these two codes, so their handler cases no longer run.
        mHandler.removeMessages(4114);
        mHandler.removeMessages(4136);
    }

}
