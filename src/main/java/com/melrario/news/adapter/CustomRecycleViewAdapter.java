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

import cn.melrario.redcloud.app.sdk.response.UserAnswerResponse;
import cn.melrario.redcloud.common.model.app.ContentDigestVo;
import cn.melrario.redcloud.common.model.app.MultiRecommendInfoVo;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melrario.news.AppContext;
import com.melrario.news.Interface.SubColumnClickListener;
import com.melrario.news.activity.CommonNewsDetailActivity;
import com.melrario.news.activity.RecommendChannelActivity;
import com.melrario.news.activity.RecommendMoreActivity;
import com.melrario.news.activity.TopicDetailActivity;
import com.melrario.news.activity.TopicDetailActivity1;
import com.melrario.news.activity.TopicDetailActivityMB2;
import com.melrario.news.bean.NewsChannel;
import com.melrario.news.common.Constant;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudUserAnswerRequest;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.L;
import com.melrario.news.support.utils.T;
import com.melrario.zstj.R;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomRecycleViewAdapter extends BaseMultiItemQuickAdapter<CustomNewsMultipleItem, BaseViewHolder>{

    public boolean isNight;
    RelativeLayout lastItem;
    public int mDx = 0;
    public int scrollPosition = 0;
    boolean scrollState = false;
    int itemWidth = 0;
    Map<String, Integer> map = new HashMap<>();
    Constant.ChannelDisplayType displayType = Constant.ChannelDisplayType.CHANNEL_DISPLAY_TYPE1;
    int lastPosition = 0;
    int scrollX = 0;
    public Context mContext;
    /**
     * 关键词搜索时的高亮关键词
     */
    private String mSearchKeyWords;
    private NewsChannel mChannel;
    private SubColumnClickListener mSubColumnClickListener;
    private String mSubColumnOnlyTextLayoutId;

    public CustomRecycleViewAdapter(Context cxt,NewsChannel channel,
                                    SubColumnClickListener subColumnClickListener,
                                    String subColumnOnlyTextLayoutId) {
        // Starts with no data; items are supplied later through the base adapter.
        super(null);
        this.mContext = cxt;
        this.mChannel = channel;
        this.mSubColumnClickListener = subColumnClickListener;
        this.mSubColumnOnlyTextLayoutId = subColumnOnlyTextLayoutId;
        // Several view types share one layout but bind through different holders in convert: 1 and
        // 11, 3 and 22, 103 and 104.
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
        addItemType(8, R.layout.recommend_newslist_recycleview);
        addItemType(11, R.layout.item_news_type1);
        addItemType(12, R.layout.item_news_type6);
        addItemType(101, R.layout.item_recommend_type1);
        addItemType(102, R.layout.item_recommend_type2);
        addItemType(103, R.layout.item_recommend_type4);
        addItemType(104, R.layout.item_recommend_type4);
        addItemType(105, R.layout.item_recommend_type5);
        addItemType(106, R.layout.item_recommend_type6); //投票
        //栏目展现方式
        if (mChannel != null &&
                Constant.ChannelDisplayType.CHANNEL_DISPLAY_TYPE1.getType() == mChannel.getDisplayType()) {
            displayType = Constant.ChannelDisplayType.CHANNEL_DISPLAY_TYPE1;
        } else if (mChannel != null &&
                Constant.ChannelDisplayType.CHANNEL_DISPLAY_TYPE2.getType() == mChannel.getDisplayType()){
            displayType = Constant.ChannelDisplayType.CHANNEL_DISPLAY_TYPE2;
        }
        switch(displayType){
            case CHANNEL_DISPLAY_TYPE1:
                addItemType(5, R.layout.subcolumn_with_icon_banner);
                break;
            case CHANNEL_DISPLAY_TYPE2:
                addItemType(5, R.layout.subcolumn_only_text_banner);
                break;
            default:
                break;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomNewsMultipleItem item) {
        // Type 5 carries a List<ContentDigestVo> and type 8 reads the recommend object; every
        // other case casts to ContentDigestVo, so an item whose payload does not match its type
        // throws ClassCastException here. Unknown types bind nothing.
        switch (helper.getItemViewType()) {
            case 0:
                new ViewHolder5Data(helper,(ContentDigestVo)item.getDigestVo()).UpdataContent((ContentDigestVo)item.getDigestVo(),helper);
                break;
            case 1:
            case 11:
                new ViewHolder1Data(helper,(ContentDigestVo)item.getDigestVo()).UpdataContent((ContentDigestVo)item.getDigestVo());
                break;
            case 2:
                new ViewHolder3Data(helper,(ContentDigestVo)item.getDigestVo()).UpdataContent((ContentDigestVo)item.getDigestVo());
                break;
            case 3:
            case 31:
            case 32:
                new ViewHolder2Data(helper,(ContentDigestVo)item.getDigestVo()).UpdataContent((ContentDigestVo)item.getDigestVo());
                break;
            case 4:
                new ViewHolder4Data(helper,(ContentDigestVo)item.getDigestVo()).UpdataContent((ContentDigestVo)item.getDigestVo());
                break;
            case 5:
                new ViewHolder6Data(helper,(List<ContentDigestVo>)item.getDigestVo()).UpdataContent((List<ContentDigestVo>)item.getDigestVo(),helper);
                break;
            case 7:
                new ViewHolder13Data(helper,(ContentDigestVo)item.getDigestVo()).UpdataContent((ContentDigestVo)item.getDigestVo());
                break;
            case 8:
                new ViewHolder7Data(helper,item.getRecommendNewsVo()).UpdataContent(item.getRecommendNewsVo(),helper);
                break;
            case 12:
                new ViewHolder8Data(helper,(ContentDigestVo)item.getDigestVo()).UpdataContent((ContentDigestVo)item.getDigestVo());
                break;
            case 21:
                new ViewHolder15Data(helper,(ContentDigestVo)item.getDigestVo()).UpdataContent((ContentDigestVo)item.getDigestVo());
                break;
            case 22:
                new ViewHolder14Data(helper,(ContentDigestVo)item.getDigestVo()).UpdataContent((ContentDigestVo)item.getDigestVo());
                break;
            case 101:
                new ViewHolder9Data(helper,(ContentDigestVo)item.getDigestVo()).UpdataContent((ContentDigestVo)item.getDigestVo(),helper);
                break;
            case 102:
                new ViewHolder10Data(helper,(ContentDigestVo)item.getDigestVo()).UpdataContent((ContentDigestVo) item.getDigestVo(), helper);
                break;
            case 103:
                new ViewHolder11Data(helper,(ContentDigestVo)item.getDigestVo()).UpdataContent((ContentDigestVo) item.getDigestVo(), helper);
                break;
            case 104:
                new ViewHolder12Data(helper,(ContentDigestVo)item.getDigestVo()).UpdataContent((ContentDigestVo) item.getDigestVo(), helper);
                break;
            case 105:
                new ViewHolder16Data(helper,(ContentDigestVo)item.getDigestVo()).UpdataContent((ContentDigestVo) item.getDigestVo(), helper);
                break;
            case 106: //投票
                new ViewHolder17Data(helper,(ContentDigestVo)item.getDigestVo()).UpdataContent((ContentDigestVo)item.getDigestVo(),helper);
                break;
            default:
                break;
        }
    }

    public void openMore(MultiRecommendInfoVo multiRecommendInfoVo) {
        if (multiRecommendInfoVo == null) return;
        int moreType = multiRecommendInfoVo.getMoreType();
        Context cxt = mContext;
        // Only more-types 1 to 5 open anything; any other value is silently ignored.
        switch(moreType){
            case 1:
                     openNewsChannel(cxt, multiRecommendInfoVo);
                     break;
            case 2:
                     openTopic(cxt, multiRecommendInfoVo);
                     break;
            case 3:
                     openH5News(cxt, multiRecommendInfoVo);
                     break;
            case 4:
                     openIntelligenceContentList(cxt, multiRecommendInfoVo);
                     break;
            case 5:
                     openWXApplet(cxt, multiRecommendInfoVo);
                     break;
            default:
                break;
        }
    }

    public void openIntelligenceContentList(Context cxt, MultiRecommendInfoVo multiRecommendInfoVo) {
        try {
            String channelname = multiRecommendInfoVo.getTitle();
            Integer cateId = multiRecommendInfoVo.getCateId();
            Bundle bundle = new Bundle();
            // The list is opened with channel id "0", the TYPE1 display type sent as a string, and
            // recommend type "101".
            bundle.putString("channelId", "0");
            bundle.putString("channelName", channelname);
            bundle.putString("displayType", Constant.ChannelDisplayType.CHANNEL_DISPLAY_TYPE1.getType() + "");
            bundle.putString("RecommendType", "101");
            // cateId is put only when present, so the receiving screen must handle the key being
            // absent.
            if (cateId != null) {
                bundle.putInt("cateId", cateId);
            }
            Intent intent = new Intent(cxt,RecommendChannelActivity.class);
            intent.putExtras(bundle);
            cxt.startActivity(intent);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void openWXApplet(Context cxt,MultiRecommendInfoVo multiRecommendInfoVo) {
        String appId = multiRecommendInfoVo.getAppId();  //微信的appid
        String userName = multiRecommendInfoVo.getAppOriginalId();  //小程序原始ID
        String path = multiRecommendInfoVo.getAppOriginalPath();  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        // Uses the application context rather than cxt, so the API object does not keep the
        // calling activity alive.
        IWXAPI api = WXAPIFactory.createWXAPI(AppContext.getInstance(), appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序原始id
        // With no path set, the mini program opens at its home page; the release build is always
        // requested.
        if (path != null && path.length() > 0) {
            req.path = path;     // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
        }
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 正式版
        api.sendReq(req);
    }

    public void openH5News(Context cxt, MultiRecommendInfoVo multiRecommendInfoVo) {
        String url = multiRecommendInfoVo.getMoreH5Url();
        // A null or empty link opens nothing; the same link is used as both the page and the share
        // URL.
        if (url != null && !TextUtils.isEmpty(url)) {
            //新闻信息，用于传递给阅读界面
            ContentDigestVo contentDigestVo = new ContentDigestVo();
            contentDigestVo.setH5Link(url);
            contentDigestVo.setContentType(0);
            contentDigestVo.setContentId(0);
            contentDigestVo.setTitleImg("");
            contentDigestVo.setShareUrl(multiRecommendInfoVo.getMoreH5Url());
            contentDigestVo.setTitle(multiRecommendInfoVo.getTitle());
            Bundle bundle = new Bundle();
            bundle.putSerializable("news_detail", contentDigestVo);
            Intent intent = new Intent(cxt, CommonNewsDetailActivity.class);
            intent.putExtras(bundle);
            cxt.startActivity(intent);
        }
    }

    public void openNewsChannel(Context cxt,MultiRecommendInfoVo multiRecommendInfoVo){
        try {
            // String concatenation turns a null id object into the text "null", which is what the
            // next screen would receive.
            String moreChannelId = "" + multiRecommendInfoVo.getMoreChannelId();
            String moreChannelName = multiRecommendInfoVo.getMoreChannelName();
            Intent intent = new Intent(mContext, RecommendMoreActivity.class);
            intent.putExtra("channelid",moreChannelId);
            intent.putExtra("recommend_title",moreChannelName);
            cxt.startActivity(intent);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void openTopic(Context cxt,MultiRecommendInfoVo multiRecommendInfoVo){
        try {
            String mContentId = "" + multiRecommendInfoVo.getMoreTopicId();
            Integer mTopicType = multiRecommendInfoVo.getMoreTopicStyleType();
            Integer mTopicCategoryShowFlag = multiRecommendInfoVo.getMoreTopicCategoryShowFlag();
            // A missing style type is treated as 1; types other than 1 and 2 also fall back to
            // TopicDetailActivity.
            if(mTopicType == null) mTopicType = 1;
            Bundle bundle = new Bundle();
            // The topic id travels as a string under the key "news_detail".
            bundle.putString("news_detail", mContentId);
            Class<?> aclass = TopicDetailActivity.class;
            switch(mTopicType){
                case 1: aclass = TopicDetailActivity.class;break;
                case 2: aclass = TopicDetailActivityMB2.class;break;
                default:break;
            }
            // A category show flag of exactly 0 overrides the style choice and always opens
            // TopicDetailActivity1.
            if(mTopicCategoryShowFlag != null && mTopicCategoryShowFlag == 0){
                aclass = TopicDetailActivity1.class;
            }
            Intent intent = new Intent(cxt, aclass);
            intent.putExtras(bundle);
            cxt.startActivity(intent);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void setTitleText(TextView textView, String title) {
        // 如果存在高光关键词
        if (mSearchKeyWords != null && !TextUtils.isEmpty(mSearchKeyWords)) {
            // 高亮关键词
            // 查询关键词在原字符串中的起始位置
            int start = title.indexOf(mSearchKeyWords);
            // 如果关键词包含在原字符串中
            if (-1 != start) {
                // 查询关键词在原字符串中的结束位置
                int end = start + mSearchKeyWords.length();
                SpannableStringBuilder style = new SpannableStringBuilder(title);
                if (isNight) {
                    // 设置关键词的颜色
                    style.setSpan(new ForegroundColorSpan(0xFF95292A), start, end,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                } else {
                    // 设置关键词的颜色
                    style.setSpan(new ForegroundColorSpan(0xFFFF0000), start, end,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                textView.setText(style);
            } else {
                // 不高亮
                textView.setText(title);
            }
        } else {
            // 不高亮
            textView.setText(title);
        }
    }


    private RecyclerView recyclerView;
    private int mPosition;
    /**
     * 设置滑动数据的RecyclerView {@link RecyclerView}
     * @param recyclerView
     */
    private void setRecommendRecycleView(RecyclerView recyclerView){
        this.recyclerView = recyclerView;
    }

    private void setRecommendViewPos(int position){
        mPosition = position;
    }

    /**
     * 获取滑动数据的RecyclerView {@link RecyclerView}
     */
    public RecyclerView getRecommendRecycleView(){
        // Null until the recommend RecyclerView has been set.
        return this.recyclerView;
    }

    /**
     * 获取滑动数据RecyclerView在整个列表中的位置
     */
    public Integer getRecommendViewPos(){
        // Stays 0 until a position has been set, so 0 can mean either the first row or not set
        // yet.
        return mPosition;
    }

    public Bitmap zoomDrawable(Bitmap bitmap, int w, int h) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // The scale factors are target size over source size: a 200x100 bitmap scaled to 100x100
        // gets 0.5 horizontally and 1.0 vertically.
        float scaleWidth = ((float) w / width);
        L.i("move", "width:"+width+";;w:"+w+";;scaleWidth:"+scaleWidth);
        float scaleHeight = ((float) h / height);
        matrix.postScale(scaleWidth, scaleHeight);
        // Filtering is on for smoother scaling; the source bitmap is left as it is and a new
        // bitmap is returned.
        Bitmap newbmp = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return newbmp;
    }

    public void appendText(TextView textView, String title, SpannableString spannableString) {
        // The given spannable text replaces the view's content first, and the title is then
        // appended after it. Because the highlight span is built on the title alone, its indices
        // count from the start of the title, not from the start of the whole text.
        textView.setText(spannableString);
        // 如果存在高光关键词
        if (mSearchKeyWords != null && !TextUtils.isEmpty(mSearchKeyWords)) {
            // 高亮关键词
            // 查询关键词在原字符串中的起始位置
            int start = title.indexOf(mSearchKeyWords);
            // 如果关键词包含在原字符串中
            if (-1 != start) {
                // 查询关键词在原字符串中的结束位置
                int end = start + mSearchKeyWords.length();
                SpannableStringBuilder style = new SpannableStringBuilder(title);
                if (isNight) {
                    // 设置关键词的颜色
                    style.setSpan(new ForegroundColorSpan(0xFF95292A), start, end,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                } else {
                    // 设置关键词的颜色
                    style.setSpan(new ForegroundColorSpan(0xFFFF0000), start, end,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                if (title != null)
                    textView.append(style);
            } else {
                // 不高亮
                if (title != null)
                    textView.append(title);
            }
        } else {
            // 不高亮
            if (title != null)
                textView.append(title);
        }
    }

    public class ViewHolder17Data{
        RelativeLayout vote_layout_1,vote_layout_2,vote_layout_3,vote_layout_4,vote_layout_5;
        ImageView check_type,vote_check_1,vote_check_2,vote_check_3,vote_check_4,vote_check_5;
        ImageView vote_bg_1,vote_bg_2,vote_bg_3,vote_bg_4,vote_bg_5;
        TextView vote_title,vote_title_1,vote_title_2,vote_title_3,vote_title_4,vote_title_5;
        TextView percentage_1,percentage_2,percentage_3,percentage_4,percentage_5,commit;
        /**
         * Each option id stays -1 until an option is bound to that row.
         */
        Integer optionId_1 = -1,optionId_2 = -1,optionId_3 = -1,optionId_4 = -1,optionId_5 = -1;
        LinearLayout mRootView;
        Integer mAnswerType,mOptionFlag,mAnswerFlag;
        MultiRecommendInfoVo infoVo;
        private Handler voteHandler;
        public ViewHolder17Data(BaseViewHolder helper, ContentDigestVo contentDigestVo){
            // 投票提交结果
            voteHandler = new Handler() {
                @Override
                public void handleMessage(Message message) {
                    // Only message 4210 is handled; a non-empty detail list counts as a successful
                    // vote, while a null or empty list re-enables the button so the user can
                    // submit again.
                    if (message.what == 4210) {
                        UserAnswerResponse result = ((MelrarioCloudUserAnswerRequest) message.obj).getResult();
                        if (result.getMultiRecommendDetailVoList() != null
                                && result.getMultiRecommendDetailVoList().size() > 0) {
                            mAnswerFlag = 1;
                            // The answer message is shown only when the result is flagged as the
                            // user's own vote; the result list and button change either way.
                            if (result.getSelfFlag()) {
                                T.show(mContext, result.getAnswerMessage(), 0, 2);
                            }
                            // Writing the answer flag and results back into the shared info object
                            // lets a later bind of the same item show the answered state instead
                            // of the form.
                            if (infoVo != null) {
                                infoVo.setAnswerFlag(1);
                                infoVo.setMultiRecommendDetailVoList(result.getMultiRecommendDetailVoList());
                            }
                            commit.setClickable(false);
                            commit.setText("感谢参与！");
                            commit.setBackgroundResource(R.drawable.vote_type6_button);
                            updateVoteItem(result.getMultiRecommendDetailVoList());
                        } else {
                            commit.setClickable(true);
                            commit.setText("提交投票");
                            commit.setBackgroundResource(R.drawable.commit_selector);
                        }
                    }
                }
            };
            // Recycling is turned off for the vote card, so this holder, its Handler and the views
            // it found stay bound to one item and are never rebound to another row.
            helper.setIsRecyclable(false);
            mRootView = (LinearLayout)helper.itemView;
            vote_layout_1 = (RelativeLayout)mRootView.findViewById(R.id.vote_layout_1);
            vote_layout_2 = (RelativeLayout)mRootView.findViewById(R.id.vote_layout_2);
            vote_layout_3 = (RelativeLayout)mRootView.findViewById(R.id.vote_layout_3);
            vote_layout_4 = (RelativeLayout)mRootView.findViewById(R.id.vote_layout_4);
            vote_layout_5 = (RelativeLayout)mRootView.findViewById(R.id.vote_layout_5);
            check_type = (ImageView)mRootView.findViewById(R.id.check_type);
            vote_check_1 = (ImageView)mRootView.findViewById(R.id.vote_check_1);
            vote_check_2 = (ImageView)mRootView.findViewById(R.id.vote_check_2);
            vote_check_3 = (ImageView)mRootView.findViewById(R.id.vote_check_3);
            vote_check_4 = (ImageView)mRootView.findViewById(R.id.vote_check_4);
            vote_check_5 = (ImageView)mRootView.findViewById(R.id.vote_check_5);
            vote_bg_1 = (ImageView)mRootView.findViewById(R.id.vote_bg_1);
            vote_bg_2 = (ImageView)mRootView.findViewById(R.id.vote_bg_2);
            vote_bg_3 = (ImageView)mRootView.findViewById(R.id.vote_bg_3);
            vote_bg_4 = (ImageView)mRootView.findViewById(R.id.vote_bg_4);
            vote_bg_5 = (ImageView)mRootView.findViewById(R.id.vote_bg_5);
            vote_title = (TextView)mRootView.findViewById(R.id.vote_title);
            vote_title.setTypeface(AppUtils.getTypeface(mContext,1));
            vote_title_1 = (TextView)mRootView.findViewById(R.id.vote_title_1);
            vote_title_2= (TextView)mRootView.findViewById(R.id.vote_title_2);
            vote_title_3 = (TextView)mRootView.findViewById(R.id.vote_title_3);
            vote_title_4 = (TextView)mRootView.findViewById(R.id.vote_title_4);
            vote_title_5 = (TextView)mRootView.findViewById(R.id.vote_title_5);
            percentage_1 = (TextView)mRootView.findViewById(R.id.percentage_1);
            percentage_2 = (TextView)mRootView.findViewById(R.id.percentage_2);
            percentage_3 = (TextView)mRootView.findViewById(R.id.percentage_3);
            percentage_4 = (TextView)mRootView.findViewById(R.id.percentage_4);
            percentage_5 = (TextView)mRootView.findViewById(R.id.percentage_5);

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

            commit = (TextView)mRootView.findViewById(R.id.commit);
            //底色
            UpdataDayORNight(contentDigestVo);
        }

    }



}
