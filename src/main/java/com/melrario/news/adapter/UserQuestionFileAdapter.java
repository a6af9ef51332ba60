/*
 * Binds a list of PassPortFile items to three row layouts chosen by item type, and fills each row
 * from the PassportUserQuestionFile the item wraps. convert picks a view helper by type: the one-
 * and three-image types go through ViewHolder and the two-image type through ViewHolder2. Both
 * helpers look up the same four view ids and draw the file either as an image tile or as a video
 * tile with its cover. The only state shared with the helpers is the adapter's context, which is
 * used for resources and image loading.
 */
package com.melrario.news.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.melrario.redcloud.common.model.app.PassportUserQuestionFile;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melrario.news.support.utils.GlideUtils;
import com.melrario.news.widget.MyTextView;
import com.melrario.zstj.R;

/**
 * The base adapter gets no initial list, so rows appear only once items are supplied to it.
 */
public class UserQuestionFileAdapter extends BaseMultiItemQuickAdapter<PassPortFile, BaseViewHolder> {

    private Context context;

    public UserQuestionFileAdapter(Context context) {
        super(null);
        this.context = context;
        // Each call maps an item type constant to the layout inflated for rows of that type.
        addItemType(PassPortFile.THREE_IMG_TYPE, R.layout.item_user_question_file);
        addItemType(PassPortFile.TWO_IMG_TYPE, R.layout.item_user_question_two_img_file);
        addItemType(PassPortFile.ONE_IMG_TYPE, R.layout.item_user_question_one_img_file);

    }


    @Override
    protected void convert(BaseViewHolder helper, PassPortFile item) {
        // The switch has no default branch, so an item of any other type falls through and its row
        // is left unbound.
        switch (item.getItemType()) {
            case PassPortFile.ONE_IMG_TYPE:
            case PassPortFile.THREE_IMG_TYPE:
                // A fresh helper is built on every bind, repeating the findViewById lookups. It
                // keeps no state between binds.
                ViewHolder viewHolder = new ViewHolder(helper);
                viewHolder.updateContent(item.getFile());
                break;
            case PassPortFile.TWO_IMG_TYPE:
                ViewHolder2 viewHolder2 = new ViewHolder2(helper);
                viewHolder2.updateContent(item.getFile());
                break;
        }
    }

    /**
     * This is an inner class so that it can reach the adapter's context for drawables, colours and
     * Glide loading.
     */
    class ViewHolder {

        private RelativeLayout item_question_file_frame;
        private ImageView item_question_file_img;
        private ImageView item_question_file_video_icon;
        private MyTextView item_question_file_video_tag;


        public ViewHolder(BaseViewHolder mHolder) {
            item_question_file_frame = mHolder.itemView.findViewById(R.id.item_question_file_frame);
            item_question_file_img = mHolder.itemView.findViewById(R.id.item_question_file_img);
            item_question_file_video_icon = mHolder.itemView.findViewById(R.id.item_question_file_video_icon);
            item_question_file_video_tag = mHolder.itemView.findViewById(R.id.item_question_file_video_tag);

        }

        /**
         * Null data leaves the row as it was. Both branches set the frame background and the
         * visibility of the icon and tag, so a recycled row that switches between image and video
         * is redrawn fully. When the URL is missing, no load starts and the image view keeps what
         * it showed before.
         */
        public void updateContent(PassportUserQuestionFile data) {

            if (data != null) {
                // A file type of 1 is drawn as an image. Any other value, such as 0 or 2, takes
                // the video branch.
                if (data.getFileType() == 1) {//图片
                    item_question_file_frame.setBackground(context.getResources().getDrawable(R.drawable.item_user_question_file_bg_frame));
                    item_question_file_video_icon.setVisibility(View.GONE);
                    item_question_file_video_tag.setVisibility(View.GONE);
                    if (data.getFileUrl() != null && !TextUtils.isEmpty(data.getFileUrl())) {
                        GlideUtils.loadImageView(context, data.getFileUrl(), item_question_file_img);
                    }
                } else {//视频
                    item_question_file_frame.setBackgroundColor(context.getResources().getColor(R.color.find_reporter_question_video_background_color));
                    item_question_file_video_icon.setVisibility(View.VISIBLE);
                    item_question_file_video_tag.setVisibility(View.VISIBLE);
                    // Video tiles load the cover image, not the file URL.
                    if (data.getFileCover() != null && !TextUtils.isEmpty(data.getFileCover())) {//视频
                        GlideUtils.loadImageView(context, data.getFileCover(), item_question_file_img);
                    }
                }
            }
        }
    }


    /**
     * This mirrors ViewHolder for the two-image layout. That layout must define all four ids,
     * because the fields are used without null checks.
     */
    class ViewHolder2 {

        private RelativeLayout item_question_file_frame;
        private ImageView item_question_file_img;
        private ImageView item_question_file_video_icon;
        private MyTextView item_question_file_video_tag;


        public ViewHolder2(BaseViewHolder mHolder) {
            item_question_file_frame = mHolder.itemView.findViewById(R.id.item_question_file_frame);
            item_question_file_img = mHolder.itemView.findViewById(R.id.item_question_file_img);
            item_question_file_video_icon = mHolder.itemView.findViewById(R.id.item_question_file_video_icon);
            item_question_file_video_tag = mHolder.itemView.findViewById(R.id.item_question_file_video_tag);

        }

        public void updateContent(PassportUserQuestionFile data) {

            if (data != null) {
                // The same rule applies here: type 1 is an image and every other value is treated
                // as video.
                if (data.getFileType() == 1) {//图片
                    item_question_file_frame.setBackground(context.getResources().getDrawable(R.drawable.item_user_question_file_bg_frame));
                    item_question_file_video_icon.setVisibility(View.GONE);
                    item_question_file_video_tag.setVisibility(View.GONE);
                    if (data.getFileUrl() != null && !TextUtils.isEmpty(data.getFileUrl())) {
                        GlideUtils.loadImageView(context, data.getFileUrl(), item_question_file_img);
                    }
                } else {//视频
                    item_question_file_frame.setBackgroundColor(context.getResources().getColor(R.color.find_reporter_question_video_background_color));
                    item_question_file_video_icon.setVisibility(View.VISIBLE);
                    item_question_file_video_tag.setVisibility(View.VISIBLE);

                    if (data.getFileCover() != null && !TextUtils.isEmpty(data.getFileCover())) {//视频
                        GlideUtils.loadImageView(context, data.getFileCover(), item_question_file_img);
                    }
                }
            }
        }
    }
}
