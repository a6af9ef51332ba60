/*
 * Supplies reply cards to a ViewPager, one page per reply in the list given at construction.
 * instantiateItem inflates a page and fills the avatar, name, time and content from the reply at
 * that position. It then adds the page to the pager and returns the view itself as the page key,
 * which isViewFromObject and destroyItem rely on. Each page is sized to nine tenths of the pager
 * width.
 */
package com.melrario.news.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.melrario.news.bean.PostReplyItem;
import com.melrario.news.support.utils.DateTimeUtils;
import com.melrario.news.widget.MyTextView;
import com.melrario.zstj.R;

import java.util.List;

/**
 * 帖子回复分页列表
 */

public class PostReplyAdapter extends PagerAdapter {
    private Context mContext;
    /**
     * Held by reference, so the page count reads the list's current size on each call.
     */
    private List<PostReplyItem> postReplyItems;

    public PostReplyAdapter(Context context, List<PostReplyItem> postReplyItems) {
        super();
        mContext = context;
        this.postReplyItems = postReplyItems;
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero pages.
        if (postReplyItems == null || postReplyItems.size() == 0) {
            return 0;
        }
        return postReplyItems.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Because instantiateItem returns the inflated view as its key, the key and the page view
        // are the same object.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the page view, so removing it from the container drops the page.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes 9/10 of the pager width, leaving part of the next page visible, e.g. a
        // 1000 px pager shows 900 px of the current page.
        return 9f / 10;
    }

    @Override
    public Object instantiateItem(ViewGroup parent, int position) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_post_reply_layout, parent, false);
        CircularImageView userIcon = (CircularImageView) itemView.findViewById(R.id.reply_user_icon);
        MyTextView userName = (MyTextView) itemView.findViewById(R.id.reply_user_name);
        MyTextView replyTime = (MyTextView) itemView.findViewById(R.id.post_reply_time);
        TextView replyContent = (TextView) itemView.findViewById(R.id.reply_content);
        if (postReplyItems != null && postReplyItems.size() > 0) {
            PostReplyItem replyItem = postReplyItems.get(position);
            if (replyItem != null) {
                if (replyItem.getReplyImg() != null && !replyItem.getReplyImg().isEmpty()) {
                    // A failed load shows icon_user through the error option, and the placeholder
                    // shows it while loading. An exception thrown while building the request falls
                    // back to the same icon.
                    try {
                        RequestOptions requestOptions = new RequestOptions();
                        requestOptions.error(R.drawable.icon_user);
                        requestOptions.placeholder(R.drawable.icon_user);
                        Glide.with(mContext).load(replyItem.getReplyImg()).apply(requestOptions).into(userIcon);
                    } catch (Exception e) {
                        e.printStackTrace();
                        userIcon.setImageResource(R.drawable.icon_user);
                    }
                } else {
                    userIcon.setImageResource(R.drawable.icon_user);
                }

                if (replyItem.getReplyName() != null && !replyItem.getReplyName().isEmpty()) {
                    userName.setText(replyItem.getReplyName());
                }

                // A time of -1 leaves the time view as inflated.
                if (replyItem.getReplyTime() != -1L) {
                    replyTime.setText(DateTimeUtils.getReplyLongTime(replyItem.getReplyTime()));
                }
                if (replyItem.getReplyContent() != null && !replyItem.getReplyContent().isEmpty()) {
                    // Newlines become spaces, so a reply written on two lines, "hi" and "there",
                    // shows as "hi there".
                    replyContent.setText(replyItem.getReplyContent().replaceAll("\n"," "));
                }
            }
        }
        // The page must be added to the container here; the same view is returned as its key.
        parent.addView(itemView);
        return itemView;
    }
}
