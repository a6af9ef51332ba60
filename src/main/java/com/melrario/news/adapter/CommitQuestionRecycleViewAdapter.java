/*
 * Shows the files picked for a question or tip-off as a grid and uploads each one when it is first
 * bound. convert dispatches by view type to a media holder (types 1 and 2) or an add-placeholder
 * holder (type 4). When a media model's isUpdate is 0, startUpload marks it 1. Images go through
 * UploadFileService on a new thread, and videos go through TXUGCPublishOptCenter. The result sets
 * state 2 or 3 and calls refreshItem to rebind the row. Tapping a failed item's image restarts the
 * same path.
 */
package com.melrario.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melrario.news.bean.ImageModel;
import com.melrario.news.net.result.FileUploadResult;
import com.melrario.news.rednetcloud.cloudsdk.UploadFileService;
import com.melrario.news.support.utils.GlideUtils;
import com.melrario.news.support.utils.L;
import com.melrario.news.videoupload.impl.TXUGCPublishOptCenter;
import com.melrario.zstj.R;

import java.util.HashMap;
import java.util.List;

/**
 * 提问、爆料时已选文件的九宫格：类型 1 图片，2 视频，4 添加占位项。
 * 图片和视频在显示时开始上传：图片通过 UploadFileService 上传，视频通过 TXUGCPublishOptCenter 发布。
 * ImageModel 的 isUpdate 记录上传状态：0 未上传，1 上传中，2 上传完成，3 上传失败（点击文件重新上传）。
 */
public class CommitQuestionRecycleViewAdapter extends BaseMultiItemQuickAdapter<ImageVideoMultipleItem, BaseViewHolder> {

    private static final String TAG = "CommitQuestionRecycleViewAdapter";

    /**
     * Bound to the main looper, so image upload results posted from the worker thread update the
     * model and call notifyItemChanged on the UI thread.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    public CommitQuestionRecycleViewAdapter(Context context, Activity activity, String signature) {
        super(null);
        mContext = context;
        // A null signature skips preparation. setSignature can supply the signature later, before
        // videos are published through startUpload.
        if (signature != null) {
            TXUGCPublishOptCenter.getInstance().prepareUpload(signature);
        }
        // Types 1 and 2 share one layout. ViewHolderMedia tells them apart by item type and shows
        // the play icon only for type 2.
        addItemType(1, R.layout.item_commit_question_media);
        addItemType(2, R.layout.item_commit_question_media);
        addItemType(4, R.layout.item_commit_question_add);
    }

    /**
     * 获取到签名后设置，之后的视频上传使用它
     */
    public void setSignature(String signature) {
        TXUGCPublishOptCenter.getInstance().prepareUpload(signature);
    }

    /**
     * 取消进行中的视频发布
     */
    public void setVideocanclePublish() {
        TXUGCPublishOptCenter.getInstance().canclePublish();
    }

    @Override
    protected void convert(BaseViewHolder helper, final ImageVideoMultipleItem item) {
        // Holder objects are created fresh on every bind and are not cached; they only look up
        // views and attach listeners. Unknown types bind nothing.
        switch (helper.getItemViewType()) {
            case 1:
            case 2:
                new ViewHolderMedia(helper).updateContent(item);
                break;
            case 4:
                new ViewHolderAdd(helper).updateContent(item);
                break;
            default:
                break;
        }
    }

    /**
     * Binds a picked image or video: its thumbnail, play icon and upload-state label. Binding also
     * starts the first upload.
     */
    public class ViewHolderMedia {
        ImageView media_img;
        ImageView video_play_icon;
        TextView upload_state;

        public ViewHolderMedia(BaseViewHolder helper) {
            // 删除按钮的点击交给页面的 OnItemChildClickListener 处理
            helper.addOnClickListener(R.id.image_delete);
            media_img = (ImageView) helper.itemView.findViewById(R.id.media_img);
            video_play_icon = (ImageView) helper.itemView.findViewById(R.id.video_play_icon);
            upload_state = (TextView) helper.itemView.findViewById(R.id.upload_state);
        }

        public void updateContent(final ImageVideoMultipleItem item) {
            final ImageModel model = item.getModel();
            if (model == null) {
                return;
            }
            boolean isVideo = item.getItemType() == 2;
            video_play_icon.setVisibility(isVideo ? View.VISIBLE : View.GONE);
            // A video shows its cover image. An image shows its compressed file when one is
            // available (see getUploadPath). A null path falls back to the small placeholder
            // drawable.
            String showPath = isVideo ? model.getCoverImagePath() : getUploadPath(model);
            if (showPath != null) {
                GlideUtils.loadImageView(mContext, showPath, media_img);
            } else {
                media_img.setImageResource(R.drawable.bg_moment_small);
            }
            // startUpload sets the state to 1 before the switch below reads it, so a new item
            // shows "上传中..." on its first bind. Later binds see 1, 2 or 3 and do not start another
            // upload.
            if (model.getIsUpdate() == 0) {
                startUpload(item);
            }
            // State 2 (done) falls to default and hides the label.
            switch (model.getIsUpdate()) {
                case 1:
                    upload_state.setVisibility(View.VISIBLE);
                    upload_state.setText("上传中...");
                    break;
                case 3:
                    upload_state.setVisibility(View.VISIBLE);
                    upload_state.setText("上传失败，点击重试");
                    break;
                default:
                    upload_state.setVisibility(View.GONE);
                    break;
            }
            // The listener is set again on every bind, so it captures the item and model currently
            // in this row.
            media_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 上传失败的文件点击后重新上传
                    if (model.getIsUpdate() == 3) {
                        startUpload(item);
                        // The header count is added because notifyItemChanged takes adapter
                        // positions, which include header rows. The immediate refresh switches the
                        // label to the uploading text.
                        notifyItemChanged(getData().indexOf(item) + getHeaderLayoutCount());
                    }
                }
            });
        }
    }

    /**
     * Binds a type-4 placeholder cell.
     */
    public class ViewHolderAdd {
        View add_layout;

        public ViewHolderAdd(BaseViewHolder helper) {
            // 添加按钮的点击交给页面的 OnItemChildClickListener 处理
            helper.addOnClickListener(R.id.add_layout);
            add_layout = helper.itemView.findViewById(R.id.add_layout);
        }

        /**
         * 只有第一个占位项显示添加按钮，其余的占位项留空
         */
        public void updateContent(ImageVideoMultipleItem item) {
            // Scans from the start of the data for the first type-4 item. For example, with
            // [image, add, add], the add at index 1 shows the button and the add at index 2 does
            // not. Items are compared by reference with ==.
            ImageVideoMultipleItem firstAdd = null;
            List<ImageVideoMultipleItem> data = getData();
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getItemType() == 4) {
                    firstAdd = data.get(i);
                    break;
                }
            }
            // INVISIBLE rather than GONE keeps the empty placeholder's space in the grid.
            add_layout.setVisibility(item == firstAdd ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * 图片优先上传压缩后的文件
     */
    private String getUploadPath(ImageModel model) {
        // The compressed path is used only when it exists and the compressed flag is set.
        // Otherwise the original path is returned, and it may itself be null.
        if (model.getmCompressPath() != null && model.getmCompressed()) {
            return model.getmCompressPath();
        }
        return model.getmPath();
    }

    /**
     * 开始上传一个文件，结果回到主线程后刷新该项
     */
    private void startUpload(final ImageVideoMultipleItem item) {
        // The model must be non-null here. Marking state 1 before starting stops later binds from
        // launching a second upload for the same model.
        final ImageModel model = item.getModel();
        model.setIsUpdate(1);
        if (item.getItemType() == 2) {
            // Sends the original video path and its cover path. On success, both the video URL and
            // the cover URL from the result are stored on the model.
            TXUGCPublishOptCenter.getInstance().publishVideo(model.getmPath(), model.getCoverImagePath(),
                    new TXUGCPublishOptCenter.ITXVideoPublishListener() {
                        @Override
                        public void onPublishComplete(TXUGCPublishOptCenter.TXPublishResult result) {
                            if (result.retCode == TXUGCPublishOptCenter.PUBLISH_RESULT_OK) {
                                model.setUrl(result.videoURL);
                                model.setCoverImageUrl(result.coverURL);
                                model.setIsUpdate(2);
                            } else {
                                L.e(TAG, "视频上传失败：" + result.descMsg);
                                model.setIsUpdate(3);
                            }
                            refreshItem(item);
                        }
                    });
            // Returning here keeps videos out of the image-upload thread below.
            return;
        }
        // The path is resolved on the calling thread before the worker starts, and the same value
        // is logged on failure.
        final String path = getUploadPath(model);
        // Each image gets its own thread, and service.run() executes the upload synchronously on
        // it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> specialParams = new HashMap<String, String>();
                // These fixed extra parameters are sent with every image upload.
                specialParams.put("fileType", "1");
                specialParams.put("file", "resFile");
                UploadFileService service = new UploadFileService(path, specialParams);
                service.run();
                // A failed operation yields null. The main-thread block treats that the same as a
                // result whose getResult() is false, and marks the item 3.
                final FileUploadResult result = service.isOperationSuccess() ? service.getResult() : null;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null && result.getResult()) {
                            // 上传结果的 smallImageUrl 是上传后的图片地址
                            model.setUrl(result.getSmallImageUrl());
                            model.setIsUpdate(2);
                        } else {
                            L.e(TAG, "图片上传失败：" + path);
                            model.setIsUpdate(3);
                        }
                        refreshItem(item);
                    }
                });
            }
        }).start();
    }

    /**
     * 刷新仍在列表中的项，已删除的项不再处理
     */
    private void refreshItem(ImageVideoMultipleItem item) {
        // indexOf returns -1 for an item deleted while its upload was running, so such items are
        // skipped. Other items are offset by the header count to get the adapter position.
        int index = getData().indexOf(item);
        if (index >= 0) {
            notifyItemChanged(index + getHeaderLayoutCount());
        }
    }
}
