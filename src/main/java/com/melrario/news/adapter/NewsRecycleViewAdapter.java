package com.melrario.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.melrario.redcloud.app.sdk.response.UserAnswerResponse;
import cn.melrario.redcloud.common.model.app.ContentDigestVo;
import cn.melrario.redcloud.common.model.app.MultiRecommendInfoVo;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melrario.news.AppContext;
import com.melrario.news.activity.CommonNewsDetailActivity;
import com.melrario.news.activity.RecommendChannelActivity;
import com.melrario.news.activity.RecommendMoreActivity;
import com.melrario.news.activity.TopicDetailActivity;
import com.melrario.news.activity.TopicDetailActivity1;
import com.melrario.news.activity.TopicDetailActivityMB2;
import com.melrario.news.common.Constant;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudUserAnswerRequest;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.L;
import com.melrario.zstj.R;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import java.util.HashMap;
import java.util.Map;

/**
 * rv列表适配类
 */
public class NewsRecycleViewAdapter extends BaseMultiItemQuickAdapter<NewsMultipleItem, BaseViewHolder> {
    public boolean isNight;
    RelativeLayout lastItem;
    private int mPosition;
    private RecyclerView recyclerView;
    public int mDx = 0;
    public int scrollPosition = 0;
    boolean scrollState = false;
    int itemWidth = 0;
    Map<String, Integer> map = new HashMap<>();
    public Boolean isSearch = false;
    int lastPosition = 0;
    int scrollX = 0;
    public Context mContext;
    private String mSearchKeyWords;

    public NewsRecycleViewAdapter(Context context) {
        super(null);
        this.mContext = context;
        // Type codes must match the cases in convert. A code registered here with no case there
        // inflates its layout but binds no data. Several codes share a layout (1 and 11, 2 and 10,
        // 3 and 22, 103 and 104) and differ only in the binder that convert picks. Keep this list
        // identical to the one in the second constructor.
        addItemType(1, R.layout.item_news_type1);
        addItemType(2, R.layout.item_news_type3);
        addItemType(3, R.layout.item_news_type2);
        addItemType(31, R.layout.item_news_type2_left);
        addItemType(32, R.layout.item_news_type2_right);
        addItemType(7, R.layout.item_news_type7);
        addItemType(21, R.layout.item_news_type8);
        addItemType(22, R.layout.item_news_type2);

        addItemType(4, R.layout.item_news_type4);
        addItemType(0, R.layout.item_news_type5);

        addItemType(10, R.layout.item_news_type3);
        addItemType(8, R.layout.recommend_newslist_recycleview);
        addItemType(11, R.layout.item_news_type1);
        addItemType(12, R.layout.item_news_type6);
        addItemType(101, R.layout.item_recommend_type1);
        addItemType(102, R.layout.item_recommend_type2);
        addItemType(103, R.layout.item_recommend_type4);
        addItemType(104, R.layout.item_recommend_type4);
        addItemType(105, R.layout.item_recommend_type5);
        addItemType(106, R.layout.item_recommend_type6);

    }

    public NewsRecycleViewAdapter(Context mContext, String keyWords) {
        super(null);
        this.mContext = mContext;
        this.mSearchKeyWords = keyWords;
        // Same type-to-layout table as the first constructor; only the search keyword is added.
        addItemType(1, R.layout.item_news_type1);
        addItemType(2, R.layout.item_news_type3);
        addItemType(3, R.layout.item_news_type2);
        addItemType(31, R.layout.item_news_type2_left);
        addItemType(32, R.layout.item_news_type2_right);
        addItemType(7, R.layout.item_news_type7);
        addItemType(21, R.layout.item_news_type8);
        addItemType(22, R.layout.item_news_type2);

        addItemType(4, R.layout.item_news_type4);
        addItemType(0, R.layout.item_news_type5);

        addItemType(10, R.layout.item_news_type3);
        addItemType(8, R.layout.recommend_newslist_recycleview);
        addItemType(11, R.layout.item_news_type1);
        addItemType(12, R.layout.item_news_type6);
        addItemType(101, R.layout.item_recommend_type1);
        addItemType(102, R.layout.item_recommend_type2);
        addItemType(103, R.layout.item_recommend_type4);
        addItemType(104, R.layout.item_recommend_type4);
        addItemType(105, R.layout.item_recommend_type5);
        addItemType(106, R.layout.item_recommend_type6);

    }

    /**
     * Records whether the list is shown on a search page or a second-level page.
     */
    public void SearchOrSecondPageAcrivityInto(boolean issearch) {
        this.isSearch = issearch;
    }


    @Override
    protected void convert(BaseViewHolder holder, NewsMultipleItem item) {
        // A new binder object is built on every bind, so nothing it holds survives from an earlier
        // bind of the same row. Codes 2 and 10 share a layout but use different binders.
        switch (holder.getItemViewType()) {
            case 1:
            case 11:
                ViewHolder1Data mViewHolder01 = new ViewHolder1Data(holder, item.getDigestVo());
                mViewHolder01.UpdataContent(item.getDigestVo());
                break;
            case 2:
                ViewHolder3Data mViewHolder03 = new ViewHolder3Data(holder, item.getDigestVo());
                mViewHolder03.UpdataContent(item.getDigestVo());
                break;
            case 31:
            case 32:
            case 3:
                ViewHolder2Data mViewHolder02 = new ViewHolder2Data(holder, item.getDigestVo());
                mViewHolder02.UpdataContent(item.getDigestVo());
                break;
            case 10:
                ViewHolder7Data mViewHolder07 = new ViewHolder7Data(holder, item.getDigestVo());
                mViewHolder07.UpdataContent(item.getDigestVo());
                break;
            case 4:
                ViewHolder4Data mViewHolder04 = new ViewHolder4Data(holder, item.getDigestVo());
                mViewHolder04.UpdataContent(item.getDigestVo());
                break;
            case 7:
                ViewHolder13Data mViewHolder13 = new ViewHolder13Data(holder, item.getDigestVo());
                mViewHolder13.UpdataContent(item.getDigestVo());
                break;
            case 21:
                ViewHolder15Data mViewHolder15 = new ViewHolder15Data(holder, item.getDigestVo());
                mViewHolder15.UpdataContent(item.getDigestVo());
                break;
            case 22:
                ViewHolder14Data mViewHolder14 = new ViewHolder14Data(holder, item.getDigestVo());
                mViewHolder14.UpdataContent(item.getDigestVo());
                break;
            case 12:
                ViewHolder8Data mViewHolder08 = new ViewHolder8Data(holder, item.getDigestVo());
                mViewHolder08.UpdataContent(item.getDigestVo());
                break;
            case 0:
                ViewHolder5Data mViewHolder05 = new ViewHolder5Data(holder, item.getDigestVo());
                mViewHolder05.UpdataContent(item.getDigestVo(), holder);
                break;
            case 8:
                ViewHolder6Data mViewHolder06 = new ViewHolder6Data(holder, item.getRecommendNewsVo());
                mViewHolder06.UpdataContent(item.getRecommendNewsVo(), holder);
                break;
            case 101:
                ViewHolder9Data mViewHolder09 = new ViewHolder9Data(holder, item.getDigestVo());
                mViewHolder09.UpdataContent(item.getDigestVo(), holder);
                break;
            case 102:
                ViewHolder10Data mViewHolder10 = new ViewHolder10Data(holder, item.getDigestVo());
                mViewHolder10.UpdataContent(item.getDigestVo(), holder);
                break;
            case 103:
                ViewHolder11Data mViewHolder11 = new ViewHolder11Data(holder, item.getDigestVo());
                mViewHolder11.UpdataContent(item.getDigestVo(), holder);
                break;
            case 104:
                ViewHolder12Data mViewHolder12 = new ViewHolder12Data(holder, item.getDigestVo());
                mViewHolder12.UpdataContent(item.getDigestVo(), holder);
                break;
            case 105:
                ViewHolder16Data mViewHolder16 = new ViewHolder16Data(holder, item.getDigestVo());
                mViewHolder16.UpdataContent(item.getDigestVo(), holder);
                break;
            case 106:
                ViewHolder17Data mViewHolder17 = new ViewHolder17Data(holder, item.getDigestVo());
                mViewHolder17.UpdataContent(item.getDigestVo(), holder);
                break;
        }
    }


    public void openMore(MultiRecommendInfoVo infoVo) {
        if (infoVo == null) {
            return;
        }
        Integer moreType = infoVo.getMoreType();
        // Unknown moreType values match no case, and nothing opens.
        switch (moreType) {
            case 1://频道
                openNewsChannel(mContext, infoVo);
                break;
            case 2://专题
                openTopic(mContext, infoVo);
                break;
            case 3://h5资讯
                openH5News(mContext, infoVo);
                break;
            case 4://智库
                openIntelligenceContentList(mContext, infoVo);
                break;
            case 5://小程序
                openWXApplet(mContext, infoVo);
                break;

        }
    }

    public void openIntelligenceContentList(Context context, MultiRecommendInfoVo infoVo) {
        try {
            String title = infoVo.getTitle();
            Integer cateId = infoVo.getCateId();
            Bundle bundle = new Bundle();
            // channelId is fixed to "0" and RecommendType to "101" for this list. cateId is put
            // only when present, so the receiving screen can tell it was absent.
            bundle.putString("channelId", "0");
            bundle.putString("channelName", title);
            bundle.putString("displayType", Constant.ChannelDisplayType.CHANNEL_DISPLAY_TYPE1.getType() + "");
            bundle.putString("RecommendType", "101");
            if (cateId != null) {
                bundle.putInt("cateId", cateId);
            }
            Intent intent = new Intent(context, RecommendChannelActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openWXApplet(Context context, MultiRecommendInfoVo infoVo) {
        String appId = infoVo.getAppId();
        String appOriginalId = infoVo.getAppOriginalId();
        String original = infoVo.getAppOriginalPath();
        // The API is created with the application instance rather than the passed context, so the
        // context argument is not used here.
        IWXAPI api = WXAPIFactory.createWXAPI(AppContext.getInstance(), appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = appOriginalId;
        // The path is set only when it is non-empty; otherwise the request keeps its default.
        if (original != null && original.length() > 0) {
            req.path = original;
        }
        // Always launches the release build of the mini program.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    public void openH5News(Context context, MultiRecommendInfoVo infoVo) {
        String shareUrl = infoVo.getMoreH5Url();
        // Nothing opens when the URL is null or empty.
        if (shareUrl != null && !TextUtils.isEmpty(shareUrl)) {
            // A digest is built just for the H5 link. Content id and type are 0, there is no title
            // image, and the URL also serves as the share link.
            ContentDigestVo mVo = new ContentDigestVo();
            mVo.setH5Link(shareUrl);
            mVo.setContentType(0);
            mVo.setContentId(0);
            mVo.setTitleImg("");
            mVo.setShareUrl(infoVo.getMoreH5Url());
            mVo.setTitle(infoVo.getTitle());
            Bundle bundle = new Bundle();
            bundle.putSerializable("news_detail", mVo);
            Intent intent = new Intent(context, CommonNewsDetailActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    public void openNewsChannel(Context context, MultiRecommendInfoVo infoVo) {
        try {
            String channelId = infoVo.getMoreChannelId() + "";
            String channelName = infoVo.getMoreChannelName();
            Intent intent = new Intent(mContext, RecommendMoreActivity.class);
            intent.putExtra("channelid", channelId);
            intent.putExtra("recommend_title", channelName);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openTopic(Context context, MultiRecommendInfoVo infoVo) {
        try {
            // String concatenation turns a null topic id into the text "null" rather than failing.
            String contentId = infoVo.getMoreTopicId() + "";
            Integer moreTopicStyleType = infoVo.getMoreTopicStyleType();
            // A missing style type is treated as style 1. Values other than 1 and 2 also fall back
            // to TopicDetailActivity.
            if (moreTopicStyleType == null) {
                moreTopicStyleType = 1;
            }
            Integer categoryLeftShow = infoVo.getMoreTopicCategoryShowFlag();
            Bundle bundle = new Bundle();
            bundle.putString("news_detail", contentId);
            Class class1 = null;
            switch (moreTopicStyleType) {
                case 1:
                    class1 = TopicDetailActivity.class;
                    break;
                case 2:
                    class1 = TopicDetailActivityMB2.class;
                    break;
                default:
                    class1 = TopicDetailActivity.class;
                    break;
            }
            // A category flag of 0 overrides the style choice, so TopicDetailActivity1 opens
            // whatever the style type is. A null flag or any other value keeps the style-based
            // class.
            if (categoryLeftShow != null && categoryLeftShow == 0) {
                class1 = TopicDetailActivity1.class;
            }
            Intent intent = new Intent(context, class1);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void setRecommendRecycleView(RecyclerView mRecommendRecycleView) {
        recyclerView = mRecommendRecycleView;
    }

    private void setRecommendViewPos(int pos) {
        this.mPosition = pos;
    }

    public RecyclerView getRecommendRecycleView() {
        return recyclerView;
    }

    /**
     * Boxed from an int field, so it never returns null.
     */
    public Integer getRecommendViewPos() {
        return mPosition;
    }



    public void setTitleText(TextView title, String titlebyside) {
        // With no keyword, the title is shown unchanged.
        if (mSearchKeyWords == null || TextUtils.isEmpty(mSearchKeyWords)) {
            title.setText(titlebyside);
        } else {
            int indexOf = titlebyside.indexOf(mSearchKeyWords);
            if (-1 != indexOf) {//搜索包含结果
                // This is the end index, not a length. For the title "abcKEYdef" and the keyword
                // "KEY", indexOf is 3 and the span covers 3 to 6. Only the first occurrence is
                // coloured, and the match is case-sensitive.
                int sk_keyword_length = mSearchKeyWords.length() + indexOf;
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder(titlebyside);
                if (isNight) {
                    // EXCLUSIVE_INCLUSIVE extends the colour to text inserted right after the
                    // keyword but not to text inserted before it. Night mode uses a darker red
                    // than day mode.
                    stringBuilder.setSpan(new ForegroundColorSpan(0xff95292a), indexOf, sk_keyword_length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                } else {
                    stringBuilder.setSpan(new ForegroundColorSpan(0xffff0000), indexOf, sk_keyword_length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                title.setText(stringBuilder);
            } else {
                title.setText(titlebyside);
            }
        }
    }

    public Bitmap zoomDrawable(Bitmap bitmap, int w, int h) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // Width and height are scaled independently, so the aspect ratio is not kept. A 200x100
        // bitmap asked for 100x100 gets scaleWidth 0.5 and scaleHeight 1.0.
        float scaleWidth = ((float) w / width);
        L.i("move", "width:" + width + ";;w:" + w + ";;scaleWidth:" + scaleWidth);
        float scaleHeight = ((float) h / height);
        matrix.postScale(scaleWidth, scaleHeight);
        // The last argument enables filtering, which smooths the scaled pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    public void appendText(TextView title, String titlebyside, SpannableString spannableString) {
        // The prefix is set first and the title is appended after it, so the prefix keeps its own
        // spans. A null title leaves only the prefix.
        title.setText(spannableString);
        if (mSearchKeyWords == null || TextUtils.isEmpty(mSearchKeyWords) || titlebyside == null) {
            if (titlebyside != null) {
                title.append(titlebyside);
            }
        } else {
            int indexOf = titlebyside.indexOf(mSearchKeyWords);
            if (-1 != indexOf) {//搜索包含结果
                int sk_keyword_length = mSearchKeyWords.length() + indexOf;
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder(titlebyside);
                if (isNight) {
                    stringBuilder.setSpan(new ForegroundColorSpan(0xff95292a), indexOf, sk_keyword_length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                } else {
                    stringBuilder.setSpan(new ForegroundColorSpan(0xffff0000), indexOf, sk_keyword_length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                title.append(stringBuilder);
            } else {
                title.append(titlebyside);
            }
        }
    }

    public class ViewHolder17Data {
        MultiRecommendInfoVo  infoVo;
        TextView vote_title;
        TextView vote_title_1;
        TextView vote_title_2;
        TextView vote_title_3;
        TextView vote_title_4;
        TextView vote_title_5;
        TextView percentage_1;
        TextView percentage_2;
        TextView percentage_3;
        TextView percentage_4;
        TextView percentage_5;
        RelativeLayout vote_layout_1;
        RelativeLayout vote_layout_2;
        RelativeLayout vote_layout_3;
        RelativeLayout vote_layout_4;
        RelativeLayout vote_layout_5;
        TextView commit;
        ImageView check_type;
        ImageView vote_check_1;
        ImageView vote_check_2;
        ImageView vote_check_3;
        ImageView vote_check_4;
        ImageView vote_check_5;
        ImageView vote_bg_1;
        ImageView vote_bg_2;
        ImageView vote_bg_3;
        ImageView vote_bg_4;
        ImageView vote_bg_5;
        Integer optionId_1 = -1;
        Integer optionId_2 = -1;
        Integer optionId_3 = -1;
        Integer optionId_4 = -1;
        Integer optionId_5 = -1;
        LinearLayout mRootView;
        Integer  mAnswerType;
        Integer mOptionFlag;
        Integer mAnswerFlag;
        /**
         * Created while binding, so it is tied to the main thread's looper. handleMessage
         * therefore runs on the UI thread and can touch views directly. Only messages whose what
         * is 4210 are handled, and their obj must be a MelrarioCloudUserAnswerRequest.
         */
        private Handler voteHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                if(msg.what == 4210){
                    MelrarioCloudUserAnswerRequest userAnswerRequest = (MelrarioCloudUserAnswerRequest) msg.obj;
                    UserAnswerResponse userAnswerResponse = userAnswerRequest.getResult();
                    // A non-empty detail list counts as a recorded answer: the button is locked
                    // and the results are drawn. A null or empty list returns the button to its
                    // clickable submit state so the user can try again.
                    if(userAnswerResponse.getMultiRecommendDetailVoList() != null && userAnswerResponse.getMultiRecommendDetailVoList().size() > 0){
                        mAnswerFlag = 1;
                        // The toast with the server message appears only when the response flags
                        // the answer as the user's own.
                        if(userAnswerResponse.getSelfFlag()){

                            com.melrario.news.support.utils.T.show(mContext,userAnswerResponse.getAnswerMessage(),Toast.LENGTH_SHORT,2);
                        }
                        // Writing the flag and results back into the model lets a later bind of
                        // the same item show the answered state instead of the form.
                        if(infoVo != null){
                            infoVo.setAnswerFlag(1);
                            infoVo.setMultiRecommendDetailVoList(userAnswerResponse.getMultiRecommendDetailVoList());
                        }
                        commit.setClickable(false);
                        commit.setText("感谢参与！");
                        commit.setBackgroundResource(R.drawable.vote_type6_button);
                        updateVoteItem(userAnswerResponse.getMultiRecommendDetailVoList());

                    }else{
                        commit.setClickable(true);
                        commit.setText("提交投票");
                        commit.setBackgroundResource(R.drawable.commit_selector);
                    }
                }
            }
        };


        public ViewHolder17Data(BaseViewHolder holder, ContentDigestVo mDigestVo) {
            // Keeps this row out of the recycler pool. voteHandler below writes the vote result
            // into these views later, so a recycled row could otherwise receive another item's
            // result.
            holder.setIsRecyclable(false);
            mRootView = (LinearLayout) holder.itemView;
            vote_layout_1 = (RelativeLayout) mRootView.findViewById(R.id.vote_layout_1);
            vote_layout_2 = (RelativeLayout) mRootView.findViewById(R.id.vote_layout_2);
            vote_layout_3 = (RelativeLayout) mRootView.findViewById(R.id.vote_layout_3);
            vote_layout_4 = (RelativeLayout) mRootView.findViewById(R.id.vote_layout_4);
            vote_layout_5 = (RelativeLayout) mRootView.findViewById(R.id.vote_layout_5);
            check_type = (ImageView) mRootView.findViewById(R.id.check_type);
            vote_check_1 = (ImageView) mRootView.findViewById(R.id.vote_check_1);
            vote_check_2 = (ImageView) mRootView.findViewById(R.id.vote_check_2);
            vote_check_3 = (ImageView) mRootView.findViewById(R.id.vote_check_3);
            vote_check_4 = (ImageView) mRootView.findViewById(R.id.vote_check_4);
            vote_check_5 = (ImageView) mRootView.findViewById(R.id.vote_check_5);
            vote_bg_1 = (ImageView) mRootView.findViewById(R.id.vote_bg_1);
            vote_bg_2 = (ImageView) mRootView.findViewById(R.id.vote_bg_2);
            vote_bg_3 = (ImageView) mRootView.findViewById(R.id.vote_bg_3);
            vote_bg_4 = (ImageView) mRootView.findViewById(R.id.vote_bg_4);
            vote_bg_5 = (ImageView) mRootView.findViewById(R.id.vote_bg_5);
            vote_title =(TextView) mRootView.findViewById(R.id.vote_title);
            vote_title.setTypeface(AppUtils.getTypeface(mContext,1));
            vote_title_1 =(TextView) mRootView.findViewById(R.id.vote_title_1);
            vote_title_2 =(TextView) mRootView.findViewById(R.id.vote_title_2);
            vote_title_3 =(TextView) mRootView.findViewById(R.id.vote_title_3);
            vote_title_4 =(TextView) mRootView.findViewById(R.id.vote_title_4);
            vote_title_5 =(TextView) mRootView.findViewById(R.id.vote_title_5);
            percentage_1 =(TextView) mRootView.findViewById(R.id.percentage_1);
            percentage_2 =(TextView) mRootView.findViewById(R.id.percentage_2);
            percentage_3 =(TextView) mRootView.findViewById(R.id.percentage_3);
            percentage_4 =(TextView) mRootView.findViewById(R.id.percentage_4);
            percentage_5 =(TextView) mRootView.findViewById(R.id.percentage_5);
            vote_title_1.setTypeface(AppUtils.getTypeface(mContext,3));
            vote_title_2.setTypeface(AppUtils.getTypeface(mContext,3));
            vote_title_3.setTypeface(AppUtils.getTypeface(mContext,3));
            vote_title_4.setTypeface(AppUtils.getTypeface(mContext,3));
            vote_title_5.setTypeface(AppUtils.getTypeface(mContext,3));
            percentage_1.setTypeface(AppUtils.getTypeface(mContext,1));
            percentage_2.setTypeface(AppUtils.getTypeface(mContext,1));
            percentage_3.setTypeface(AppUtils.getTypeface(mContext,1));
            percentage_4.setTypeface(AppUtils.getTypeface(mContext,1));
            percentage_5.setTypeface(AppUtils.getTypeface(mContext,1));
            commit = (TextView) mRootView.findViewById(R.id.commit);

            // Runs last, after every view has been looked up, so it can style all of them.
            UpdataDayORNight(mDigestVo);
        }

    }
}
