/*
 * Binds a mixed feed of news, recommendation, topic, sub-column and vote rows to RecyclerView
 * views. The constructor registers a layout for each numeric item type. On every bind, convert()
 * builds a fresh inner holder: its constructor finds the views and sets read or day/night colours,
 * and its UpdataContent fills them from the item. Holders read adapter state that outlives a
 * single bind: mContext, isNight, mData, the search keyword, and the scroll and tab fields. "More"
 * taps funnel into openMore, and read-aloud rows share playback state through SPUtils keys and
 * EventBus strings.
 */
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
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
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
import android.view.View;
import android.view.ViewTreeObserver;
import cn.melrario.redcloud.common.model.app.MultiRecommendDetailVo;
import com.melrario.news.activity.UserLoginActivity;
import com.melrario.news.support.utils.DensityUtils;
import com.melrario.news.support.utils.SPUtils;
import java.util.ArrayList;
import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.FrameLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melrario.news.common.IntentSelector;
import com.melrario.news.support.utils.GlideUtils;
import com.melrario.news.support.utils.NewsDataUtils;
import com.umeng.analytics.MobclickAgent;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import cn.melrario.redcloud.common.model.app.TopicAppExtVo;
import cn.melrario.redcloud.common.model.app.ChannelInfoVo;
import cn.melrario.redcloud.common.model.app.RecommendNewsDetailVo;
import cn.melrario.redcloud.common.model.app.RecommendNewsVo;
import com.melrario.news.widget.SubColumnOnlyTextLayout;
import com.melrario.news.widget.SubColumnWithIconLayout;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.WindowManager;
import com.melrario.news.support.utils.CenterAlignImageSpan;
import com.melrario.news.support.utils.ImageUrlUtils;
import com.melrario.news.support.utils.ReadNewsUtils;
import com.melrario.news.support.utils.StringUtils;
import de.greenrobot.event.EventBus;
import com.melrario.news.activity.MainActivityWithFragment;
import com.melrario.news.activity.NewsSearchActivity1;
import java.util.Date;

/**
 * Multi-item list adapter. The vote card below binds up to five options and submits the chosen
 * ones.
 *
 * Multi-type news list adapter. The inner holder classes bind individual item layouts and share
 * the outer mContext and isNight.
 *
 * Feed adapter for several item types. The inner holder classes bind the recommendation and topic
 * layouts, and they read mContext from this adapter.
 *
 * Multi-type list adapter. The row holder below reads the outer mContext, mData and isNight, so
 * these must be set before a row is built or bound.
 *
 * Adapter for news digest items. The nested view-holder types bind items to
 * their row views, including title colouring, image loading, comment counts
 * and the read-aloud control.
 *
 * isNight selects the night drawables and colours. mContext supplies the resources and the image
 * loader context for every bound row.
 *
 * Adapter that binds news digest items to list rows, handling day/night styling,
 * image loading, comment counts, and read-aloud controls.
 *
 * Multi-item list adapter. The holder helpers below are inner classes, so they read isNight and
 * mContext from the adapter they were created by.
 *
 * Adapter for a multi-type news list; the views of each row are wrapped in ViewHolder1Data.
 */
public class CustomRecycleViewAdapter extends BaseMultiItemQuickAdapter<CustomNewsMultipleItem, BaseViewHolder>{

    /**
     * Read by every holder while it binds, so changing it restyles only rows bound afterwards.
     * Rows already on screen keep their old colours until they are rebound or the list is
     * refreshed.
     */
    public boolean isNight;
    /**
     * Tab view currently highlighted in a hot-recommend row. It lives on the adapter because
     * ViewHolder10Data objects are rebuilt on each bind, and the next tap must still be able to
     * un-highlight the tab chosen before.
     */
    RelativeLayout lastItem;
    /**
     * Horizontal scroll offset of the recommend strip in pixels. ViewHolder7Data recomputes it on
     * each scroll callback and copies it into map only when a user drag has come to rest.
     */
    public int mDx = 0;
    /**
     * Saved with mDx under "scrollPosition" when a drag ends. The restore step passes it as the
     * anchor item to scrollToPositionWithOffset, so the pixel offset is measured from that item.
     */
    public int scrollPosition = 0;
    /**
     * Set true when the user starts dragging, and false again once the strip settles and its
     * offset is saved. Only scrolls that began with a drag are recorded; scrolls started from code
     * never pass through the dragging state.
     */
    boolean scrollState = false;
    /**
     * Width of one card plus a 10dp gap, measured from the first visible card on each scroll. The
     * offset formula in onScrolled treats every card as having this width.
     */
    int itemWidth = 0;
    // Remembers the horizontal scroll state of the recommend list between bindings
    Map<String, Integer> map = new HashMap<>();
    /**
     * Chosen once in the constructor from the channel. It decides both the layout registered for
     * SUB_COLUMN_ITEM and which views ViewHolder6Data looks up, so the two must stay in step.
     */
    Constant.ChannelDisplayType displayType = Constant.ChannelDisplayType.CHANNEL_DISPLAY_TYPE1;
    /**
     * Selected tab index of the hot-recommend row. Because it is an adapter field, every row of
     * that type shares it. A tap on the index already stored here also opens that column's more
     * page instead of only selecting it.
     */
    int lastPosition = 0;
    int scrollX = 0;
    /**
     * Used by every holder for resources, typefaces and image loads. Many click handlers and
     * ViewHolder4Data cast it to Activity, so it must be an Activity wherever those rows appear.
     */
    public Context mContext;
    /**
     * 关键词搜索时的高亮关键词
     */
    private String mSearchKeyWords;
    /**
     * May be null, in which case displayType keeps its TYPE1 default.
     */
    private NewsChannel mChannel;
    /**
     * Handed to the sub-column layouts on every bind, so their column taps reach whoever created
     * this adapter.
     */
    private SubColumnClickListener mSubColumnClickListener;
    /**
     * Passed only to SubColumnOnlyTextLayout.addColumns, so it matters only for the text-only
     * display type.
     */
    private String mSubColumnOnlyTextLayoutId;

    /**
     * Registers every view type before any row is created, because BaseMultiItemQuickAdapter picks
     * the layout to inflate from the type registered here.
     */
    public CustomRecycleViewAdapter(Context cxt,NewsChannel channel,
                                    SubColumnClickListener subColumnClickListener,
                                    String subColumnOnlyTextLayoutId) {
        // A null list is treated as empty, so the adapter shows nothing until data is set.
        super(null);
        this.mContext = cxt;
        this.mChannel = channel;
        this.mSubColumnClickListener = subColumnClickListener;
        this.mSubColumnOnlyTextLayoutId = subColumnOnlyTextLayoutId;
        // Several types share a layout: 1 and 11 use item_news_type1, 3 and 22 use
        // item_news_type2, and 103 and 104 use item_recommend_type4. convert() still tells them
        // apart by type, so 22 and 104 bind through different holders than 3 and 103 even though
        // their views are the same.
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
        // The recommend strip. Its data comes from getRecommendNewsVo rather than from the digest
        // payload that the other types use.
        addItemType(CustomNewsMultipleItem.NEWS_RECOMMEND_ITEM, R.layout.recommend_newslist_recycleview);
        addItemType(11, R.layout.item_news_type1);
        addItemType(12, R.layout.item_news_type6);
        addItemType(101, R.layout.item_recommend_type1);
        addItemType(102, R.layout.item_recommend_type2);
        addItemType(103, R.layout.item_recommend_type4);
        addItemType(104, R.layout.item_recommend_type4);
        addItemType(105, R.layout.item_recommend_type5);
        // Type 106 is the vote card, bound by ViewHolder17Data.
        addItemType(106, R.layout.item_recommend_type6); //投票
        //栏目展现方式
        if (mChannel != null &&
                Constant.ChannelDisplayType.CHANNEL_DISPLAY_TYPE1.getType() == mChannel.getDisplayType()) {
            // The channel's numeric display type is compared with each enum's code. A null
            // channel, or any other code, keeps the TYPE1 default.
            displayType = Constant.ChannelDisplayType.CHANNEL_DISPLAY_TYPE1;
        } else if (mChannel != null &&
                Constant.ChannelDisplayType.CHANNEL_DISPLAY_TYPE2.getType() == mChannel.getDisplayType()){
            displayType = Constant.ChannelDisplayType.CHANNEL_DISPLAY_TYPE2;
        }
        // SUB_COLUMN_ITEM is registered only here, so its layout follows the channel: the icon
        // banner for TYPE1 and the text-only banner for TYPE2.
        switch(displayType){
            case CHANNEL_DISPLAY_TYPE1:
                addItemType(CustomNewsMultipleItem.SUB_COLUMN_ITEM, R.layout.subcolumn_with_icon_banner);
                break;
            case CHANNEL_DISPLAY_TYPE2:
                addItemType(CustomNewsMultipleItem.SUB_COLUMN_ITEM, R.layout.subcolumn_only_text_banner);
                break;
            default:
                break;
        }
    }

    /**
     * A new holder object is built on every bind. Holder fields, such as ticked vote options,
     * therefore start fresh each time a row is rebound. Only view tags, view state and adapter
     * fields carry over from one bind to the next. Several holders also receive the
     * BaseViewHolder, either to read the layout position or to mark the row as not recyclable.
     */
    @Override
    protected void convert(BaseViewHolder helper, CustomNewsMultipleItem item) {
        // Type 5 carries a List<ChannelInfoVo> and type 8 reads the recommend object; every
        // other case casts to ContentDigestVo, so an item whose payload does not match its type
        // throws ClassCastException here. Unknown types bind nothing.
        switch (helper.getItemViewType()) {
            // Type 0 is the row with a topic line above the article. Its holder reads its layout
            // position and the neighbouring items in mData to decide which separator bars to show.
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
            // For sub-columns the payload is a channel list, and all of the binding is done inside
            // ViewHolder6Data's constructor.
            case CustomNewsMultipleItem.SUB_COLUMN_ITEM:
                new ViewHolder6Data(helper,(List<ChannelInfoVo>)item.getDigestVo()).UpdataContent((List<ChannelInfoVo>)item.getDigestVo(),helper);
                break;
            case 7:
                new ViewHolder13Data(helper,(ContentDigestVo)item.getDigestVo()).UpdataContent((ContentDigestVo)item.getDigestVo());
                break;
            case CustomNewsMultipleItem.NEWS_RECOMMEND_ITEM:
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
            // Types 101 and 103 to 106 each read only the first entry of the digest's
            // recommendation list inside their holder. Type 102 instead turns the whole list into
            // tabs.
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

    /**
     * Routes a "more" tap by moreType. 1 opens RecommendMoreActivity for a channel, 2 a topic
     * screen, 3 the web link in CommonNewsDetailActivity, 4 RecommendChannelActivity for a
     * category, and 5 a mini program. A null argument or any other type does nothing. Every branch
     * starts from the adapter's mContext.
     */
    public void openMore(MultiRecommendInfoVo multiRecommendInfoVo) {
        if (multiRecommendInfoVo == null) return;
        int moreType = multiRecommendInfoVo.getMoreType();
        Context cxt = mContext;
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

    /**
     * Opens RecommendChannelActivity as a synthetic channel. It passes channelId "0", TYPE1's code
     * as a string, RecommendType "101", and the recommendation title as the channel name. Any
     * exception while building or starting the intent is printed and dropped, so a failed launch
     * leaves the list unchanged.
     */
    public void openIntelligenceContentList(Context cxt, MultiRecommendInfoVo multiRecommendInfoVo) {
        try {
            String channelname = multiRecommendInfoVo.getTitle();
            Integer cateId = multiRecommendInfoVo.getCateId();
            Bundle bundle = new Bundle();
            bundle.putString("channelId", "0");
            bundle.putString("channelName", channelname);
            bundle.putString("displayType", Constant.ChannelDisplayType.CHANNEL_DISPLAY_TYPE1.getType() + "");
            bundle.putString("RecommendType", "101");
            // cateId is added only when present, so the receiving screen has to treat that key as
            // optional.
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

    /**
     * Launches a mini program through the WX open SDK. The API object is created against the
     * application instance with the recommendation's app id, and the request names the program by
     * its original id. The release build is always requested.
     */
    public void openWXApplet(Context cxt,MultiRecommendInfoVo multiRecommendInfoVo) {
        String appId = multiRecommendInfoVo.getAppId();  //微信的appid
        String userName = multiRecommendInfoVo.getAppOriginalId();  //小程序原始ID
        String path = multiRecommendInfoVo.getAppOriginalPath();  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        IWXAPI api = WXAPIFactory.createWXAPI(AppContext.getInstance(), appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序原始id
        if (path != null && path.length() > 0) {
            req.path = path;     // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
        }
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 正式版
        api.sendReq(req);
    }

    /**
     * Wraps the more-link in a synthetic ContentDigestVo so that CommonNewsDetailActivity can open
     * it like an article. The digest has content type 0, id 0 and an empty title image; the link
     * doubles as the share URL and the recommendation title becomes the headline. A null or empty
     * link opens nothing.
     */
    public void openH5News(Context cxt, MultiRecommendInfoVo multiRecommendInfoVo) {
        String url = multiRecommendInfoVo.getMoreH5Url();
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

    /**
     * Opens the more-list for a channel. The id becomes text by string concatenation, so a null id
     * is passed as "null" rather than throwing. Any exception during the launch is printed and
     * dropped.
     */
    public void openNewsChannel(Context cxt,MultiRecommendInfoVo multiRecommendInfoVo){
        try {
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

    /**
     * Chooses the topic screen. Style 1 gives TopicDetailActivity, 2 gives TopicDetailActivityMB2,
     * and any other style keeps TopicDetailActivity. A category show flag of exactly 0 then
     * overrides that choice with TopicDetailActivity1. Example: style 2 with flag 0 opens
     * TopicDetailActivity1; style 2 with flag 1 or null opens TopicDetailActivityMB2.
     */
    public void openTopic(Context cxt,MultiRecommendInfoVo multiRecommendInfoVo){
        try {
            String mContentId = "" + multiRecommendInfoVo.getMoreTopicId();
            Integer mTopicType = multiRecommendInfoVo.getMoreTopicStyleType();
            Integer mTopicCategoryShowFlag = multiRecommendInfoVo.getMoreTopicCategoryShowFlag();
            // A null style must be defaulted before the switch, because switching on a null
            // Integer throws when it is unboxed.
            if(mTopicType == null) mTopicType = 1;
            Bundle bundle = new Bundle();
            // The topic id travels as a string under "news_detail"; a null id arrives as "null".
            bundle.putString("news_detail", mContentId);
            Class<?> aclass = TopicDetailActivity.class;
            switch(mTopicType){
                case 1: aclass = TopicDetailActivity.class;break;
                case 2: aclass = TopicDetailActivityMB2.class;break;
                default:break;
            }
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

    /**
     * Highlights only the first occurrence of mSearchKeyWords in the title, in a night or day
     * colour. Example: keyword "ab" in "xabyab" gives start 1 and end 3, so only the first "ab" is
     * coloured and the second stays plain. With no keyword, or no match, the plain title is set.
     * When a keyword is set, title must be non-null because indexOf is called on it.
     */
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
                // Night and day use different fixed highlight colours; the day one is opaque pure
                // red.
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


    /**
     * Horizontally scrolling RecyclerView exposed through getRecommendRecycleView; null until
     * setRecommendRecycleView stores one.
     */
    private RecyclerView recyclerView;
    /**
     * List position of that RecyclerView; 0 until setRecommendViewPos stores one.
     */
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
        // Null until a RecyclerView has been stored.
        return this.recyclerView;
    }

    /**
     * 获取滑动数据RecyclerView在整个列表中的位置
     */
    public Integer getRecommendViewPos(){
        // The int field is boxed here, so the result is never null.
        return mPosition;
    }

    /**
     * Scales the bitmap to exactly w by h pixels using separate x and y factors, so the aspect
     * ratio changes whenever w:h differs from the source's. Example: a 64×32 source with a 128×64
     * target uses factors 2.0 and 2.0 and keeps its shape; a 100×100 source with the same target
     * is stretched to 128×64. Filtering is on to smooth the scaled pixels.
     */
    public Bitmap zoomDrawable(Bitmap bitmap, int w, int h) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidth = ((float) w / width);
        // Logs the source width, the target width and the x factor under the "move" tag.
        L.i("move", "width:"+width+";;w:"+w+";;scaleWidth:"+scaleWidth);
        float scaleHeight = ((float) h / height);
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * Puts the prefix span in the view first, then appends the title after it, highlighting the
     * first keyword match the same way setTitleText does. ViewHolder5Data uses this to place its
     * topic icon in front of the topic name. Without a keyword, a null title appends nothing and
     * only the prefix remains.
     */
    public void appendText(TextView textView, String title, SpannableString spannableString) {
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

    /**
     * 投票
     * Vote item state. Each optionId holds the selected option, or -1 when that box is cleared.
     */
    public class ViewHolder17Data{
        /**
         * Five fixed option rows. Options past the fifth in the server's list have no row and are
         * never shown.
         */
        RelativeLayout vote_layout_1,vote_layout_2,vote_layout_3,vote_layout_4,vote_layout_5;
        /**
         * check_type shows the single-choice or multiple-choice icon; vote_check_n are the per-row
         * checkboxes shown before voting.
         */
        ImageView check_type,vote_check_1,vote_check_2,vote_check_3,vote_check_4,vote_check_5;
        /**
         * Result bars drawn behind each row after voting. Each bar's width is set from its
         * option's ratio once the row has been laid out.
         */
        ImageView vote_bg_1,vote_bg_2,vote_bg_3,vote_bg_4,vote_bg_5;
        TextView vote_title,vote_title_1,vote_title_2,vote_title_3,vote_title_4,vote_title_5;
        /**
         * percentage_n show the server's ratio text after voting. commit is the submit button,
         * whose clickability, label and background track the vote state.
         */
        TextView percentage_1,percentage_2,percentage_3,percentage_4,percentage_5,commit;
        /**
         * Slot n belongs to the n-th option in the list. -1 means unticked; any other value is
         * that option's server id. The slots reset to -1 on every bind, because a new holder is
         * built each time.
         */
        Integer optionId_1 = -1,optionId_2 = -1,optionId_3 = -1,optionId_4 = -1,optionId_5 = -1;
        LinearLayout mRootView;
        /**
         * mAnswerType 1 means single choice, where ticking a row clears the others, and 2 means
         * multiple choice. mAnswerFlag 1 means the user has already voted, which switches the rows
         * to the results view.
         */
        Integer mAnswerType,mOptionFlag,mAnswerFlag;
        /**
         * First recommendation of the bound item. The handler writes the vote result back into it,
         * so a later rebind shows results rather than checkboxes.
         */
        MultiRecommendInfoVo infoVo;
        /**
         * Created on the thread that builds the holder, which is the main thread during binding.
         * Replies posted from the worker thread are therefore handled on the main thread, where
         * they may touch views.
         */
        private Handler voteHandler;
        public ViewHolder17Data(BaseViewHolder helper, ContentDigestVo contentDigestVo){
            // 投票提交结果
            voteHandler = new Handler() {
                @Override
                public void handleMessage(Message message) {
                    // Only USER_ANSWER replies are handled. obj must be the request object that
                    // was started, because the result is read from it.
                    if (message.what == MelrarioCloudCommand.USER_ANSWER) {
                        UserAnswerResponse result = ((MelrarioCloudUserAnswerRequest) message.obj).getResult();
                        // A non-empty option list counts as success and switches the card to
                        // results. An empty or missing list re-enables submit so the user can try
                        // again.
                        if (result.getMultiRecommendDetailVoList() != null
                                && result.getMultiRecommendDetailVoList().size() > 0) {
                            mAnswerFlag = 1;
                            if (result.getSelfFlag()) {
                                T.show(mContext, result.getAnswerMessage(), 0, 2);
                            }
                            // This write-back matters because the next bind builds a new holder
                            // that takes its state from infoVo. Without it the results would
                            // vanish as soon as the row is rebound.
                            if (infoVo != null) {
                                infoVo.setAnswerFlag(1);
                                infoVo.setMultiRecommendDetailVoList(result.getMultiRecommendDetailVoList());
                            }
                            commit.setClickable(false);
                            commit.setText("感谢参与！");
                            commit.setBackgroundResource(R.drawable.vote_type6_button);
                            // Redraws the rows from the server's list, which now carries ratios
                            // and option flags. mAnswerFlag is already 1 at this point, so the
                            // results branch runs for every row.
                            updateVoteItem(result.getMultiRecommendDetailVoList());
                        } else {
                            commit.setClickable(true);
                            commit.setText("提交投票");
                            commit.setBackgroundResource(R.drawable.commit_selector);
                        }
                    }
                }
            };
            // Keeps this row out of the recycling pool, so its five rows, listeners and pending
            // layout callbacks stay attached to this one vote card.
            helper.setIsRecyclable(false);
            // The layout's root view must be a LinearLayout for this cast.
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



        /**
         * Reads only the first entry of the recommendation list, which must be non-null and
         * non-empty or get(0) throws. It sets the choice icon, title, submit listener and button
         * state, then clears every tick and redraws the rows. Any ticks made before a rebind are
         * therefore dropped.
         */
        public void UpdataContent(ContentDigestVo item,BaseViewHolder helper) {
            if (item == null){
                return;
            }

            infoVo = item.getMultiRecommendInfoVoList().get(0);
            List<MultiRecommendDetailVo> multiRecommendDetailVoList = infoVo.getMultiRecommendDetailVoList();

            mAnswerType = infoVo.getAnswerType();
            mAnswerFlag = infoVo.getAnswerFlag();
            // Any answer type other than 2, null included, shows the single-choice icon.
            if (mAnswerType != null && mAnswerType == 2){
                check_type.setImageResource(R.drawable.icon_newslist_multiple_choice);
            }else{
                check_type.setImageResource(R.drawable.icon_newslist_single_choice);
            }
            vote_title.setText("    "+infoVo.getAnswerTitle());

            // The login flag in SPUtils is checked when submit is tapped, not when the row is
            // bound. A logged-out user is sent to UserLoginActivity and nothing is submitted.
            commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isLogin = (boolean) SPUtils.get(AppContext.getInstance(), "login_status", false);
                    if(!isLogin){
                        Intent intent = new Intent(mContext, UserLoginActivity.class);
                        mContext.startActivity(intent);
                    }else{
                        // Collects the ticked ids in row order. Single choice yields at most one
                        // id, because ticking a row clears the rest. Example: rows 2 and 4 ticked
                        // with option ids 11 and 13 give [11, 13].
                        List<Integer> optionIds = new ArrayList<>();
                        if (optionId_1 >= 0){
                            optionIds.add(optionId_1);
                        }
                        if (optionId_2 >= 0){
                            optionIds.add(optionId_2);
                        }
                        if (optionId_3 >= 0){
                            optionIds.add(optionId_3);
                        }
                        if (optionId_4 >= 0){
                            optionIds.add(optionId_4);
                        }
                        if (optionId_5 >= 0){
                            optionIds.add(optionId_5);
                        }

                        // An empty selection only shows a toast and leaves the button usable.
                        if (optionIds.size() <= 0){
                            com.melrario.news.support.utils.T.show(mContext,"请至少选择一个选项",0,2);
                        }else {
                            // The request runs on a new plain thread, carrying the card's
                            // recommend id, and reports back through voteHandler. Disabling the
                            // button straight away stops a second tap from sending a duplicate
                            // vote while the first is still pending.
                            MelrarioCloudUserAnswerRequest runnable = new MelrarioCloudUserAnswerRequest(infoVo.getRecommendId(),optionIds);
                            runnable.setHandler(voteHandler);
                            new Thread(runnable).start();
                            // 防止重复点击投票
                            commit.setClickable(false);

                        }

                    }
                }
            });
            // Button state follows mAnswerFlag. A voted card shows the thanks text and cannot be
            // tapped; any other card shows the submit label.
            if (mAnswerFlag != null && mAnswerFlag == 1){
                // 防止重复点击投票
                commit.setClickable(false);
                commit.setText("感谢参与！");
                commit.setBackgroundResource(R.drawable.vote_type6_button);
            }else{
                commit.setClickable(true);
                commit.setText("提交投票");
                commit.setBackgroundResource(R.drawable.commit_selector);
            }

            // clearSelect runs after the button setup and resets the button's background. An
            // unvoted card therefore starts with the vote_type6_button look until a row is ticked,
            // which matches getSelectType returning false when nothing is selected.
            clearSelect();
            updateVoteItem(multiRecommendDetailVoList);
        }


        // 更新投票资讯的五个选项
        public void updateVoteItem(List<MultiRecommendDetailVo> list){
            if (list != null && list.size() > 0){

                MultiRecommendDetailVo news = list.get(0);
                vote_title_1.setText(news.getOption());
                vote_layout_1.setVisibility(View.VISIBLE);
                // Tapping a ticked row unticks it. Tapping an unticked row first clears all rows
                // when the vote is single choice, then ticks it and stores the option id. The
                // submit background then follows getSelectType. On a voted card the checkbox is
                // hidden, getSelectType returns false and submit is not clickable, so taps change
                // nothing the user can see.
                vote_layout_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (optionId_1 >= 0){
                            vote_check_1.setImageResource(R.drawable.btn_newslist_vote_checkbox_0);
                            optionId_1 = -1;
                        }else {
                            if (mAnswerType != null && mAnswerType == 1){
                                clearSelect();
                            }
                            vote_check_1.setImageResource(R.drawable.btn_newslist_vote_checkbox_1);
                            // news is captured per row, so each listener stores its own option's
                            // id.
                            optionId_1 = news.getOptionId();
                        }
                        if (getSelectType()){
                            commit.setBackgroundResource(R.drawable.commit_selector);
                        }else{
                            commit.setBackgroundResource(R.drawable.vote_type6_button);
                        }
                    }
                });
                // Voted state: the percentage text replaces the checkbox and the result bar
                // becomes visible.
                if (mAnswerFlag != null && mAnswerFlag == 1){
                    // 显示百分比
                    percentage_1.setText(news.getOptionRatioStr());
                    percentage_1.setVisibility(View.VISIBLE);

                    vote_check_1.setVisibility(View.GONE);
                    vote_bg_1.setVisibility(View.VISIBLE);

                    // Rows whose optionFlag is 1 get the _select backgrounds for both the row and
                    // its bar; null or any other value uses the plain ones.
                    if (news.getOptionFlag() != null && news.getOptionFlag() == 1){
                        vote_layout_1.setBackgroundResource(R.drawable.bg_vote_button_select);
                        vote_bg_1.setBackgroundResource(R.drawable.bg_vote_percentage_select);
                    }else{
                        vote_layout_1.setBackgroundResource(R.drawable.bg_vote_button);
                        vote_bg_1.setBackgroundResource(R.drawable.bg_vote_percentage);
                    }
                    // The row's size is only known after layout, so the bar is sized in a layout
                    // callback. The listener removes itself once it has sized the bar, so it
                    // does not run again on later layout passes.
                    vote_layout_1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            RelativeLayout.LayoutParams params = null;
                            // Example: a 600px row with ratio 35 and a 2dp divider of 4px gives
                            // width 210, so the bar is 206px wide, 4px shorter than the row, and
                            // inset 2px on every side. Integer division drops fractional pixels. A
                            // width that is not above the divider, such as ratio 0, is used
                            // unchanged, so the bar never gets a negative width.
                            int width = vote_layout_1.getWidth() * news.getOptionRatio() / 100;
                            int divider = DensityUtils.dp2px(mContext, 2);
                            int margin = divider / 2;
                            if (width > divider) {
                                params = new RelativeLayout.LayoutParams(width - divider, vote_layout_1.getHeight() - divider);
                            } else {
                                params = new RelativeLayout.LayoutParams(width, vote_layout_1.getHeight() - divider);
                            }
                            params.setMargins(margin, margin, margin, margin);
                            vote_bg_1.setLayoutParams(params);
                            vote_layout_1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
                }else{
                    // Every property is set in both branches, because the same row may have shown
                    // results on an earlier bind.
                    percentage_1.setVisibility(View.GONE);
                    vote_check_1.setVisibility(View.VISIBLE);
                    vote_check_1.setImageResource(R.drawable.btn_newslist_vote_checkbox_0);

                    vote_bg_1.setVisibility(View.GONE);

                    vote_layout_1.setBackgroundResource(R.drawable.bg_vote_button);

                }
            }else{
                // Hides row 1 when the list is null or empty.
                vote_layout_1.setVisibility(View.GONE);
            }

            // Row 2 repeats row 1's logic for list index 1, including the layout callback that
            // sizes the bar and then unregisters itself.
            if (list != null && list.size() > 1){
                MultiRecommendDetailVo news = list.get(1);
                vote_title_2.setText(news.getOption());
                vote_layout_2.setVisibility(View.VISIBLE);

                vote_layout_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (optionId_2 >= 0){
                            vote_check_2.setImageResource(R.drawable.btn_newslist_vote_checkbox_0);
                            optionId_2 = -1;
                        }else {
                            if (mAnswerType != null && mAnswerType == 1){
                                clearSelect();
                            }
                            vote_check_2.setImageResource(R.drawable.btn_newslist_vote_checkbox_1);
                            optionId_2 = news.getOptionId();
                        }
                        if (getSelectType()){
                            commit.setBackgroundResource(R.drawable.commit_selector);
                        }else{
                            commit.setBackgroundResource(R.drawable.vote_type6_button);
                        }
                    }
                });
                if (mAnswerFlag != null && mAnswerFlag == 1){
                    // 显示百分比
                    percentage_2.setText(news.getOptionRatioStr());
                    percentage_2.setVisibility(View.VISIBLE);

                    vote_check_2.setVisibility(View.GONE);
                    vote_bg_2.setVisibility(View.VISIBLE);

                    if (news.getOptionFlag() != null && news.getOptionFlag() == 1){
                        vote_layout_2.setBackgroundResource(R.drawable.bg_vote_button_select);
                        vote_bg_2.setBackgroundResource(R.drawable.bg_vote_percentage_select);
                    }else{
                        vote_layout_2.setBackgroundResource(R.drawable.bg_vote_button);
                        vote_bg_2.setBackgroundResource(R.drawable.bg_vote_percentage);
                    }
                    vote_layout_2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            RelativeLayout.LayoutParams params = null;
                            // Same bar arithmetic as row 1, using row 2's measured width and
                            // height.
                            int width = vote_layout_2.getWidth() * news.getOptionRatio() / 100;
                            int divider = DensityUtils.dp2px(mContext, 2);
                            int margin = divider / 2;
                            if (width > divider) {
                                params = new RelativeLayout.LayoutParams(width - divider, vote_layout_2.getHeight() - divider);
                            } else {
                                params = new RelativeLayout.LayoutParams(width, vote_layout_2.getHeight() - divider);
                            }
                            params.setMargins(margin, margin, margin, margin);
                            vote_bg_2.setLayoutParams(params);
                            vote_layout_2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
                }else{
                    percentage_2.setVisibility(View.GONE);
                    vote_check_2.setVisibility(View.VISIBLE);
                    vote_check_2.setImageResource(R.drawable.btn_newslist_vote_checkbox_0);

                    vote_bg_2.setVisibility(View.GONE);

                    vote_layout_2.setBackgroundResource(R.drawable.bg_vote_button);

                }
            }else{
                // Hidden when the list has fewer than two options.
                vote_layout_2.setVisibility(View.GONE);
            }

            // Row 3, list index 2, with the same tap, result and bar handling as row 1.
            if (list != null && list.size() > 2){
                MultiRecommendDetailVo news = list.get(2);
                vote_title_3.setText(news.getOption());
                vote_layout_3.setVisibility(View.VISIBLE);

                vote_layout_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (optionId_3 >= 0){
                            vote_check_3.setImageResource(R.drawable.btn_newslist_vote_checkbox_0);
                            optionId_3 = -1;
                        }else {
                            if (mAnswerType != null && mAnswerType == 1){
                                clearSelect();
                            }
                            vote_check_3.setImageResource(R.drawable.btn_newslist_vote_checkbox_1);
                            optionId_3 = news.getOptionId();
                        }
                        if (getSelectType()){
                            commit.setBackgroundResource(R.drawable.commit_selector);
                        }else{
                            commit.setBackgroundResource(R.drawable.vote_type6_button);
                        }
                    }
                });
                if (mAnswerFlag != null && mAnswerFlag == 1){
                    // 显示百分比
                    percentage_3.setText(news.getOptionRatioStr());
                    percentage_3.setVisibility(View.VISIBLE);

                    vote_check_3.setVisibility(View.GONE);
                    vote_bg_3.setVisibility(View.VISIBLE);

                    if (news.getOptionFlag() != null && news.getOptionFlag() == 1){
                        vote_layout_3.setBackgroundResource(R.drawable.bg_vote_button_select);
                        vote_bg_3.setBackgroundResource(R.drawable.bg_vote_percentage_select);
                    }else{
                        vote_layout_3.setBackgroundResource(R.drawable.bg_vote_button);
                        vote_bg_3.setBackgroundResource(R.drawable.bg_vote_percentage);
                    }
                    vote_layout_3.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            RelativeLayout.LayoutParams params = null;
                            // Bar width for row 3 is the row width times the ratio over 100,
                            // truncated to whole pixels.
                            int width = vote_layout_3.getWidth() * news.getOptionRatio() / 100;
                            int divider = DensityUtils.dp2px(mContext, 2);
                            int margin = divider / 2;
                            if (width > divider) {
                                params = new RelativeLayout.LayoutParams(width - divider, vote_layout_3.getHeight() - divider);
                            } else {
                                params = new RelativeLayout.LayoutParams(width, vote_layout_3.getHeight() - divider);
                            }
                            params.setMargins(margin, margin, margin, margin);
                            vote_bg_3.setLayoutParams(params);
                            vote_layout_3.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
                }else{
                    percentage_3.setVisibility(View.GONE);
                    vote_check_3.setVisibility(View.VISIBLE);
                    vote_check_3.setImageResource(R.drawable.btn_newslist_vote_checkbox_0);

                    vote_bg_3.setVisibility(View.GONE);

                    vote_layout_3.setBackgroundResource(R.drawable.bg_vote_button);

                }
            }else{
                // Hidden when the list has fewer than three options.
                vote_layout_3.setVisibility(View.GONE);
            }

            // Row 4, list index 3, handled exactly like row 1.
            if (list != null && list.size() > 3){
                MultiRecommendDetailVo news = list.get(3);
                vote_title_4.setText(news.getOption());
                vote_layout_4.setVisibility(View.VISIBLE);

                vote_layout_4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (optionId_4 >= 0){
                            vote_check_4.setImageResource(R.drawable.btn_newslist_vote_checkbox_0);
                            optionId_4 = -1;
                        }else {
                            if (mAnswerType != null && mAnswerType == 1){
                                clearSelect();
                            }
                            vote_check_4.setImageResource(R.drawable.btn_newslist_vote_checkbox_1);
                            optionId_4 = news.getOptionId();
                        }
                        if (getSelectType()){
                            commit.setBackgroundResource(R.drawable.commit_selector);
                        }else{
                            commit.setBackgroundResource(R.drawable.vote_type6_button);
                        }
                    }
                });
                if (mAnswerFlag != null && mAnswerFlag == 1){
                    // 显示百分比
                    percentage_4.setText(news.getOptionRatioStr());
                    percentage_4.setVisibility(View.VISIBLE);

                    vote_check_4.setVisibility(View.GONE);
                    vote_bg_4.setVisibility(View.VISIBLE);

                    if (news.getOptionFlag() != null && news.getOptionFlag() == 1){
                        vote_layout_4.setBackgroundResource(R.drawable.bg_vote_button_select);
                        vote_bg_4.setBackgroundResource(R.drawable.bg_vote_percentage_select);
                    }else{
                        vote_layout_4.setBackgroundResource(R.drawable.bg_vote_button);
                        vote_bg_4.setBackgroundResource(R.drawable.bg_vote_percentage);
                    }
                    vote_layout_4.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            RelativeLayout.LayoutParams params = null;
                            // Example: a 500px row at ratio 50 yields 250, before the divider is
                            // taken off.
                            int width = vote_layout_4.getWidth() * news.getOptionRatio() / 100;
                            int divider = DensityUtils.dp2px(mContext, 2);
                            int margin = divider / 2;
                            if (width > divider) {
                                params = new RelativeLayout.LayoutParams(width - divider, vote_layout_4.getHeight() - divider);
                            } else {
                                params = new RelativeLayout.LayoutParams(width, vote_layout_4.getHeight() - divider);
                            }
                            params.setMargins(margin, margin, margin, margin);
                            vote_bg_4.setLayoutParams(params);
                            vote_layout_4.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
                }else{
                    percentage_4.setVisibility(View.GONE);
                    vote_check_4.setVisibility(View.VISIBLE);
                    vote_check_4.setImageResource(R.drawable.btn_newslist_vote_checkbox_0);

                    vote_bg_4.setVisibility(View.GONE);

                    vote_layout_4.setBackgroundResource(R.drawable.bg_vote_button);

                }
            }else{
                // Hidden when the list has fewer than four options.
                vote_layout_4.setVisibility(View.GONE);
            }

            // Row 5, list index 4. Entries past index 4 have no row and are never shown.
            if (list != null && list.size() > 4){
                MultiRecommendDetailVo news = list.get(4);
                vote_title_5.setText(news.getOption());
                vote_layout_5.setVisibility(View.VISIBLE);


                vote_layout_5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (optionId_5 >= 0){
                            vote_check_5.setImageResource(R.drawable.btn_newslist_vote_checkbox_0);
                            optionId_5 = -1;
                        }else {
                            if (mAnswerType != null && mAnswerType == 1){
                                clearSelect();
                            }
                            vote_check_5.setImageResource(R.drawable.btn_newslist_vote_checkbox_1);
                            optionId_5 = news.getOptionId();
                        }
                        if (getSelectType()){
                            commit.setBackgroundResource(R.drawable.commit_selector);
                        }else{
                            commit.setBackgroundResource(R.drawable.vote_type6_button);
                        }
                    }
                });
                if (mAnswerFlag != null && mAnswerFlag == 1){
                    // 显示百分比
                    percentage_5.setText(news.getOptionRatioStr());
                    percentage_5.setVisibility(View.VISIBLE);

                    vote_check_5.setVisibility(View.GONE);
                    vote_bg_5.setVisibility(View.VISIBLE);

                    if (news.getOptionFlag() != null && news.getOptionFlag() == 1){
                        vote_layout_5.setBackgroundResource(R.drawable.bg_vote_button_select);
                        vote_bg_5.setBackgroundResource(R.drawable.bg_vote_percentage_select);
                    }else{
                        vote_layout_5.setBackgroundResource(R.drawable.bg_vote_button);
                        vote_bg_5.setBackgroundResource(R.drawable.bg_vote_percentage);
                    }
                    vote_layout_5.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            RelativeLayout.LayoutParams params = null;
                            // Same bar sizing as the other rows, applied to row 5.
                            int width = vote_layout_5.getWidth() * news.getOptionRatio() / 100;
                            int divider = DensityUtils.dp2px(mContext, 2);
                            int margin = divider / 2;
                            if (width > divider) {
                                params = new RelativeLayout.LayoutParams(width - divider, vote_layout_5.getHeight() - divider);
                            } else {
                                params = new RelativeLayout.LayoutParams(width, vote_layout_5.getHeight() - divider);
                            }
                            params.setMargins(margin, margin, margin, margin);
                            vote_bg_5.setLayoutParams(params);
                            vote_layout_5.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
                }else{
                    percentage_5.setVisibility(View.GONE);
                    vote_check_5.setVisibility(View.VISIBLE);
                    vote_check_5.setImageResource(R.drawable.btn_newslist_vote_checkbox_0);

                    vote_bg_5.setVisibility(View.GONE);

                    vote_layout_5.setBackgroundResource(R.drawable.bg_vote_button);

                }
            }else{
                // Hidden when the list has fewer than five options.
                vote_layout_5.setVisibility(View.GONE);
            }
        }
		/**
		 * Unticks all five rows and sets their ids to -1, whatever the choice mode, then gives
		 * submit the background used when nothing can be sent. Single-choice taps call it before
		 * ticking the new row, and UpdataContent calls it on every bind.
		 */
		public void clearSelect(){
			vote_check_1.setImageResource(R.drawable.btn_newslist_vote_checkbox_0);
			optionId_1 = -1;
			vote_check_2.setImageResource(R.drawable.btn_newslist_vote_checkbox_0);
			optionId_2 = -1;
			vote_check_3.setImageResource(R.drawable.btn_newslist_vote_checkbox_0);
			optionId_3 = -1;
			vote_check_4.setImageResource(R.drawable.btn_newslist_vote_checkbox_0);
			optionId_4 = -1;
			vote_check_5.setImageResource(R.drawable.btn_newslist_vote_checkbox_0);
			optionId_5 = -1;
			commit.setBackgroundResource(R.drawable.vote_type6_button);
		}

		/**
		 * 判断当前是否可以提交投票
		 * @return  false 已投票(mAnswerFlag 为 1)或没有选中任何选项
		 * 			true  至少选中了一个选项
		 */
		public boolean getSelectType(){
			// Returns false for a voted card before looking at any slot. Otherwise it returns true
			// as soon as a slot holds an id above -1, checking in row order, and false when no
			// slot is set.
			if (mAnswerFlag == 1) {
				//已投票不再执行
				return false;
			}
			if(optionId_1>-1){
				return  true;
			}
			if(optionId_2>-1){
				return  true;
			}
			if(optionId_3>-1){
				return  true;
			}
			if(optionId_4>-1){
				return  true;
			}
			if(optionId_5>-1){
				return  true;
			}
			return false;
		}


		/**
		 * Called from the constructor; this card applies no day/night colours.
		 */
		public void UpdataDayORNight(ContentDigestVo itemInfo){
		}
    }





	/**
	 * Topic card showing an optional banner, a title, up to three headline rows and a more link,
	 * all taken from the item's first recommendation.
	 */
	public class ViewHolder16Data{
		LinearLayout mRootView;
		RelativeLayout content_layout;
		RelativeLayout img_layout;
		LinearLayout list_layout;
		ImageView topic_bg_img;
		LinearLayout news_layout_1;
		LinearLayout news_layout_2;
		LinearLayout news_layout_3;
		LinearLayout more_layout;
		RelativeLayout text_title;
		ImageView topic_icon;
		TextView recommend_title;
		TextView news_title_1;
		TextView news_title_2;
		TextView news_title_3;
		/**
		 * Spacer that is shown together with the banner and hidden without it.
		 */
		View height_view;
		/**
		 * more_text is the image-style more link used when there is a banner; more_text2 sits
		 * inside more_layout, which is used when there is none.
		 */
		ImageView more_text;
		TextView more_text2;

		public ViewHolder16Data(BaseViewHolder viewHolder,ContentDigestVo contentItemData){

			mRootView = (LinearLayout)viewHolder.itemView;
			news_layout_1 = (LinearLayout) mRootView.findViewById(R.id.news_layout_1);
			news_layout_2 = (LinearLayout)mRootView.findViewById(R.id.news_layout_2);
			news_layout_3 = (LinearLayout)mRootView.findViewById(R.id.news_layout_3);
			more_layout = (LinearLayout)mRootView.findViewById(R.id.more_layout);
			list_layout = (LinearLayout)mRootView.findViewById(R.id.list_layout);
			content_layout = (RelativeLayout)mRootView.findViewById(R.id.content_layout); //新闻
			text_title = (RelativeLayout)mRootView.findViewById(R.id.text_title); //新闻标题布局
			img_layout = (RelativeLayout)mRootView.findViewById(R.id.img_layout); //新闻图片列表
			topic_bg_img = (ImageView) mRootView.findViewById(R.id.topic_bg_img); //新闻图片背景
			topic_icon = (ImageView) mRootView.findViewById(R.id.topic_icon); //专题图标
			recommend_title = (TextView) mRootView.findViewById(R.id.recommend_title); //专题标题
			recommend_title.setTypeface(AppUtils.getTypeface(mContext, 1));
			news_title_1 = (TextView) mRootView.findViewById(R.id.news_title_1); //标题
			news_title_2 = (TextView) mRootView.findViewById(R.id.news_title_2); //标题
			news_title_3 = (TextView) mRootView.findViewById(R.id.news_title_3); //标题
			news_title_1.setTypeface(AppUtils.getTypeface(mContext, 3));
			news_title_2.setTypeface(AppUtils.getTypeface(mContext, 3));
			news_title_3.setTypeface(AppUtils.getTypeface(mContext, 3));
			more_text = (ImageView) mRootView.findViewById(R.id.more_text); //更多
			more_text2 = (TextView) mRootView.findViewById(R.id.more_text2); //更多
			height_view = (View) mRootView.findViewById(R.id.height_view); //占位高度
			UpdataDayORNight(contentItemData);
		}

		/**
		 * Applies nothing; construction only finds views and sets fonts for this card.
		 */
		public void UpdataDayORNight(ContentDigestVo itemInfo) {
		}

		/**
		 * Takes the first recommendation, so the list must be non-null and non-empty. The banner
		 * decides three things: whether the image area and spacer show, whether the title is
		 * indented with the topic icon, and which of the two more views is used.
		 */
		public void UpdataContent(final ContentDigestVo itemInfo,BaseViewHolder viewHolder ){
			if(itemInfo == null){
				return ;
			}
			List<MultiRecommendInfoVo> multi = itemInfo.getMultiRecommendInfoVoList(); //多条推荐 列表

			final MultiRecommendInfoVo multiRecommendInfoVo= multi.get(0);
			List<MultiRecommendDetailVo> multiRecommendDetailVoList = multiRecommendInfoVo.getMultiRecommendDetailVoList();
			String containerIcon = multiRecommendInfoVo.getTopicBanner();//专题背景
			if(containerIcon!=null && !containerIcon.isEmpty()) {
				img_layout.setVisibility(View.VISIBLE);
				height_view.setVisibility(View.VISIBLE);
				// Loads the banner with rounded corners, using the same drawable as both
				// placeholder and error image.
				GlideUtils.loadImageRoundViewLoding(mContext, containerIcon, topic_bg_img, R.drawable.bg_moment_large_logo, R.drawable.bg_moment_large_logo);
			}else {
				img_layout.setVisibility(View.GONE);
				height_view.setVisibility(View.GONE);
			}

			// A null or empty title hides the whole title bar, topic icon included.
			if(multiRecommendInfoVo.getTitle() != null && multiRecommendInfoVo.getTitle().length()>0){
				if(containerIcon!=null && !containerIcon.isEmpty()) {
					recommend_title.setText(multiRecommendInfoVo.getTitle());
					topic_icon.setVisibility(View.GONE);
				}else {
					// Without a banner, the title is prefixed with spaces and topic_icon is shown.
					// With a banner, the icon is hidden and the title is set as is.
					recommend_title.setText(""+"         " +multiRecommendInfoVo.getTitle());
					topic_icon.setVisibility(View.VISIBLE);
				}
				recommend_title.setVisibility(View.VISIBLE);
				text_title.setVisibility(View.VISIBLE);

			}else{
				recommend_title.setVisibility(View.GONE);
				topic_icon.setVisibility(View.GONE);
				text_title.setVisibility(View.GONE); //标题，图片
			}
			//设置多条推荐新闻
			if(multiRecommendDetailVoList != null && multiRecommendDetailVoList.size()>0){
				// Headline rows 1 to 3 map to list indices 0 to 2. Rows past the list size are
				// hidden, and any further entries are ignored.
				final MultiRecommendDetailVo digestVo_1 = multiRecommendDetailVoList.get(0);
				news_title_1.setText(digestVo_1.getTitle());
				news_layout_1.setVisibility(View.VISIBLE);
				news_layout_1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(digestVo_1!=null){
							// Opens the headline through IntentSelector with mode 2 and records
							// the "news_recommend_column" analytics event. mContext must be an
							// Activity for the cast.
							IntentSelector.recommendTypeOpenActivity((Activity)mContext, digestVo_1,2);
							MobclickAgent.onEvent(mContext, "news_recommend_column");
						}
					}
				});


			}else{
				news_layout_1.setVisibility(View.GONE);
			}

			// Headline row 2 for list index 1, handled like row 1.
			if(multiRecommendDetailVoList != null && multiRecommendDetailVoList.size()>1){
				final MultiRecommendDetailVo digestVo_2 = multiRecommendDetailVoList.get(1);
				news_title_2.setText(digestVo_2.getTitle());
				news_layout_2.setVisibility(View.VISIBLE);
				news_layout_2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(digestVo_2!=null){
							IntentSelector.recommendTypeOpenActivity((Activity)mContext, digestVo_2,2);
							MobclickAgent.onEvent(mContext, "news_recommend_column");
						}
					}
				});

			}else{
				news_layout_2.setVisibility(View.GONE);
			}

			// Headline row 3 for list index 2, handled like row 1.
			if(multiRecommendDetailVoList != null && multiRecommendDetailVoList.size()>2){
				final MultiRecommendDetailVo digestVo_3 = multiRecommendDetailVoList.get(2);
				news_title_3.setText(digestVo_3.getTitle());
				news_layout_3.setVisibility(View.VISIBLE);
				news_layout_3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(digestVo_3!=null){
							IntentSelector.recommendTypeOpenActivity((Activity)mContext, digestVo_3,2);
							MobclickAgent.onEvent(mContext, "news_recommend_column");
						}
					}
				});
			}else{
				news_layout_3.setVisibility(View.GONE);
			}

			Integer moreFlag = multiRecommendInfoVo.getMoreFlag();
			// Only moreFlag 1 shows a more link. Which of the two views appears depends on the
			// banner, but both get the same openMore listener. Any other value hides both.
			if(moreFlag!=null && moreFlag==1){
				if(containerIcon!=null && !containerIcon.isEmpty()) {
					more_text.setVisibility(View.VISIBLE);
					more_layout.setVisibility(View.GONE);
				}else {
					more_text.setVisibility(View.GONE);
					more_layout.setVisibility(View.VISIBLE);
				}
				more_text.setOnClickListener(view -> { //更多
					openMore(multiRecommendInfoVo);
				});
				more_text2.setOnClickListener(view -> {
					openMore(multiRecommendInfoVo);
				});
			}else{
				more_text.setVisibility(View.GONE);
				more_layout.setVisibility(View.GONE);
			}


		}
	}

	/**
	 * Horizontal strip of recommendation cards with a title and an optional more link. It uses
	 * RecommendType4Adapter in mode 4, where ViewHolder11Data uses mode 3.
	 */
	public class ViewHolder12Data{
		/**
		 * Field initialisers run before the constructor body, so this reads mContext at holder
		 * creation. A new layout manager and adapter are set on the reused RecyclerView on every
		 * bind, so the strip starts again from its first card.
		 */
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
		FrameLayout mRootView;
		RecyclerView recommendRecycleView;
		RecommendType4Adapter adapter;
		LinearLayout recommend_layout;
		TextView recommend_title; //标题
		TextView recommend_more; //"更多"
		ImageView recommend_verticalbar;
		public ViewHolder12Data(BaseViewHolder viewHolder,ContentDigestVo contentItemData){
			linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			mRootView = (FrameLayout) viewHolder.itemView;
			recommendRecycleView = (RecyclerView) mRootView.findViewById(R.id.recyclerView);
			recommendRecycleView.setLayoutManager(linearLayoutManager);

			adapter = new RecommendType4Adapter(mContext,4);
			recommendRecycleView.setAdapter(adapter);

			// Items must be RecommendType4MultipleItem. A card without a digest is ignored; any
			// other card opens through IntentSelector with mode 2 and logs the analytics event.
			adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
				@Override
				public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
					RecommendType4MultipleItem item = (RecommendType4MultipleItem)adapter.getItem(position);
					MultiRecommendDetailVo digestVo = item.getDigestVo();
					if(digestVo!=null){
						IntentSelector.recommendTypeOpenActivity((Activity)mContext, digestVo,2);
						MobclickAgent.onEvent(mContext, "news_recommend_column");
					}
				}
			});

			recommend_layout = (LinearLayout)mRootView.findViewById(R.id.recommend_layout);
			recommend_title = (TextView)mRootView.findViewById(R.id.recommend_title);
			recommend_more = (TextView)mRootView.findViewById(R.id.recommend_more);
			recommend_title.setTypeface(AppUtils.getTypeface(mContext, 1));
			recommend_verticalbar = (ImageView) mRootView.findViewById(R.id.recommend_verticalbar);

			UpdataDayORNight(contentItemData);
			//主题色类型为 1 时使用夜间竖条
			if(((Integer)SPUtils.get(AppContext.getInstance(),"main_color_type",0))==1){
					// Runs after UpdataDayORNight, so a stored main_color_type of 1 forces the
					// night vertical bar even in day mode.
					recommend_verticalbar.setBackgroundResource(R.drawable.bg_recommend_newslist_verticalbar_night);
			}
		}

		/**
		 * Switches the background, title colour and vertical bar between night and day resources
		 * according to isNight.
		 */
		public void UpdataDayORNight(ContentDigestVo itemInfo){
			if(isNight){
				recommend_layout.setBackgroundResource(R.drawable.bg_item_news_night);
				recommend_title.setTextColor(mContext.getResources().getColor(R.color.color_title_night));
				recommend_verticalbar.setBackgroundResource(R.drawable.bg_recommend_newslist_verticalbar_night);
			}else{
				recommend_layout.setBackgroundResource(R.drawable.bg_item_news);
				recommend_title.setTextColor(mContext.getResources().getColor(R.color.color_title));
				recommend_verticalbar.setBackgroundResource(R.drawable.bg_recommend_newslist_verticalbar);
			}
		}

		/**
		 * Converts the first recommendation's details into strip items, so the recommendation list
		 * must be non-null and non-empty for get(0). Data is set only when the conversion yields
		 * items; otherwise the freshly created adapter simply stays empty.
		 */
		public void UpdataContent(ContentDigestVo itemInfo,BaseViewHolder viewHolder ){
			if(itemInfo == null){
				return ;
			}
			List<MultiRecommendInfoVo> multi = itemInfo.getMultiRecommendInfoVoList(); //多条推荐 列表
			final MultiRecommendInfoVo multiRecommendInfoVo= multi.get(0);
			//设置多条推荐新闻
			List<MultiRecommendDetailVo> multiRecommendDetailVoList = multiRecommendInfoVo.getMultiRecommendDetailVoList();

			List<RecommendType4MultipleItem> list = null;
			if((multiRecommendDetailVoList != null && multiRecommendDetailVoList.size()>0)){
				list = NewsDataUtils.setRecommendType4MultipleItemData(multiRecommendDetailVoList);
			}
			if(list != null && list.size()>0 ){
				adapter.setNewData(list);
				adapter.notifyDataSetChanged();
			}

			recommend_title.setText(multiRecommendInfoVo.getTitle());
			Integer moreFlag = multiRecommendInfoVo.getMoreFlag();
			// Only moreFlag 1 shows the more link, which calls openMore with this recommendation.
			if(moreFlag!=null && moreFlag==1){
				recommend_more.setVisibility(View.VISIBLE);
				recommend_more.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openMore(multiRecommendInfoVo);
					}
				});
			}else{
				recommend_more.setVisibility(View.GONE);
			}

		}
	}

	/**
	 * Same strip as ViewHolder12Data but with RecommendType4Adapter in mode 3.
	 */
	public class ViewHolder11Data{
		/**
		 * As in ViewHolder12Data, a new manager and adapter are installed on each bind, so the
		 * strip's scroll position resets.
		 */
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
		FrameLayout mRootView;
		RecyclerView recommendRecycleView;
		RecommendType4Adapter adapter;
		LinearLayout recommend_layout;
		TextView recommend_title; //标题
		TextView recommend_more; //"更多"
		ImageView recommend_verticalbar;
		View mMoved_View;

		public ViewHolder11Data(BaseViewHolder viewHolder,ContentDigestVo contentItemData){
			linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			mRootView = (FrameLayout) viewHolder.itemView;
			recommendRecycleView = (RecyclerView) mRootView.findViewById(R.id.recyclerView);
			recommendRecycleView.setLayoutManager(linearLayoutManager);

			adapter = new RecommendType4Adapter(mContext,3);
			recommendRecycleView.setAdapter(adapter);

			adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
				@Override
				public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
					RecommendType4MultipleItem item = (RecommendType4MultipleItem)adapter.getItem(position);
					MultiRecommendDetailVo digestVo = item.getDigestVo();
					if(digestVo!=null){
						IntentSelector.recommendTypeOpenActivity((Activity)mContext, digestVo,2);
						MobclickAgent.onEvent(mContext, "news_recommend_column");

					}
				}
			});

			recommend_layout = (LinearLayout)mRootView.findViewById(R.id.recommend_layout);
			recommend_title = (TextView)mRootView.findViewById(R.id.recommend_title);
			recommend_more = (TextView)mRootView.findViewById(R.id.recommend_more);
			recommend_title.setTypeface(AppUtils.getTypeface(mContext, 1));
			recommend_verticalbar = (ImageView) mRootView.findViewById(R.id.recommend_verticalbar);

			UpdataDayORNight(contentItemData);
			//主题色类型为 1 时使用夜间竖条
			if(((Integer)SPUtils.get(AppContext.getInstance(),"main_color_type",0))==1){
				// Overrides the day bar after UpdataDayORNight when the stored main_color_type is
				// 1.
				recommend_verticalbar.setBackgroundResource(R.drawable.bg_recommend_newslist_verticalbar_night);
			}
		}

		/**
		 * Unlike ViewHolder12Data, this leaves the title colour unchanged and only swaps the
		 * background and vertical bar.
		 */
		public void UpdataDayORNight(ContentDigestVo itemInfo){
			if(isNight){
				recommend_layout.setBackgroundResource(R.drawable.bg_item_news_night);
				recommend_verticalbar.setBackgroundResource(R.drawable.bg_recommend_newslist_verticalbar_night);
			}else{
				recommend_layout.setBackgroundResource(R.drawable.bg_item_news);
				recommend_verticalbar.setBackgroundResource(R.drawable.bg_recommend_newslist_verticalbar);
			}
		}

		public void UpdataContent(ContentDigestVo itemInfo,BaseViewHolder viewHolder ){
			if(itemInfo == null){
				return ;
			}
			List<MultiRecommendInfoVo> multi = itemInfo.getMultiRecommendInfoVoList(); //多条推荐 列表
			final MultiRecommendInfoVo multiRecommendInfoVo= multi.get(0);
			//设置多条推荐新闻
			List<MultiRecommendDetailVo> multiRecommendDetailVoList = multiRecommendInfoVo.getMultiRecommendDetailVoList();

			// Items are set only when the conversion yields some; with none, the new adapter stays
			// empty.
			List<RecommendType4MultipleItem> list = null;
			if((multiRecommendDetailVoList != null && multiRecommendDetailVoList.size()>0)){
				list = NewsDataUtils.setRecommendType4MultipleItemData(multiRecommendDetailVoList);
			}
			if(list != null && list.size()>0 ){
				adapter.setNewData(list);
				adapter.notifyDataSetChanged();
			}

			recommend_title.setText(multiRecommendInfoVo.getTitle());
			Integer moreFlag = multiRecommendInfoVo.getMoreFlag();
			// moreFlag 1 shows the more link wired to openMore; any other value hides it.
			if(moreFlag!=null && moreFlag==1){
				recommend_more.setVisibility(View.VISIBLE);
				recommend_more.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openMore(multiRecommendInfoVo);
					}
				});
			}else{
				recommend_more.setVisibility(View.GONE);
			}

		}
	}

    //热点推荐数据
    public class ViewHolder10Data {
        /**
         * Hot-recommend row: a horizontal strip of column tabs, with three headline rows below
         * showing the selected column. The selection is kept in the adapter's lastItem and
         * lastPosition, so it survives rebinds.
         */
        LinearLayout mRootView;
        LinearLayoutManager linearLayoutManager;
        RecyclerView recommendRecycleView;
        RecommendType2Adapter adapter;
        LinearLayout recommend_layout;
        LinearLayout news_layout_1, news_layout_2, news_layout_3;
        TextView news_title_1, news_title_2, news_title_3;

        public ViewHolder10Data(BaseViewHolder helper, ContentDigestVo digestVo) {
            mRootView = (LinearLayout) helper.itemView;
            // A new manager and adapter are set on every bind, so the strip is laid out from
            // scratch and the selected tab is restored from lastPosition.
            linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recommendRecycleView = (RecyclerView) mRootView.findViewById(R.id.recyclerView);
            recommendRecycleView.setLayoutManager(linearLayoutManager);
            adapter = new RecommendType2Adapter(mContext);
            recommendRecycleView.setAdapter(adapter);
            // Placeholder listener; UpdataContent replaces it once the tab items are known.
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                }
            });
            recommend_layout = (LinearLayout) mRootView.findViewById(R.id.recommend_layout);
            news_layout_1 = (LinearLayout) mRootView.findViewById(R.id.news_layout_1);
            news_layout_2 = (LinearLayout) mRootView.findViewById(R.id.news_layout_2);
            news_layout_3 = (LinearLayout) mRootView.findViewById(R.id.news_layout_3);
            news_title_1 = (TextView) mRootView.findViewById(R.id.news_title_1);
            news_title_2 = (TextView) mRootView.findViewById(R.id.news_title_2);
            news_title_3 = (TextView) mRootView.findViewById(R.id.news_title_3);

            news_title_1.setTypeface(AppUtils.getTypeface(mContext,3));
            news_title_2.setTypeface(AppUtils.getTypeface(mContext,3));
            news_title_3.setTypeface(AppUtils.getTypeface(mContext,3));

            UpdataDayORNight(digestVo);
        }

        public void UpdataDayORNight(ContentDigestVo digestVo) {
        }

        /**
         * Turns the whole recommendation list into tabs. It then installs the tap listener and a
         * one-shot layout listener that re-highlights the stored tab and fills its headlines.
         */
        public void UpdataContent(ContentDigestVo digestVo, BaseViewHolder helper) {
            if(digestVo==null)
                return;
            List<MultiRecommendInfoVo> multiRecommendInfoVoList = digestVo.getMultiRecommendInfoVoList();
            List<RecommendType2MultipleItem> finalNewsMultipleItems = null;
            if (multiRecommendInfoVoList != null && multiRecommendInfoVoList.size() > 0) {
                finalNewsMultipleItems = NewsDataUtils.setRecommendType2MultipleItemData(multiRecommendInfoVoList);
            }

            if (finalNewsMultipleItems != null && finalNewsMultipleItems.size() > 0) {
                adapter.setNewData(finalNewsMultipleItems);
                adapter.notifyDataSetChanged();
            }

            // Final copy of the converted list so the listeners can use it. It may be null when
            // there were no recommendations, and each use checks its size first.
            final List<RecommendType2MultipleItem> finalNewsMultipleItems1 = finalNewsMultipleItems;
            // Un-highlights the previous tab, highlights the tapped one, then shows the tapped
            // column's headlines. A tap on the index already stored also opens that column's more
            // page. Example: with lastPosition 1, tapping tab 1 calls openMore for item 1, while
            // tapping tab 2 only selects it.
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The tapped child must be a RelativeLayout holding the tab's text and image
                    // views, because setShowType looks them up inside it.
                    RelativeLayout item = (RelativeLayout) view;
                    setShowType(outerAdapter().lastItem, 0);
                    setShowType(item, 1);
                    // a second tap on the already selected column opens its "more" page
                    if (lastPosition == position) {
                        if (finalNewsMultipleItems1 != null && finalNewsMultipleItems1.size() > position) {
                            openMore(finalNewsMultipleItems1.get(position).getDigestVo());
                        }
                    }
                    // The new selection is stored only after the comparison above, so that
                    // comparison sees the previous index.
                    outerAdapter().lastItem = item;
                    lastPosition = position;
                    if (finalNewsMultipleItems1 != null && finalNewsMultipleItems1.size() > position) {
                        List<MultiRecommendDetailVo> multiRecommendDetailVoList = finalNewsMultipleItems1.get(position).getDigestVo().getMultiRecommendDetailVoList();
                        setNewsContent(multiRecommendDetailVoList);
                    }
                }
            });

            // Scrolls only when the stored index is 3 or more. findViewByPosition in the layout
            // callback returns null for a tab that is not laid out, and setShowType then does
            // nothing, so such a tab would show no highlight.
            if(lastPosition>=3)
            recommendRecycleView.scrollToPosition(lastPosition);



            // After the next layout pass the tabs exist as views. This highlights the stored tab
            // and fills its headlines once, then removes itself so that later layout passes do not
            // override a newer tap.
            recommendRecycleView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    outerAdapter().lastItem = (RelativeLayout) recommendRecycleView.getLayoutManager().findViewByPosition(lastPosition);
                    setShowType(outerAdapter().lastItem, 1);
                    if (finalNewsMultipleItems1 != null && finalNewsMultipleItems1.size() > outerAdapter().lastPosition) {
                        setNewsContent(finalNewsMultipleItems1.get(outerAdapter().lastPosition).getDigestVo().getMultiRecommendDetailVoList());
                    }
                    recommendRecycleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });

        }

        /**
         * type 1 gives the selected text colour, the pressed image and the focus background; any
         * other value gives the normal look. A null layout, such as a tab that is not laid out, is
         * ignored.
         */
        public void setShowType(RelativeLayout layout, Integer type) {
            if (layout != null) {
                TextView text_top = (TextView) layout.findViewById(R.id.text_top);
                TextView text_bottom = (TextView) layout.findViewById(R.id.text_bottom);
                ImageView img_normal = (ImageView) layout.findViewById(R.id.img_normal);
                ImageView img_pressed = (ImageView) layout.findViewById(R.id.img_pressed);
                ImageView img_bg = (ImageView) layout.findViewById(R.id.img_bg);
                if (type == 1) {
                    text_top.setTextColor(mContext.getResources().getColor(R.color.recommend_select));
                    text_bottom.setTextColor(mContext.getResources().getColor(R.color.recommend_select));
                    img_normal.setVisibility(View.INVISIBLE);
                    img_pressed.setVisibility(View.VISIBLE);
                    img_bg.setImageResource(R.drawable.tab_recommendation_foucs);

                } else {
                    text_top.setTextColor(mContext.getResources().getColor(R.color.coclor_9d9d9d));
                    text_bottom.setTextColor(mContext.getResources().getColor(R.color.coclor_9d9d9d));
                    img_normal.setVisibility(View.VISIBLE);
                    img_pressed.setVisibility(View.INVISIBLE);
                    img_bg.setImageResource(R.drawable.tab_recommendation_normal);
                }
            }
        }

        /**
         * Shows up to three headlines from list indices 0 to 2, hiding rows past the list size; a
         * null or empty list hides all three. Each row opens its headline through IntentSelector
         * with mode 2 and logs the analytics event.
         */
        public void setNewsContent(List<MultiRecommendDetailVo> multiRecommendDetailVos) {
            if (multiRecommendDetailVos != null && multiRecommendDetailVos.size() > 0) {
                final MultiRecommendDetailVo news1 = multiRecommendDetailVos.get(0);
                news_title_1.setText(news1.getTitle());
                news_layout_1.setVisibility(View.VISIBLE);
                news_layout_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (news1 != null) {
                            IntentSelector.recommendTypeOpenActivity((Activity) mContext, news1, 2);
                            MobclickAgent.onEvent(mContext, "news_recommend_column");
                        }
                    }
                });
            } else {
                news_layout_1.setVisibility(View.GONE);
            }
            if (multiRecommendDetailVos != null && multiRecommendDetailVos.size() > 1) {
                final MultiRecommendDetailVo news2 = multiRecommendDetailVos.get(1);
                news_title_2.setText(news2.getTitle());
                news_layout_2.setVisibility(View.VISIBLE);
                news_layout_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (news2 != null) {
                            IntentSelector.recommendTypeOpenActivity((Activity) mContext, news2, 2);
                            MobclickAgent.onEvent(mContext, "news_recommend_column");
                        }
                    }
                });
            } else {
                news_layout_2.setVisibility(View.GONE);
            }
            if (multiRecommendDetailVos != null && multiRecommendDetailVos.size() > 2) {
                final MultiRecommendDetailVo news3 = multiRecommendDetailVos.get(2);
                news_title_3.setText(news3.getTitle());
                news_layout_3.setVisibility(View.VISIBLE);
                news_layout_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (news3 != null) {
                            IntentSelector.recommendTypeOpenActivity((Activity) mContext, news3, 2);
                            MobclickAgent.onEvent(mContext, "news_recommend_column");
                        }
                    }
                });
            } else {
                news_layout_3.setVisibility(View.GONE);
            }


        }

        /**
         * Returns the enclosing adapter; used where the shared tab fields are read or written.
         */
        final CustomRecycleViewAdapter outerAdapter() {
            return CustomRecycleViewAdapter.this;
        }

    }

    //单栏目新闻推荐数据
    public class ViewHolder9Data {

        /**
         * Single-column recommendation card: a title shown as text or as an image, up to three
         * headlines and a more link, all from the item's first recommendation.
         */
        LinearLayout mRootView;
        LinearLayout recommend_layout;
        LinearLayout news_layout_1, news_layout_2, news_layout_3;
        ImageView img_title;
        LinearLayout text_title;
        TextView recommend_title;
        TextView news_title_1, news_title_2, news_title_3;
        TextView more_text;

        public ViewHolder9Data(BaseViewHolder helper, ContentDigestVo digestVo) {
            mRootView = (LinearLayout) helper.itemView;
            recommend_layout = (LinearLayout) mRootView.findViewById(R.id.recommend_layout);
            news_layout_1 = (LinearLayout) mRootView.findViewById(R.id.news_layout_1);
            news_layout_2 = (LinearLayout) mRootView.findViewById(R.id.news_layout_2);
            news_layout_3 = (LinearLayout) mRootView.findViewById(R.id.news_layout_3);
            text_title=(LinearLayout) mRootView.findViewById(R.id.text_title);
            img_title = (ImageView) mRootView.findViewById(R.id.img_title);
            recommend_title = (TextView) mRootView.findViewById(R.id.recommend_title);
            recommend_title.setTypeface(AppUtils.getTypeface(mContext,1));
            news_title_1 = (TextView) mRootView.findViewById(R.id.news_title_1);
            news_title_2 = (TextView) mRootView.findViewById(R.id.news_title_2);
            news_title_3 = (TextView) mRootView.findViewById(R.id.news_title_3);

            news_title_1.setTypeface(AppUtils.getTypeface(mContext,3));
            news_title_2.setTypeface(AppUtils.getTypeface(mContext,3));
            news_title_3.setTypeface(AppUtils.getTypeface(mContext,3));

            more_text = (TextView) mRootView.findViewById(R.id.more_text);
            UpdataDayORNight(digestVo);
        }

        /**
         * Applies nothing for this card.
         */
        public void UpdataDayORNight(ContentDigestVo digestVo) {

        }

        /**
         * Needs a non-null, non-empty recommendation list for get(0).
         */
        public void UpdataContent(ContentDigestVo digestVo, BaseViewHolder helper) {
            if(digestVo ==null)
                return;
            final MultiRecommendInfoVo multiRecommendInfoVo = digestVo.getMultiRecommendInfoVoList().get(0);

            final List<MultiRecommendDetailVo> multiRecommendDetailVos = multiRecommendInfoVo.getMultiRecommendDetailVoList();

            Integer titleImageFlag = multiRecommendInfoVo.getTitleImageFlag();
            // titleImageFlag 1 replaces the text title with an image loaded from getTitleImage,
            // using the hot-recommend default as both placeholder and error image. Null or any
            // other value shows the text title.
            if (titleImageFlag != null && titleImageFlag == 1) {
                img_title.setVisibility(View.VISIBLE);
                text_title.setVisibility(View.GONE);
                String img_url = multiRecommendInfoVo.getTitleImage();

                GlideUtils.loadImageViewLoding(mContext, img_url, img_title, R.drawable.icon_hotrecommend_default, R.drawable.icon_hotrecommend_default);
            } else {
                img_title.setVisibility(View.GONE);
                text_title.setVisibility(View.VISIBLE);
            }

            // Reads the same first entry again, so this is the title of multiRecommendInfoVo.
            recommend_title.setText(digestVo.getMultiRecommendInfoVoList().get(0).getTitle());

            // Headlines 1 to 3 map to list indices 0 to 2; headlines past the list size are
            // hidden.
            if (multiRecommendDetailVos != null && multiRecommendDetailVos.size() > 0) {
                final MultiRecommendDetailVo news1 = multiRecommendDetailVos.get(0);
                news_title_1.setText(news1.getTitle());
                news_layout_1.setVisibility(View.VISIBLE);
                news_layout_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (news1 != null) {
                            IntentSelector.recommendTypeOpenActivity((Activity) mContext, news1, 2);
                            MobclickAgent.onEvent(mContext, "news_recommend_column");
                        }
                    }
                });
            } else {
                news_layout_1.setVisibility(View.GONE);
            }
            if (multiRecommendDetailVos != null && multiRecommendDetailVos.size() > 1) {
                final MultiRecommendDetailVo news2 = multiRecommendDetailVos.get(1);
                news_title_2.setText(news2.getTitle());
                news_layout_2.setVisibility(View.VISIBLE);
                news_layout_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (news2 != null) {
                            IntentSelector.recommendTypeOpenActivity((Activity) mContext, news2, 2);
                            MobclickAgent.onEvent(mContext, "news_recommend_column");
                        }
                    }
                });
            } else {
                news_layout_2.setVisibility(View.GONE);
            }
            if (multiRecommendDetailVos != null && multiRecommendDetailVos.size() > 2) {
                final MultiRecommendDetailVo news3 = multiRecommendDetailVos.get(2);
                news_title_3.setText(news3.getTitle());
                news_layout_3.setVisibility(View.VISIBLE);
                news_layout_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (news3 != null) {
                            IntentSelector.recommendTypeOpenActivity((Activity) mContext, news3, 2);
                            MobclickAgent.onEvent(mContext, "news_recommend_column");
                        }
                    }
                });
            } else {
                news_layout_3.setVisibility(View.GONE);
            }
            Integer moreFlag = multiRecommendInfoVo.getMoreFlag();
            // moreFlag 1 shows the more text wired to openMore; otherwise it is hidden.
            if(moreFlag!=null&&moreFlag==1){
                more_text.setVisibility(View.VISIBLE);
                more_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openMore(multiRecommendInfoVo);
                    }
                });
            }else{
                more_text.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Topic block with a vertical list of its articles, a top image and a coloured background.
     */
    public class ViewHolder8Data {
        LinearLayout mRootView;
        /**
         * Vertical manager created with the holder; it is set on the RecyclerView together with a
         * new NewsRecycleViewItemAdapter on every bind.
         */
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        RecyclerView recycleView;
        NewsRecycleViewItemAdapter adapter;
        ImageView TopImage;
        RelativeLayout back_img;
        CardView cardView;

        TextView more_view;
        LinearLayout more_view_layout;

        public ViewHolder8Data(BaseViewHolder helper, final ContentDigestVo digestVo) {
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRootView = (LinearLayout) helper.itemView;
            recycleView = (RecyclerView) mRootView.findViewById(R.id.recyclerView);
            recycleView.setLayoutManager(linearLayoutManager);
            adapter = new NewsRecycleViewItemAdapter(mContext);
            recycleView.setAdapter(adapter);
            // Tapping an article records it as read in AppContext.newsRead under its content id,
            // redraws the nested list so its title takes the read colour, and opens it with mode
            // 2. Taps on registered child views do exactly the same.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapters, View view, int position) {
                    NewsMultipleItem newsMultipleItem = (NewsMultipleItem) adapters.getItem(position);
                    ContentDigestVo item = newsMultipleItem.getDigestVo();
                    if (item != null) {
                        AppContext.newsRead.edit().putBoolean(String.valueOf(item.getContentId()), true).commit();
                        adapters.notifyDataSetChanged();
                        //跳转页面
                        IntentSelector.openActivity((Activity) mContext, item, 2);
                    }
                }

            });

            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapters, View view, int position) {
                    NewsMultipleItem newsMultipleItem = (NewsMultipleItem) adapters.getItem(position);
                    ContentDigestVo item = newsMultipleItem.getDigestVo();
                    if (item != null) {
                        AppContext.newsRead.edit().putBoolean(String.valueOf(item.getContentId()), true).commit();
                        adapters.notifyDataSetChanged();
                        //跳转页面
                        IntentSelector.openActivity((Activity) mContext, item, 2);
                    }
                }
            });
            TopImage = (ImageView) mRootView.findViewById(R.id.img_top);
            back_img = (RelativeLayout) mRootView.findViewById(R.id.back_img);
            cardView = (CardView) mRootView.findViewById(R.id.cardView);

            more_view = (TextView) mRootView.findViewById(R.id.more_view);
            more_view_layout = (LinearLayout) mRootView.findViewById(R.id.more_view_layout);
            // Opens the block's own digest, captured from the constructor argument; convert passes
            // the same object to UpdataContent.
            more_view_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentSelector.openActivity((Activity) mContext, digestVo, 2);
                }
            });
        }

        /**
         * digestVo must be non-null. A null topic extension leaves everything as built. The nested
         * list is filled only when the content list converts to at least one item.
         */
        public void UpdataContent(ContentDigestVo digestVo) {
            TopicAppExtVo topicAppExtVo = digestVo.getTopicAppExtVo();
            if (topicAppExtVo != null) {
                List<ContentDigestVo> contentDigestVoList = topicAppExtVo.getContentList();
                List<NewsMultipleItem> newsMultipleItems = null;
                if (contentDigestVoList != null && contentDigestVoList.size() > 0) {
                    newsMultipleItems = NewsDataUtils.setNewsMulitpleItemData(contentDigestVoList);
                }
                if (newsMultipleItems != null && newsMultipleItems.size() > 0) {
                    adapter.setNewData(newsMultipleItems);
                    adapter.notifyDataSetChanged();
                }
                String topUrl = topicAppExtVo.getTopUrl();
                String backgroundUrl = topicAppExtVo.getBackgroundUrl();
                // The top image and the background are applied only when both values are
                // non-empty; otherwise neither is set.
                if (topUrl != null && !topUrl.equals("") && backgroundUrl != null && !backgroundUrl.equals("")) {
                    GlideUtils.loadImageViewLoding(mContext,topUrl,TopImage,AppUtils.getImageForbg_moment_banner(),AppUtils.getImageForbg_moment_banner());
                    try {
                        // The background value goes through Color.parseColor, so it must be a
                        // colour string such as "#rrggbb". Anything it cannot parse falls back to
                        // light grey #eeeeee.
                        back_img.setBackgroundColor(Color.parseColor(backgroundUrl));
                    } catch (Exception e) {
                        back_img.setBackgroundColor(Color.parseColor("#eeeeee"));
                    }
                }
            }
        }

    }


    /**
     * Horizontal recommend strip with a title and separator lines. On each bind it restores its
     * scroll offset from the adapter's map.
     */
    public class ViewHolder7Data {
        FrameLayout mRootView;
        RecyclerView recommendRecycleView;
        RecommendNewsListAdapter adapter;
        LinearLayoutManager linearLayoutManager;

        View line_bottom_line1;
        View line_bottom_line2;
        View line_top_line1;
        View line_top_line2;


        LinearLayout recommend_layout,top_line,bottom_line;
        TextView recommend_title;
        ImageView recommend_verticalbar;
        View line_bottom,line_top;

        /**
         * A null recommendation returns before any view is looked up, leaving every field null.
         */
        public ViewHolder7Data(BaseViewHolder holder,RecommendNewsVo recommendNewsVo){
            if (recommendNewsVo == null){
                return;
            }

            linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            mRootView = (FrameLayout) holder.itemView;
            recommendRecycleView = (RecyclerView) mRootView.findViewById(R.id.recyclerView);
            recommendRecycleView.setLayoutManager(linearLayoutManager);
            adapter = new  RecommendNewsListAdapter(mContext);
            recommendRecycleView.setAdapter(adapter);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    RecommendNewsListMultipleItem recommendNewsListMultipleItem = (RecommendNewsListMultipleItem) adapter.getItem(position);
                    RecommendNewsDetailVo digestVo = recommendNewsListMultipleItem.getDigestVo();
                    if (digestVo != null) {
                        IntentSelector.recommendOpenActivity((Activity) mContext, digestVo,2);
                        MobclickAgent.onEvent(mContext, "news_recommend_column");
                    }
                }
            });
            // The RecyclerView outlives the holders, so the previous bind's scroll listener is
            // kept in the view's tag and removed here. Otherwise each bind would add another
            // listener, all writing the same shared fields.
            RecyclerView.OnScrollListener oldScrollListener = (RecyclerView.OnScrollListener) recommendRecycleView.getTag(R.id.tag_user);
            if (oldScrollListener != null) {
                recommendRecycleView.removeOnScrollListener(oldScrollListener);
            }
            RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Marks a user drag; only a drag that later goes idle saves the offset.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        scrollState = true;
                    }
                   // When the strip settles after a drag, the saved entries are replaced with the
                   // anchor position and the current pixel offset, and the flag is cleared.
                   if (newState == RecyclerView.SCROLL_STATE_IDLE && scrollState) {
                        map.clear();
                        map.put("scrollPosition",scrollPosition);
                        map.put("scrollX",mDx);
                        scrollState = false;
                    }

                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (linearLayoutManager != null){
                        // Derives the offset from the first visible card instead of summing the
                        // callback's relative dx. Example: cards 150px wide with a 10dp gap of
                        // 30px give itemWidth 180. If card 2 is first and its right edge is at
                        // 100px, dx = 2·180 − 100 + 180 = 440, which is stored as mDx.
                        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        View childAt = linearLayoutManager.findViewByPosition(firstVisibleItemPosition);
                        if(childAt != null){
                            itemWidth = childAt.getWidth() + DensityUtils.dp2px(mContext, 10);
                            int right = childAt.getRight();
                            dx = firstVisibleItemPosition * itemWidth - right + itemWidth;
                            mDx = dx;
                            L.d("dx:", "" + dx);
                        }
                    }
                }
            };
            recommendRecycleView.addOnScrollListener(scrollListener);
            recommendRecycleView.setTag(R.id.tag_user, scrollListener);

            // Restores the saved offset with its sign flipped, so the anchor item starts that many
            // pixels before the left edge. Example: a saved position 0 and offset 440 call
            // scrollToPositionWithOffset(0, -440). Nothing is restored until a drag has settled at
            // least once.
            Integer scrollPosition1 = map.get("scrollPosition");
            Integer scrollX1 = map.get("scrollX");
            if (scrollPosition1 != null && scrollX1 != null) {
                linearLayoutManager.scrollToPositionWithOffset(scrollPosition1, -scrollX1);
            }
            recommend_layout = (LinearLayout) mRootView.findViewById(R.id.recommend_layout);
            line_top =  mRootView.findViewById(R.id.line_top);
            line_bottom =  mRootView.findViewById(R.id.line_bottom);
            line_bottom_line1 =  mRootView.findViewById(R.id.line_bottom_line1);
            line_bottom_line2 =  mRootView.findViewById(R.id.line_bottom_line2);
            line_top_line1 =  mRootView.findViewById(R.id.line_top_line1);
            line_top_line2 =  mRootView.findViewById(R.id.line_top_line2);

            top_line = (LinearLayout) mRootView.findViewById(R.id.top_line);
            bottom_line = (LinearLayout) mRootView.findViewById(R.id.bottom_line);


            recommend_title = (TextView) mRootView.findViewById(R.id.recommend_title);
            recommend_verticalbar = (ImageView) mRootView.findViewById(R.id.recommend_verticalbar);

            UpdataDayORNight(recommendNewsVo);
        }
        /**
         * Switches the title, background, vertical bar and all six separator views between night
         * and day resources.
         */
        public void UpdataDayORNight(RecommendNewsVo recommendNewsVo){
            if (isNight) {
                recommend_layout.setBackgroundResource(R.drawable.bg_item_news_night);
                recommend_title.setTextColor(mContext.getResources().getColor(R.color.color_title_night));
                line_top.setBackgroundColor(mContext.getResources().getColor(R.color.hot_subscribe_bg_night));
                line_bottom.setBackgroundColor(mContext.getResources().getColor(R.color.hot_subscribe_bg_night));
                line_bottom_line1.setBackgroundColor(mContext.getResources().getColor(R.color.separator_line_color_night));
                line_bottom_line2.setBackgroundColor(mContext.getResources().getColor(R.color.separator_line_color_night));
                line_top_line1.setBackgroundColor(mContext.getResources().getColor(R.color.separator_line_color_night));
                line_top_line2.setBackgroundColor(mContext.getResources().getColor(R.color.separator_line_color_night));
                recommend_verticalbar.setBackgroundResource(R.drawable.bg_recommend_newslist_verticalbar_night);

            }else {
                recommend_layout.setBackgroundResource(R.drawable.bg_item_news);
                recommend_title.setTextColor(mContext.getResources().getColor(R.color.color_title));
                line_top.setBackgroundColor(mContext.getResources().getColor(R.color.hot_subscribe_bg));
                line_bottom.setBackgroundColor(mContext.getResources().getColor(R.color.hot_subscribe_bg));
                line_bottom_line1.setBackgroundColor(mContext.getResources().getColor(R.color.separator_line_color));
                line_bottom_line2.setBackgroundColor(mContext.getResources().getColor(R.color.separator_line_color));
                line_top_line1.setBackgroundColor(mContext.getResources().getColor(R.color.separator_line_color));
                line_top_line2.setBackgroundColor(mContext.getResources().getColor(R.color.separator_line_color));
                recommend_verticalbar.setBackgroundResource(R.drawable.bg_recommend_newslist_verticalbar);
            }
        }


        /**
         * Shows or hides the separator bars according to the neighbouring items. Layout position 1
         * drops the top bar. For a position p above 1, it checks mData at p−2 and hides the top
         * bar when that item's type is 0 or 5, then checks mData at p and hides the bottom bar
         * when that type is 0. Example: at layout position 4, mData items 2 and 4 are checked.
         */
        public void UpdataContent(RecommendNewsVo recommendNewsVo,BaseViewHolder holder){
            if (holder.getLayoutPosition() == 1){
                    top_line.setVisibility(View.GONE);
                    bottom_line.setVisibility(View.VISIBLE);
            }else {
                top_line.setVisibility(View.VISIBLE);
                bottom_line.setVisibility(View.VISIBLE);
                if (holder.getLayoutPosition() > 1 ){
                    int itemTypeSmall = holder.getLayoutPosition()-1;
                    CustomNewsMultipleItem customNewsMultipleItem = mData.get(itemTypeSmall-1);
                    if (customNewsMultipleItem.getItemType() == 0){
                        top_line.setVisibility(View.GONE);
                    }
                    if (customNewsMultipleItem.getItemType() == 5){
                        top_line.setVisibility(View.GONE);
                    }
                    int itemTypeBig = holder.getLayoutPosition()+1;
                    // The size check keeps the last row from reading past the end of mData; such a
                    // row keeps its bottom bar.
                    if (itemTypeBig <= mData.size()){
                        CustomNewsMultipleItem customNewsMultipleItem_big = mData.get(itemTypeBig-1);
                        if (customNewsMultipleItem_big.getItemType() == 0){
                            bottom_line.setVisibility(View.GONE);
                        }
                    }
                }
            }



            //recommend
            List<RecommendNewsDetailVo> recommendNewsDetailList = recommendNewsVo.getRecommendNewsDetailList();
            // Title and strip are updated only when there are details. Otherwise the new adapter
            // stays empty and the title keeps its previous text.
            if (recommendNewsDetailList != null && recommendNewsDetailList.size() > 0) {
                recommend_title.setText(recommendNewsVo.getTitle());
                List<RecommendNewsListMultipleItem> list = NewsDataUtils.setRecommendNewsListMultipleItemData(recommendNewsDetailList);
                adapter.setNewData(list);
                adapter.notifyDataSetChanged();
            }
        }

    }
    //两个栏目论模式.
    public class ViewHolder6Data{
        /**
         * Only the views that match displayType are looked up; the others stay null.
         */
        private SubColumnWithIconLayout subColumnWithIconLayout;
        private SubColumnOnlyTextLayout subColumnOnlyTextLayout;
        private ImageView subcolumn_with_icon_seperator_line;
        private ImageView subcolumn_only_text_seperator_line;

        /**
         * All binding happens here. On every bind the channels are added to the matching layout
         * together with the click listener, and requestLayout makes the row re-measure with the
         * new columns.
         */
        public ViewHolder6Data(BaseViewHolder holder,List<ChannelInfoVo> channelVoList){
            View view = holder.itemView;
            switch (displayType){
                case CHANNEL_DISPLAY_TYPE1:
                    subColumnWithIconLayout = (SubColumnWithIconLayout) view.findViewById(R.id.subColumnWithIcon);
                    subcolumn_with_icon_seperator_line = (ImageView) view.findViewById(R.id.subcolumn_with_icon_seperator_line);
                    subColumnWithIconLayout.addColumns(channelVoList, mSubColumnClickListener);
                    view.requestLayout();
                    break;
                case CHANNEL_DISPLAY_TYPE2:
                    subColumnOnlyTextLayout = (SubColumnOnlyTextLayout) view.findViewById(R.id.subColumnOnlyText);
                    subcolumn_only_text_seperator_line = (ImageView) view.findViewById(R.id.subcolumn_only_text_seperator_line);
                    subColumnOnlyTextLayout.addColumns(mSubColumnOnlyTextLayoutId, channelVoList, mSubColumnClickListener);
                    view.requestLayout();
                    break;

            }
        }
        /**
         * Both cases are empty, so this call changes nothing.
         */
        public void UpdataContent(List<ChannelInfoVo> channelVoList,BaseViewHolder holder){
            switch (displayType){
                case CHANNEL_DISPLAY_TYPE1:
                    break;
                case CHANNEL_DISPLAY_TYPE2:
                    break;
            }
        }
    }


    //五条新闻holder信息
    public class ViewHolder5Data {
        /**
         * Row with a topic line above an article: title_content holds the topic icon and name, and
         * below it are the article's title, source or time, comments, right-hand image and
         * read-aloud control.
         */
        ImageView mTypeLogo, mRightImage, mSpecialTypeLogo, mContentTypeLogo;
        TextView mItemTitle, mItemTime, mItemOrigin, mItemComment;
        RelativeLayout item_read_news_layout;
        ImageView item_read_icon;


        LinearLayout mRootView;
        View titleLayout;
        LinearLayout top_line, bottom_line;
        View news_type1_mask;
        RelativeLayout title_layout_zt;
        TextView img_more, title_content;
        View line_top, line_bottom, line_bottom_line1, line_bottom_line2, line_top_line1, line_top_line2, line_center_line;


        public ViewHolder5Data(BaseViewHolder holder, final ContentDigestVo digest) {
            // Registers both title areas for child clicks, so the adapter's item-child listener
            // receives taps on them together with this row's position.
            holder.addOnClickListener(R.id.title_layout_zt);
            holder.addOnClickListener(R.id.title_layout);
            mRootView = (LinearLayout) holder.itemView;
            title_layout_zt = (RelativeLayout) mRootView.findViewById(R.id.title_layout_zt);//联动
            line_top = mRootView.findViewById(R.id.line_top);
            line_bottom = mRootView.findViewById(R.id.line_bottom);
            line_bottom_line1 = mRootView.findViewById(R.id.line_bottom_line1);
            line_bottom_line2 = mRootView.findViewById(R.id.line_bottom_line2);
            line_top_line1 = mRootView.findViewById(R.id.line_top_line1);
            line_top_line2 = mRootView.findViewById(R.id.line_top_line2);
            line_center_line = mRootView.findViewById(R.id.line_center_line);

            top_line = (LinearLayout) mRootView.findViewById(R.id.top_line);
            bottom_line = (LinearLayout) mRootView.findViewById(R.id.bottom_line);
            img_more = (TextView) mRootView.findViewById(R.id.img_more);//联动
            title_content = (TextView) mRootView.findViewById(R.id.title_content);//联动
            title_content.setTypeface(AppUtils.getTypeface(mContext, 2));

            titleLayout = mRootView.findViewById(R.id.title_layout);
            news_type1_mask = mRootView.findViewById(R.id.news_type1_mask);


            mRightImage = (ImageView) mRootView.findViewById(R.id.right_image);
            mItemTitle = (TextView) mRootView.findViewById(R.id.item_title);
            mItemTitle.setTypeface(AppUtils.getTypeface(mContext, 2));
            mTypeLogo = (ImageView) mRootView.findViewById(R.id.type_logo);
            mSpecialTypeLogo = (ImageView) mRootView.findViewById(R.id.special_type_logo);
            mItemOrigin = (TextView) mRootView.findViewById(R.id.item_origin);
            mItemTime = (TextView) holder.itemView.findViewById(R.id.item_time);
            mItemComment = (TextView) mRootView.findViewById(R.id.item_comment);
            item_read_news_layout = (RelativeLayout) holder.itemView.findViewById(R.id.item_read_news_layout);
            item_read_icon = (ImageView) holder.itemView.findViewById(R.id.item_read_icon);

            UpdataDayORNight(digest);

        }

        /**
         * Colours the article title and the topic line separately, from read flags stored under
         * the content id and under the id followed by "topic". Example: content 42 checks the keys
         * "42" and "42topic". Only day colours are used here.
         */
        public void UpdataDayORNight(ContentDigestVo digest) {
            boolean isRead = AppContext.newsRead.getBoolean(String.valueOf(digest.getContentId()), false);
            boolean isreadTopic = AppContext.newsRead.getBoolean(digest.getContentId() + "topic", false);
            if (isRead) {
                mItemTitle.setTextColor(ContextCompat.getColor(mContext, R.color.isReadDay));
            } else {
                mItemTitle.setTextColor(0xff222222);
            }

            if (isreadTopic) {
                title_content.setTextColor(ContextCompat.getColor(mContext, R.color.isReadDay));
            } else {
                title_content.setTextColor(0xff222222);
            }
        }

        /**
         * Position 0 hides the top bar. Otherwise both bars are shown, and for positions above 1
         * the top bar is hidden again when mData at position−2 has type 0. Example: at layout
         * position 3 the check reads mData index 1. At position 0 the bottom bar is left as it
         * was.
         */
        public void UpdataContent(final ContentDigestVo digest, BaseViewHolder holder) {
            //第一个item 决定是否要显示顶部线
            if (holder.getLayoutPosition() == 0) {
                top_line.setVisibility(View.GONE);
            } else {
                top_line.setVisibility(View.VISIBLE);
                bottom_line.setVisibility(View.VISIBLE);
                if (holder.getLayoutPosition() > 1) {
                    int position = holder.getLayoutPosition() - 1;
                    if (mData.get(position - 1).getItemType() == 0) {
                        top_line.setVisibility(View.GONE);
                    }
                }
            }
            setTitleText(mItemTitle, digest.getTitle());
            // Special type 1 shows the channel name in the origin slot; any other type shows the
            // article's origin.
            if (1 == digest.getSpecialType()) {// 频道新闻为1
                mItemOrigin.setText(digest.getChannelName());
            } else {
                mItemOrigin.setText(digest.getOrigin());
            }
            // Source text and time are exclusive. The time shows only when the origin or channel
            // name is empty. If showDate is null, the time view is hidden.
            if (mItemOrigin.getText() != null && mItemOrigin.getText().length() != 0) {
                mItemOrigin.setVisibility(View.VISIBLE);
                mItemTime.setVisibility(View.GONE);
            } else {
                mItemOrigin.setVisibility(View.GONE);
                if (digest.getShowDate() != null) {
                    String time = AppUtils.getNewsTime(digest.getShowDate().getTime());

                    if (time != null && !time.isEmpty()) {
                        mItemTime.setText(time);
                        mItemTime.setVisibility(View.VISIBLE);
                    } else {
                        mItemTime.setVisibility(View.GONE);
                    }

                } else {
                    mItemTime.setVisibility(View.GONE);
                }
            }

            // The count shows only when commenting is on (control 1) and the count is non-zero.
            // StringUtils formats the count and a fixed suffix is appended.
            Integer commentControl = digest.getCommentControl();
            Integer commentCount = digest.getCommentCount();
            if (commentControl != null && 1 == commentControl) {
                if (commentCount != null && commentCount != 0) {
                    mItemComment.setVisibility(View.VISIBLE);
                    String commentTem = StringUtils.CountByCommentCount(commentCount);
                    mItemComment.setText(commentTem + "评论互动");
                } else {
                    mItemComment.setVisibility(View.GONE);
                }
            } else {
                mItemComment.setVisibility(View.GONE);
            }
            String currentTag = "";
            // 右侧图片
            String titleImg = digest.getTitleImg();
            // Sets the day or night placeholder and separator colours; the image handling below
            // then replaces the placeholder when there is a URL.
            if (isNight) {
                title_layout_zt.setBackgroundResource(R.drawable.bg_item_news_night);
                mRightImage.setBackgroundResource(R.drawable.image_holder_vision_background_night);
                mRightImage.setImageResource(R.drawable.bg_moment_small_night);
                line_top.setBackgroundColor(mContext.getResources().getColor(R.color.hot_subscribe_bg_night));
                line_bottom.setBackgroundColor(mContext.getResources().getColor(R.color.hot_subscribe_bg_night));

                line_bottom_line1.setBackgroundColor(mContext.getResources().getColor(R.color.separator_line_color_night));
                line_bottom_line2.setBackgroundColor(mContext.getResources().getColor(R.color.separator_line_color_night));
                line_top_line1.setBackgroundColor(mContext.getResources().getColor(R.color.separator_line_color_night));
                line_top_line2.setBackgroundColor(mContext.getResources().getColor(R.color.separator_line_color_night));
                line_center_line.setBackgroundColor(mContext.getResources().getColor(R.color.separator_line_color_night));
            } else {
                title_layout_zt.setBackgroundResource(R.drawable.bg_item_news);
                mRightImage.setBackgroundResource(R.drawable.image_holder_vision_background);
                mRightImage.setImageResource(R.drawable.bg_moment_small);
                line_top.setBackgroundColor(mContext.getResources().getColor(R.color.hot_subscribe_bg));
                line_bottom.setBackgroundColor(mContext.getResources().getColor(R.color.hot_subscribe_bg));

                line_bottom_line1.setBackgroundColor(mContext.getResources().getColor(R.color.separator_line_color));
                line_bottom_line2.setBackgroundColor(mContext.getResources().getColor(R.color.separator_line_color));
                line_top_line1.setBackgroundColor(mContext.getResources().getColor(R.color.separator_line_color));
                line_top_line2.setBackgroundColor(mContext.getResources().getColor(R.color.separator_line_color));
                line_center_line.setBackgroundColor(mContext.getResources().getColor(R.color.separator_line_color));
            }
            // With images enabled, the URL is loaded and recorded in imageSmallCookie. With images
            // off, only URLs recorded earlier are loaded, and the rest get the static placeholder.
            // The last URL is kept in the view's tag.
            if (titleImg == null || TextUtils.isEmpty(titleImg)) {
                mRightImage.setImageResource(AppUtils.getImageForbg_moment_small());
            } else {
                mRightImage.setImageDrawable(mContext.getResources().getDrawable(
                        AppUtils.getImageForbg_moment_small_logo()));
                currentTag = (String) mRightImage.getTag(R.id.tag_user);
                String url = ImageUrlUtils.getValidImageUrl(titleImg);
                if (currentTag != null) {
                    currentTag.equals(url);
                }
                if (AppUtils.isShowImg(mContext)) {
                    GlideUtils.loadImageViewLoding(mContext,url,
                            mRightImage, AppUtils.getImageForbg_moment_small_logo(),
                            AppUtils.getImageForbg_moment_small_logo());
                    AppContext.getInstance().imageSmallCookie.edit().putString(url, url).commit();
                } else {
                    if (!AppContext.getInstance().imageSmallCookie.getString(url, "").equals("")) {
                        GlideUtils.loadImageViewLoding(mContext,url,
                                mRightImage, AppUtils.getImageForbg_moment_small_logo(),
                                AppUtils.getImageForbg_moment_small_logo());
                    } else {
                        mRightImage.setImageResource(AppUtils.getImageForbg_moment_small());
                    }

                }
                mRightImage.setTag(R.id.tag_user, url);
            }
            mSpecialTypeLogo.setVisibility(View.GONE);
            // 话题

            Bitmap picture = null;

            // The topic icon drawable must be bitmap-backed for this cast; night mode uses its own
            // icon.
            if (isNight) {
                BitmapDrawable drawable = (BitmapDrawable) (mContext.getResources().getDrawable(R.drawable.topic_night));
                picture = drawable.getBitmap();
            } else {
                BitmapDrawable drawable = (BitmapDrawable) (mContext.getResources().getDrawable(R.drawable.topic_logo));
                picture = drawable.getBitmap();
            }

            title_content.setText("");

            if (picture != null) {
                Bitmap bitmap;
                WindowManager wm = (WindowManager) mContext
                        .getSystemService(Context.WINDOW_SERVICE);
                // 获取屏幕宽度
                int width = wm.getDefaultDisplay().getWidth();
                // 获取屏幕高度
                int height = wm.getDefaultDisplay().getHeight();
                // Picks the icon size from the screen. 720×1280 and 720×1208 get 128×64; widths
                // 721–1080 and 481–720 get 256×128; widths up to 480 get 128×64; anything wider
                // than 1080 gets 512×256. A 720-wide screen of another height, say 1440, therefore
                // gets 256×128.
                if (width == 720 && height == 1280) {
                    bitmap = zoomDrawable(picture, 128, 64);
                } else if (width == 720 && height == 1208) {
                    bitmap = zoomDrawable(picture, 128, 64);
                } else if (width > 720 && width <= 1080) {
                    bitmap = zoomDrawable(picture, 256, 128);
                } else if (width > 480 && width <= 720) {
                    bitmap = zoomDrawable(picture, 256, 128);
                } else if (width <= 480) {
                    bitmap = zoomDrawable(picture, 128, 64);
                } else {
                    bitmap = zoomDrawable(picture, 512, 256);
                }
                // The four-character placeholder "icon" is fully covered by the image span, so
                // only the picture shows.
                CenterAlignImageSpan imageSpan2 = new CenterAlignImageSpan(
                        bitmap);
                final SpannableString spannableString2 = new SpannableString(
                        "icon");
                spannableString2.setSpan(imageSpan2, 0, 4,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                //话题名称为null
                String topicNameTemp = "";
                // A literal "null" topic name is treated like a missing one, so no name is shown.
                if (digest.getTopicName() != null && !"null".equals(digest.getTopicName()))
                    topicNameTemp = digest.getTopicName();
                Log.d("TopicName", topicNameTemp);

                // Two spaces separate the icon from the topic name.
                appendText(title_content, "  " + topicNameTemp, spannableString2);
            }

            // 视频Logo
            if (digest.getContentType() != null && 3 == digest.getContentType()) {
                // Content type 3 shows the video badge; any other type hides it.
                mTypeLogo.setImageResource(R.drawable.video_logo1);
                mTypeLogo.setVisibility(View.VISIBLE);
            } else {
                mTypeLogo.setVisibility(View.GONE);
            }
            //点击听新闻事件
            item_read_news_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // If this article is the one stored under news_speak_id and reading is active,
                    // the tap toggles playback: stored status 0 posts "pause_voice", any other
                    // status posts "resume_voice", both on the default EventBus. Otherwise the
                    // read service starts for this article and the icon switches to pause.
                    int newsID = (Integer) SPUtils.get(AppContext.getInstance(), "news_speak_id", 0);
                    if (newsID == digest.getContentId() && ReadNewsUtils.isReadNews) {
                        int status = (Integer) SPUtils.get(AppContext.getInstance(), "news_speak_status", 0);
                        if (status == 0) {
                            item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                            EventBus.getDefault().post("pause_voice");
                        } else {
                            item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                            EventBus.getDefault().post("resume_voice");
                        }
                    } else {
                        ReadNewsUtils.setReadNewsIcon(item_read_icon);
                        ReadNewsUtils.openReadNewsService(mContext, digest.getContentId(), digest.getTitle());
                        item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                    }

                }
            });

            if (digest.getContentType() != null && 1 == digest.getContentType()) {
                // The icon mirrors the stored state: for this article, status 1 shows play and any
                // other status shows pause, matching the tap handler, where status 0 is the state
                // a tap pauses. Every other article shows play.
                int newsID = (Integer) SPUtils.get(AppContext.getInstance(), "news_speak_id", 0);
                int status = (Integer) SPUtils.get(AppContext.getInstance(), "news_speak_status", 0);
                if (newsID == digest.getContentId()) {
                    if (status == 1) {
                        item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                    } else {
                        item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                    }
                } else {
                    item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                }

                item_read_news_layout.setVisibility(View.VISIBLE);
                // Articles of content type 1 show the control and get a 71dp minimum title height;
                // all others hide it and use 49dp.
                mItemTitle.setMinHeight(DensityUtils.dp2px(mContext, 71));

            } else {
                item_read_news_layout.setVisibility(View.GONE);
                mItemTitle.setMinHeight(DensityUtils.dp2px(mContext, 49));
            }
        }
    }

    /**
     * Large-image row: an optional title, a full-width picture sized from the server's dimensions,
     * the time, a tag logo, the comment count and the read-aloud control.
     */
    public class ViewHolder3Data {

        View largeImageLayout;//大图

        ImageView mImg;//图片
        TextView mTitle;//文章标题
        TextView mItemTime;//新闻时间

        ImageView mTypeLogo;//专题图片
        TextView mComment;//评论数，互动数
        TextView mCommentLeft;//阅读-评论、点赞数
        RelativeLayout item_read_news_layout;//阅读新闻布局
        ImageView item_read_icon;
        View mRootView;
        View news_type3_mask;


        /**
         * Finds the views and colours the title from its read flag; only the holder's item view is
         * used.
         */
        public ViewHolder3Data(BaseViewHolder holder, ContentDigestVo para) {

            mRootView = holder.itemView;
            //基础item布局 大图
            largeImageLayout = mRootView.findViewById(R.id.layout_large_image);
            news_type3_mask = mRootView.findViewById(R.id.news_type3_mask);
            mTitle = mRootView.findViewById(R.id.item_abstract);
            mTitle.setTypeface(AppUtils.getTypeface(mContext, 2));
            mComment = mRootView.findViewById(R.id.item_image_comment);
            mCommentLeft = mRootView.findViewById(R.id.item_image_comment_left);
            mItemTime = mRootView.findViewById(R.id.item_time);

            mTypeLogo = mRootView.findViewById(R.id.type_logo);
            mImg = (ImageView) mRootView.findViewById(R.id.item_image);
            item_read_news_layout = mRootView.findViewById(R.id.item_read_news_layout);
            item_read_icon = mRootView.findViewById(R.id.item_read_icon);

            UpdataDayORNight(para);
        }

        /**
         * Colours the title from the read flag alone; isNight is not consulted here.
         */
        public void UpdataDayORNight(ContentDigestVo para) {

            if (AppContext.newsRead.getBoolean(String.valueOf(para.getContentId()), false)) {
                mTitle.setTextColor(ContextCompat.getColor(mContext, R.color.isReadDay));
            } else {
                mTitle.setTextColor(0xFF222222);
            }
        }

        public void UpdataContent(ContentDigestVo para) {

            if (null == para) {
                return;
            }

            // 标题显示
            if ((para.getDisplayTitle() != null && para.getDisplayTitle() == 0)) {
                // displayTitle 0 hides the title; null or any other value shows it with keyword
                // highlighting.
                mTitle.setVisibility(View.GONE);
            } else {
                mTitle.setVisibility(View.VISIBLE);
                setTitleText(mTitle, para.getTitle());
            }


            // 获取图片的URL
            String urlImage = para.getBigImgUrl();
            // Mode-specific placeholders are set first; when a URL exists they are replaced by the
            // logo placeholder and then the loaded image.
            if (isNight) {
                mImg.setBackgroundResource(R.drawable.image_holder_vision_background_night);
                mImg.setImageResource(R.drawable.bg_moment_large_logo_night);
            } else {
                mImg.setBackgroundResource(R.drawable.image_holder_vision_background);
                mImg.setImageResource(R.drawable.bg_moment_large_logo);
            }
            if (urlImage != null && !TextUtils.isEmpty(urlImage)) {
                mImg.setImageDrawable(mContext.getResources().getDrawable(AppUtils.getImageForbg_moment_large_logo()));

                String lastUrl = (String) mImg.getTag(R.id.tag_user);
                final String newUrl = ImageUrlUtils.getValidImageUrl(urlImage);

                // The picture spans the screen width less 20dp, with its height scaled from the
                // server's size. Example: a 1080px screen with 20dp = 60px gives 1020, and an
                // 800×450 image then gets 450·1020/800 = 573 after truncation. Without both sizes
                // the height stays 0.
                int defWidth = DensityUtils.getScreenWidthPx(mContext)
                        - DensityUtils.dp2px(mContext, 20.0F);
                int defHeight = 0;
                Integer imgWidth = para.getBigImgWidth();
                Integer imgHeight = para.getBigImgHeight();
                if (imgWidth != null && imgHeight != null) {
                    defHeight = imgHeight * defWidth / imgWidth;
                }
                if (lastUrl != null) {
                    lastUrl.equals(newUrl);
                }
                // Same rule as the other rows: when images are off, only URLs already recorded in
                // imageSmallCookie are loaded.
                if (AppUtils.isShowImg(mContext)) {
                    GlideUtils.loadImageViewSize(mContext,newUrl,defWidth,defHeight,mImg);
                    AppContext context = AppContext.getInstance();
                    context.imageSmallCookie.edit().putString(newUrl, newUrl).commit();
                } else {
                    AppContext context = AppContext.getInstance();
                    if (!context.imageSmallCookie.getString(newUrl, "").equals("")) {
                        GlideUtils.loadImageViewSize(mContext,newUrl,defWidth,defHeight,mImg);
                    } else {
                        mImg.setImageResource(AppUtils.getImageForbg_moment_large_logo());
                    }
                }
                mImg.setTag(R.id.tag_user, newUrl);
            } else {
                mImg.setImageResource(AppUtils.getImageForbg_moment_large_logo());
            }

            //新闻时间
            if (para.getShowDate() != null) {
                // The time is shown only when the formatted date is non-empty; a null date hides
                // it.
                String textDate = AppUtils.getNewsTime(para.getShowDate().getTime());
                if (textDate != null && !textDate.isEmpty()) {

                    mItemTime.setText(textDate);
                    mItemTime.setVisibility(View.VISIBLE);
                } else {
                    mItemTime.setVisibility(View.GONE);
                }
            } else {
                mItemTime.setVisibility(View.GONE);
            }


            // 获取专题
            Integer topicid = para.getTopicFlag();
            if (topicid != null) topicid = topicid.intValue();
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTitle
                    .getLayoutParams();
            String topicImageUrl = para.getTagImg();
            // Night mode swaps each ".png" in the tag URL for "_night.png", so "tag.png" becomes
            // "tag_night.png"; URLs without ".png" are unchanged.
            if (isNight && topicImageUrl != null) {
                topicImageUrl = topicImageUrl.replace(".png", "_night.png");
            }
            // Both branches work out the comment count the same way; only the tag logo differs.
            // The logo is cleared to transparent before the cached load, so the previous tag does
            // not stay up while the new one arrives.
            if (topicImageUrl != null && !TextUtils.isEmpty(topicImageUrl)) {
                // 显示评论数
                Integer commentControlFlag = para.getCommentControl();
                if (null != commentControlFlag && 1 == commentControlFlag) {
                    mComment.setVisibility(View.VISIBLE);
                    Integer commentCount = para.getCommentCount();
                    if (null == commentCount || 0 == commentCount.intValue()) {
                        mComment.setVisibility(View.GONE);
                    } else {
                        String textCount = StringUtils.CountByCommentCount(commentCount);
                        mComment.setText(textCount + "评论互动");
                    }
                } else {
                    mComment.setVisibility(View.GONE);
                }
                mTypeLogo.setImageResource(android.R.color.transparent);
                mTypeLogo.setVisibility(View.VISIBLE);

                String lastUrl = (String) mTypeLogo.getTag(R.id.tag_user);
                final String newUrl = topicImageUrl;
                if (lastUrl != null) {
                    lastUrl.equals(newUrl);
                }
                GlideUtils.loadImageViewCache(mContext,newUrl,mTypeLogo);
                mTypeLogo.setTag(R.id.tag_user, newUrl);
                mTitle.requestLayout();
            } else {
                mTypeLogo.setVisibility(View.GONE);
                mTypeLogo.setTag(null);

                Integer commentControlFlag = para.getCommentControl();
                if (null != commentControlFlag && 1 == commentControlFlag) {
                    mComment.setVisibility(View.VISIBLE);
                    Integer commentCount = para.getCommentCount();
                    if (null == commentCount || 0 == commentCount.intValue()) {
                        mComment.setVisibility(View.GONE);
                    } else {
                        String textCount = StringUtils.CountByCommentCount(commentCount);
                        mComment.setText(textCount + "评论互动");
                    }
                } else {
                    mComment.setVisibility(View.GONE);
                }

            }


            item_read_news_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the current article's reading through EventBus, or starts reading
                    // this one, exactly as in the other rows.
                    if ((int) SPUtils.get(AppContext.getInstance(), "news_speak_id", 0) == para.getContentId() && ReadNewsUtils.isReadNews) {
                        int speak_status = (int) SPUtils.get(AppContext.getInstance(), "news_speak_status", 0);
                        if (speak_status == 0) {
                            //暂停
                            item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                            EventBus.getDefault().post("pause_voice");
                        } else {
                            //播放
                            item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                            EventBus.getDefault().post("resume_voice");
                        }
                    } else {

                        ReadNewsUtils.setReadNewsIcon(item_read_icon);
                        ReadNewsUtils.openReadNewsService(mContext, para.getContentId(), para.getTitle());
                        //播放
                        item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                    }
                }
            });

            //阅读新闻
            if (para.getContentType() != null && 1 == para.getContentType()) {
                // Only content type 1 shows the read-aloud control, with its icon taken from the
                // stored speak id and status.
                int speak_id = (int) SPUtils.get(AppContext.getInstance(), "news_speak_id", 0);
                int speak_status = (int) SPUtils.get(AppContext.getInstance(), "news_speak_status", 0);
                if (speak_id == para.getContentId()) {
                    if (speak_status == 1) {
                        item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                    } else {
                        item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                    }
                } else {
                    item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                }

                item_read_news_layout.setVisibility(View.VISIBLE);

                // When the read-aloud control is visible, the comment text moves to the left-hand
                // view and the right-hand view is hidden. Only text that mComment still shows is
                // moved.
                CharSequence commentComment = mComment.getText();
                if (mComment.getVisibility() == View.VISIBLE && commentComment != null && commentComment.length() > 0) {
                    mComment.setVisibility(View.GONE);
                    mCommentLeft.setText(commentComment);
                    mCommentLeft.setVisibility(View.VISIBLE);
                } else {
                    mCommentLeft.setVisibility(View.GONE);
                }
            } else {
                item_read_news_layout.setVisibility(View.GONE);
                mCommentLeft.setVisibility(View.GONE);
            }


        }


    }
    /**
     * Video row: title, cover image, time, tag logo and comment layout. Taps on the title and the
     * cover are reported as child clicks.
     */
    public class ViewHolder4Data {
        FrameLayout item_video_image;
        TextView mTitle;//文章标题
        ImageView mTypeLogo;//专题图片
        TextView mComment;//评论数，互动数
        ImageView mImg;// 视频图片
        View mRootView;

        TextView mItemTime;

        LinearLayout item_image_comment_layout;

        ImageView video_player_start;
        View largeImageLayout;//大图
        View news_type3_mask;
        ImageView img_next;
        Activity context;

        public ViewHolder4Data(BaseViewHolder holder, ContentDigestVo para) {
            // Registers the title and the cover as child-click targets for the adapter's listener.
            holder.addOnClickListener(R.id.item_abstract_title);
            holder.addOnClickListener(R.id.item_video_image);

            // Every branch ends in an Activity cast, so mContext must be an Activity or the
            // constructor throws ClassCastException.
            if(mContext instanceof NewsSearchActivity1){
                context = (NewsSearchActivity1) mContext;
            }else if(mContext instanceof MainActivityWithFragment){
                context = (MainActivityWithFragment) mContext;
            }else {
                context = (Activity) mContext;
            }
            mRootView = holder.itemView;
            img_next = (ImageView) mRootView.findViewById(R.id.img_next);
            largeImageLayout = mRootView.findViewById(R.id.layout_large_image);
            news_type3_mask = mRootView.findViewById(R.id.news_type4_mask);
            item_video_image = mRootView.findViewById(R.id.item_video_image);
            video_player_start = mRootView.findViewById(R.id.video_player_start);

            mTitle = (TextView) mRootView.findViewById(R.id.item_abstract);
            mTitle.setTypeface(AppUtils.getTypeface(mContext, 2));
            mComment = (TextView) mRootView.findViewById(R.id.item_image_comment);
            mItemTime = (TextView) mRootView.findViewById(R.id.item_time);

            item_image_comment_layout = mRootView.findViewById(R.id.item_image_comment_layout);

            mTypeLogo = (ImageView) mRootView.findViewById(R.id.type_logo);
            mImg = (ImageView) mRootView.findViewById(R.id.item_image_video);

            UpdataDayORNight(para);
        }

        public void UpdataDayORNight(ContentDigestVo para) {

            // The title colour comes from the read flag alone.
            if (AppContext.newsRead.getBoolean(String.valueOf(para.getContentId()), false)) {
                mTitle.setTextColor(ContextCompat.getColor(mContext, R.color.isReadDay));
            } else {
                mTitle.setTextColor(0xFF222222);
            }

        }

        /**
         * There is no null check here, so para must be non-null.
         */
        public void UpdataContent(ContentDigestVo para) {

            // 标题
            setTitleText(mTitle, para.getTitle());

            // 获取图片的URL
            String urlImage = para.getMediaImg();
            para.getMediaPath();

            if (urlImage != null && !TextUtils.isEmpty(urlImage)) {

                // Video type 2 keeps the whole cover visible with CENTER_INSIDE; all other types
                // stretch it with FIT_XY.
                if (para.getVideoType() != null
                        && para.getVideoType().intValue() == 2) {
                    mImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                } else {
                    mImg.setScaleType(ImageView.ScaleType.FIT_XY);
                }

                String lastUrl = (String) mImg.getTag(R.id.tag_user);
                final String newUrl = ImageUrlUtils.getValidImageUrl(urlImage);
                if (lastUrl != null) {
                    lastUrl.equals(newUrl);
                }
                // With images on, the URL is loaded and recorded. With images off, only recorded
                // URLs are loaded; otherwise the big placeholder is shown.
                if (AppUtils.isShowImg(mContext)) {
                    GlideUtils.loadImageViewLoding(mContext,newUrl,mImg,AppUtils.getImageForbg_moment_big(),AppUtils.getImageForbg_moment_big());
                    AppContext context = AppContext.getInstance();
                    context.imageSmallCookie.edit()
                            .putString(newUrl, newUrl).commit();
                } else {
                    AppContext context = AppContext.getInstance();
                    if (!context.imageSmallCookie.getString(newUrl, "")
                            .equals("")) {
                        GlideUtils.loadImageViewLoding(mContext,newUrl,mImg,AppUtils.getImageForbg_moment_big(),AppUtils.getImageForbg_moment_big());
                    } else {
                        mImg.setImageResource(AppUtils
                                .getImageForbg_moment_big());
                    }
                }
                mImg.setTag(R.id.tag_user, newUrl);
            } else {
                mImg.setImageResource(AppUtils.getImageForbg_moment_big());
            }
            //新闻时间
            if (para.getShowDate() != null) {
                String textDate = AppUtils.getNewsTime(para.getShowDate().getTime());
                if (textDate != null && !textDate.isEmpty()) {

                    mItemTime.setText(textDate);
                    mItemTime.setVisibility(View.VISIBLE);
                } else {
                    mItemTime.setVisibility(View.GONE);
                }
            } else {
                mItemTime.setVisibility(View.GONE);
            }
            // 获取专题
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTitle
                    .getLayoutParams();
            String topicImageUrl = para.getTagImg();
            // Night mode swaps ".png" for "_night.png" in the tag URL.
            if (isNight && topicImageUrl != null) {
                topicImageUrl = topicImageUrl.replace(".png", "_night.png");
            }
            // Here comments are shown or hidden through the whole comment layout, which is hidden
            // when commenting is off or the count is null or zero.
            if (topicImageUrl != null && !TextUtils.isEmpty(topicImageUrl)) {
                Integer commentControlFlag = para.getCommentControl();
                if (null != commentControlFlag && 1 == commentControlFlag) {
                    item_image_comment_layout.setVisibility(View.VISIBLE);
                    Integer commentCount = para.getCommentCount();
                    if (null == commentCount || 0 == commentCount.intValue()) {
                        item_image_comment_layout.setVisibility(View.GONE);
                    } else {
                        String textCount = StringUtils.CountByCommentCount(commentCount);
                        mComment.setText(textCount + "评论互动");
                    }
                } else {
                    item_image_comment_layout.setVisibility(View.GONE);
                }
                mTypeLogo.setImageResource(android.R.color.transparent);
                mTypeLogo.setVisibility(View.VISIBLE);

                String lastUrl = (String) mTypeLogo.getTag(R.id.tag_user);
                final String newUrl = topicImageUrl;
                if (lastUrl != null) {
                    lastUrl.equals(newUrl);
                }
                GlideUtils.loadImageViewCache(mContext,newUrl,mTypeLogo);
                mTypeLogo.setTag(R.id.tag_user, newUrl);
            } else {
                mTypeLogo.setVisibility(View.GONE);
                mTypeLogo.setTag(null);

                Integer commentControlFlag = para.getCommentControl();
                if (null != commentControlFlag && 1 == commentControlFlag) {
                    item_image_comment_layout.setVisibility(View.VISIBLE);
                    Integer commentCount = para.getCommentCount();
                    if (null == commentCount || 0 == commentCount.intValue()) {
                        item_image_comment_layout.setVisibility(View.GONE);
                    } else {
                        String textCount = StringUtils.CountByCommentCount(commentCount);
                        mComment.setText(textCount + "评论互动");
                    }
                } else {
                    item_image_comment_layout.setVisibility(View.GONE);
                }
            }
        }
    }

    // Binds a news digest item to its row views: day/night styling, cover images,
    // topic logo, comment counter and the read-aloud control.
    public class ViewHolder15Data {
        /**
         * Two-image row. Its comment text moves to mCommentViewLeft whenever the read-aloud
         * control is shown.
         */
        LinearLayout mRootView;
        TextView mItemAbstract;
        TextView mCommentView;
        TextView mCommentViewLeft;
        TextView mItemTime;
        View mImageLayout;
        ImageView mItemImage0;
        ImageView mItemImage1;
        ImageView mTopicLogo;
        RelativeLayout item_read_news_layout;
        ImageView item_read_icon;
        View news_type2_mask1;
        View news_type2_mask2;

        public ViewHolder15Data(BaseViewHolder holder, final ContentDigestVo digest) {
            mRootView = (LinearLayout) holder.itemView;
            mItemAbstract = (TextView) mRootView.findViewById(R.id.item_abstract);
            mItemAbstract.setTypeface(AppUtils.getTypeface(mContext, 2));
            news_type2_mask1 = (View) mRootView.findViewById(R.id.news_type2_mask1);
            news_type2_mask2 = (View) mRootView.findViewById(R.id.news_type2_mask2);
            mTopicLogo = (ImageView) mRootView.findViewById(R.id.topic_logo);
            mCommentView = (TextView) mRootView.findViewById(R.id.item_image_comment);
            mCommentViewLeft = (TextView) mRootView.findViewById(R.id.item_image_comment_left);
            mItemTime = (TextView) mRootView.findViewById(R.id.item_time);

            mImageLayout = mRootView.findViewById(R.id.layout_image);
            mItemImage0 = (ImageView) mRootView.findViewById(R.id.item_image_0);
            mItemImage1 = (ImageView) mRootView.findViewById(R.id.item_image_1);

            item_read_news_layout = (RelativeLayout) mRootView.findViewById(R.id.item_read_news_layout);
            item_read_icon = (ImageView) mRootView.findViewById(R.id.item_read_icon);

            UpdataDayORNight(digest);
        }

        /**
         * Night and day each choose a background, a read or unread title colour, and the mask
         * colour over the two images.
         */
        public void UpdataDayORNight(ContentDigestVo mNewsData) {
            boolean read = AppContext.newsRead.getBoolean(String.valueOf(mNewsData.getContentId()), false);
            if (isNight) {
                mImageLayout.setBackgroundResource(R.drawable.bg_item_news_night);
                if (read) {
                    mItemAbstract.setTextColor(ContextCompat.getColor(mContext, R.color.isReadNight));
                } else {
                    mItemAbstract.setTextColor(mContext.getResources().getColor(R.color.color_title_night));
                }
                news_type2_mask1.setBackgroundResource(R.color.mask_view_coclor_night);
                news_type2_mask2.setBackgroundResource(R.color.mask_view_coclor_night);
            } else {
                mImageLayout.setBackgroundResource(R.drawable.bg_item_news);
                if (read) {
                    mItemAbstract.setTextColor(ContextCompat.getColor(mContext, R.color.isReadDay));
                } else {
                    mItemAbstract.setTextColor(mContext.getResources().getColor(R.color.color_title));
                }
                news_type2_mask1.setBackgroundResource(R.color.mask_view_coclor);
                news_type2_mask2.setBackgroundResource(R.color.mask_view_coclor);
            }
        }
        public void UpdataContent(final ContentDigestVo digest) {
            if (digest == null) {
                return;
            }
            setTitleText(mItemAbstract, digest.getTitle());

//            如果images为null或者为空，则填充默认的布局
            List<String> images = digest.getDisplayImageList();
            // With no images, both slots get the small placeholder; with only one image, the
            // second slot gets it too.
            if (images == null || images.size() < 1) {
                mItemImage0.setImageResource(AppUtils.getImageForbg_moment_small());
                mItemImage1.setImageResource(AppUtils.getImageForbg_moment_small());
            } else {
                mItemImage0.setImageDrawable(mContext.getResources().getDrawable(AppUtils.getImageForbg_moment_small_logo()));
                mItemImage1.setImageDrawable(mContext.getResources().getDrawable(AppUtils.getImageForbg_moment_small_logo()));
                List<String> imageOld = (List<String>) mImageLayout.getTag(R.id.tag_user);
                if (imageOld != null) {
                    imageOld.containsAll(images);
                }
                String url0 = images.get(0);
                // Sets the current mode's placeholder before loading the first image.
                if (isNight) {
                    mItemImage0.setBackgroundResource(R.drawable.image_holder_vision_background_night);
                    mItemImage0.setImageResource(R.drawable.bg_moment_small_night);
                } else {
                    mItemImage0.setBackgroundResource(R.drawable.image_holder_vision_background);
                    mItemImage0.setImageResource(R.drawable.bg_moment_small);
                }

                if (url0 != null && !url0.equals("")) {
                    // With images on, the URL is loaded and remembered; with images off, it is
                    // shown only if it was loaded before.
                    if (AppUtils.isShowImg(mContext)) {
                        GlideUtils.loadImageViewLoding(mContext, url0, mItemImage0, AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
                        AppContext.getInstance().imageSmallCookie.edit().putString(url0, url0).commit();
                    } else {
                        String url = AppContext.getInstance().imageSmallCookie.getString(url0, "");
                        if (!url.equals("")) {
                            GlideUtils.loadImageViewLoding(mContext, url0, mItemImage0, AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
                        } else {
                            mItemImage0.setImageResource(AppUtils.getImageForbg_moment_small());
                        }
                    }
                } else {
                    mItemImage0.setImageResource(AppUtils.getImageForbg_moment_small());
                }

                if (images.size() >= 2) {
                    String url1 = images.get(1);
                    if (isNight) {
                        mItemImage1.setBackgroundResource(R.drawable.image_holder_vision_background_night);
                        mItemImage1.setImageResource(R.drawable.bg_moment_small_night);
                    } else {
                        mItemImage1.setBackgroundResource(R.drawable.image_holder_vision_background);
                        mItemImage1.setImageResource(R.drawable.bg_moment_small);
                    }
                    if (url1 != null && !url1.equals("")) {
                        if (AppUtils.isShowImg(mContext)) {
                            GlideUtils.loadImageViewLoding(mContext, url1, mItemImage1, AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
                            AppContext.getInstance().imageSmallCookie.edit().putString(url1, url1).commit();
                        } else {
                            String url = AppContext.getInstance().imageSmallCookie.getString(url1, "");
                            if (!url.equals("")) {
                                GlideUtils.loadImageViewLoding(mContext, url1, mItemImage1, AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
                            } else {
                                mItemImage1.setImageResource(AppUtils.getImageForbg_moment_small());
                            }
                        }
                    } else {
                        mItemImage1.setImageResource(AppUtils.getImageForbg_moment_small());
                    }
                } else {
                    mItemImage1.setImageResource(AppUtils.getImageForbg_moment_small());
                }
                // The displayed URL list is kept on the layout's tag.
                mImageLayout.setTag(R.id.tag_user, images);
            }

            // When the date is null the time view is hidden.
            if (digest.getShowDate() != null) {
                // The time shows only for a non-empty formatted date.
                String time = AppUtils.getNewsTime(digest.getShowDate().getTime());
                if (time != null && !time.isEmpty()) {
                    mItemTime.setText(time);
                    mItemTime.setVisibility(View.VISIBLE);
                } else {
                    mItemTime.setVisibility(View.GONE);
                }
            } else {
                mItemTime.setVisibility(View.GONE);
            }

            if (digest.getTopicFlag() != null) {
                int topicFlag = digest.getTopicFlag();
            }

            RelativeLayout.LayoutParams wl = (RelativeLayout.LayoutParams) mItemAbstract.getLayoutParams();
            // Only null hides the tag logo here; an empty tag string still shows the view and
            // passes "" to the loader.
            if (digest.getTagImg() != null) {
                mTopicLogo.setVisibility(View.VISIBLE);
                String tagOld = (String) mTopicLogo.getTag(R.id.tag_user);
                String tagNew = digest.getTagImg();

                if (isNight && tagNew != null) {
                    tagNew = tagNew.replace(".png", "_night.png");
                }

                // With images off, the logo gets the small placeholder instead of the tag image.
                if (AppUtils.isShowImg(mContext)) {
                    if (tagOld != null) {
                        tagOld.equals(tagNew);
                    }
                    GlideUtils.loadImageViewCache(mContext, tagNew, mTopicLogo);
                } else {
                    mTopicLogo.setImageResource(AppUtils.getImageForbg_moment_small());
                }
                mTopicLogo.setTag(R.id.tag_user, tagNew);

                // The comment count logic matches the branch without a tag below.
                Integer commentControl = digest.getCommentControl();
                if (null != commentControl && 1 == commentControl) {
                    mCommentView.setVisibility(View.VISIBLE);
                    Integer theCommentCount = digest.getCommentCount();
                    if (null == theCommentCount || 0 == theCommentCount) {
                        mCommentView.setVisibility(View.GONE);
                    } else {
                        String commentCount = StringUtils.CountByCommentCount(theCommentCount);
                        mCommentView.setText(commentCount + "评论互动");
                    }
                } else {
                    mCommentView.setVisibility(View.GONE);
                }
            } else {
                mTopicLogo.setVisibility(View.GONE);
                mTopicLogo.setTag(null);
                Integer commentControl = digest.getCommentControl();
                if (null != commentControl && 1 == commentControl) {
                    mCommentView.setVisibility(View.VISIBLE);
                    Integer theCommentCount = digest.getCommentCount();
                    if (null == theCommentCount || 0 == theCommentCount) {
                        mCommentView.setVisibility(View.GONE);
                    } else {
                        String commentCount = StringUtils.CountByCommentCount(theCommentCount);
                        mCommentView.setText(commentCount + "评论互动");
                    }
                } else {
                    mCommentView.setVisibility(View.GONE);
                }
            }

            item_read_news_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping toggles or starts reading, the same as in the other rows.
                    int id = (Integer) SPUtils.get(AppContext.getInstance(), "news_speak_id", 0);
                    if (id == digest.getContentId() && ReadNewsUtils.isReadNews) {
                        int LAST_POSITION = (Integer) SPUtils.get(AppContext.getInstance(), "news_speak_status", 0);
                        if (0 == LAST_POSITION) {//是正在播放的
                            item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                            EventBus.getDefault().post("pause_voice");//点击暂停按钮，通知service把他暂停
                        } else {
                            item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                            EventBus.getDefault().post("resume_voice");//点击开始按钮，通知service播放
                        }
                    } else {
                        ReadNewsUtils.setReadNewsIcon(item_read_icon);
                        ReadNewsUtils.openReadNewsService(mContext, digest.getContentId(), digest.getTitle());
                        item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                    }
                }
            });

            Integer type = digest.getContentType();
            // For content type 1 the control is shown and its icon follows the stored speak id and
            // status.
            if (null != type && 1 == type) {
                int id = (Integer) SPUtils.get(AppContext.getInstance(), "news_speak_id", 0);
                int status = (Integer) SPUtils.get(AppContext.getInstance(), "news_speak_status", 0);
                if (id == digest.getContentId()) {
                    if (status == 1) {
                        item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                    } else {
                        item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                    }
                } else {
                    item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                }
                item_read_news_layout.setVisibility(View.VISIBLE);

                CharSequence comment = mCommentView.getText();
                if (mCommentView.getVisibility() == View.VISIBLE && comment != null && comment.length() > 0) {
                    mCommentView.setVisibility(View.GONE);
                    mCommentViewLeft.setText(comment);
                    mCommentViewLeft.setVisibility(View.VISIBLE);
                } else {
                    mCommentViewLeft.setVisibility(View.GONE);
                }
            } else {
                item_read_news_layout.setVisibility(View.GONE);
                mCommentViewLeft.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Three-image row, built like ViewHolder15Data with a third image and a third mask.
     */
    public class ViewHolder14Data {
        LinearLayout mRootView;
        // 数据区域
        TextView mItemAbstract;
        ImageView mTopicLogo;
        TextView mCommentView;// 评论框
        TextView mCommentViewLeft;// 评论框
        TextView mItemTime;
        View mImageLayout;
        ImageView mItemImage0;
        ImageView mItemImage1;
        ImageView mItemImage2;
        RelativeLayout item_read_news_layout;
        ImageView item_read_icon;

        View news_type2_mask1;
        View news_type2_mask2;
        View news_type2_mask3;

        public ViewHolder14Data(BaseViewHolder helper, ContentDigestVo digest) {
            // 初始化布局
            mRootView = (LinearLayout) helper.itemView;
            // 数据区域
            mItemAbstract = (TextView) mRootView.findViewById(R.id.item_abstract);
            mItemAbstract.setTypeface(AppUtils.getTypeface(mContext, 2));
            news_type2_mask1 = (View) mRootView.findViewById(R.id.news_type2_mask1);
            news_type2_mask2 = (View) mRootView.findViewById(R.id.news_type2_mask2);
            news_type2_mask3 = (View) mRootView.findViewById(R.id.news_type2_mask3);

            mTopicLogo = (ImageView) mRootView.findViewById(R.id.topic_logo);
            mCommentView = (TextView) mRootView.findViewById(R.id.item_image_comment);// 评论框
            mCommentViewLeft = (TextView) mRootView.findViewById(R.id.item_image_comment_left);// 评论框
            mItemTime = (TextView) mRootView.findViewById(R.id.item_time);
            mImageLayout = mRootView.findViewById(R.id.layout_image);// 3张图的布局
            mItemImage0 = (ImageView) mRootView.findViewById(R.id.item_image_0);
            mItemImage1 = (ImageView) mRootView.findViewById(R.id.item_image_1);
            mItemImage2 = (ImageView) mRootView.findViewById(R.id.item_image_2);

            item_read_news_layout = (RelativeLayout) mRootView.findViewById(R.id.item_read_news_layout);
            item_read_icon = (ImageView) mRootView.findViewById(R.id.item_read_icon);
            // 获取颜色
            UpdataDayORNight(digest);


        }

        //读取新闻是否已读更新颜色
        public void UpdataDayORNight(ContentDigestVo digest) {

            // The read flag under the content id picks the title colour in both modes.
            boolean mIsCached = AppContext.newsRead.getBoolean(String.valueOf(digest.getContentId()), false);
            //判断夜间
            if (isNight) {
                //设置背景
                mImageLayout.setBackgroundResource(R.drawable.bg_item_news_night);
                if (mIsCached) {
                    mItemAbstract.setTextColor(ContextCompat.getColor(mContext, R.color.isReadNight));
                } else {
                    mItemAbstract.setTextColor(mContext.getResources().getColor(R.color.color_title_night));
                }

                news_type2_mask1.setBackgroundResource(R.color.mask_view_coclor_night);
                news_type2_mask2.setBackgroundResource(R.color.mask_view_coclor_night);
                news_type2_mask3.setBackgroundResource(R.color.mask_view_coclor_night);


            } else {
                mImageLayout.setBackgroundResource(R.drawable.bg_item_news);
                if (mIsCached) {
                    mItemAbstract.setTextColor(ContextCompat.getColor(mContext, R.color.isReadDay));
                } else {
                    mItemAbstract.setTextColor(mContext.getResources().getColor(R.color.color_title));
                }

                news_type2_mask1.setBackgroundResource(R.color.mask_view_coclor);
                news_type2_mask2.setBackgroundResource(R.color.mask_view_coclor);
                news_type2_mask3.setBackgroundResource(R.color.mask_view_coclor);


            }

        }

        public void UpdataContent(final ContentDigestVo digest) {
            if (digest == null) {
                return;
            }
            setTitleText(mItemAbstract, digest.getTitle());
            List<String> imgs = digest.getDisplayImageList();

            // Slots without an image get the small placeholder.
            if (imgs == null || imgs.size() < 1) {

                mItemImage0.setImageResource(AppUtils.getImageForbg_moment_small());

                mItemImage1.setImageResource(AppUtils.getImageForbg_moment_small());

                mItemImage2.setImageResource(AppUtils.getImageForbg_moment_small());


            } else {
                mItemImage0.setImageDrawable(mContext.getResources().getDrawable(AppUtils.getImageForbg_moment_small_logo()));
                mItemImage1.setImageDrawable(mContext.getResources().getDrawable(AppUtils.getImageForbg_moment_small_logo()));
                mItemImage2.setImageDrawable(mContext.getResources().getDrawable(AppUtils.getImageForbg_moment_small_logo()));


                List<String> current = (List<String>) mImageLayout.getTag(R.id.tag_user);

                if (current != null) {
                    current.containsAll(imgs);
                }
                // First image: the mode's placeholder, then a load or a placeholder according to
                // the image setting.
                String src = imgs.get(0);


                if (isNight) {
                    mItemImage0.setBackgroundResource(R.drawable.image_holder_vision_background_night);
                    mItemImage0.setImageResource(R.drawable.bg_moment_small_night);
                } else {
                    mItemImage0.setBackgroundResource(R.drawable.image_holder_vision_background);
                    mItemImage0.setImageResource(R.drawable.bg_moment_small);
                }

                if (src != null && !src.equals("")) {

                    if (AppUtils.isShowImg(mContext)) {

                        GlideUtils.loadImageViewLoding(mContext, src, mItemImage0,
                                AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
                        AppContext.getInstance().imageSmallCookie.edit().putString(src, src).commit();
                    } else {


                        if (!AppContext.getInstance().imageSmallCookie.getString(src, "").equals("")) {


                            GlideUtils.loadImageViewLoding(mContext, src, mItemImage0,
                                    AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());


                        } else {
                            mItemImage0.setImageResource(AppUtils.getImageForbg_moment_small());

                        }
                    }


                } else {
                    mItemImage0.setImageResource(AppUtils.getImageForbg_moment_small());
                }

                // Second image, only when at least two exist.
                if (imgs.size() >= 2) {
                    String src1 = imgs.get(1);
                    if (isNight) {
                        mItemImage1.setBackgroundResource(R.drawable.image_holder_vision_background_night);
                        mItemImage1.setImageResource(R.drawable.bg_moment_small_night);
                    } else {
                        mItemImage1.setBackgroundResource(R.drawable.image_holder_vision_background);
                        mItemImage1.setImageResource(R.drawable.bg_moment_small);
                    }

                    if (src1 != null && !src1.equals("")) {


                        if (AppUtils.isShowImg(mContext)) {


                            GlideUtils.loadImageViewLoding(mContext, src1, mItemImage1,
                                    AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
                            AppContext.getInstance().imageSmallCookie.edit().putString(src1, src1).commit();

                        } else {
                            if (!AppContext.getInstance().imageSmallCookie.getString(src1, "").equals("")) {


                                GlideUtils.loadImageViewLoding(mContext, src1, mItemImage1,
                                        AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());


                            } else {
                                mItemImage1.setImageResource(AppUtils.getImageForbg_moment_small());

                            }
                        }

                    } else {
                        mItemImage1.setImageResource(AppUtils.getImageForbg_moment_small());
                    }
                } else {

                    mItemImage1.setImageResource(AppUtils.getImageForbg_moment_small());
                }

                // Third image, only when at least three exist; the local variable reuses the name
                // src1.
                if (imgs.size() >= 3) {
                    String src1 = imgs.get(2);
                    if (isNight) {
                        mItemImage2.setBackgroundResource(R.drawable.image_holder_vision_background_night);
                        mItemImage2.setImageResource(R.drawable.bg_moment_small_night);
                    } else {
                        mItemImage2.setBackgroundResource(R.drawable.image_holder_vision_background);
                        mItemImage2.setImageResource(R.drawable.bg_moment_small);
                    }

                    if (src1 != null && !src1.equals("")) {


                        if (AppUtils.isShowImg(mContext)) {


                            GlideUtils.loadImageViewLoding(mContext, src1, mItemImage2,
                                    AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
                            AppContext.getInstance().imageSmallCookie.edit().putString(src1, src1).commit();

                        } else {
                            if (!AppContext.getInstance().imageSmallCookie.getString(src1, "").equals("")) {


                                GlideUtils.loadImageViewLoding(mContext, src1, mItemImage2,
                                        AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());


                            } else {
                                mItemImage2.setImageResource(AppUtils.getImageForbg_moment_small());

                            }
                        }

                    } else {
                        mItemImage2.setImageResource(AppUtils.getImageForbg_moment_small());
                    }
                } else {

                    mItemImage2.setImageResource(AppUtils.getImageForbg_moment_small());
                }


                // The displayed URL list is kept on the layout's tag.
                mImageLayout.setTag(R.id.tag_user, imgs);
            }
            // 时间数据
            if (digest.getShowDate() != null) {
                String timeShow = AppUtils.getNewsTime(digest.getShowDate().getTime());
                // Hides the time view when the formatted time is null or empty. If getShowDate()
                // is null, it is hidden as well.
                if (timeShow != null && !timeShow.isEmpty()) {

                    mItemTime.setText(timeShow);
                    mItemTime.setVisibility(View.VISIBLE);
                } else {
                    mItemTime.setVisibility(View.GONE);
                }
            } else {
                mItemTime.setVisibility(View.GONE);
            }
            // 专题消息
            Integer topic = digest.getTopicFlag();
            if (topic == null) {
                topic = 0;
            }

            // 摘要动态修改
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mItemAbstract.getLayoutParams();
            // Only null hides the logo; with images off, it shows the small placeholder.
            if (digest.getTagImg() != null) {
                mTopicLogo.setVisibility(View.VISIBLE);
                String tag = (String) mTopicLogo.getTag(R.id.tag_user);
                String imaurl = digest.getTagImg();
                //修改图标
                if (isNight && imaurl != null) {
                    imaurl = imaurl.replace(".png", "_night.png");

                }


                if (AppUtils.isShowImg(mContext)) {
                    if (tag != null && tag.equals(imaurl)) {
                        GlideUtils.loadImageViewCache(mContext, imaurl, mTopicLogo);
                    } else {
                        GlideUtils.loadImageViewCache(mContext, imaurl, mTopicLogo);

                    }
                } else {

                    mTopicLogo.setImageResource(AppUtils.getImageForbg_moment_small());
                }

                //设置tag
                mTopicLogo.setTag(R.id.tag_user, imaurl);

                // 评论
                Integer commentControl = digest.getCommentControl();
                if (commentControl != null && 1 == commentControl) {
                    mCommentView.setVisibility(View.VISIBLE);

                    Integer commentCount = digest.getCommentCount();
                    if (commentCount == null || commentCount == 0) {
                        mCommentView.setVisibility(View.GONE);
                    } else {
                        String commentCountText = StringUtils.CountByCommentCount(commentCount);
                        mCommentView.setText(commentCountText + "评论互动");
                    }

                } else {
                    // 评论
                    mCommentView.setVisibility(View.GONE);
                }

            } else {
                mTopicLogo.setVisibility(View.GONE);
                mTopicLogo.setTag(null);
                // 评论
                Integer commentControl = digest.getCommentControl();
                if (commentControl != null && 1 == commentControl) {
                    mCommentView.setVisibility(View.VISIBLE);
                    Integer commentCount = digest.getCommentCount();
                    if (commentCount == null || commentCount == 0) {
                        mCommentView.setVisibility(View.GONE);
                    } else {
                        String commentCountText = StringUtils.CountByCommentCount(commentCount);
                        mCommentView.setText(commentCountText + "评论互动");
                    }


                } else {
                    // 评论
                    mCommentView.setVisibility(View.GONE);
                }
            }
            //语音阅读逻辑

            item_read_news_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int id = (Integer) SPUtils.get(AppContext.getInstance(), "news_speak_id", 0);
                    if (id == digest.getContentId() && ReadNewsUtils.isReadNews == true) {
                        int status = (Integer) SPUtils.get(AppContext.getInstance(), "news_speak_status", 0);
                        if (status == 0) {
                            //当前正在播放
                            item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                            EventBus.getDefault().post("pause_voice");
                        } else {
                            item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                            EventBus.getDefault().post("resume_voice");
                        }

                    } else {
                        ReadNewsUtils.setReadNewsIcon(item_read_icon);
                        ReadNewsUtils.openReadNewsService(mContext, digest.getContentId(), digest.getTitle());
                        item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                    }
                }
            });
            //语音
            if (digest.getContentType() != null && 1 == digest.getContentType()) {
                //设置语音图标
                int id = (int) SPUtils.get(AppContext.getInstance(), "news_speak_id", 0);
                int status = (int) SPUtils.get(AppContext.getInstance(), "news_speak_status", 0);
                if (id == digest.getContentId()) {
                    if (status == 1) {
                        item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                    } else {
                        item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                    }
                } else {
                    item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                }

                //语音阅读
                item_read_news_layout.setVisibility(View.VISIBLE);
                // Runs after the comment block above, so it sees the text that block left visible
                // in mCommentView. When the read-aloud control is visible, the comment text moves to
                // the left-hand view and the right-hand one is hidden, so the two never show at
                // once.
                CharSequence text = mCommentView.getText();
                if (mCommentView.getVisibility() == View.VISIBLE && text != null && text.length() > 0) {
                    //文字显示
                    mCommentView.setVisibility(View.GONE);
                    mCommentViewLeft.setText(text);
                    mCommentViewLeft.setVisibility(View.VISIBLE);
                } else {
                    mCommentViewLeft.setVisibility(View.GONE);

                }


            } else {
                item_read_news_layout.setVisibility(View.GONE);
                mCommentViewLeft.setVisibility(View.GONE);

            }
        }
    }




    /**
     * Text-only news row: title, source or time, comment count, tag logo and read-aloud control.
     */
    public class ViewHolder13Data {
        ImageView mContentTypeLogo;
        View titleLayout;
        TextView mItemTitle;
        ImageView mSpecialTypeLogo;
        TextView mItemOrigin;
        TextView mItemTime;
        TextView mItemComment;
        //新闻朗读
        RelativeLayout item_read_news_layout;
        ImageView item_read_icon;

        public ViewHolder13Data(BaseViewHolder baseViewHolder, final ContentDigestVo digest) {
            titleLayout = baseViewHolder.itemView.findViewById(R.id.title_layout);
            mItemTitle = (TextView) baseViewHolder.itemView.findViewById(R.id.item_title);
            mItemTitle.setTypeface(AppUtils.getTypeface(mContext, 2));
            mSpecialTypeLogo = (ImageView) baseViewHolder.itemView.findViewById(R.id.special_type_logo);
            mItemOrigin = (TextView) baseViewHolder.itemView.findViewById(R.id.item_origin);
            mItemTime = (TextView) baseViewHolder.itemView.findViewById(R.id.item_time);
            mItemComment = (TextView) baseViewHolder.itemView.findViewById(R.id.item_comment);
            //新闻朗读
            item_read_news_layout = (RelativeLayout) baseViewHolder.itemView.findViewById(R.id.item_read_news_layout);
            item_read_icon = (ImageView) baseViewHolder.itemView.findViewById(R.id.item_read_icon);
            UpdataDayORNight(digest);
        }

        //day night
        public void UpdataDayORNight(ContentDigestVo digest) {
            // Unlike most rows, the origin's text colour here also follows day or night.
            boolean isRead = AppContext.newsRead.getBoolean(String.valueOf(digest.getContentId()), false);
            if (!isNight) {

                if (isRead) {
                    mItemTitle.setTextColor(ContextCompat.getColor(mContext, R.color.isReadDay));
                } else {
                    mItemTitle.setTextColor(mContext.getResources().getColor(R.color.color_title));
                }

                mItemOrigin.setTextColor(ContextCompat.getColor(mContext, R.color.sub_small_font_color));
            } else {
                if (isRead) {
                    mItemTitle.setTextColor(ContextCompat.getColor(mContext, R.color.isReadNight));
                } else {
                    mItemTitle.setTextColor(mContext.getResources().getColor(R.color.color_title_night));
                }

                mItemOrigin.setTextColor(ContextCompat.getColor(mContext, R.color.isTextNight));
            }
        }

        /**
         * digest may be null, which skips binding. Origin and time never show together: the time
         * appears only when the origin text is empty.
         */
        public void UpdataContent(final ContentDigestVo digest) {
            if (digest == null) {
                return;
            }
            setTitleText(mItemTitle, digest.getTitle());

            // Special type 1 uses the channel name as the origin.
            if (digest.getSpecialType().intValue() == 1) {
                mItemOrigin.setText(digest.getChannelName());
            } else {
                mItemOrigin.setText(digest.getOrigin());
            }
            if (mItemOrigin.getText() == null || mItemOrigin.getText().length() == 0) {
                mItemOrigin.setVisibility(View.GONE);
                if (digest.getShowDate() != null) {
                    String date = AppUtils.getNewsTime(digest.getShowDate().getTime());
                    if (date != null && !date.isEmpty()) {
                        mItemTime.setText(date);
                        mItemTime.setVisibility(View.VISIBLE);
                    } else {
                        mItemTime.setVisibility(View.GONE);
                    }
                } else {
                    mItemTime.setVisibility(View.GONE);
                }
            } else {
                mItemOrigin.setVisibility(View.VISIBLE);
                mItemTime.setVisibility(View.GONE);
            }

            Integer commentControl = digest.getCommentControl();
            Integer commentCount = digest.getCommentCount();
            // The comment count shows only when commenting is on and the count is non-zero.
            if (commentControl != null && 1 == commentControl) {
                if (commentCount == null || commentCount == 0) {
                    mItemComment.setVisibility(View.GONE);
                } else {
                    mItemComment.setVisibility(View.VISIBLE);
                    String countByCommentCount = StringUtils.CountByCommentCount(commentCount);
                    mItemComment.setText(countByCommentCount + "评论互动");
                }
            } else {
                mItemComment.setVisibility(View.GONE);
            }

            Integer topicFlag = digest.getTopicFlag();
            if (topicFlag != null) {
                topicFlag.intValue();
            }
            // Night mode swaps ".png" for "_night.png"; a null or empty tag hides the logo and
            // clears its tag.
            String tagImg = digest.getTagImg();
            if (isNight && tagImg != null) {
                tagImg = tagImg.replace(".png", "_night.png");
            }
            if (tagImg == null || TextUtils.isEmpty(tagImg)) {
                mSpecialTypeLogo.setImageResource(android.R.color.transparent);
                mSpecialTypeLogo.setTag(null);
                mSpecialTypeLogo.setVisibility(View.GONE);
            } else {
                mSpecialTypeLogo.setVisibility(View.VISIBLE);
                String tag = (String) mSpecialTypeLogo.getTag(R.id.tag_user);
                if (tag != null) {
                    tag.equals(tagImg);
                }
                GlideUtils.loadImageViewCache(mContext, tagImg, mSpecialTypeLogo);
                mSpecialTypeLogo.setTag(R.id.tag_user, tagImg);
            }

            //新闻朗读
            item_read_news_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int news_speak_id = (int) SPUtils.get(AppContext.getInstance(), "news_speak_id", 0);
                    if (news_speak_id == digest.getContentId() && ReadNewsUtils.isReadNews) {
                        int news_speak_status = (int) SPUtils.get(AppContext.getInstance(), "news_speak_status", 0);
                        if (news_speak_status == 0) {
                            item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                            EventBus.getDefault().post("pause_voice");

                        } else {
                            item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                            EventBus.getDefault().post("resume_voice");
                        }
                    } else {
                        ReadNewsUtils.setReadNewsIcon(item_read_icon);
                        //点击朗读
                        ReadNewsUtils.openReadNewsService(mContext, digest.getContentId(), digest.getTitle());
                        item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                    }
                }
            });
            // Content type 1 shows the read-aloud control.
            if (digest.getContentType() != null && 1 == digest.getContentType()) {
                int news_speak_id = (int) SPUtils.get(AppContext.getInstance(), "news_speak_id", 0);
                int news_speak_status = (int) SPUtils.get(AppContext.getInstance(), "news_speak_status", 0);
                if (news_speak_id == digest.getContentId()) {
                    if (news_speak_status == 1) {
                        item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                    } else {
                        item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                    }
                } else {
                    item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                }
                item_read_news_layout.setVisibility(View.VISIBLE);
            } else {
                item_read_news_layout.setVisibility(View.GONE);
            }
        }
    }

    //图片类型数据控制类
    public class ViewHolder2Data {
        /**
         * Three-image row used by types 3, 31 and 32; its pictures come from getTitlePics.
         */
        LinearLayout mRootView;

        TextView mItemAbstract;

        View news_type2_mask1;
        View news_type2_mask2;
        View news_type2_mask3;

        ImageView mTopicLogo;
        TextView mCommentView;
        TextView mCommentViewLeft;

        TextView mItemTime;

        View mImageLayout;
        ImageView mItemImage0;
        ImageView mItemImage1;
        ImageView mItemImage2;
        //新闻朗读
        RelativeLayout item_read_news_layout;
        ImageView item_read_icon;

        public ViewHolder2Data(BaseViewHolder baseViewHolder, ContentDigestVo digest) {
            mRootView = (LinearLayout) baseViewHolder.itemView;
            mItemAbstract = (TextView) mRootView.findViewById(R.id.item_abstract);
            mItemAbstract.setTypeface(AppUtils.getTypeface(mContext, 2));

            news_type2_mask1 = mRootView.findViewById(R.id.news_type2_mask1);
            news_type2_mask2 = mRootView.findViewById(R.id.news_type2_mask2);
            news_type2_mask3 = mRootView.findViewById(R.id.news_type2_mask3);

            mTopicLogo = (ImageView) mRootView.findViewById(R.id.topic_logo);
            mCommentView = (TextView) mRootView.findViewById(R.id.item_image_comment);
            mCommentViewLeft = (TextView) mRootView.findViewById(R.id.item_image_comment_left);

            mItemTime = (TextView) mRootView.findViewById(R.id.item_time);

            mImageLayout = mRootView.findViewById(R.id.layout_image);
            mItemImage0 = (ImageView) mRootView.findViewById(R.id.item_image_0);
            mItemImage1 = (ImageView) mRootView.findViewById(R.id.item_image_1);
            mItemImage2 = (ImageView) mRootView.findViewById(R.id.item_image_2);
            //新闻朗读
            item_read_news_layout = (RelativeLayout) mRootView.findViewById(R.id.item_read_news_layout);
            item_read_icon = (ImageView) mRootView.findViewById(R.id.item_read_icon);
            UpdataDayORNight(digest);
        }

        /**
         * Title colour from the read flag; only day colours are used.
         */
        public void UpdataDayORNight(ContentDigestVo digest) {
            boolean isRead = AppContext.newsRead.getBoolean(String.valueOf(digest.getContentId()), false);
            if (isRead) {
                mItemAbstract.setTextColor(ContextCompat.getColor(mContext, R.color.isReadDay));
            } else {
                mItemAbstract.setTextColor(0xff222222);
            }
        }



        /**
         * There is no null check here, so digest must be non-null.
         */
        public void UpdataContent(final ContentDigestVo digest) {
            setTitleText(mItemAbstract, digest.getTitle());

            List<String> titlePics = digest.getTitlePics();
            // With no pictures, all three slots fall back to the small placeholder.
            if (titlePics == null || titlePics.size() < 1) {
                mItemImage0.setImageResource(AppUtils.getImageForbg_moment_small());
                mItemImage1.setImageResource(AppUtils.getImageForbg_moment_small());
                mItemImage2.setImageResource(AppUtils.getImageForbg_moment_small());
            } else {
                mItemImage0.setImageDrawable(mContext.getResources().getDrawable(AppUtils.getImageForbg_moment_small_logo()));
                mItemImage1.setImageDrawable(mContext.getResources().getDrawable(AppUtils.getImageForbg_moment_small_logo()));
                mItemImage2.setImageDrawable(mContext.getResources().getDrawable(AppUtils.getImageForbg_moment_small_logo()));
                List<String> oldUrlList = (List<String>) mImageLayout.getTag(R.id.tag_user);
                if (oldUrlList != null) {
                    oldUrlList.containsAll(titlePics);
                }
                String smurl0 = titlePics.get(0);

                if (!isNight) {
                    mItemImage0.setBackgroundResource(R.drawable.image_holder_vision_background);
                    mItemImage0.setImageResource(R.drawable.bg_moment_small);
                } else {
                    mItemImage0.setBackgroundResource(R.drawable.image_holder_vision_background_night);
                    mItemImage0.setImageResource(R.drawable.bg_moment_small_night);
                }
                if (smurl0 != null && !smurl0.equals("")) {
                    // With images on, the URL is loaded and recorded; with images off, only
                    // recorded URLs are loaded.
                    if (AppUtils.isShowImg(mContext)) {
                        GlideUtils.loadImageViewLoding(mContext, smurl0, mItemImage0, AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
                        AppContext.getInstance().imageSmallCookie.edit().putString(smurl0, smurl0).commit();
                    } else {
                        if (!AppContext.getInstance().imageSmallCookie.getString(smurl0, "").equals("")) {
                            GlideUtils.loadImageViewLoding(mContext, smurl0, mItemImage0, AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
                        } else {
                            mItemImage0.setImageResource(AppUtils.getImageForbg_moment_small());
                        }
                    }

                } else {
                    mItemImage0.setImageResource(AppUtils.getImageForbg_moment_small());
                }

                if (titlePics.size() >= 2) {
                    String smurl1 = titlePics.get(1);
                    if (!isNight) {
                        mItemImage1.setBackgroundResource(R.drawable.image_holder_vision_background);
                        mItemImage1.setImageResource(R.drawable.bg_moment_small);
                    } else {
                        mItemImage1.setBackgroundResource(R.drawable.image_holder_vision_background_night);
                        mItemImage1.setImageResource(R.drawable.bg_moment_small_night);
                    }
                    if (smurl1 != null && !smurl1.equals("")) {

                        if (AppUtils.isShowImg(mContext)) {
                            GlideUtils.loadImageViewLoding(mContext, smurl1, mItemImage1, AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
                            AppContext.getInstance().imageSmallCookie.edit().putString(smurl1, smurl1).commit();
                        } else {
                            if (!AppContext.getInstance().imageSmallCookie.getString(smurl1, "").equals("")) {
                                GlideUtils.loadImageViewLoding(mContext, smurl1, mItemImage1, AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
                            } else {
                                mItemImage1.setImageResource(AppUtils.getImageForbg_moment_small());
                            }
                        }
                    } else {
                        mItemImage1.setImageResource(AppUtils.getImageForbg_moment_small());
                    }
                } else {
                    mItemImage1.setImageResource(AppUtils.getImageForbg_moment_small());
                }

                if (titlePics.size() >= 3) {
                    String smurl2 = titlePics.get(2);

                    if (!isNight) {
                        mItemImage2.setBackgroundResource(R.drawable.image_holder_vision_background);
                        mItemImage2.setImageResource(R.drawable.bg_moment_small);
                    } else {
                        mItemImage2.setBackgroundResource(R.drawable.image_holder_vision_background_night);
                        mItemImage2.setImageResource(R.drawable.bg_moment_small_night);
                    }
                    if (smurl2 != null && !smurl2.equals("")) {

                        if (AppUtils.isShowImg(mContext)) {
                            GlideUtils.loadImageViewLoding(mContext, smurl2, mItemImage2, AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
                            AppContext.getInstance().imageSmallCookie.edit().putString(smurl2, smurl2).commit();
                        } else {
                            if (!AppContext.getInstance().imageSmallCookie.getString(smurl2, "").equals("")) {
                                GlideUtils.loadImageViewLoding(mContext, smurl2, mItemImage2, AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
                            } else {
                                mItemImage2.setImageResource(AppUtils.getImageForbg_moment_small());
                            }
                        }
                    } else {
                        mItemImage2.setImageResource(AppUtils.getImageForbg_moment_small());
                    }
                } else {
                    mItemImage2.setImageResource(AppUtils.getImageForbg_moment_small());
                }
                mImageLayout.setTag(R.id.tag_user, titlePics);
            }

            Date showDate = digest.getShowDate();
            // The formatted date is shown only when it is non-empty.
            if (showDate != null) {
                String date = AppUtils.getNewsTime(showDate.getTime());
                if (date != null && !date.isEmpty()) {
                    mItemTime.setText(date);
                    mItemTime.setVisibility(View.VISIBLE);
                } else {
                    mItemTime.setVisibility(View.GONE);
                }
            }

            Integer topicFlag = digest.getTopicFlag();
            if (topicFlag != null) {
                topicFlag.intValue();
            }
            RelativeLayout.LayoutParams item_abstractLP = (RelativeLayout.LayoutParams) mItemAbstract.getLayoutParams();

            String tagImg = digest.getTagImg();
            // Any non-null tag shows the logo, cleared to transparent first.
            if (tagImg != null) {
                mTopicLogo.setImageResource(android.R.color.transparent);
                mTopicLogo.setVisibility(View.VISIBLE);
                String tag = (String) mTopicLogo.getTag(R.id.tag_user);
                if (isNight) {
                    if (tagImg != null) {
                        tagImg = tagImg.replace(".png", "_night.png");
                    }
                }
                if (AppUtils.isShowImg(mContext)) {
                    if (tag != null) {
                        tag.equals(tagImg);
                    }
                    GlideUtils.loadImageViewCache(mContext, tagImg, mTopicLogo);
                } else {

                    mTopicLogo.setImageResource(AppUtils.getImageForbg_moment_small());
                }
                mTopicLogo.setTag(R.id.tag_user, tagImg);

                Integer commentControl = digest.getCommentControl();
                if (commentControl != null && 1 == commentControl) {
                    mCommentView.setVisibility(View.VISIBLE);
                    Integer commentCount = digest.getCommentCount();
                    if (commentCount == null || commentCount == 0) {
                        mCommentView.setVisibility(View.GONE);
                    } else {
                        String countByCommentCount = StringUtils.CountByCommentCount(commentCount);
                        mCommentView.setText(countByCommentCount + "评论互动");
                    }
                } else {
                    mCommentView.setVisibility(View.GONE);
                }

            } else {
                mTopicLogo.setVisibility(View.GONE);
                mTopicLogo.setTag(null);

                Integer commentControl = digest.getCommentControl();
                if (commentControl != null && 1 == commentControl) {
                    mCommentView.setVisibility(View.VISIBLE);
                    Integer commentCount = digest.getCommentCount();
                    if (commentCount == null || commentCount == 0) {
                        mCommentView.setVisibility(View.GONE);
                    } else {
                        String countByCommentCount = StringUtils.CountByCommentCount(commentCount);
                        mCommentView.setText(countByCommentCount + "评论互动");
                    }
                } else {
                    mCommentView.setVisibility(View.GONE);
                }
            }

            //新闻朗读
            item_read_news_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the current article's reading or starts this one, as in the other
                    // rows.
                    int news_speak_id = (int) SPUtils.get(AppContext.getInstance(), "news_speak_id", 0);
                    if (news_speak_id == digest.getContentId() && ReadNewsUtils.isReadNews) {
                        int news_speak_status = (int) SPUtils.get(AppContext.getInstance(), "news_speak_status", 0);
                        if (news_speak_status == 0) {
                            item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                            EventBus.getDefault().post("pause_voice");

                        } else {
                            item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                            EventBus.getDefault().post("resume_voice");
                        }
                    } else {
                        ReadNewsUtils.setReadNewsIcon(item_read_icon);
                        //点击朗读
                        ReadNewsUtils.openReadNewsService(mContext, digest.getContentId(), digest.getTitle());
                        item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                    }
                }
            });
            if (digest.getContentType() != null && 1 == digest.getContentType()) {
                int news_speak_id = (int) SPUtils.get(AppContext.getInstance(), "news_speak_id", 0);
                int news_speak_status = (int) SPUtils.get(AppContext.getInstance(), "news_speak_status", 0);
                if (news_speak_id == digest.getContentId()) {
                    if (news_speak_status == 1) {
                        item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                    } else {
                        item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                    }
                } else {
                    item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                }
                item_read_news_layout.setVisibility(View.VISIBLE);
                CharSequence text = mCommentView.getText();
                // When the read-aloud control shows, any visible comment text moves to the
                // left-hand view.
                if (mCommentView.getVisibility() == View.VISIBLE && text != null && text.length() > 0) {
                    mCommentView.setVisibility(View.GONE);
                    mCommentViewLeft.setText(text);
                    mCommentViewLeft.setVisibility(View.VISIBLE);
                } else {
                    mCommentViewLeft.setVisibility(View.GONE);
                }

            } else {
                item_read_news_layout.setVisibility(View.GONE);
                mCommentViewLeft.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Single-image news row: title, source or time, comment count, right-hand picture, tag logo,
     * video badge and read-aloud control.
     */
    public class ViewHolder1Data {
        View titleLayout;
        ImageView mTypeLogo, mContentTypeLogo, mRightImage;
        ImageView mSpecialTypeLogo;
        TextView mItemTitle, mItemOrigin, mItemTime, mItemComment ;

        //媒体播报
        RelativeLayout item_read_news_layout;
        ImageView item_read_icon;
        View news_type1_mask;

        public ViewHolder1Data(BaseViewHolder helper, ContentDigestVo digestVo) {
            titleLayout = (View) helper.itemView.findViewById(R.id.title_layout);

            news_type1_mask = (View) helper.itemView.findViewById(R.id.news_type1_mask);

            mRightImage = (ImageView) helper.itemView.findViewById(R.id.right_image);
            mItemTitle = (TextView) helper.itemView.findViewById(R.id.item_title);
            mItemTitle.setTypeface(AppUtils.getTypeface(mContext, 2));
            mTypeLogo = (ImageView) helper.itemView.findViewById(R.id.type_logo);
            mSpecialTypeLogo = (ImageView) helper.itemView.findViewById(R.id.special_type_logo);
            mItemOrigin = (TextView) helper.itemView.findViewById(R.id.item_origin);
            mItemTime = (TextView) helper.itemView.findViewById(R.id.item_time);
            mItemComment = (TextView) helper.itemView.findViewById(R.id.item_comment);

            item_read_news_layout = (RelativeLayout) helper.itemView.findViewById(R.id.item_read_news_layout);
            item_read_icon = (ImageView) helper.itemView.findViewById(R.id.item_read_icon);


            UpdataDayORNight(digestVo);
        }

        /**
         * The read flag picks the title colour; only day colours are used.
         */
        public void UpdataDayORNight(ContentDigestVo digestVo) {
            boolean isRead = AppContext.newsRead.getBoolean(String.valueOf(digestVo.getContentId()), false);
            if (isRead) {
                mItemTitle.setTextColor(ContextCompat.getColor(mContext,R.color.isReadDay));
            } else {
                mItemTitle.setTextColor(0xFF222222);
            }
        }

        public void UpdataContent(final ContentDigestVo digest) {
            setTitleText(mItemTitle, digest.getTitle());
            // Special type 1 shows the channel name as the origin.
            if (1 == digest.getSpecialType()) {
                mItemOrigin.setText(digest.getChannelName());
            } else {
                mItemOrigin.setText(digest.getOrigin());
            }


            // Origin and time are never shown together; the time appears only when the origin is
            // empty. If showDate is null, the time view is hidden.
            if (mItemOrigin.getText() == null || mItemOrigin.getText().length() == 0) {
                mItemOrigin.setVisibility(View.GONE);
                if (digest.getShowDate() != null) {
                    String dateFormat = AppUtils.getNewsTime(digest.getShowDate().getTime());
                    if(dateFormat != null && !dateFormat.isEmpty()){
                        mItemTime.setText(dateFormat);
                        mItemTime.setVisibility(View.VISIBLE);
                    }
                    else {
                        mItemTime.setVisibility(View.GONE);
                    }

                } else {
                    mItemTime.setVisibility(View.GONE);
                }

            } else {
                mItemOrigin.setVisibility(View.VISIBLE);
                mItemTime.setVisibility(View.GONE);
            }

            //评论设置
            Integer commentControl = digest.getCommentControl();
            Integer commentCount = digest.getCommentCount();//评论数量
            // Comments show only when the control is 1 and the count is non-zero.
            if(null != commentControl && 1 == commentControl) {
                if(null != commentCount && 0 != commentCount ){
                    mItemComment.setVisibility(View.VISIBLE);
                    String commentNum = StringUtils.CountByCommentCount(commentCount);
                    mItemComment.setText(commentNum + "评论互动");
                }else {
                    mItemComment.setVisibility(View.GONE);
                }
            }else {
                mItemComment.setVisibility(View.GONE);
            }

            String titleImgUrl = digest.getTitleImg();
            // A placeholder in the current mode, replaced below when a URL exists.
            if(isNight){
                mRightImage.setBackgroundResource(R.drawable.image_holder_vision_background_night);
                mRightImage.setImageResource(R.drawable.bg_moment_small_night);
            } else {
                mRightImage.setBackgroundResource(R.drawable.image_holder_vision_background);
                mRightImage.setImageResource(R.drawable.bg_moment_small);
            }

            if (titleImgUrl != null && !TextUtils.isEmpty(titleImgUrl)) {
                mRightImage.setImageDrawable(mContext.getResources().getDrawable(AppUtils.getImageForbg_moment_small_logo()));

                String oldImageUrl = (String) mRightImage.getTag(R.id.tag_user);
                String newImageUr = ImageUrlUtils.getValidImageUrl(titleImgUrl);
                if(oldImageUrl != null && !oldImageUrl.equals(newImageUr) ){
                } else {

                }
                // With images on, the URL is loaded and remembered; with images off, only
                // remembered URLs are loaded.
                boolean isPlusOneShowImage = AppUtils.isShowImg(mContext);//判断是否高速无图
                if(isPlusOneShowImage){
                    GlideUtils.loadImageViewLoding(mContext, newImageUr, mRightImage, AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
                    AppContext.getInstance();
                    AppContext.imageSmallCookie.edit().putString(newImageUr, newImageUr).commit();
                } else {
                    AppContext.getInstance();
                    String cookieImage = AppContext.imageSmallCookie.getString(newImageUr,"");
                    if(cookieImage.equals("")){
                        mRightImage.setImageResource(AppUtils.getImageForbg_moment_small());
                    }
                    else{
                        GlideUtils.loadImageViewLoding(mContext, newImageUr, mRightImage, AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
                    }

                }
                mRightImage.setTag(R.id.tag_user, newImageUr);
            } else {
                mRightImage.setImageResource(AppUtils.getImageForbg_moment_small());
            }

            if (digest.getTopicFlag() != null) {
                digest.getTopicFlag().intValue();
            }

            String imgUrl = digest.getTagImg();
            // Night mode swaps ".png" for "_night.png".
            if (isNight && imgUrl != null) {
                imgUrl = imgUrl.replace(".png", "_night.png");
            }
            if ((imgUrl != null && !TextUtils.isEmpty(imgUrl))) {
                mSpecialTypeLogo.setVisibility(View.VISIBLE);

                String oldSpecialImageUrl = (String) mSpecialTypeLogo.getTag(R.id.tag_user);
                if(oldSpecialImageUrl != null && oldSpecialImageUrl.equals(imgUrl)){
                } else {
                }
                GlideUtils.loadImageViewCache(mContext, imgUrl, mSpecialTypeLogo);
                mSpecialTypeLogo.setTag(R.id.tag_user, imgUrl);

            } else {
                mSpecialTypeLogo.setImageResource(android.R.color.transparent);
                mSpecialTypeLogo.setTag(null);
                mSpecialTypeLogo.setVisibility(View.GONE);
            }

            // Content type 3 shows the video badge.
            if (digest.getContentType() != null && digest.getContentType() == 3) {
                mTypeLogo.setImageResource(R.drawable.video_logo1);
                mTypeLogo.setVisibility(View.VISIBLE);
            } else
                mTypeLogo.setVisibility(View.GONE);

            //点击音频播报后点击事件
            item_read_news_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the current article's reading or starts this one.
                    if (((Integer)SPUtils.get(AppContext.getInstance(), "news_speak_id", 0)).intValue() == digest.getContentId().intValue() && ReadNewsUtils.isReadNews) {
                        if((Integer)SPUtils.get(AppContext.getInstance(), "news_speak_status", 0) == 0){
                            item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);//播放按钮
                            EventBus.getDefault().post("pause_voice");
                        }
                        else{
                            item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);//暂停按钮
                            EventBus.getDefault().post("resume_voice");
                        }
                    } else {
                        ReadNewsUtils.setReadNewsIcon(item_read_icon);
                        ReadNewsUtils.openReadNewsService(mContext, digest.getContentId(), digest.getTitle());
                        item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                    }

                }
            });

            //如果是普通新闻，则显示音频播报
            if (digest.getContentType() != null && digest.getContentType() == 1 ) {
                // The icon follows the stored speak id and status.
                int newsId = (Integer)SPUtils.get(AppContext.getInstance(), "news_speak_id", 0);
                int status = (Integer)SPUtils.get(AppContext.getInstance(), "news_speak_status", 0);
                if(newsId == digest.getContentId())
                {
                    if(status == 1){
                        item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);//播放按钮
                    }
                    else {
                        item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);//暂停按钮
                    }
                }
                else{
                    item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);//播放按钮
                }

                item_read_news_layout.setVisibility(View.VISIBLE);

                // Content type 1 gets the taller 71dp minimum title height; all others get 49dp.
                mItemTitle.setMinHeight(DensityUtils.dp2px(mContext, 71));

            } else {
                item_read_news_layout.setVisibility(View.GONE);
                mItemTitle.setMinHeight(DensityUtils.dp2px(mContext, 49));
            }
        }


    }
}
