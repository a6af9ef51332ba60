/*
 * Binds question-and-answer rows in two variants, 310 and 311, that share one layout and differ
 * only in which views are shown. For each row, convert builds a ViewHolderData, which looks up the
 * views, sets visibility by type and then fills them from a QuestionInfoVo. That covers the asker,
 * the reporter's reply, the like state read from shared preferences, a media grid driven by its
 * own nested adapter, the linked news item and, for type 311, the signed-in user's nickname. Taps
 * on the reporter, the news item and a media cell open other screens.
 */
package com.melrario.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.melrario.redcloud.common.model.app.BreakingNewsVo;
import cn.melrario.redcloud.common.model.app.ContentDigestVo;
import cn.melrario.redcloud.common.model.app.PassportUserQuestionFile;
import cn.melrario.redcloud.common.model.app.QuestionInfoVo;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.melrario.news.AppContext;
import com.melrario.news.activity.BreakingNewsVideoPlayActivity;
import com.melrario.news.activity.H5FindDetailActivity;
import com.melrario.news.bean.ImageVideoModel;
import com.melrario.news.bean.User;
import com.melrario.news.common.IntentSelector;
import com.melrario.news.database.UserManager;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.GlideUtils;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.widget.MyTextView;
import com.melrario.zstj.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * 我的问各个List类的继承适配器
 */
public class QuestionAdapter extends BaseMultiItemQuickAdapter<QuestionItem, BaseViewHolder> {
    /**
     * Used for resources, image loading and starting screens; the media and news click handlers
     * cast it to Activity, so it must be an Activity for those taps to work.
     */
    private Context context;

    public QuestionAdapter(Context context) {
        // Starts with no data; rows arrive later through the base adapter's data methods, each as
        // a QuestionItem whose getItemType picks the layout registered below.
        super(null);
        this.context = context;
        // Both types inflate the same layout and ViewHolderData tells them apart by toggling the
        // question block, question time and item title, so a new type needs a branch there as well
        // as a registration here.
        addItemType(310, R.layout.item_find_reporter_featured_list);
        addItemType(311, R.layout.item_find_reporter_featured_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionItem item) {
        // A fresh ViewHolderData is made on every bind, so view lookups, the like-area click
        // registration and the per-type visibility all run again each time a row is recycled and
        // rebound.
        ViewHolderData viewHolderData = new ViewHolderData(helper, item.getItemType());
        viewHolderData.updateContent(item.getInfoVo());
    }

    /**
     * 精彩提问列表开启了稳定id（setHasStableIds），每行要有自己的id
     */
    @Override
    public long getItemId(int position) {
        // The id equals the adapter position, so row 3 reports id 3 whatever question it holds at
        // that moment.
        return position;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * Helper for a single bind: it holds the row's views and fills them, and keeps no state
     * between binds.
     */
    class ViewHolderData {
        private LinearLayout question_list_reporter_layout;//记者布局
        private MyTextView find_reporter_netizen_name;//网友名称
        private MyTextView question_list_answer_time;//回答的时间
        private CircularImageView question_list_reporter_avatar;//记者的icon
        private MyTextView question_list_reporter_name;//记者的名字
        private MyTextView question_list_reporter_answer;//记者的回复内容
        private LinearLayout find_reporter_question_click_zan_layout;//点赞布局
        private ImageView question_list_click_zan_imv;//点赞icon
        private MyTextView question_list_click_zan_number;//点赞的数量
        private LinearLayout question_list_news_layout;//新闻布局
        private ImageView question_list_news_cover;//新闻封面图
        private MyTextView question_list_news_introduction;//新闻副标题
        private MyTextView question_list_content;//提问内容
        private MyTextView question_list_question_time;//提问的时间
        private FrameLayout question_list_bottom_layout;
        private View question_list_top_point;
        private RecyclerView question_list_media_gird;
        private LinearLayout wonderful_question_question_layout;
        private MyTextView my_nick_name;//用户昵称
        private LinearLayout question_list_my_question_item_title;//我的提问、被采纳的采纳、回复的提问的title


        /**
         * viewType is the row's item type; values other than 310 and 311 leave the three toggled
         * views as the layout defines them.
         */
        public ViewHolderData(BaseViewHolder helper, int viewType) {
            find_reporter_netizen_name = helper.itemView.findViewById(R.id.find_reporter_netizen_name);
            find_reporter_question_click_zan_layout = helper.itemView.findViewById(R.id.find_reporter_question_click_zan_layout);
            question_list_click_zan_imv = helper.itemView.findViewById(R.id.question_list_click_zan_imv);
            question_list_click_zan_number = helper.itemView.findViewById(R.id.question_list_click_zan_number);
            question_list_media_gird = helper.itemView.findViewById(R.id.question_list_media_gird);
            question_list_reporter_answer = helper.itemView.findViewById(R.id.question_list_reporter_answer);
            question_list_news_cover = helper.itemView.findViewById(R.id.question_list_news_cover);
            question_list_content = helper.itemView.findViewById(R.id.question_list_content);
            question_list_news_introduction = helper.itemView.findViewById(R.id.question_list_news_introduction);
            question_list_reporter_avatar = helper.itemView.findViewById(R.id.question_list_reporter_avatar);
            question_list_reporter_name = helper.itemView.findViewById(R.id.question_list_reporter_name);
            question_list_answer_time = helper.itemView.findViewById(R.id.question_list_answer_time);
            wonderful_question_question_layout = helper.itemView.findViewById(R.id.wonderful_question_question_layout);
            question_list_question_time = helper.itemView.findViewById(R.id.question_list_question_time);
            my_nick_name = helper.itemView.findViewById(R.id.my_nick_name);
            question_list_my_question_item_title = helper.itemView.findViewById(R.id.question_list_my_question_item_title);
            question_list_news_layout = helper.itemView.findViewById(R.id.question_list_news_layout);
            question_list_top_point = helper.itemView.findViewById(R.id.question_list_top_point);
            question_list_bottom_layout = helper.itemView.findViewById(R.id.question_list_bottom_layout);
            question_list_reporter_layout = helper.itemView.findViewById(R.id.question_list_reporter_layout);
            // Registers the like area as a child-click target, so a tap there goes to the base
            // adapter's item-child click listener instead of being handled in this class.
            helper.addOnClickListener(R.id.find_reporter_question_click_zan_layout);
            // Type 310 shows the question block and hides the question time and item title, and
            // 311 does the reverse; updateContent later reads the title's visibility to decide
            // whether to show the nickname, so this must run first.
            if (viewType == 310) {
                wonderful_question_question_layout.setVisibility(View.VISIBLE);
                question_list_question_time.setVisibility(View.GONE);
                question_list_my_question_item_title.setVisibility(View.GONE);
            } else if (viewType == 311) {
                wonderful_question_question_layout.setVisibility(View.GONE);
                question_list_question_time.setVisibility(View.VISIBLE);
                question_list_my_question_item_title.setVisibility(View.VISIBLE);
            }
        }

        /**
         * A null vo leaves the row untouched. Fields with a missing value are set to empty text or
         * a placeholder, so a recycled row does not keep the previous question's content in them.
         */
        public void updateContent(final QuestionInfoVo vo) {
            if (vo != null) {
                // The dot color is picked at random on each bind: nextInt(100) gives 0 to 99, so
                // 0–32 is blue, 33–65 orange and 66–99 red, about a third each, and the same row
                // can change color when rebound.
                Random rand = new Random();
                int random = rand.nextInt(100);
                if (random < 33) {
                    question_list_top_point.setBackground(context.getResources().getDrawable(R.drawable.find_reporter_list_item_top_blue_circle));
                } else if (random >= 33 && random < 66) {
                    question_list_top_point.setBackground(context.getResources().getDrawable(R.drawable.find_reporter_list_item_top_orange_circle));
                } else {
                    question_list_top_point.setBackground(context.getResources().getDrawable(R.drawable.find_reporter_list_item_top_red_circle));
                }
                if (vo.getUserName() != null && !TextUtils.isEmpty(vo.getUserName())) {
                    find_reporter_netizen_name.setText("" + vo.getUserName());//网友的昵称
                } else {
                    find_reporter_netizen_name.setText("");
                }
                // Concatenating with an empty string turns the count into text before setText.
                question_list_click_zan_number.setText("" + vo.getStarNum());//设置点赞的数量
                // Liked state is stored per question in shared preferences under "praise" plus the
                // question id, so id 42 reads key praise42; a missing key reads as false and gives
                // the unliked look.
                Boolean isPraise = (Boolean) SPUtils.get(AppContext.getInstance(), "praise" + vo.getQuestionId(), false);//判断是否点过赞
                // Icon, background and count color are switched together so the liked and unliked
                // looks never mix on a recycled row.
                if (isPraise) {
                    question_list_click_zan_imv.setImageResource(R.drawable.btn_find_journalist_like_focus);
                    find_reporter_question_click_zan_layout.setBackground(context.getResources().getDrawable(R.drawable.find_reporter_question_click_zan_checked_bg));
                    question_list_click_zan_number.setTextColor(context.getResources().getColor(R.color.find_reporter_click_zan_text_color));
                } else {
                    question_list_click_zan_imv.setImageResource(R.drawable.btn_find_journalist_like_normal);
                    find_reporter_question_click_zan_layout.setBackground(context.getResources().getDrawable(R.drawable.find_reporter_question_click_zan_normal_bg));
                    question_list_click_zan_number.setTextColor(context.getResources().getColor(R.color.coclor_6));
                }
                if (vo.getReply() != null && !TextUtils.isEmpty(vo.getReply())) {
                    question_list_reporter_answer.setText(vo.getReply());
                } else {
                    question_list_reporter_answer.setText("");
                }
                // Only appFlag 1 shows the like area and the bottom bar; any other value, such as
                // 0, hides both.
                if (vo.getAppFlag() != 1) {
                    find_reporter_question_click_zan_layout.setVisibility(View.GONE);
                    question_list_bottom_layout.setVisibility(View.GONE);
                } else {
                    find_reporter_question_click_zan_layout.setVisibility(View.VISIBLE);
                    question_list_bottom_layout.setVisibility(View.VISIBLE);
                }
                List<PassportUserQuestionFile> questionFileList = vo.getQuestionFileList();
                final List<PassPortFile> models = new ArrayList<>();
                // Each bind makes a new nested adapter and attaches it before any data, so a row
                // with no files still clears the cells a recycled row showed.
                final UserQuestionFileAdapter passPortFileAdapter = new UserQuestionFileAdapter(context);
                question_list_media_gird.setAdapter(passPortFileAdapter);
                // Column count follows the file count: 1 file gives 1 column, 2 or 4 give 2
                // columns so that 4 form a 2x2 block, and 3, 5 or more give 3 columns; the same
                // choice becomes every cell's display type.
                if (questionFileList != null && questionFileList.size() > 0) {
                    int type = 0;
                    if (questionFileList.size() == 1) {
                        question_list_media_gird.setLayoutManager(new GridLayoutManager(context, 1));
                        type = PassPortFile.ONE_IMG_TYPE;
                    } else if (questionFileList.size() == 2 || questionFileList.size() == 4) {
                        question_list_media_gird.setLayoutManager(new GridLayoutManager(context, 2));//改变列数
                        type = PassPortFile.TWO_IMG_TYPE;
                    } else {
                        question_list_media_gird.setLayoutManager(new GridLayoutManager(context, 3));//改变列数
                        type = PassPortFile.THREE_IMG_TYPE;
                    }
                    // Filled with the row's image URLs after the click listener is set; the
                    // listener reads it only when a cell is tapped, by which time the loop below
                    // has run.
                    final List<String> imgUrls = new ArrayList<>();
                    passPortFileAdapter.setOnItemClickListener((adapter, view, position) -> {
                        // The tapped cell's wrapper; its file decides between the video viewer and
                        // the image viewer.
                        PassPortFile passPortFile = (PassPortFile) adapter.getItem(position);
                        final PassportUserQuestionFile passportFile = passPortFile.getFile();
                        if (passportFile != null) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("isVideo", passportFile.getFileType());//根据fileType判断点击的是图片还是视频:1图片 其他视频
                            // The position sent to the viewer counts from the first image of
                            // this row's own files. For files [video, image, image], the first
                            // image is at index 1, so a click at position 2 opens image 1.
                            int rowImgStartIndex = firstImageIndex(models);
                            // With no image in the row, no position extra is sent at all.
                            if (rowImgStartIndex != -1) {
                                bundle.putInt("position", position - rowImgStartIndex);
                            }
                            // Any fileType other than 1 is treated as video: the viewer gets the
                            // file's URL, video type, cover and id in one ImageVideoModel.
                            if (passportFile.getFileType() != 1) {
                                ImageVideoModel ImageVideoModel = new ImageVideoModel();
                                ImageVideoModel.setVideoUrl(passportFile.getFileUrl());
                                ImageVideoModel.setVideoType(passPortFile.getFile().getVideoType());
                                ImageVideoModel.setVideoImage(passPortFile.getFile().getFileCover());
                                ImageVideoModel.setVideoFileId(passPortFile.getFile().getFileId());
                                bundle.putSerializable("breaking_news_video", ImageVideoModel);
                            } else {
                                // Images go to the viewer as a BreakingNewsVo whose digest lists
                                // every image URL of this row in file order, with position
                                // choosing the one to open; videos are not in that list, which is
                                // why the position counts from the first image.
                                BreakingNewsVo breakingNewsVo = new BreakingNewsVo();
                                ContentDigestVo contentDigestVo = new ContentDigestVo();
                                if (imgUrls.size() > 0) {
                                    contentDigestVo.setTitlePics(imgUrls);
                                }
                                breakingNewsVo.setContentDigestVo(contentDigestVo);
                                bundle.putSerializable("breaking_news_img", breakingNewsVo);
                            }
                            // Opens the viewer with request code 0 and the slide-to-left
                            // transition; the cast needs context to be an Activity.
                            IntentSelector.openActivity((Activity) QuestionAdapter.this.context, BreakingNewsVideoPlayActivity.class, bundle, 0, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
                        }
                    });
                    // Every file is wrapped with the one display type chosen above, in server
                    // order, so grid positions match indexes in both models and questionFileList.
                    for (PassportUserQuestionFile file : questionFileList) {
                        models.add(new PassPortFile(file, type));
                    }
                    if (models.size() > 0) {
                        passPortFileAdapter.setNewData(models);
                    } else {
                        passPortFileAdapter.setNewData(null);
                    }
                    // Keeps only fileType 1 entries in their order; for files [image, video,
                    // image], imgUrls holds the two image URLs at indexes 0 and 1.
                    if (models.size() > 0) {
                        for (PassPortFile passPortFile : models) {
                            if (passPortFile.getFile().getFileType() == 1) {//表示图片
                                imgUrls.add(passPortFile.getFile().getFileUrl());
                            }
                        }
                    }
                } else {
                    // No files: the nested adapter gets null data and the grid shows no cells.
                    passPortFileAdapter.setNewData(null);
                }
                // Opens the reporter's web page with the reporter id formatted into the address as
                // a decimal number, plus extras for app version, share flag "1", reporter name and
                // a flag marking entry from a reporter; this handler uses plain startActivity,
                // unlike the other two.
                question_list_reporter_layout.setOnClickListener(view -> {
                    String version = AppUtils.getVersionName(AppContext.getInstance());
                    Intent intent = new Intent(context, H5FindDetailActivity.class);
                    String url = String.format("https://moment.news.example/wenji/wap/newslist.html?id=%1$d&ismoment=1", vo.getReporterId());
                    intent.putExtra("url", url);
                    intent.putExtra("version", version);
                    intent.putExtra("shareFlag", "1");
                    intent.putExtra("reporterName", vo.getReporterName());
                    intent.putExtra("comeFromeReporter", true);
                    context.startActivity(intent);
                });
                // Builds a digest from the question's linked content (id, content type, special
                // type) and lets IntentSelector pick the screen; the H5 link is set only when a
                // content URL is present.
                question_list_news_layout.setOnClickListener(view -> {
                    ContentDigestVo digestVo = new ContentDigestVo();
                    digestVo.setContentId(vo.getContentId());
                    digestVo.setContentType(vo.getContentType());
                    digestVo.setSpecialType(vo.getSpecialType());
                    if (vo.getContentUrl() != null && !TextUtils.isEmpty(vo.getContentUrl())) {
                        digestVo.setH5Link(vo.getContentUrl());
                    }
                    IntentSelector.openActivity((Activity) QuestionAdapter.this.context, digestVo, 2);
                });
                // Question and reply times both go through AppUtils.getNewsTime2 as epoch
                // milliseconds; a null date clears the label.
                Date questionTime = vo.getQuestionTime();//问问的时间
                if (questionTime != null) {
                    question_list_question_time.setText("" + AppUtils.getNewsTime2(questionTime.getTime()));//设置问问发布的时间
                } else {
                    question_list_question_time.setText("");
                }
                // The cover loads through Glide when a URL is present, otherwise the small
                // placeholder is shown so a recycled row drops the old cover.
                if (vo.getContentCover() != null && !TextUtils.isEmpty(vo.getContentCover())) {
                    GlideUtils.loadImageView(QuestionAdapter.this.context, vo.getContentCover(), question_list_news_cover);
                } else {
                    question_list_news_cover.setImageResource(AppUtils.getImageForbg_moment_small());//显示图片占位图
                }
                if (vo.getQuestion() != null && !TextUtils.isEmpty(vo.getQuestion())) {
                    question_list_content.setText("" + vo.getQuestion());//提问的问题
                } else {
                    question_list_content.setText("");
                }
                if (vo.getContentTitle() != null && !TextUtils.isEmpty(vo.getContentTitle())) {
                    question_list_news_introduction.setText("" + vo.getContentTitle());//设置副标题
                } else {
                    question_list_news_introduction.setText("");
                }
                if (vo.getReporterName() != null && !TextUtils.isEmpty(vo.getReporterName())) {
                    question_list_reporter_name.setText("" + vo.getReporterName());//记者的名字
                } else {
                    question_list_reporter_name.setText("");
                }
                Date replyTime = vo.getReplyTime();//回复的时间
                if (replyTime != null) {
                    question_list_answer_time.setText("" + AppUtils.getNewsTime2(replyTime.getTime()));//设置记者回复的时间
                } else {
                    question_list_answer_time.setText("");
                }
                // Same pattern for the reporter avatar, falling back to the default reporter icon.
                if (vo.getReporterImg() != null && !TextUtils.isEmpty(vo.getReporterImg())) {
                    GlideUtils.loadImageView(QuestionAdapter.this.context, vo.getReporterImg(), question_list_reporter_avatar);
                } else {
                    question_list_reporter_avatar.setImageResource(R.drawable.icon_find_journalist_avstar);//显示图片占位图
                }
                // The nickname appears only where the item title is visible, which the constructor
                // sets for type 311. A missing signed-in user ends the bind here, and since this
                // is the last step nothing else is skipped.
                if (question_list_my_question_item_title.getVisibility() == View.VISIBLE) {
                    User userInfo = UserManager.getInstance(AppContext.getInstance().getDatabaseHelper()).getUserInfo();
                    if (userInfo == null) {
                        return;
                    }
                    if (userInfo.getNickName() != null && !TextUtils.isEmpty(userInfo.getNickName())) {
                        // Nicknames longer than 10 characters are cut to their first 10 plus
                        // "...", so a 12-character name shows as 13 characters; an empty nickname
                        // leaves the field as it was.
                        if (userInfo.getNickName().length() > 10) {
                            String substring = userInfo.getNickName().substring(0, 10);
                            if (substring != null) {
                                my_nick_name.setText("" + substring + "...");
                            }
                        } else {
                            my_nick_name.setText("" + userInfo.getNickName());
                        }
                    }
                }
            }
        }
    }

    /**
     * Index of the first image in files, or -1 when there is none.
     */
    private static int firstImageIndex(List<PassPortFile> files) {
        // Scans in order and stops at the first fileType 1, so [video, video, image] gives 2 and a
        // list with only videos gives -1.
        for (int i = 0; i < files.size(); i++) {
            if (files.get(i).getFile().getFileType() == 1) {
                return i;
            }
        }
        return -1;
    }
}
