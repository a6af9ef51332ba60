/*
 * Shows a recommended-video list with two row kinds: video rows bound by ViewHolderVideoData from
 * a ContentDigestVo, and a title row that always shows the recommendvideo string. Each video bind
 * reads two pieces of adapter state, the landscape flag and the position playing full screen.
 * setLandscapeMode and setPlayPosition change that state and then refresh every row. The share
 * buttons on a video row call videoShare, whose dialog callback builds a title and text for the
 * chosen channel, hands them to MomnetShare and then reports the share with a channel tag.
 * getBitmap returns the cached share bitmap while it is usable, or else a bundled logo.
 */
package com.melrario.news.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melrario.redcloud.common.model.app.ContentDigestVo;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melrario.news.AppContext;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.GlideUtils;
import com.melrario.news.support.utils.ImageUrlUtils;
import com.melrario.news.support.utils.MomnetShare;
import com.melrario.news.support.utils.T;
import com.melrario.news.widget.dialog.ShareDialog;
import com.melrario.zstj.R;

import java.io.File;

public class VideoRecommendAdapter extends BaseMultiItemQuickAdapter<VideoRecommendMultipleItem, BaseViewHolder> {

    /**
     * The context supplies resources, the share dialog, Glide loading and the cache directory for
     * the fallback share icon.
     */
    public Context mContext;
    /**
     * The bitmap is read only by getBitmap, which returns it only while it is non-null and not
     * recycled.
     */
    public Bitmap mShare_Bitmap;
    /**
     * 分享用到的相关参数
     */
    private ContentDigestVo mShareDigest;
    /**
     * The channel tag is set by the share callback before uploadShare and reset to "" after a
     * successful report. The default branch leaves it unchanged.
     */
    private String mShareType = null;
    /**
     * 是否为全屏模式
     */
    private boolean mIsLandscapeMode = false;
    /**
     * 当前全屏播放位置
     */
    private int mPlayPosition = -1;


    /**
     * Registers the video-row and title-row layouts against their item types.
     */
    public VideoRecommendAdapter(Context context) {
        super(null);
        this.mContext = context;
        addItemType(VideoRecommendMultipleItem.VIDEO_ITEM, R.layout.activity_video_recommend_recycleview_item);
        addItemType(VideoRecommendMultipleItem.TITLE_ITEM, R.layout.activity_video_recommend_recycleview_titie_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoRecommendMultipleItem item) {

        // The switch reads the holder's view type. Types other than these two bind nothing.
        switch (helper.getItemViewType()) {
            case VideoRecommendMultipleItem.VIDEO_ITEM:
                ViewHolderVideoData viewHolderVideoData = new ViewHolderVideoData(helper, item.getDigestVo());
                viewHolderVideoData.UpdataContent(item.getDigestVo());
                break;
            case VideoRecommendMultipleItem.TITLE_ITEM:
                ViewHolderTitleData viewHolderTitleData = new ViewHolderTitleData(helper, item.getDigestVo());
                viewHolderTitleData.UpdataContent(item.getDigestVo());
                break;

        }
    }


    /**
     * notifyDataSetChanged rebinds every row, so the padding and title visibility follow the new
     * mode at once.
     */
    public void setLandscapeMode(boolean isLandscapeMode) {
        this.mIsLandscapeMode = isLandscapeMode;

        notifyDataSetChanged();
    }

    /**
     * Returns the primitive field autoboxed, so the result is never null.
     */
    public Boolean getLandscapeMode() {
        return mIsLandscapeMode;
    }


    /**
     * The position is compared with each row's adapter position during binding. The full refresh
     * redraws both the old and the new playing rows.
     */
    public void setPlayPosition(int position) {
        this.mPlayPosition = position;
        notifyDataSetChanged();

    }

    public class ViewHolderVideoData {

        public LinearLayout video_item_title_layout;
        public View big_share_view;
        public View video_item_mask;
        public ImageView mBtn_share;
        public View mRootView;
        public RelativeLayout mContentLayout;
        public View mImgLayout;
        public ImageView mImg;
        public ImageView mVideoPlay;
        public ImageView mVideoPlayVR;
        public TextView mTime;
        public TextView mTitle;
        /**
         * The top padding applied to every row outside landscape mode. It is read from dimens
         * whenever a holder is built.
         */
        public int mPaddingTop = (int) mContext.getResources().getDimension(R.dimen.item_video_top_padding);
        BaseViewHolder mHolder;


        /**
         * Taps on img and video_play are registered through the base holder, so they reach the
         * adapter's item-child click listener. The title and time views are found with ids from
         * the com.ms.banner R class, so the row layout must use those ids.
         */
        public ViewHolderVideoData(BaseViewHolder holder, ContentDigestVo digest) {
            mHolder = holder;
            mHolder.addOnClickListener(R.id.img);
            mHolder.addOnClickListener(R.id.video_play);
            mRootView = mHolder.itemView;
            video_item_mask = mRootView.findViewById(R.id.video_item_mask);
            video_item_title_layout = mRootView.findViewById(R.id.video_item_title_layout);
            mContentLayout = (RelativeLayout) mRootView.findViewById(R.id.content_layout);
            mImgLayout = mRootView.findViewById(R.id.img_layout);
            mImg = (ImageView) mRootView.findViewById(R.id.img);
            mVideoPlay = (ImageView) mRootView.findViewById(R.id.video_play);
            mVideoPlayVR = (ImageView) mRootView.findViewById(R.id.video_play_vr);
            mTitle = (TextView) mRootView.findViewById(com.ms.banner.R.id.title);
            mTitle.setTypeface(AppUtils.getTypeface(mContext, 3));
            mTime = (TextView) mRootView.findViewById(com.ms.banner.R.id.time);
            mBtn_share = mRootView.findViewById(R.id.btn_video_share);
            big_share_view = mRootView.findViewById(R.id.big_btn_video_share);
        }


        /**
         * Sets the row padding and title visibility from the landscape state, then the thumbnail,
         * play icon, duration and title, and finally the share listeners.
         */
        public void UpdataContent(ContentDigestVo digest) {
            if (mIsLandscapeMode) {//全屏时候
                mRootView.setPadding(0, 0, 0, 0);
            } else {
                mRootView.setPadding(0, mPaddingTop, 0, 0);
            }

            // Only the row at the full-screen play position loses its title and time and gets a
            // black content background. Other rows in landscape keep their text but lose their top
            // padding.
            if (mIsLandscapeMode && mPlayPosition == mHolder.getAdapterPosition()) {
                mTitle.setVisibility(View.GONE);
                mTime.setVisibility(View.GONE);
                mContentLayout.setBackgroundResource(R.color.black);
            } else {
                mTitle.setVisibility(View.VISIBLE);
                mTime.setVisibility(View.VISIBLE);
            }


            mImgLayout.setVisibility(View.VISIBLE);
            String imgPath = digest.getMediaImg();

            if (imgPath != null && !TextUtils.isEmpty(imgPath)) {
                // A video type of 2 keeps the whole frame with CENTER_INSIDE. Null and all other
                // values stretch the image to the view with FIT_XY.
                if (digest.getVideoType() != null && digest.getVideoType() == 2) {
                    mImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                } else {
                    mImg.setScaleType(ImageView.ScaleType.FIT_XY);
                }


                // The small logo is set first, so a recycled row does not show the previous
                // video's thumbnail while the new one loads.
                mImg.setImageDrawable(mContext.getResources().getDrawable(AppUtils.getImageForbg_moment_small_logo()));
                String oldImg = (String) mImg.getTag(R.id.tag_user);
                imgPath = ImageUrlUtils.getValidImageUrl(imgPath);
                if (oldImg != null) {
                    oldImg.equals(imgPath);
                }
                // When isShowImg is true, the image is loaded and its URL is recorded in
                // imageSmallCookie, with the URL as both key and value. When it is false, only
                // URLs recorded earlier are loaded. For example, a thumbnail shown once while the
                // check was true still loads later, while an unseen URL gets the default big
                // image.
                if (AppUtils.isShowImg(mContext)) {
                    GlideUtils.loadImageViewLoding(mContext, imgPath, mImg, AppUtils.getImageForbg_moment_big(), AppUtils.getImageForbg_moment_big());
                    AppContext.getInstance().imageSmallCookie.edit().putString(imgPath, imgPath).commit();
                } else {
                    if(AppContext.getInstance().imageSmallCookie.getString(imgPath, "").equals("")){
                        mImg.setImageResource(AppUtils.getImageForbg_moment_big());
                    }else {
                        GlideUtils.loadImageViewLoding(mContext, imgPath, mImg, AppUtils.getImageForbg_moment_big(), AppUtils.getImageForbg_moment_big());
                    }
                }
                // The tag is set to the URL after it passes through
                // ImageUrlUtils.getValidImageUrl.
                mImg.setTag(R.id.tag_user, imgPath);
            } else {
                mImg.setImageResource(AppUtils.getImageForbg_moment_big());
            }
            // Only content type 3 sets the play icon and duration. Other types leave those views
            // as the layout or an earlier bind left them.
            if (digest.getContentType() == 3) {
                mVideoPlay.setVisibility(View.VISIBLE);
                mTime.setText(digest.getDuration());
            }
            mTitle.setText(digest.getTitle());

            // Each listener captures the share URL at bind time. The small and the big share
            // button trigger the same videoShare call.
            mBtn_share.setOnClickListener(new View.OnClickListener() {
                String serverPath = digest.getShareUrl();

                @Override
                public void onClick(View v) {
                    videoShare(serverPath, digest);
                }
            });
            big_share_view.setOnClickListener(new View.OnClickListener() {
                String serverPath = digest.getShareUrl();

                @Override
                public void onClick(View v) {
                    videoShare(serverPath, digest);
                }
            });
        }
    }


    public class ViewHolderTitleData {

        public View mRootView;
        public TextView textView;

        public ViewHolderTitleData(BaseViewHolder holder, ContentDigestVo digest) {
            mRootView = holder.itemView;
            textView = mRootView.findViewById(com.ms.banner.R.id.title);
        }


        public void UpdataContent(ContentDigestVo digest) {

            textView.setText(mContext.getResources().getString(R.string.recommendvideo));


        }
    }


    /**
     * 视频分享
     *
     * @param serverPath 分享地址
     * @param digest     视频内容
     */
    public void videoShare(String serverPath, final ContentDigestVo digest) {
        // The digest is stored on the adapter so the callback can read its title and description.
        // The captured parameter supplies the share URL, icon and content id.
        ShareDialog shareDialog = new ShareDialog(mContext);
        mShareDigest = digest;
        shareDialog.setOnCallBack(new ShareDialog.CallBack() {

            @Override
            public void onCallBack(int shareType) {
                String imgPath = "";
                if (digest != null) {
                    imgPath = digest.getShareIco();
                }
                // Without a share URL, the callback passes the retry_tip string to T.show and
                // returns before any share or report.
                if (null == digest
                        || null == digest.getShareUrl()
                        || digest.getShareUrl().isEmpty()) {
                    T.show(AppContext.getInstance(),
                            mContext.getResources().getString(R.string.retry_tip), 1);
                    return;
                }

                String app_content = AppContext.getInstance()
                        .getResources().getString(R.string.app_name);

                // The title defaults to the app name and is replaced by the digest title when that
                // is non-empty.
                String title = app_content;
                if (mShareDigest != null && !TextUtils.isEmpty(mShareDigest.getTitle())) {
                    title = mShareDigest.getTitle();
                }

                // A local file in the cache directory. Each channel falls back to it through
                // noImgShare when the digest has no share icon.
                File file = new File(mContext.getCacheDir(), "moment_logo_v3.png");
                String iconFile = file.toString();

                switch (shareType) {
                    case ShareDialog.CMD_SHARE_TO_SINA:
                        mShareType = "SHARE_WB";
                        // Weibo text has the form 【 + title + share URL + 】(分享自@<app name>客户端).
                        // For example, title T and URL U give 【TU】(分享自@<app name>客户端). A non-empty
                        // description takes the place of the title.
                        String text = "【" + mShareDigest.getTitle() + serverPath
                                + "】(分享自@"
                                + AppContext.getInstance().getResources()
                                .getString(R.string.app_name) + "客户端)";
                        if (mShareDigest != null && !TextUtils.isEmpty(mShareDigest.getDescription())) {
                            text = "【" + mShareDigest.getDescription() + serverPath
                                    + "】(分享自@"
                                    + AppContext.getInstance().getResources()
                                    .getString(R.string.app_name) + "客户端)";
                        }
                        if (!TextUtils.isEmpty(digest.getShareIco())) {
                            MomnetShare.showShare(SinaWeibo.NAME,
                                    mContext, title, text, imgPath, digest.getShareUrl());
                        } else {
                            MomnetShare.noImgShare(SinaWeibo.NAME,
                                    mContext, title, text, iconFile, digest.getShareUrl());
                        }
                        break;


                    case ShareDialog.CMD_SHARE_TO_WECHAT:
                        mShareType = "SHARE_WXF";
                        // This variable is declared in this case and reused by the later cases,
                        // which share the switch's scope. WeChat friends, Moments and QQ all use
                        // the description and fall back to the title when it is empty.
                        String shareContent = mShareDigest.getDescription();
                        if (shareContent == null || shareContent.isEmpty()) {
                            shareContent = title;
                        }
                        if (!TextUtils.isEmpty(digest.getShareIco())) {
                            MomnetShare.showShare(Wechat.NAME,
                                    mContext, title, shareContent, imgPath, digest.getShareUrl());
                        } else {
                            MomnetShare.noImgShare(Wechat.NAME,
                                    mContext, title, shareContent, iconFile, digest.getShareUrl());
                        }
                        break;
                    case ShareDialog.CMD_SHARE_TO_FRIENDS:
                        mShareType = "SHARE_WXP";
                        shareContent = mShareDigest.getDescription();
                        if (shareContent == null || shareContent.isEmpty()) {
                            shareContent = title;
                        }
                        if (!TextUtils.isEmpty(digest.getShareIco())) {
                            MomnetShare.showShare(WechatMoments.NAME,
                                    mContext, title, shareContent, imgPath, digest.getShareUrl());
                        } else {
                            MomnetShare.noImgShare(WechatMoments.NAME,
                                    mContext, title, shareContent, iconFile, digest.getShareUrl());
                        }

                        break;
                    case ShareDialog.CMD_SHARE_TO_QQ:
                        mShareType = "SHARE_QQ";
                        shareContent = mShareDigest.getDescription();
                        if (shareContent == null || shareContent.isEmpty()) {
                            shareContent = title;
                        }
                        if (!TextUtils.isEmpty(digest.getShareIco())) {
                            MomnetShare.showShare(QQ.NAME, mContext, title, shareContent, imgPath,
                                    digest.getShareUrl());
                        } else {
                            MomnetShare.noImgShare(QQ.NAME, mContext, title, shareContent, iconFile
                                    , digest.getShareUrl());
                        }

                        break;
                    default:
                        break;
                }

                // The share is reported only when a content id exists, tagged with the channel set
                // above and the "CONTENT" kind. After that the tag is cleared for the next share.
                if (null != digest.getContentId()
                        && !TextUtils.isEmpty(digest.getContentId().toString())) {
                    MomnetShare.uploadShare(digest.getContentId().toString(), mShareType,
                            "CONTENT");
                    mShareType = "";
                }


            }
        });
    }

    /**
     * The logo_v6 fallback is decoded again on every call that lacks a usable cached bitmap, and
     * also whenever the digest is null or has no share icon.
     */
    public Bitmap getBitmap(ContentDigestVo digest) {
        if (mShare_Bitmap == null
                || mShare_Bitmap.isRecycled()
                || digest == null
                || TextUtils.isEmpty(digest.getShareIco())) {
            return BitmapFactory.decodeResource(
                    mContext.getResources(), R.drawable.logo_v6);
        }
        return mShare_Bitmap;
    }

}
