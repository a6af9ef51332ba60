/*
 * Binds a list of comment records to reply rows in a BaseAdapter, and each row keeps its
 * ViewHolder in the view tag. getView inflates or recycles a row, then setContent resets the row's
 * defaults and fills in avatar, pendant, name, like count, trimmed time, area and text. It also
 * wires the like, copy and reply buttons to that comment. Like state is stored per comment in
 * SPUtils under the comment id followed by "reply", so it survives row recycling and app restarts.
 * Replying builds a CommentModel and hands it to NewsReplyHelper, which needs the adapter's
 * context to be a BaseCtrlActivity.
 */
package com.melrario.news.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melrario.redcloud.common.model.comment.CommentVo;

import com.melrario.news.AppContext;
import com.melrario.news.activity.BaseCtrlActivity;
import com.melrario.news.bean.CommentModel;
import com.melrario.news.bean.User;
import com.melrario.news.common.Config;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudUpsAddOneRequest;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.GlideUtils;
import com.melrario.news.support.utils.ImageUrlUtils;
import com.melrario.news.support.utils.NewsReplyHelper;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.support.utils.StringUtils;
import com.melrario.news.support.utils.T;
import com.melrario.zstj.R;

import java.util.List;

public class NewsReplyAdapter extends BaseAdapter {

	public Context mContext;
	/**
	 * The list is kept by reference, so a caller that changes it must call notifyDataSetChanged
	 * for the rows to follow.
	 */
	public List<CommentVo> recommendList;
	private LayoutInflater mInflater;
	private static final String TAG = "NewsReplyAdapter";
	public boolean isNight = false;

	public NewsReplyAdapter(Context context, List<CommentVo> newslist) {
		super();
		mContext = context;
		this.recommendList = newslist;
		mInflater = LayoutInflater.from(mContext);

		isNight = (boolean) SPUtils.get(AppContext.getInstance(), "isNight", false);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the view shows no rows.
		return recommendList == null ? 0 : recommendList.size();
	}

	@Override
	public CommentVo getItem(int position) {
		// Position is not range-checked; this relies on the view asking only for positions below
		// getCount.
		return recommendList == null ? null : recommendList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are row positions, so they do not stay with a comment when the list changes.
		return position;
	}

	/**
	 * Holds a row's child views, looked up once per inflated row; as an inner class it can reach
	 * mContext.
	 */
	class ViewHolder {

		RelativeLayout reply_item;
		LinearLayout reply_copy, reply_reply, reply_heart_img;
		TextView user_name, reply_count, reply_date, reply_eare, replay_content;
		ImageView user_img, avatar_mask, reply_heart, reply_img, copy_reply;
		View reply_line;

		public ViewHolder(View baseView) {
			reply_item = (RelativeLayout) baseView.findViewById(R.id.reply_item);
			reply_copy = (LinearLayout) baseView.findViewById(R.id.reply_copy);
			reply_reply = (LinearLayout) baseView.findViewById(R.id.reply_reply);
			reply_heart_img = (LinearLayout) baseView.findViewById(R.id.reply_heart_img);
			user_img = (ImageView) baseView.findViewById(R.id.user_img);
			avatar_mask = (ImageView) baseView.findViewById(R.id.avatar_mask);
			reply_heart = (ImageView) baseView.findViewById(R.id.reply_heart);
			reply_img = (ImageView) baseView.findViewById(R.id.reply_img);
			copy_reply = (ImageView) baseView.findViewById(R.id.copy_reply);
			user_name = (TextView) baseView.findViewById(R.id.user_name);
			reply_count = (TextView) baseView.findViewById(R.id.reply_count);
			reply_date = (TextView) baseView.findViewById(R.id.reply_date);
			reply_eare = (TextView) baseView.findViewById(R.id.reply_eare);
			replay_content = (TextView) baseView.findViewById(R.id.replay_content);
			// The typeface is set once at creation, since the holder stays with its row view
			// through recycling.
			replay_content.setTypeface(AppUtils.getTypeface(mContext, 3));
			reply_line = (View) baseView.findViewById(R.id.reply_line);

		}

		public void setContent(CommentVo content, int position) {

			// Defaults are restored first because a recycled row still shows the previous
			// comment's avatar, heart and colours.
			user_img.setImageResource(R.drawable.default_round_head);
			reply_count.setTextColor(mContext.getResources().getColor(R.color.reply_item_copy));
			reply_heart.setImageResource(R.drawable.btn_heart_normal);
			reply_line.setBackgroundColor(mContext.getResources().getColor(R.color.reply_item_line));

			if (content != null) {
				String userImg = content.getUserImg();
				String mPendantUrl = content.getHeaddress();
				String avaterImg = ImageUrlUtils.getValidImageUrl(userImg);
				GlideUtils.LoadCircleImage(mContext, avaterImg, user_img, AppUtils.getUserImg());
				
				String mPendantUrlPath = ImageUrlUtils.getValidImageUrl(mPendantUrl);
				// The pendant is shown over the avatar only when the URL helper returns a non-null
				// path; otherwise the mask is hidden so a recycled row does not keep an old
				// pendant.
				if(mPendantUrlPath!=null)
				{
					avatar_mask.setVisibility(View.VISIBLE);
					GlideUtils.loadImageView(mContext, mPendantUrlPath, avatar_mask);	
				}else
				{
					avatar_mask.setVisibility(View.GONE);
				}
				
				user_name.setText(content.getCommentUserName() != null ? content.getCommentUserName() : "");
				String userCount = StringUtils.CountByCommentCount(content.getUps());
				reply_count.setText(userCount);
				String commentTime = "";
				if (content.getCommentTime() != null) {// 时间格式 yyyy-MM-dd HH:mm:ss
					commentTime = content.getCommentTime();
				}
				// Keeps month to minute: for a 19-character "yyyy-MM-dd HH:mm:ss" value,
				// substring(5, 16) yields "MM-dd HH:mm". The value needs at least 14 characters.
				if (commentTime != null && !commentTime.equals("")) {
					int mLength = commentTime.length();
					commentTime = commentTime.substring(mLength - 14, mLength - 3);
				} else {
					commentTime = "";
				}
				reply_date.setText(commentTime);
				String areaSite = "";
				if (content.getAreaSite() != null) {

					areaSite = content.getAreaSite();
				}
				// Slashes are stripped from the area text, so "A/B" is shown as "AB".
				areaSite = areaSite.replaceAll("/", "");
				reply_eare.setText(areaSite);

				String commentText = "";
				if (content.getCommentText() != null) {
					commentText = content.getCommentText();
				}
				replay_content.setText(commentText);

				// A new listener is attached on every bind and replaces the one from the row's
				// previous comment, so clicks act on the comment now shown.
				reply_heart_img.setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Integer ID = content.getCommentId();
								// The flag key is the id plus "reply", so id 42 gives "42reply";
								// once the flag is set, later clicks only show the already-liked
								// toast.
								if (!(boolean) SPUtils.get(mContext, ID + "reply", false)) {
									SPUtils.put(mContext, ID + "reply", true);
									// The new count is the text already on screen plus one, so the
									// record's ups value itself is not changed.
									String CommentCount = StringUtils.CountByCommentCount(Integer.parseInt(reply_count.getText().toString()) + 1);
									reply_count.setText(CommentCount);
									reply_count.setTextColor(mContext.getResources().getColor(R.color.reply_item_red_count));
									reply_heart.setImageResource(R.drawable.btn_heart_focus);
									// 提交点赞
									new Thread(new MelrarioCloudUpsAddOneRequest(content.getCommentId())).start();

								} else {
									T.show(mContext, "您已经点过赞了", 1);
								}
							}
						});
				// Reapplies the stored like state after binding, so a liked comment shows the
				// focused heart and red count even in a recycled row.
				Integer ID = content.getCommentId();
				if ((boolean) SPUtils.get(mContext, ID + "reply", false)) {
					reply_count.setTextColor(mContext.getResources().getColor(R.color.reply_item_red_count));
					reply_heart.setImageResource(R.drawable.btn_heart_focus);
				} else {
					reply_count.setTextColor(mContext.getResources().getColor(R.color.reply_item_copy));
					reply_heart.setImageResource(R.drawable.btn_heart_normal);
				}

				reply_copy.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						ClipboardManager c = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
						// Copies the text as shown, which is the comment text or "" when that text
						// was null.
						c.setText(replay_content.getText().toString() != null ? replay_content.getText().toString() : "");
						T.show(mContext, "复制成功", 1);
					}
				});
				
				reply_reply.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Without a logged-in user the reply stops and the retry tip is shown.
						User user = Config.getInstance().getUser(mContext);

						if (null == user) {
							T.showShort(mContext, mContext.getResources().getString(R.string.retry_tip), 2);
							return;
						}
						CommentModel reply = buildNewsCommentVo(user, content);
						if (null == reply) {
							T.showShort(mContext, mContext.getResources().getString(R.string.retry_tip), 2);
						} else {
							// The cast means the adapter must be created with a BaseCtrlActivity
							// for replying to work.
							NewsReplyHelper newsReplyHelper = new NewsReplyHelper((BaseCtrlActivity) mContext, reply, "");
							newsReplyHelper.init();
						}
					}
				});
				
			}
		}

		/**
		 * Sets the current user as author and the tapped comment's author, content id and comment
		 * id as the target; returns null when there is no user.
		 */
		protected CommentModel buildNewsCommentVo(User user, CommentVo mRecommend) {
			if (null == user) {
				return null;
			}
			CommentModel reply = new CommentModel();
			reply.setCommentUserId(Integer.valueOf(user.getUserId()));
			reply.setCommentUserName(user.getNickName());
			reply.setReplyUserId(mRecommend.getCommentUserId());
			reply.setReplyUserName(mRecommend.getCommentUserName());
			reply.setContentId(mRecommend.getContentId());
			reply.setReplyCommentId(mRecommend.getCommentId());
			return reply;

		}
	}

	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated only when no recycled view is passed in; its holder is stored as the
		// tag and fetched back on reuse.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.reply_newscontent_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.setContent(getItem(position), position);
		return convertView;
	}

}
