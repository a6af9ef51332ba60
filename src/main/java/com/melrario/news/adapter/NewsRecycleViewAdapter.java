/*
 * Binds a mixed news feed to a RecyclerView. The constructors map each integer view type to a
 * layout, and convert() picks a binder class for the row's type, builds a new one on each bind and
 * calls its UpdataContent. Each binder's constructor finds the row's views and applies day or
 * night colours and read state; UpdataContent then fills text, images, comment counts, the
 * read-aloud button or nested horizontal and vertical lists. The binders read the adapter's
 * mContext, isNight, isSearch and search keyword, and some write adapter state back: the selected
 * tab of channel-tab rows and the saved scroll offset of recommendation strips. Taps on "more"
 * links go through openMore(), which opens a channel, topic, web page, category list or mini
 * program from a MultiRecommendInfoVo.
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
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudUserAnswerRequest;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.L;
import com.melrario.zstj.R;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import java.util.HashMap;
import java.util.Map;
import android.view.View;
import android.view.ViewTreeObserver;
import cn.melrario.redcloud.common.model.app.MultiRecommendDetailVo;
import com.melrario.news.activity.UserLoginActivity;
import com.melrario.news.support.utils.DensityUtils;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.support.utils.T;
import java.util.ArrayList;
import java.util.List;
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
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import cn.melrario.redcloud.common.model.app.RecommendNewsDetailVo;
import cn.melrario.redcloud.common.model.app.RecommendNewsVo;
import com.melrario.news.activity.NewsRecommendActivity;
import com.melrario.news.support.utils.ImageUrlUtils;
import com.melrario.news.widget.horizontalRefreshLayout.HorizontalRefreshLayout;
import com.melrario.news.widget.horizontalRefreshLayout.MaterialRefreshHeader;
import com.melrario.news.widget.horizontalRefreshLayout.RefreshCallBack;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.util.Log;
import android.view.WindowManager;
import com.melrario.news.support.utils.CenterAlignImageSpan;
import com.melrario.news.support.utils.ReadNewsUtils;
import com.melrario.news.support.utils.StringUtils;
import de.greenrobot.event.EventBus;
import com.melrario.news.activity.MainActivityWithFragment;
import com.melrario.news.activity.NewsSearchActivity1;

/**
 * rv列表适配类
 *
 * The holder classes below are inner classes, so they read this adapter's mContext and isNight.
 * Both must be set before any holder is built.
 *
 * Multi-type feed adapter. The ViewHolderNData classes below bind the recommendation and topic
 * rows.
 *
 * Multi-type list adapter for news digests. The isNight flag chooses day or night colours and
 * drawables on each bind.
 *
 * This adapter binds news rows of several layouts. Each holder applies night mode and read state
 * before binding content.
 *
 * Multi-item adapter whose inner holders read isNight and mContext directly, so both must be set
 * before any holder is built or bound.
 *
 * Multi-type list adapter. The mContext and isNight fields are read by the inner holder each time
 * it binds.
 *
 * Rows read isNight and mContext from this adapter when binding and theming.
 *
 * 功能：新闻 RecycleView 的适配器 数据类型为 ContentDigestVo
 */
public class NewsRecycleViewAdapter extends BaseMultiItemQuickAdapter<NewsMultipleItem, BaseViewHolder> {
    /**
     * Read by the binders only while they bind, so changing it restyles a row only when that row
     * is bound again. It also picks the keyword highlight colour in setTitleText and appendText.
     */
    public boolean isNight;
    /**
     * Card view of the highlighted tab in channel-tab rows (type 102). Every row of that type
     * shares this field, so highlighting a tab in one row unstyles whichever card was picked last
     * in any row. It is null until the first layout pass finds a card, and setShowType skips null.
     */
    RelativeLayout lastItem;
    /**
     * Layout position of the recommendation strip row that was bound most recently.
     * ViewHolder6Data sets it and getRecommendViewPos returns it.
     */
    private int mPosition;
    /**
     * Inner horizontal list of the recommendation strip bound most recently; binding another strip
     * row replaces it.
     */
    private RecyclerView recyclerView;
    /**
     * Horizontal scroll distance of the strip's inner list in pixels, recomputed in its onScrolled
     * callback. See the worked example there.
     */
    public int mDx = 0;
    /**
     * Saved into map together with mDx when a drag settles, and used as the adapter position to
     * scroll back to when a strip is bound.
     */
    public int scrollPosition = 0;
    /**
     * Set when the user starts dragging a strip, so that only an idle state reached after a drag
     * saves the offset. An idle state after a programmatic scroll saves nothing.
     */
    boolean scrollState = false;
    /**
     * Width of the first visible card in the strip. It is refreshed on each scroll callback and
     * feeds the mDx formula.
     */
    int itemWidth = 0;
    /**
     * Holds the saved "scrollPosition" and "scrollX" pair. Both keys are cleared and written
     * together, so they are either both present or both absent. Strip rows restore their scroll
     * from this map when bound.
     */
    Map<String, Integer> map = new HashMap<>();
    /**
     * Set through SearchOrSecondPageAcrivityInto. Only the video row reads it, when its binder is
     * built, to hide the play button.
     */
    public Boolean isSearch = false;
    /**
     * Index of the highlighted tab in channel-tab rows, shared by all such rows like lastItem. It
     * starts at 0, so the first tab is highlighted on the first layout.
     */
    int lastPosition = 0;
    int scrollX = 0;
    /**
     * Used for resources, fonts, image loading and starting activities. Several binders cast it to
     * Activity, so it must be an Activity for those rows.
     */
    public Context mContext;
    /**
     * Keyword that setTitleText and appendText colour inside titles. The one-argument constructor
     * leaves it null, which turns highlighting off.
     */
    private String mSearchKeyWords;

    /**
     * Starts with no data, since null is passed to the base adapter, and registers a layout for
     * each view type. Some types share a layout but get a different binder in convert. For
     * example, 2 and 10 both inflate item_news_type3 but are bound as a large-image news row and a
     * topic card. Types 103 and 104 share item_recommend_type4 and differ only in column count.
     */
    public NewsRecycleViewAdapter(Context context) {
        super(null);
        this.mContext = context;
        addItemType(1, R.layout.item_news_type1);
        addItemType(2, R.layout.item_news_type3);
        addItemType(3, R.layout.item_news_type2);
        // Types 31 and 32 inflate their own left and right variants but are bound by
        // ViewHolder2Data, the same binder as type 3. Those layouts therefore need the same view
        // ids as item_news_type2.
        addItemType(31, R.layout.item_news_type2_left);
        addItemType(32, R.layout.item_news_type2_right);
        addItemType(7, R.layout.item_news_type7);
        addItemType(21, R.layout.item_news_type8);
        addItemType(22, R.layout.item_news_type2);

        addItemType(4, R.layout.item_news_type4);
        addItemType(0, R.layout.item_news_type5);

        // Type 10 uses the large-image layout but is bound by ViewHolder7Data, which shows the
        // topic name and topic image instead of the article title.
        addItemType(10, R.layout.item_news_type3);
        addItemType(NewsMultipleItem.NEWS_RECOMMEND_ITEM, R.layout.recommend_newslist_recycleview);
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
     * Same type-to-layout table as the other constructor, plus the search keyword. When a view
     * type is added, both tables must change together, and convert needs a matching case.
     */
    public NewsRecycleViewAdapter(Context mContext, String keyWords) {
        super(null);
        this.mContext = mContext;
        this.mSearchKeyWords = keyWords;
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
        addItemType(NewsMultipleItem.NEWS_RECOMMEND_ITEM, R.layout.recommend_newslist_recycleview);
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
     * Only video rows whose binder is built after this call see the new value, because
     * ViewHolder4Data reads isSearch in its constructor. Call it before data is set, or rebind the
     * list afterwards.
     */
    public void SearchOrSecondPageAcrivityInto(boolean issearch) {
        this.isSearch = issearch;
    }


    /**
     * The base adapter calls this for each bind. A new binder object is built each time, so state
     * a binder keeps in its own fields lasts for that one bind only. What must outlive a bind
     * lives in view tags, in the item objects or in adapter fields. Each type registered in the
     * constructors has a case here; 1 and 11 share a binder, as do 3, 31 and 32.
     */
    @Override
    protected void convert(BaseViewHolder holder, NewsMultipleItem item) {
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
            // Type 0, the recommendation strip and types 101 to 106 also receive the
            // BaseViewHolder, because they read its layout position or need it for their own
            // binding.
            case 0:
                ViewHolder5Data mViewHolder05 = new ViewHolder5Data(holder, item.getDigestVo());
                mViewHolder05.UpdataContent(item.getDigestVo(), holder);
                break;
            // The only row built from a RecommendNewsVo; every other case passes the item's
            // ContentDigestVo.
            case NewsMultipleItem.NEWS_RECOMMEND_ITEM:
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


    /**
     * Dispatches on moreType: 1 opens a channel list, 2 a topic page, 3 a web page, 4 a category
     * list and 5 a mini program. Any other non-null value does nothing, and a null infoVo is
     * ignored. The row binders call this from their "more" links, and the channel-tab row calls it
     * on a second tap of the same tab.
     */
    public void openMore(MultiRecommendInfoVo infoVo) {
        if (infoVo == null) {
            return;
        }
        Integer moreType = infoVo.getMoreType();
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

    /**
     * Opens RecommendChannelActivity as a pseudo channel: channelId "0", the info title as channel
     * name, the first channel display type and RecommendType "101". The receiving screen must cope
     * with cateId being absent, since it is only added when present. Any exception while building
     * or starting the intent is printed and swallowed, so a failure leaves the user on the current
     * screen.
     */
    public void openIntelligenceContentList(Context context, MultiRecommendInfoVo infoVo) {
        try {
            String title = infoVo.getTitle();
            Integer cateId = infoVo.getCateId();
            Bundle bundle = new Bundle();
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

    /**
     * Launches a released mini program through the WeChat Open SDK. The API object is created with
     * the info's appId, the request names the program by its original id, and a page path is set
     * only when a non-empty one is given.
     */
    public void openWXApplet(Context context, MultiRecommendInfoVo infoVo) {
        String appId = infoVo.getAppId();
        String appOriginalId = infoVo.getAppOriginalId();
        String original = infoVo.getAppOriginalPath();
        IWXAPI api = WXAPIFactory.createWXAPI(AppContext.getInstance(), appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = appOriginalId;
        if (original != null && original.length() > 0) {
            req.path = original;
        }
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * Wraps the web link in a new ContentDigestVo so that the common detail screen can show it.
     * That object has contentType 0, contentId 0 and an empty title image, and uses the same URL
     * as both link and share URL. A null or empty URL opens nothing.
     */
    public void openH5News(Context context, MultiRecommendInfoVo infoVo) {
        String shareUrl = infoVo.getMoreH5Url();
        if (shareUrl != null && !TextUtils.isEmpty(shareUrl)) {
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

    /**
     * Passes the channel id as a string built by joining it with "", so a null id arrives as the
     * text "null". Exceptions are printed and swallowed, as in the other openers.
     */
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

    /**
     * Chooses the topic screen. Style 2 gives TopicDetailActivityMB2; style 1, null or any other
     * value gives TopicDetailActivity. A category show flag of 0 overrides both with
     * TopicDetailActivity1. For example, style 2 with flag 0 opens TopicDetailActivity1. The topic
     * id is passed as a string under the key "news_detail".
     */
    public void openTopic(Context context, MultiRecommendInfoVo infoVo) {
        try {
            String contentId = infoVo.getMoreTopicId() + "";
            Integer moreTopicStyleType = infoVo.getMoreTopicStyleType();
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
            // This check runs after the switch so the category flag wins over any style.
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


    /**
     * Called from ViewHolder6Data's constructor, so only the strip bound most recently is kept.
     */
    private void setRecommendRecycleView(RecyclerView mRecommendRecycleView) {
        recyclerView = mRecommendRecycleView;
    }

    private void setRecommendViewPos(int pos) {
        this.mPosition = pos;
    }

    /**
     * Returns the strip list saved by setRecommendRecycleView, or null if no recommendation strip
     * row has been bound yet.
     */
    public RecyclerView getRecommendRecycleView() {
        return recyclerView;
    }

    /**
     * Layout position saved by the last strip bind. It is 0 before any such bind, because the
     * field starts at 0.
     */
    public Integer getRecommendViewPos() {
        return mPosition;
    }



    /**
     * Without a keyword, the title is set as it is. With one, only its first occurrence is
     * coloured, with a separate colour in night mode. Example: the title "City news today" and the
     * keyword "news" give indexOf 5 and an end of 9, so characters 5 to 8 are coloured. A title
     * that lacks the keyword is set plain.
     */
    public void setTitleText(TextView title, String titlebyside) {
        if (mSearchKeyWords == null || TextUtils.isEmpty(mSearchKeyWords)) {
            title.setText(titlebyside);
        } else {
            // When a keyword is set, the title must not be null, because indexOf is called on it
            // directly.
            int indexOf = titlebyside.indexOf(mSearchKeyWords);
            if (-1 != indexOf) {//搜索包含结果
                int sk_keyword_length = mSearchKeyWords.length() + indexOf;
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder(titlebyside);
                if (isNight) {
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

    /**
     * Returns a new bitmap stretched to exactly w by h pixels; the aspect ratio is kept only if w
     * and h already match it. Example: a 64x32 icon with w 128 and h 64 gives scale factors 2.0
     * and 2.0. The final createBitmap argument turns on filtering, which smooths the scaled edges.
     */
    public Bitmap zoomDrawable(Bitmap bitmap, int w, int h) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidth = ((float) w / width);
        L.i("move", "width:" + width + ";;w:" + w + ";;scaleWidth:" + scaleWidth);
        float scaleHeight = ((float) h / height);
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * Sets the prefix span first and then appends the title, so an icon span in the prefix stays
     * at the start of the text. A null title appends nothing. With a keyword, only the appended
     * title is searched, so a match inside the prefix is never coloured. The first match in the
     * title is coloured as in setTitleText.
     */
    public void appendText(TextView title, String titlebyside, SpannableString spannableString) {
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

    // Binds a vote card: single or multiple choice, up to five options.
    public class ViewHolder17Data {
        /**
         * First MultiRecommendInfoVo of the bound item. The vote handler writes the answer result
         * back into it, so a later bind of the same item shows the results.
         */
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
        /**
         * Selected option id for each of the five slots, with -1 meaning unselected. The commit
         * button sends exactly the ids held here, and a new binder starts every slot at -1.
         */
        Integer optionId_1 = -1;
        Integer optionId_2 = -1;
        Integer optionId_3 = -1;
        Integer optionId_4 = -1;
        Integer optionId_5 = -1;
        LinearLayout mRootView;
        /**
         * Value 2 shows the multiple-choice icon. Only a value of exactly 1 makes a tap clear the
         * other selections, so other values allow several picks.
         */
        Integer  mAnswerType;
        Integer mOptionFlag;
        /**
         * A value of 1 means the user has already answered: slots then show percentages, and
         * commit is locked with the thanks label.
         */
        Integer mAnswerFlag;
        /**
         * Created while binding, so it is tied to the main thread's looper. handleMessage
         * therefore runs on the UI thread and can touch views directly. Only messages whose what
         * is 4210 are handled, and their obj must be a MelrarioCloudUserAnswerRequest.
         */
        private Handler voteHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                // The request object comes back as msg.obj, and its result is read from it
                // directly.
                if(msg.what == MelrarioCloudCommand.USER_ANSWER){
                    MelrarioCloudUserAnswerRequest userAnswerRequest = (MelrarioCloudUserAnswerRequest) msg.obj;
                    UserAnswerResponse userAnswerResponse = userAnswerRequest.getResult();
                    // A non-empty option list in the response counts as success. Anything else
                    // re-enables the commit button with the submit label so the user can vote
                    // again.
                    if(userAnswerResponse.getMultiRecommendDetailVoList() != null && userAnswerResponse.getMultiRecommendDetailVoList().size() > 0){
                        mAnswerFlag = 1;
                        // When getSelfFlag is true, the response's answer message is passed to
                        // T.show.
                        if(userAnswerResponse.getSelfFlag()){

                            com.melrario.news.support.utils.T.show(mContext,userAnswerResponse.getAnswerMessage(),Toast.LENGTH_SHORT,2);
                        }
                        // Writing the flag and the new option list into infoVo keeps the results
                        // on screen when the row is rebound, because UpdataContent reads both back
                        // from infoVo.
                        if(infoVo != null){
                            infoVo.setAnswerFlag(1);
                            infoVo.setMultiRecommendDetailVoList(userAnswerResponse.getMultiRecommendDetailVoList());
                        }
                        commit.setClickable(false);
                        commit.setText("感谢参与！");
                        commit.setBackgroundResource(R.drawable.vote_type6_button);
                        // Redraws the slots in results mode from the returned list, which carries
                        // the percentages.
                        updateVoteItem(userAnswerResponse.getMultiRecommendDetailVoList());

                    }else{
                        commit.setClickable(true);
                        commit.setText("提交投票");
                        commit.setBackgroundResource(R.drawable.commit_selector);
                    }
                }
            }
        };


        /**
         * Marks the holder as not recyclable, so this vote row's view, with its listeners and
         * pending layout callbacks, is not handed to another item. It then finds the five option
         * slots. Each slot is made of a layout, a title, a percentage text, a checkbox image and a
         * bar image, all with numbered ids 1 to 5.
         */
        public ViewHolder17Data(BaseViewHolder holder, ContentDigestVo mDigestVo) {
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

            UpdataDayORNight(mDigestVo);
        }


        /**
         * Reads the first MultiRecommendInfoVo, so the item's list must be non-empty. Then it sets
         * the choice icon, the commit listener and the commit state from mAnswerFlag, clears any
         * selection and finally lays out the option slots.
         */
        public void UpdataContent(final ContentDigestVo vo, BaseViewHolder holder) {
            if (vo == null) {
                return;
            }
            infoVo = vo.getMultiRecommendInfoVoList().get(0);
            List<MultiRecommendDetailVo> voteItems = infoVo.getMultiRecommendDetailVoList();

            mAnswerType = infoVo.getAnswerType();
            mAnswerFlag = infoVo.getAnswerFlag();
            // Anything but 2, including null, shows the single-choice icon.
            if (mAnswerType == null || mAnswerType != 2) { // 单选
                check_type.setImageResource(R.drawable.icon_newslist_single_choice);
            } else { //多选
                check_type.setImageResource(R.drawable.icon_newslist_multiple_choice);
            }

            vote_title.setText("    " + infoVo.getAnswerTitle());

            commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When the user is not logged in, the login screen opens and nothing is sent.
                    // The login flag is read from shared preferences with false as the default.
                    if (!(boolean) SPUtils.get(AppContext.getInstance(), "login_status", false)) {
                        Intent intent = new Intent(mContext, UserLoginActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        // Collects the selected ids in slot order 1 to 5. For example, picking
                        // slots 2 and 4 sends the list [id of slot 2, id of slot 4].
                        List<Integer> option_list = new ArrayList<>();
                        if (optionId_1 >= 0) {
                            option_list.add(optionId_1);
                        }
                        if (optionId_2 >= 0) {
                            option_list.add(optionId_2);
                        }
                        if (optionId_3 >= 0) {
                            option_list.add(optionId_3);
                        }
                        if (optionId_4 >= 0) {
                            option_list.add(optionId_4);
                        }
                        if (optionId_5 >= 0) {
                            option_list.add(optionId_5);
                        }

                        // An empty selection shows a hint and returns before any request is built,
                        // leaving commit clickable.
                        if(option_list.size()<=0){
                            T.show(mContext, "请至少选择一个选项", Toast.LENGTH_SHORT, 2);
                            return;
                        }

                        // The request runs on a new plain thread and reports back through
                        // voteHandler. Commit is disabled right after the start, so a second tap
                        // cannot send a duplicate vote while this one is in flight. The handler
                        // re-enables it only when the response holds no options.
                        MelrarioCloudUserAnswerRequest request = new MelrarioCloudUserAnswerRequest(infoVo.getRecommendId(), option_list);
                        request.setHandler(voteHandler);

                        Thread thread = new Thread(request);

                        thread.start();

                        ViewHolder17Data.this.commit.setClickable(false);
                    }
                }
            });
            // A stored answer flag of 1 shows the thanks label and locks the button. Otherwise the
            // submit label is shown and the button is clickable.
            if (mAnswerFlag != null && mAnswerFlag == 1) {
                commit.setClickable(false);
                commit.setText("感谢参与！");
                commit.setBackgroundResource(R.drawable.vote_type6_button);
            } else {
                commit.setClickable(true);
                commit.setText("提交投票");
                commit.setBackgroundResource(R.drawable.commit_selector);
            }


            // clearSelect also sets the commit background to vote_type6_button. So right after a
            // bind the button has that background, whatever the branch above chose, until an
            // option is picked.
            clearSelect();

            updateVoteItem(voteItems);

        }


        /**
         * Redraws the five option slots from the list. Slot n is shown when the list has more than
         * n-1 entries and is hidden otherwise, so only the first five entries of a longer list
         * appear. It runs on each bind and again from the handler with the returned list.
         */
        public void updateVoteItem(List<MultiRecommendDetailVo> itemVo) {

            if (itemVo != null && itemVo.size() > 0) {
                final MultiRecommendDetailVo vote1 = itemVo.get(0);
                vote_title_1.setText(vote1.getOption());
                vote_layout_1.setVisibility(View.VISIBLE);
                // Tapping a selected slot clears it. Tapping an unselected one selects it, first
                // clearing the others when mAnswerType is 1. The commit background then follows
                // getSelectType, which returns false once the item is answered, so taps after
                // voting keep the answered background.
                vote_layout_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (optionId_1 >= 0) {
                            vote_check_1.setImageResource(R.drawable.btn_newslist_vote_checkbox_0);
                            optionId_1 = -1;
                        } else {
                            if (mAnswerType != null && mAnswerType == 1) {
                                clearSelect();
                            }
                            vote_check_1.setImageResource(R.drawable.btn_newslist_vote_checkbox_1);
                            optionId_1 = vote1.getOptionId();
                        }

                        if (getSelectType()) {
                            commit.setBackgroundResource(R.drawable.commit_selector);
                        } else {
                            commit.setBackgroundResource(R.drawable.vote_type6_button);
                        }
                    }
                });

                // Results mode: the percentage text replaces the checkbox, and a bar shows this
                // option's share. Options whose optionFlag is 1 get the _select backgrounds for
                // both the slot and the bar.
                if (mAnswerFlag != null && mAnswerFlag == 1) {
                    percentage_1.setText(vote1.getOptionRatioStr());
                    percentage_1.setVisibility(View.VISIBLE);
                    vote_check_1.setVisibility(View.GONE);
                    vote_bg_1.setVisibility(View.VISIBLE);
                    if (vote1.getOptionFlag() != null && vote1.getOptionFlag() == 1) {
                        vote_layout_1.setBackgroundResource(R.drawable.bg_vote_button_select);
                        vote_bg_1.setBackgroundResource(R.drawable.bg_vote_percentage_select);
                    } else {
                        vote_layout_1.setBackgroundResource(R.drawable.bg_vote_button);
                        vote_bg_1.setBackgroundResource(R.drawable.bg_vote_percentage);
                    }

                    // The bar width depends on the slot's measured width, which is only known
                    // after layout, so sizing waits for a global layout pass.
                    ViewTreeObserver viewTreeObserver = vote_layout_1.getViewTreeObserver();
                    // This listener removes itself once the row has been laid out with a width,
                    // so each bind leaves at most one pending listener.
                    viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (vote_layout_1.getWidth() == 0) return;
                            vote_layout_1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            // Example: a 600 px slot with ratio 35 gives 600 * 35 / 100 = 210 px.
                            // With dp2px(2) equal to 4 px, the bar becomes 206 px wide and 4 px
                            // shorter than the slot, inset 2 px on each side. A width no larger
                            // than the padding, such as 0 for ratio 0, is kept as it is.
                            int width = vote_layout_1.getWidth() * vote1.getOptionRatio() / 100;
                            int padding = DensityUtils.dp2px(mContext, 2);
                            int single = padding / 2;

                            if (width > padding) {
                                width = width - padding;
                            }
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, vote_layout_1.getHeight() - padding);
                            params.setMargins(single, single, single, single);
                            // 大小没变就不再设置：新的参数会再引起一次布局
                            android.view.ViewGroup.LayoutParams old = vote_bg_1.getLayoutParams();
                            if (old != null && old.width == params.width && old.height == params.height) return;
                            vote_bg_1.setLayoutParams(params);
                        }
                    });
                } else {
                    // Voting mode: the checkbox is shown empty, the bar is hidden and the slot
                    // gets its plain background, undoing results styling left on a reused view.
                    percentage_1.setVisibility(View.GONE);
                    vote_check_1.setVisibility(View.VISIBLE);
                    vote_check_1.setImageResource(R.drawable.btn_newslist_vote_checkbox_0);
                    vote_bg_1.setVisibility(View.GONE);
                    vote_layout_1.setBackgroundResource(R.drawable.bg_vote_button);
                }

            } else {
                // With no options, the first slot is hidden; the later slots follow the same rule
                // at their own index.
                vote_layout_1.setVisibility(View.GONE);
            }

            // Slot 2 repeats slot 1's logic for list index 1, and slots 3 to 5 do the same for
            // indexes 2 to 4. A change to one block has to be made in all five.
            if (itemVo != null && itemVo.size() > 1) {
                final MultiRecommendDetailVo vote2 = itemVo.get(1);
                vote_title_2.setText(vote2.getOption());
                vote_layout_2.setVisibility(View.VISIBLE);
                vote_layout_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (optionId_2 >= 0) {
                            vote_check_2.setImageResource(R.drawable.btn_newslist_vote_checkbox_0);
                            optionId_2 = -1;
                        } else {
                            if (mAnswerType != null && mAnswerType == 1) {
                                clearSelect();
                            }
                            vote_check_2.setImageResource(R.drawable.btn_newslist_vote_checkbox_1);
                            optionId_2 = vote2.getOptionId();
                        }

                        if (getSelectType()) {
                            commit.setBackgroundResource(R.drawable.commit_selector);
                        } else {
                            commit.setBackgroundResource(R.drawable.vote_type6_button);
                        }
                    }
                });

                if (mAnswerFlag != null && mAnswerFlag == 1) {
                    percentage_2.setText(vote2.getOptionRatioStr());
                    percentage_2.setVisibility(View.VISIBLE);
                    vote_check_2.setVisibility(View.GONE);
                    vote_bg_2.setVisibility(View.VISIBLE);
                    if (vote2.getOptionFlag() != null && vote2.getOptionFlag() == 1) {
                        vote_layout_2.setBackgroundResource(R.drawable.bg_vote_button_select);
                        vote_bg_2.setBackgroundResource(R.drawable.bg_vote_percentage_select);
                    } else {
                        vote_layout_2.setBackgroundResource(R.drawable.bg_vote_button);
                        vote_bg_2.setBackgroundResource(R.drawable.bg_vote_percentage);
                    }
                    ViewTreeObserver viewTreeObserver = vote_layout_2.getViewTreeObserver();
                    viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (vote_layout_2.getWidth() == 0) return;
                            vote_layout_2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            // Same sizing as slot 1: the slot width times getOptionRatio over 100,
                            // less the 2dp padding when the result is larger than that padding.
                            int width = vote_layout_2.getWidth() * vote2.getOptionRatio() / 100;
                            int padding = DensityUtils.dp2px(mContext, 2);
                            int single = padding / 2;

                            if (width > padding) {
                                width = width - padding;
                            }
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, vote_layout_2.getHeight() - padding);
                            params.setMargins(single, single, single, single);
                            // 大小没变就不再设置：新的参数会再引起一次布局
                            android.view.ViewGroup.LayoutParams old = vote_bg_2.getLayoutParams();
                            if (old != null && old.width == params.width && old.height == params.height) return;
                            vote_bg_2.setLayoutParams(params);

                        }
                    });

                } else {
                    percentage_2.setVisibility(View.GONE);
                    vote_check_2.setVisibility(View.VISIBLE);
                    vote_check_2.setImageResource(R.drawable.btn_newslist_vote_checkbox_0);
                    vote_bg_2.setVisibility(View.GONE);
                    vote_layout_2.setBackgroundResource(R.drawable.bg_vote_button);
                }


            } else {
                vote_layout_2.setVisibility(View.GONE);
            }

            // Third slot, list index 2. Its listener captures vote3, so a tap always stores the
            // option id from this bind's list.
            if (itemVo != null && itemVo.size() > 2) {
                final MultiRecommendDetailVo vote3 = itemVo.get(2);
                vote_title_3.setText(vote3.getOption());
                vote_layout_3.setVisibility(View.VISIBLE);
                vote_layout_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (optionId_3 >= 0) {
                            vote_check_3.setImageResource(R.drawable.btn_newslist_vote_checkbox_0);
                            optionId_3 = -1;
                        } else {
                            if (mAnswerType != null && mAnswerType == 1) {
                                clearSelect();
                            }
                            vote_check_3.setImageResource(R.drawable.btn_newslist_vote_checkbox_1);
                            optionId_3 = vote3.getOptionId();
                        }

                        if (getSelectType()) {
                            commit.setBackgroundResource(R.drawable.commit_selector);
                        } else {
                            commit.setBackgroundResource(R.drawable.vote_type6_button);
                        }
                    }
                });

                if (mAnswerFlag != null && mAnswerFlag == 1) {
                    percentage_3.setText(vote3.getOptionRatioStr());
                    percentage_3.setVisibility(View.VISIBLE);
                    vote_check_3.setVisibility(View.GONE);
                    vote_bg_3.setVisibility(View.VISIBLE);
                    if (vote3.getOptionFlag() != null && vote3.getOptionFlag() == 1) {
                        vote_layout_3.setBackgroundResource(R.drawable.bg_vote_button_select);
                        vote_bg_3.setBackgroundResource(R.drawable.bg_vote_percentage_select);
                    } else {
                        vote_layout_3.setBackgroundResource(R.drawable.bg_vote_button);
                        vote_bg_3.setBackgroundResource(R.drawable.bg_vote_percentage);
                    }

                    ViewTreeObserver viewTreeObserver = vote_layout_3.getViewTreeObserver();
                    viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (vote_layout_3.getWidth() == 0) return;
                            vote_layout_3.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            // Same width rule as the other slots; with a 500 px slot and ratio 20
                            // the bar is 100 px before the padding is taken off.
                            int width = vote_layout_3.getWidth() * vote3.getOptionRatio() / 100;
                            int padding = DensityUtils.dp2px(mContext, 2);
                            int single = padding / 2;

                            if (width > padding) {
                                width = width - padding;
                            }
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, vote_layout_3.getHeight() - padding);
                            params.setMargins(single, single, single, single);

                            // 大小没变就不再设置：新的参数会再引起一次布局
                            android.view.ViewGroup.LayoutParams old = vote_bg_3.getLayoutParams();
                            if (old != null && old.width == params.width && old.height == params.height) return;
                            vote_bg_3.setLayoutParams(params);
                        }
                    });
                } else {
                    percentage_3.setVisibility(View.GONE);
                    vote_check_3.setVisibility(View.VISIBLE);
                    vote_check_3.setImageResource(R.drawable.btn_newslist_vote_checkbox_0);
                    vote_bg_3.setVisibility(View.GONE);
                    vote_layout_3.setBackgroundResource(R.drawable.bg_vote_button);
                }


            } else {
                vote_layout_3.setVisibility(View.GONE);
            }

            // Fourth slot, list index 3. It follows the same select, results and hide rules as
            // slot 1.
            if (itemVo != null && itemVo.size() > 3) {
                final MultiRecommendDetailVo vote4 = itemVo.get(3);
                vote_title_4.setText(vote4.getOption());
                vote_layout_4.setVisibility(View.VISIBLE);
                vote_layout_4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (optionId_4 >= 0) {
                            vote_check_4.setImageResource(R.drawable.btn_newslist_vote_checkbox_0);
                            optionId_4 = -1;
                        } else {
                            if (mAnswerType != null && mAnswerType == 1) {
                                clearSelect();
                            }
                            vote_check_4.setImageResource(R.drawable.btn_newslist_vote_checkbox_1);
                            optionId_4 = vote4.getOptionId();
                        }

                        if (getSelectType()) {
                            commit.setBackgroundResource(R.drawable.commit_selector);
                        } else {
                            commit.setBackgroundResource(R.drawable.vote_type6_button);
                        }
                    }
                });

                if (mAnswerFlag != null && mAnswerFlag == 1) {
                    percentage_4.setText(vote4.getOptionRatioStr());
                    percentage_4.setVisibility(View.VISIBLE);
                    vote_check_4.setVisibility(View.GONE);
                    vote_bg_4.setVisibility(View.VISIBLE);
                    if (vote4.getOptionFlag() != null && vote4.getOptionFlag() == 1) {
                        vote_layout_4.setBackgroundResource(R.drawable.bg_vote_button_select);
                        vote_bg_4.setBackgroundResource(R.drawable.bg_vote_percentage_select);
                    } else {
                        vote_layout_4.setBackgroundResource(R.drawable.bg_vote_button);
                        vote_bg_4.setBackgroundResource(R.drawable.bg_vote_percentage);
                    }
                    ViewTreeObserver viewTreeObserver = vote_layout_4.getViewTreeObserver();
                    viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (vote_layout_4.getWidth() == 0) return;
                            vote_layout_4.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            // Same width rule; a ratio of 100 gives the full slot width less the
                            // padding.
                            int width = vote_layout_4.getWidth() * vote4.getOptionRatio() / 100;
                            int padding = DensityUtils.dp2px(mContext, 2);
                            int single = padding / 2;

                            if (width > padding) {
                                width = width - padding;
                            }
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, vote_layout_4.getHeight() - padding);
                            params.setMargins(single, single, single, single);
                            // 大小没变就不再设置：新的参数会再引起一次布局
                            android.view.ViewGroup.LayoutParams old = vote_bg_4.getLayoutParams();
                            if (old != null && old.width == params.width && old.height == params.height) return;
                            vote_bg_4.setLayoutParams(params);
                        }
                    });

                } else {
                    percentage_4.setVisibility(View.GONE);
                    vote_check_4.setVisibility(View.VISIBLE);
                    vote_check_4.setImageResource(R.drawable.btn_newslist_vote_checkbox_0);
                    vote_bg_4.setVisibility(View.GONE);
                    vote_layout_4.setBackgroundResource(R.drawable.bg_vote_button);
                }


            } else {
                vote_layout_4.setVisibility(View.GONE);
            }

            // Fifth and last slot, list index 4. Entries past index 4 are never shown.
            if (itemVo != null && itemVo.size() > 4) {
                final MultiRecommendDetailVo vote5 = itemVo.get(4);
                vote_title_5.setText(vote5.getOption());
                vote_layout_5.setVisibility(View.VISIBLE);
                vote_layout_5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (optionId_5 >= 0) {
                            vote_check_5.setImageResource(R.drawable.btn_newslist_vote_checkbox_0);
                            optionId_5 = -1;
                        } else {
                            if (mAnswerType != null && mAnswerType == 1) {
                                clearSelect();
                            }
                            vote_check_5.setImageResource(R.drawable.btn_newslist_vote_checkbox_1);
                            optionId_5 = vote5.getOptionId();
                        }

                        if (getSelectType()) {
                            commit.setBackgroundResource(R.drawable.commit_selector);
                        } else {
                            commit.setBackgroundResource(R.drawable.vote_type6_button);
                        }
                    }
                });

                if (mAnswerFlag != null && mAnswerFlag == 1) {
                    percentage_5.setText(vote5.getOptionRatioStr());
                    percentage_5.setVisibility(View.VISIBLE);
                    vote_check_5.setVisibility(View.GONE);
                    vote_bg_5.setVisibility(View.VISIBLE);
                    if (vote5.getOptionFlag() != null && vote5.getOptionFlag() == 1) {
                        vote_layout_5.setBackgroundResource(R.drawable.bg_vote_button_select);
                        vote_bg_5.setBackgroundResource(R.drawable.bg_vote_percentage_select);
                    } else {
                        vote_layout_5.setBackgroundResource(R.drawable.bg_vote_button);
                        vote_bg_5.setBackgroundResource(R.drawable.bg_vote_percentage);
                    }
                    ViewTreeObserver viewTreeObserver = vote_layout_5.getViewTreeObserver();
                    viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (vote_layout_5.getWidth() == 0) return;
                            vote_layout_5.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            // Same width rule as the other four slots.
                            int width = vote_layout_5.getWidth() * vote5.getOptionRatio() / 100;
                            int padding = DensityUtils.dp2px(mContext, 2);
                            int single = padding / 2;
                            if (width > padding) {
                                width = width - padding;
                            }
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, vote_layout_5.getHeight() - padding);
                            params.setMargins(single, single, single, single);
                            // 大小没变就不再设置：新的参数会再引起一次布局
                            android.view.ViewGroup.LayoutParams old = vote_bg_5.getLayoutParams();
                            if (old != null && old.width == params.width && old.height == params.height) return;
                            vote_bg_5.setLayoutParams(params);
                        }
                    });


                } else {
                    percentage_5.setVisibility(View.GONE);
                    vote_check_5.setVisibility(View.VISIBLE);
                    vote_check_5.setImageResource(R.drawable.btn_newslist_vote_checkbox_0);
                    vote_bg_5.setVisibility(View.GONE);
                    vote_layout_5.setBackgroundResource(R.drawable.bg_vote_button);
                }


            } else {
                vote_layout_5.setVisibility(View.GONE);
            }
        }
		
		/**
		 * Resets all five checkboxes and ids to unselected and gives commit the unselected
		 * background. UpdataContent calls it on each bind, and a single-choice tap calls it before
		 * selecting the new slot.
		 */
		public void clearSelect(){
			vote_check_1.setImageResource(R.drawable.btn_newslist_vote_checkbox_0);
			optionId_1=-1;
			vote_check_2.setImageResource(R.drawable.btn_newslist_vote_checkbox_0);
			optionId_2=-1;
			vote_check_3.setImageResource(R.drawable.btn_newslist_vote_checkbox_0);
			optionId_3=-1;
			vote_check_4.setImageResource(R.drawable.btn_newslist_vote_checkbox_0);
			optionId_4=-1;
			vote_check_5.setImageResource(R.drawable.btn_newslist_vote_checkbox_0);
			optionId_5=-1;
			commit.setBackgroundResource(R.drawable.vote_type6_button);
		}
		
		/**
		 * True when any slot holds an id above -1 and the item is not yet answered. The option
		 * listeners use the result to choose the commit background.
		 */
		public boolean getSelectType(){
			if(mAnswerFlag==1) return false;
			if(optionId_1>-1) return true;
			if(optionId_2>-1) return true;
			if(optionId_3>-1) return true;
			if(optionId_4>-1) return true;
			if(optionId_5>-1) return true;
			return false;
		}
		
		public void UpdataDayORNight(ContentDigestVo vo) {

		}
    }

	// 推荐专题：可选横幅图，标题，最多3条新闻，更多
	public class ViewHolder16Data {

		LinearLayout mRootView;
		LinearLayout news_layout_1, news_layout_2, news_layout_3;
		LinearLayout more_layout;
		LinearLayout list_layout;
		RelativeLayout content_layout;
		RelativeLayout text_title;
		RelativeLayout img_layout;
		ImageView topic_bg_img;
		ImageView topic_icon;
		TextView recommend_title;
		TextView news_title_1, news_title_2, news_title_3;
		ImageView more_text;
		TextView more_text2;
		View height_view;

		/**
		 * Finds the banner, title and three news slots and sets their fonts. It must run before
		 * UpdataContent, which only toggles visibility and fills these views.
		 */
		public ViewHolder16Data(BaseViewHolder holder, ContentDigestVo vo) {
			mRootView = (LinearLayout) holder.itemView;
			news_layout_1 = (LinearLayout) mRootView.findViewById(R.id.news_layout_1);
			news_layout_2 = (LinearLayout) mRootView.findViewById(R.id.news_layout_2);
			news_layout_3 = (LinearLayout) mRootView.findViewById(R.id.news_layout_3);
			more_layout = (LinearLayout) mRootView.findViewById(R.id.more_layout);
			list_layout = (LinearLayout) mRootView.findViewById(R.id.list_layout);
			content_layout = (RelativeLayout) mRootView.findViewById(R.id.content_layout);
			text_title = (RelativeLayout) mRootView.findViewById(R.id.text_title);
			img_layout = (RelativeLayout) mRootView.findViewById(R.id.img_layout);
			topic_bg_img = (ImageView) mRootView.findViewById(R.id.topic_bg_img);
			topic_icon = (ImageView) mRootView.findViewById(R.id.topic_icon);
			recommend_title = (TextView) mRootView.findViewById(R.id.recommend_title);
			recommend_title.setTypeface(AppUtils.getTypeface(mContext, 1));
			news_title_1 = (TextView) mRootView.findViewById(R.id.news_title_1);
			news_title_2 = (TextView) mRootView.findViewById(R.id.news_title_2);
			news_title_3 = (TextView) mRootView.findViewById(R.id.news_title_3);
			news_title_1.setTypeface(AppUtils.getTypeface(mContext, 3));
			news_title_2.setTypeface(AppUtils.getTypeface(mContext, 3));
			news_title_3.setTypeface(AppUtils.getTypeface(mContext, 3));
			more_text = (ImageView) mRootView.findViewById(R.id.more_text);
			more_text2 = (TextView) mRootView.findViewById(R.id.more_text2);
			height_view = mRootView.findViewById(R.id.height_view);
			UpdataDayORNight(vo);
		}

		/**
		 * The layout depends on whether the first info has a banner URL. With one, the image area
		 * and its spacer are shown, the title has no icon and the small "more" image is used.
		 * Without one, the title gets the topic icon and the text "more" block is used. Up to
		 * three detail entries fill the news slots.
		 */
		public void UpdataContent(ContentDigestVo digestVo, BaseViewHolder holder) {

			if (digestVo == null) {
				return;
			}
			List<MultiRecommendInfoVo> infoVoList = digestVo.getMultiRecommendInfoVoList();
			final MultiRecommendInfoVo infoVo = infoVoList.get(0);
			List<MultiRecommendDetailVo> detailVoList = infoVo.getMultiRecommendDetailVoList();
			String topicBanner = infoVo.getTopicBanner();
			boolean hasBanner = topicBanner != null && !topicBanner.isEmpty();

			if (hasBanner) {
				img_layout.setVisibility(View.VISIBLE);
				height_view.setVisibility(View.VISIBLE);
				// Loads the banner with rounded corners and the same drawable as loading and error
				// placeholder.
				GlideUtils.loadImageRoundViewLoding(mContext, topicBanner, topic_bg_img,
						R.drawable.bg_moment_large_logo, R.drawable.bg_moment_large_logo);
			} else {
				img_layout.setVisibility(View.GONE);
				height_view.setVisibility(View.GONE);
			}

			// A null or empty title hides the whole title bar, the icon included.
			if (infoVo.getTitle() != null && infoVo.getTitle().length() > 0) {
				if (hasBanner) {
					recommend_title.setText(infoVo.getTitle());
					topic_icon.setVisibility(View.GONE);
				} else {
					// 留出空格给标题前的图标
					recommend_title.setText("         " + infoVo.getTitle());
					topic_icon.setVisibility(View.VISIBLE);
				}
				recommend_title.setVisibility(View.VISIBLE);
				text_title.setVisibility(View.VISIBLE);
			} else {
				recommend_title.setVisibility(View.GONE);
				topic_icon.setVisibility(View.GONE);
				text_title.setVisibility(View.GONE);
			}

			// Each slot opens its entry through IntentSelector with source 2 and records an
			// analytics event. Slots beyond the list size are hidden.
			if (detailVoList != null && detailVoList.size() > 0) {
				final MultiRecommendDetailVo news1 = detailVoList.get(0);
				news_title_1.setText(news1.getTitle());
				news_layout_1.setVisibility(View.VISIBLE);
				news_layout_1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (news1 != null) {
							IntentSelector.recommendTypeOpenActivity((Activity) mContext, news1, 2);
							MobclickAgent.onEvent(mContext, "news_recommend_column");
						}
					}
				});
			} else {
				news_layout_1.setVisibility(View.GONE);
			}

			if (detailVoList != null && detailVoList.size() > 1) {
				final MultiRecommendDetailVo news2 = detailVoList.get(1);
				news_title_2.setText(news2.getTitle());
				news_layout_2.setVisibility(View.VISIBLE);
				news_layout_2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (news2 != null) {
							IntentSelector.recommendTypeOpenActivity((Activity) mContext, news2, 2);
							MobclickAgent.onEvent(mContext, "news_recommend_column");
						}
					}
				});
			} else {
				news_layout_2.setVisibility(View.GONE);
			}

			if (detailVoList != null && detailVoList.size() > 2) {
				final MultiRecommendDetailVo news3 = detailVoList.get(2);
				news_title_3.setText(news3.getTitle());
				news_layout_3.setVisibility(View.VISIBLE);
				news_layout_3.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (news3 != null) {
							IntentSelector.recommendTypeOpenActivity((Activity) mContext, news3, 2);
							MobclickAgent.onEvent(mContext, "news_recommend_column");
						}
					}
				});
			} else {
				news_layout_3.setVisibility(View.GONE);
			}

			// Both more views get the openMore listener; visibility alone decides which one the
			// user can reach.
			Integer moreFlag = infoVo.getMoreFlag();
			if (moreFlag != null && moreFlag == 1) {
				if (hasBanner) {
					more_text.setVisibility(View.VISIBLE);
					more_layout.setVisibility(View.GONE);
				} else {
					more_text.setVisibility(View.GONE);
					more_layout.setVisibility(View.VISIBLE);
				}
				more_text.setOnClickListener(v -> openMore(infoVo));
				more_text2.setOnClickListener(v -> openMore(infoVo));
			} else {
				more_text.setVisibility(View.GONE);
				more_layout.setVisibility(View.GONE);
			}
		}

		public void UpdataDayORNight(ContentDigestVo vo) {

		}

	}
	
	/**
	 * 
	 * @Description: 推荐专栏，一行4列，横向滑动
	 */
	public class ViewHolder12Data {
		FrameLayout mRootView;//每个item的根View
		RecyclerView recommendRecycleView;//其内部4个子View，横向方向的RecyclerView
		LinearLayoutManager linearLayoutManager;//横向方向的LayoutManager
		RecommendType4Adapter adapter;//横向方向RecyclerView的Adapter
		
		LinearLayout recommend_layout;//包含的背景图
		TextView recommend_title;//标题
		ImageView recommend_verticalbar;//标题前面的竖线条
		TextView recommend_more;//more
		
		/**
		 * Builds a new horizontal list with a four-column RecommendType4Adapter on each bind.
		 * Child taps on an entry open that entry's detail through IntentSelector, and the row's
		 * title, bar and more link are found after the list is set up.
		 */
		public ViewHolder12Data(BaseViewHolder holder,ContentDigestVo vo){

			linearLayoutManager = new LinearLayoutManager(mContext); 
			linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			
			mRootView = (FrameLayout)holder.itemView;
			recommendRecycleView = (RecyclerView)mRootView.findViewById(R.id.recyclerView);
			recommendRecycleView.setLayoutManager(linearLayoutManager);
			 adapter = new RecommendType4Adapter(mContext, 4);
			 recommendRecycleView.setAdapter(adapter);
			 adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {             
				 @Override                 
				 public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
					 // getItem returns the inner item at the tapped position; only a non-null
					 // detail opens anything.
					 RecommendType4MultipleItem dataItem= (RecommendType4MultipleItem)adapter1.getItem(position);
					 MultiRecommendDetailVo postType4 =  dataItem.getDigestVo();
					 if(postType4!=null){
						IntentSelector.recommendTypeOpenActivity((Activity)mContext,postType4,2);
						MobclickAgent.onEvent(mContext,"news_recommend_column");
					 }
				 }
			 });
			recommend_layout = (LinearLayout)mRootView.findViewById(R.id.recommend_layout);
			recommend_title = (TextView)mRootView.findViewById(R.id.recommend_title);
			recommend_more = (TextView)mRootView.findViewById(R.id.recommend_more);
			recommend_title.setTypeface(AppUtils.getTypeface(mContext, 1));

			recommend_verticalbar = (ImageView)mRootView.findViewById(R.id.recommend_verticalbar);
			
			UpdataDayORNight(vo);
			// This runs after UpdataDayORNight so that main_color_type 1 forces the night bar even
			// in day mode. Placed before it, the day drawable would win.
			Integer msg = (Integer) SPUtils.get(AppContext.getInstance(), "main_color_type", Integer.valueOf(0));
			if(msg.intValue() == 1) {
				recommend_verticalbar.setBackgroundResource(R.drawable.bg_recommend_newslist_verticalbar_night);
			}
		}

		/**
		 * Night mode swaps the card background, the title colour and the bar drawable; day mode
		 * restores all three.
		 */
		public void UpdataDayORNight(ContentDigestVo vo) {
			if (isNight) {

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
		 * The inner adapter is new for this bind, so when the detail list is null or empty it
		 * simply stays empty. Only the first info in the list is used, so the list must be
		 * non-empty.
		 */
		public void UpdataContent(ContentDigestVo digestVo, BaseViewHolder holder) {

			if (digestVo == null) {
				return;
			}
			List<MultiRecommendInfoVo> infoVoList = digestVo.getMultiRecommendInfoVoList();
			
			final MultiRecommendInfoVo infoVo = infoVoList.get(0);
			List<MultiRecommendDetailVo> detailVoList = infoVo.getMultiRecommendDetailVoList();
			
			List<RecommendType4MultipleItem> recommendType4MultipleItems = null;
			
			if (detailVoList != null&&detailVoList.size()>0) {
				recommendType4MultipleItems = NewsDataUtils.setRecommendType4MultipleItemData(detailVoList);
			}
			
			if (recommendType4MultipleItems != null && recommendType4MultipleItems.size() > 0) {			
				adapter.setNewData(recommendType4MultipleItems);
				adapter.notifyDataSetChanged();
			}
			// The more link appears only when moreFlag is 1, and its listener captures this bind's
			// info.
			recommend_title.setText(infoVo.getTitle());
			Integer moreFlag = infoVo.getMoreFlag();
			if(moreFlag!=null&&moreFlag==1){
				recommend_more.setVisibility(View.VISIBLE);
				recommend_more.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						openMore(infoVo);
					}
				});
			}else{
				recommend_more.setVisibility(View.GONE);

			}
		}
	}

	/**
	 * 推荐专栏一行三列
	 * 
	 * @Description: 每个ViewHolder里面的横向Item，提取出来，刷新界面
	 */
	public class ViewHolder11Data {
		FrameLayout mRootView;// 每个item的根View
		RecyclerView recommendRecycleView;// 其内部子View，横向方向的RecyclerView
		LinearLayoutManager linearLayoutManager;// 横向方向的LayoutManager
		RecommendType4Adapter adapter;// 横向方向RecyclerView的Adapter

		LinearLayout recommend_layout;// 包含的背景图
		TextView recommend_title;// 标题
		ImageView recommend_verticalbar;// 标题前面的竖线条
		TextView recommend_more;// more
		View mMoved_View;

		/**
		 * Same construction as the four-column row, but the inner adapter gets 3 as its column
		 * count.
		 */
		public ViewHolder11Data(BaseViewHolder holder, ContentDigestVo vo) {

			linearLayoutManager = new LinearLayoutManager(mContext);
			linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

			mRootView = (FrameLayout) holder.itemView;
			recommendRecycleView = (RecyclerView) mRootView.findViewById(R.id.recyclerView);
			recommendRecycleView.setLayoutManager(linearLayoutManager);
			adapter = new RecommendType4Adapter(mContext, 3);
			recommendRecycleView.setAdapter(adapter);
			adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
				@Override
				public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
					RecommendType4MultipleItem dataItem = (RecommendType4MultipleItem) adapter1.getItem(position);
					MultiRecommendDetailVo postType4 = dataItem.getDigestVo();
					if (postType4 != null) {
						IntentSelector.recommendTypeOpenActivity((Activity) mContext, postType4, 2);
						MobclickAgent.onEvent(mContext, "news_recommend_column");
					}
				}
			});
			recommend_layout = (LinearLayout) mRootView.findViewById(R.id.recommend_layout);
			recommend_title = (TextView) mRootView.findViewById(R.id.recommend_title);
			recommend_more = (TextView) mRootView.findViewById(R.id.recommend_more);
			recommend_title.setTypeface(AppUtils.getTypeface(mContext, 1));

			recommend_verticalbar = (ImageView) mRootView.findViewById(R.id.recommend_verticalbar);

			UpdataDayORNight(vo);
			// main_color_type 1 again overrides the bar drawable chosen by UpdataDayORNight, so
			// this line must stay after that call.
			Integer msg = (Integer) SPUtils.get(AppContext.getInstance(), "main_color_type", Integer.valueOf(0));
			if (msg.intValue() == 1) {
				recommend_verticalbar.setBackgroundResource(R.drawable.bg_recommend_newslist_verticalbar_night);
			}
		}

		/**
		 * Unlike the four-column row, night mode here changes only the background and the bar; the
		 * title keeps its layout colour.
		 */
		public void UpdataDayORNight(ContentDigestVo vo) {
			if (isNight) {

				recommend_layout.setBackgroundResource(R.drawable.bg_item_news_night);
				recommend_verticalbar.setBackgroundResource(R.drawable.bg_recommend_newslist_verticalbar_night);
			} else {

				recommend_layout.setBackgroundResource(R.drawable.bg_item_news);
				recommend_verticalbar.setBackgroundResource(R.drawable.bg_recommend_newslist_verticalbar);
			}
		}

		/**
		 * Fills the three-column strip the same way: details from the first info become inner
		 * items through NewsDataUtils, and an empty list leaves the new adapter empty.
		 */
		public void UpdataContent(ContentDigestVo digestVo, BaseViewHolder holder) {

			if (digestVo == null) {
				return;
			}
			List<MultiRecommendInfoVo> infoVoList = digestVo.getMultiRecommendInfoVoList();

			final MultiRecommendInfoVo infoVo = infoVoList.get(0);
			List<MultiRecommendDetailVo> detailVoList = infoVo.getMultiRecommendDetailVoList();

			List<RecommendType4MultipleItem> recommendType4MultipleItems = null;

			if (detailVoList != null && detailVoList.size() > 0) {
				recommendType4MultipleItems = NewsDataUtils.setRecommendType4MultipleItemData(detailVoList);
			}

			if (recommendType4MultipleItems != null && recommendType4MultipleItems.size() > 0) {
				adapter.setNewData(recommendType4MultipleItems);
				adapter.notifyDataSetChanged();
			}
			recommend_title.setText(infoVo.getTitle());
			Integer moreFlag = infoVo.getMoreFlag();
			if (moreFlag != null && moreFlag == 1) {
				recommend_more.setVisibility(View.VISIBLE);
				recommend_more.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						openMore(infoVo);
					}
				});
			} else {
				recommend_more.setVisibility(View.GONE);

			}
		}
	}

    public class ViewHolder10Data {
        LinearLayoutManager linearLayoutManager;
        RecommendType2Adapter adapter;
        RecyclerView recommendRecycleView;
        LinearLayout mRootView;
        LinearLayout recommend_layout;
        LinearLayout news_layout_1;
        LinearLayout news_layout_2;
        LinearLayout news_layout_3;
        TextView news_title_1;
        TextView news_title_2;
        TextView news_title_3;
        /**
         * Builds the tab strip with RecommendType2Adapter and finds the three news slots below it.
         * The empty child listener set here is replaced in UpdataContent.
         */
        public ViewHolder10Data(BaseViewHolder holder, ContentDigestVo vo) {
            mRootView = (LinearLayout) holder.itemView;
            linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recommendRecycleView = (RecyclerView) mRootView.findViewById(R.id.recyclerView);
            recommendRecycleView.setLayoutManager(linearLayoutManager);
            adapter = new RecommendType2Adapter(mContext);
            recommendRecycleView.setAdapter(adapter);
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
            news_title_1.setTypeface(AppUtils.getTypeface(mContext, 3));
            news_title_2.setTypeface(AppUtils.getTypeface(mContext, 3));
            news_title_3.setTypeface(AppUtils.getTypeface(mContext, 3));
            UpdataDayORNight(vo);
        }

        /**
         * Turns the item's info list into tab items through NewsDataUtils and wires tab taps. The
         * selection lives in the adapter-wide lastPosition and lastItem, so it survives rebinds
         * and is shared by every row of this type.
         */
        public void UpdataContent(ContentDigestVo vo, final BaseViewHolder holder) {
            if (vo == null) {
                return;
            }
            List<RecommendType2MultipleItem>           newsMultipleItems = null;
            List<MultiRecommendInfoVo> multiRecommendInfoVoList = vo.getMultiRecommendInfoVoList();
            if(multiRecommendInfoVoList != null && multiRecommendInfoVoList.size() > 0){
                newsMultipleItems = NewsDataUtils.setRecommendType2MultipleItemData(multiRecommendInfoVoList);
            }
            if(newsMultipleItems != null && newsMultipleItems.size() > 0) {
                adapter.setNewData(newsMultipleItems);//频道栏目
                adapter.notifyDataSetChanged();
            }
            final List<RecommendType2MultipleItem> finalNewsMultipleItems = newsMultipleItems;
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The tapped child view must be a RelativeLayout tab card, because it is cast
                    // here and later styled by setShowType.
                    final RelativeLayout titleCard = (RelativeLayout) view;
                    // Unstyles the card picked last, then styles the tapped one, so only one card
                    // looks selected at a time.
                    setShowType(getOuterAdapter().lastItem,0);
                    setShowType(titleCard,1);
                    // A tap on the already highlighted tab opens that tab's more target. The first
                    // tap on another tab only selects it and swaps the news below. Example: with
                    // tab 0 highlighted, tapping tab 2 shows tab 2's entries, and tapping tab 2
                    // again calls openMore for it.
                    if(lastPosition == position){//执行点击
                        if(finalNewsMultipleItems != null && finalNewsMultipleItems.size() > position ){
                            openMore(finalNewsMultipleItems.get(position).getDigestVo());
                        }
                    }
                    lastItem = titleCard;
                    lastPosition = position;
                    if(finalNewsMultipleItems != null && finalNewsMultipleItems.size() > position){
                        List<MultiRecommendDetailVo> multiRecommendDetailVoList = finalNewsMultipleItems.get(position).getDigestVo().getMultiRecommendDetailVoList();
                        setNewsContent(multiRecommendDetailVoList);
                    }
                }
            });
            // For lastPosition 3 or higher, the strip scrolls there first, so that the lookup
            // after layout can find that card.
            if(lastPosition >= 3){
                recommendRecycleView.scrollToPosition(lastPosition);
            }
            // Once the strip has laid out its tabs, the card at lastPosition is highlighted and
            // its news fills the slots. The listener then removes itself, so this happens once per
            // bind. A card that has not been laid out yields null, which setShowType ignores.
            recommendRecycleView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    lastItem = (RelativeLayout) recommendRecycleView.getLayoutManager().findViewByPosition(lastPosition);
                    setShowType(getOuterAdapter().lastItem,1);
                    if(finalNewsMultipleItems != null && finalNewsMultipleItems.size() > getOuterAdapter().lastPosition){
                        setNewsContent(finalNewsMultipleItems.get(getOuterAdapter().lastPosition).getDigestVo().getMultiRecommendDetailVoList());
                    }
                    recommendRecycleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }

        /**
         * Returns the enclosing adapter. lastItem and lastPosition read through it are the same
         * fields that this class uses without qualification.
         */
        final NewsRecycleViewAdapter getOuterAdapter() {
            return NewsRecycleViewAdapter.this;
        }

        public void  UpdataDayORNight(ContentDigestVo vo){
        }

        /**
         * Shows up to three entries from the list and hides the slots beyond its size. Each slot
         * opens its entry like the other recommendation rows, with source 2 and an analytics
         * event.
         */
        public void  setNewsContent(List<MultiRecommendDetailVo> multiRecommendDetailVoList){
            if (multiRecommendDetailVoList != null && multiRecommendDetailVoList.size() > 0) {
                final MultiRecommendDetailVo news1 = multiRecommendDetailVoList.get(0);
                news_title_1.setText(news1.getTitle());
                news_layout_1.setVisibility(View.VISIBLE);
                news_layout_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (news1 != null) {
                            IntentSelector.recommendTypeOpenActivity((Activity) mContext, news1, 2);
                            MobclickAgent.onEvent(mContext, "news_recommend_column");
                        }
                    }
                });
            } else {
                news_layout_1.setVisibility(View.GONE);
            }
            if (multiRecommendDetailVoList != null && multiRecommendDetailVoList.size() > 1) {
                final MultiRecommendDetailVo news2 = multiRecommendDetailVoList.get(1);
                news_title_2.setText(news2.getTitle());
                news_layout_2.setVisibility(View.VISIBLE);
                news_layout_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (news2 != null) {
                            IntentSelector.recommendTypeOpenActivity((Activity) mContext, news2, 2);
                            MobclickAgent.onEvent(mContext, "news_recommend_column");
                        }
                    }
                });
            } else {
                news_layout_2.setVisibility(View.GONE);
            }
            if (multiRecommendDetailVoList != null && multiRecommendDetailVoList.size() > 2) {
                final MultiRecommendDetailVo news3 = multiRecommendDetailVoList.get(2);
                news_title_3.setText(news3.getTitle());
                news_layout_3.setVisibility(View.VISIBLE);
                news_layout_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
         * Flag 1 styles the card as selected: highlight colour on both texts, the pressed image
         * and the focus background. Any other value restores the normal look. A null card is
         * skipped. The card must contain text_top, text_bottom, img_normal, img_pressed and
         * img_bg.
         */
        public void setShowType(RelativeLayout titleCard ,Integer flag) {
            if(titleCard != null){
                TextView text_top = (TextView) titleCard.findViewById(R.id.text_top);
                TextView text_bottom = (TextView) titleCard.findViewById(R.id.text_bottom);
                ImageView img_normal = (ImageView) titleCard.findViewById(R.id.img_normal);
                ImageView img_pressed = (ImageView) titleCard.findViewById(R.id.img_pressed);
                ImageView img_bg = (ImageView) titleCard.findViewById(R.id.img_bg);
                if(flag == 1){
                    text_top.setTextColor(mContext.getResources().getColor(R.color.recommend_select));
                    text_bottom.setTextColor(mContext.getResources().getColor(R.color.recommend_select));
                    img_normal.setVisibility(View.INVISIBLE);
                    img_pressed.setVisibility(View.VISIBLE);
                    img_bg.setImageResource(R.drawable.tab_recommendation_foucs);
                }else{
                    text_top.setTextColor(mContext.getResources().getColor(R.color.coclor_9d9d9d));
                    text_bottom.setTextColor(mContext.getResources().getColor(R.color.coclor_9d9d9d));
                    img_normal.setVisibility(View.VISIBLE);
                    img_pressed.setVisibility(View.INVISIBLE);
                    img_bg.setImageResource(R.drawable.tab_recommendation_normal);
                }
            }
        }
    }

    public class ViewHolder9Data {
        LinearLayout recommend_layout;
        LinearLayout news_layout_1;
        LinearLayout news_layout_2;
        LinearLayout news_layout_3;
        LinearLayout mRootView;
        LinearLayout text_title;
        ImageView img_title;
        TextView recommend_title;
        TextView news_title_1;
        TextView news_title_2;
        TextView news_title_3;
        TextView more_text;
        /**
         * Finds the title area, which can be text or an image, the three news slots and the more
         * link, and sets their fonts.
         */
        public ViewHolder9Data(BaseViewHolder holder, ContentDigestVo vo) {
            mRootView = (LinearLayout) holder.itemView;
            recommend_layout = (LinearLayout) mRootView.findViewById(R.id.recommend_layout);
            news_layout_1 = (LinearLayout) mRootView.findViewById(R.id.news_layout_1);
            news_layout_2 = (LinearLayout) mRootView.findViewById(R.id.news_layout_2);
            news_layout_3 = (LinearLayout) mRootView.findViewById(R.id.news_layout_3);
            text_title = (LinearLayout) mRootView.findViewById(R.id.text_title);
            img_title = (ImageView) mRootView.findViewById(R.id.img_title);
            recommend_title = (TextView) mRootView.findViewById(R.id.recommend_title);
            recommend_title.setTypeface(AppUtils.getTypeface(mContext, 1));

            news_title_1 = (TextView) mRootView.findViewById(R.id.news_title_1);
            news_title_2 = (TextView) mRootView.findViewById(R.id.news_title_2);
            news_title_3 = (TextView) mRootView.findViewById(R.id.news_title_3);
            news_title_1.setTypeface(AppUtils.getTypeface(mContext, 3));
            news_title_2.setTypeface(AppUtils.getTypeface(mContext, 3));
            news_title_3.setTypeface(AppUtils.getTypeface(mContext, 3));

            more_text = (TextView) mRootView.findViewById(R.id.more_text);
            UpdataDayORNight(vo);
        }

        /**
         * Only the first info in the list is used, so the list must be non-empty.
         */
        public void UpdataContent(ContentDigestVo vo,BaseViewHolder holder) {
            if (vo == null) {
                return;
            }
            final MultiRecommendInfoVo infoVo = vo.getMultiRecommendInfoVoList().get(0);
            final List<MultiRecommendDetailVo> multiRecommendDetailVoList = infoVo.getMultiRecommendDetailVoList();
            // A titleImageFlag of 1 swaps the text title for a loaded image. The text title is
            // still filled below but stays hidden.
            Integer titleImageFlag = infoVo.getTitleImageFlag();
            if (titleImageFlag != null && titleImageFlag == 1) {//图片标题
                img_title.setVisibility(View.VISIBLE);
                text_title.setVisibility(View.GONE);
                String titleImage = infoVo.getTitleImage();
                GlideUtils.loadImageViewLoding(mContext, titleImage,img_title,
                        R.drawable.icon_hotrecommend_default, R.drawable.icon_hotrecommend_default);
            } else {
                img_title.setVisibility(View.GONE);
                text_title.setVisibility(View.VISIBLE);
            }

            recommend_title.setText(vo.getMultiRecommendInfoVoList().get(0).getTitle());

            if (multiRecommendDetailVoList != null && multiRecommendDetailVoList.size() > 0) {
                final MultiRecommendDetailVo news1 = multiRecommendDetailVoList.get(0);
                news_title_1.setText(news1.getTitle());
                news_layout_1.setVisibility(View.VISIBLE);
                news_layout_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (news1 != null) {
                            IntentSelector.recommendTypeOpenActivity((Activity) mContext, news1, 2);
                            MobclickAgent.onEvent(mContext, "news_recommend_column");

                        }
                    }
                });
            } else {
                news_layout_1.setVisibility(View.GONE);
            }
            if (multiRecommendDetailVoList != null && multiRecommendDetailVoList.size() > 1) {
                final MultiRecommendDetailVo news2 = multiRecommendDetailVoList.get(1);
                news_title_2.setText(news2.getTitle());
                news_layout_2.setVisibility(View.VISIBLE);
                news_layout_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (news2 != null) {
                            IntentSelector.recommendTypeOpenActivity((Activity) mContext, news2, 2);
                            MobclickAgent.onEvent(mContext, "news_recommend_column");
                        }
                    }
                });
            } else {
                news_layout_2.setVisibility(View.GONE);
            }
            if (multiRecommendDetailVoList != null && multiRecommendDetailVoList.size() > 2) {
                final MultiRecommendDetailVo news3 = multiRecommendDetailVoList.get(2);
                news_title_3.setText(news3.getTitle());
                news_layout_3.setVisibility(View.VISIBLE);
                news_layout_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (news3 != null) {
                            IntentSelector.recommendTypeOpenActivity((Activity) mContext, news3, 2);
                            MobclickAgent.onEvent(mContext, "news_recommend_column");
                        }
                    }
                });
            } else {
                news_layout_3.setVisibility(View.GONE);
            }
            // The more link is shown only for moreFlag 1, and then calls openMore with this row's
            // info.
            Integer moreFlag = infoVo.getMoreFlag();
            if (moreFlag != null && moreFlag == 1) {
                more_text.setVisibility(View.VISIBLE);
                more_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openMore(infoVo);
                    }
                });
            } else {
                more_text.setVisibility(View.GONE);
            }
        }

        public void UpdataDayORNight(ContentDigestVo vo) {
        }
    }

    public class ViewHolder8Data {
        CardView cardView;
        TextView more_view;
        LinearLayout more_view_layout;
        RelativeLayout back_img;
        ImageView TopImage;
        LinearLayout mRootView;
        RecyclerView recycleView;
        NewsRecycleViewItemAdapter adapter;
        /**
         * This initialiser runs before the constructor body and reads mContext, so the adapter's
         * context must already be set when the binder is built.
         */
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        /**
         * Builds a vertical inner list of the topic's articles. Both item and child taps mark the
         * article as read, refresh the inner list so its title takes the read colour, and open it.
         * The more block opens the topic detail for the digest passed to this constructor.
         */
        public ViewHolder8Data(BaseViewHolder holder, final ContentDigestVo digest) {
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

            mRootView = (LinearLayout) holder.itemView;
            recycleView = (RecyclerView) mRootView.findViewById(R.id.recyclerView);
            recycleView.setLayoutManager(linearLayoutManager);
            adapter = new NewsRecycleViewItemAdapter(mContext);
            recycleView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    NewsMultipleItem item = (NewsMultipleItem) adapter.getItem(position);
                    ContentDigestVo contentDigestVo = item.getDigestVo();
                    if(contentDigestVo != null){
                        // Read state is keyed by the content id as a string in
                        // AppContext.newsRead, the same key the row binders check when colouring
                        // titles. commit writes synchronously, so the flag is stored before the
                        // list refreshes.
                        AppContext.newsRead.edit().putBoolean(String.valueOf(contentDigestVo.getContentId()),true).commit();
                        adapter.notifyDataSetChanged();
                        IntentSelector.openActivity((Activity) mContext, contentDigestVo,2);
                    }
                }
            });
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    NewsMultipleItem item = (NewsMultipleItem) adapter.getItem(position);
                    ContentDigestVo contentDigestVo = item.getDigestVo();
                    if(contentDigestVo != null){
                        AppContext.newsRead.edit().putBoolean(String.valueOf(contentDigestVo.getContentId()),true).commit();
                        adapter.notifyDataSetChanged();
                        IntentSelector.openActivity((Activity) mContext, contentDigestVo,2);
                    }
                }
            });
            TopImage = (ImageView) mRootView.findViewById(R.id.img_top);
            back_img = (RelativeLayout) mRootView.findViewById(R.id.back_img);
            cardView = (CardView) mRootView.findViewById(R.id.cardView);
            more_view = (TextView) mRootView.findViewById(R.id.more_view);
            more_view_layout = (LinearLayout) mRootView.findViewById(R.id.more_view_layout);
            more_view_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentSelector.openTopicDetail((Activity) mContext, digest,2);
                }
            });

        }

        /**
         * Fills the inner list from the topic extension's content list. When both a top image URL
         * and a background value are present, it also loads the top image and paints the header
         * background. Without a topic extension, nothing is bound.
         */
        public void UpdataContent(ContentDigestVo vo) {
            if (vo == null) {
                return;
            }
            TopicAppExtVo topicAppExtVo = vo.getTopicAppExtVo();
            List<NewsMultipleItem>           newsMultipleItems = null;
            if(topicAppExtVo != null){
                List<ContentDigestVo> contentList = topicAppExtVo.getContentList();
                if(contentList != null && contentList.size() > 0){
                    newsMultipleItems = NewsDataUtils.setNewsMulitpleItemData(contentList);
                }
                if(newsMultipleItems != null && newsMultipleItems.size() > 0){
                    adapter.setNewData(newsMultipleItems);
                    adapter.notifyDataSetChanged();
                }
                final String topUrl = topicAppExtVo.getTopUrl();
                String backgroundUrl = topicAppExtVo.getBackgroundUrl();
                if(topUrl != null && !topUrl.equals("") && backgroundUrl != null && !backgroundUrl.equals("")){
                    GlideUtils.loadImageViewLoding(mContext,topUrl,TopImage, AppUtils.getImageForbg_moment_banner(),AppUtils.getImageForbg_moment_banner());
                    try {
                        // The background value is parsed as a colour string such as "#RRGGBB".
                        // parseColor throws on anything else, and the catch then falls back to a
                        // fixed colour.
                        back_img.setBackgroundColor(Color.parseColor(backgroundUrl));
                    } catch (Exception e) {
                        back_img.setBackgroundColor(Color.parseColor("#e3e3e3"));
                    }
                }
            }
        }
    }



    public class ViewHolder7Data {
        View mRootView;
        View largeImageLayout,news_type3_mask;
        TextView mItemTime,mComment,mTitle;
        ImageView mTypeLogo,mImg;
        /**
         * Finds the topic card's views. UpdataDayORNight runs here, so read colours are set before
         * any content.
         */
        public ViewHolder7Data(BaseViewHolder holder,final ContentDigestVo digest) {
            mRootView = holder.itemView;

            largeImageLayout = mRootView.findViewById(R.id.layout_large_image);
            news_type3_mask = mRootView.findViewById(R.id.news_type3_mask);
            mTitle = ((TextView)mRootView.findViewById(R.id.item_abstract));
            mComment = ((TextView)mRootView.findViewById(R.id.item_image_comment));
            mItemTime = ((TextView)mRootView.findViewById(R.id.item_time));
            mTypeLogo = ((ImageView) mRootView.findViewById(R.id.type_logo));
            mImg = ((ImageView) mRootView.findViewById(R.id.item_image));
            UpdataDayORNight(digest);
        }

        /**
         * Titles of items marked read in AppContext.newsRead take the read colour. Night mode also
         * swaps the card background and the image mask.
         */
        public void UpdataDayORNight(final ContentDigestVo digest) {
            boolean flag = AppContext.newsRead.getBoolean(String.valueOf(digest.getContentId()), false);
            if(isNight){
                largeImageLayout.setBackgroundResource(R.drawable.bg_item_news_night);
                if(flag){
                    mTitle.setTextColor(ContextCompat.getColor(mContext, R.color.isReadNight));
                }else{
                    mTitle.setTextColor(mContext.getResources().getColor(R.color.color_title_night));
                }
                news_type3_mask.setBackgroundResource(R.color.mask_view_coclor_night);
            }else{
                largeImageLayout.setBackgroundResource(R.drawable.bg_item_news);
                if(flag){
                    mTitle.setTextColor(ContextCompat.getColor(mContext, R.color.isReadDay));
                }else{
                    mTitle.setTextColor(mContext.getResources().getColor(R.color.color_title));
                }

                news_type3_mask.setBackgroundResource(R.color.mask_view_coclor);
            }
        }

        /**
         * Binds a topic card; its title is the topic name, not the article title.
         */
        public void UpdataContent(final ContentDigestVo digest) {
            if(digest==null){
                return;
            }
            setTitleText(mTitle,digest.getTopicName());
            String imageUrl;

            // A topicShowType of 2 switches the picture from the big image to the topic title
            // image.
            imageUrl = digest.getBigImgUrl();

            if(null!=digest.getTopicShowType()){
                if(digest.getTopicShowType()==2){
                    imageUrl=digest.getTopicTitleImg();
                }
            }
            if(isNight){
                mImg.setBackgroundResource(R.drawable.image_holder_vision_background_night);
                mImg.setImageResource(R.drawable.bg_moment_large_logo_night);
            }else{
                mImg.setBackgroundResource(R.drawable.image_holder_vision_background);
                mImg.setImageResource(R.drawable.bg_moment_large_logo);
            }
            if (imageUrl == null || TextUtils.isEmpty(imageUrl)) {
                mImg.setImageResource(AppUtils.getImageForbg_moment_large_logo());
            } else {
                mImg.setImageDrawable(mContext.getResources().getDrawable(AppUtils.getImageForbg_moment_large_logo()));
                String oldPath = (String) mImg.getTag(R.id.tag_user);
                String newPath = ImageUrlUtils.getValidImageUrl(imageUrl);
                // The image is sized to the screen width less 20dp. Example: a 1080 px screen at
                // density 2 gives 1040 px, and an 800x450 source then gives a height of 450 * 1040
                // / 800 = 585 px. A missing or zero source size leaves the height at 0.
                int screenWidth = DensityUtils.getScreenWidthPx(mContext)-DensityUtils.dp2px(mContext,20);
                int bigImgWidth = screenWidth;
                int smallImgWidth = screenWidth;
                int smallImgHeight = 0;
                Integer largeImgWidth = digest.getBigImgWidth();
                Integer largeImgHeight = digest.getBigImgHeight();
                if (null != largeImgWidth && null != largeImgHeight) {
                    //防止产生除数为零的问题
                    if (largeImgWidth != 0 && largeImgHeight != 0) {
                        smallImgWidth = bigImgWidth;
                        smallImgHeight = largeImgHeight * smallImgWidth
                                / largeImgWidth;
                    }
                }

                if(oldPath!=null){
                    oldPath.equals(newPath);
                }
                // With image loading on, the image loads and its URL is recorded in
                // imageSmallCookie. With it off, only URLs recorded earlier are loaded, and any
                // other URL gets the placeholder.
                if (AppUtils.isShowImg(mContext)) {
                    GlideUtils.loadImageViewSize(mContext, newPath, smallImgWidth, smallImgHeight, mImg);
                    AppContext.getInstance().imageSmallCookie.edit().putString(newPath,newPath).commit();
                } else {
                    //判断缓存里是否有该图片
                    String flag = AppContext.getInstance().imageSmallCookie.getString(newPath,"");
                    if(!flag.equals("")){
                        GlideUtils.loadImageViewSize(mContext, newPath, smallImgWidth, smallImgHeight, mImg);
                    }else{
                        mImg.setImageResource(AppUtils.getImageForbg_moment_large_logo());
                    }
                }
                // The tag remembers the URL last bound into this reused view.
                mImg.setTag(R.id.tag_user,newPath);
            }
            // A null show date hides the time view.
            if (digest.getShowDate()!=null) {
                String timeString = AppUtils.getNewsTime(digest.getShowDate().getTime());
                if(timeString!=null&&!timeString.isEmpty()){
                    mItemTime.setText(timeString);
                    mItemTime.setVisibility(View.VISIBLE);
                }else{
                    mItemTime.setVisibility(View.GONE);
                }
            } else {
                mItemTime.setVisibility(View.GONE);
            }

            //type
            if(null!=digest.getTopicFlag()){
                int currentType = digest.getTopicFlag();
            }
            //logo
            RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)mTitle.getLayoutParams();

            // At night every ".png" in the tag URL becomes "_night.png"; for example "tag/hot.png"
            // becomes "tag/hot_night.png". String.replace changes all occurrences, not just the
            // last.
            String title_iv_path = digest.getTagImg();
            //如果是夜间模式
            if(isNight && title_iv_path!=null){
                title_iv_path = title_iv_path.replace(".png","_night.png");
            }
            // Both branches hide mComment, so this card never shows a comment count. Only the tag
            // logo depends on the URL.
            if (title_iv_path == null || TextUtils.isEmpty(title_iv_path)) {
                mTypeLogo.setVisibility(View.GONE);
                mTypeLogo.setTag(null);
                mComment.setVisibility(View.GONE);
            } else {
                mTypeLogo.setVisibility(View.VISIBLE);
                mComment.setVisibility(View.GONE);
                String oldUrl_imageview = (String) mTypeLogo.getTag(R.id.tag_user);
                String newUrl_imageview = title_iv_path;
                if(oldUrl_imageview!=null){
                    oldUrl_imageview.equals(newUrl_imageview);
                }
                GlideUtils.loadImageViewCache(mContext,title_iv_path,mTypeLogo);
                mTypeLogo.setTag(R.id.tag_user,newUrl_imageview);
                mTitle.requestLayout();
            }
        }
    }


    public class ViewHolder6Data {
        FrameLayout mRootView;
        HorizontalRefreshLayout mPull_Group;
        RecyclerView recommendRecycleView;
        RecommendNewsListAdapter adapter;
        LinearLayoutManager linearLayoutManager;
        LinearLayout top_line;
        LinearLayout bottom_line;
        View mMoved_View;

        LinearLayout recommend_layout;
        View line_top,line_bottom,line_bottom_line1,line_bottom_line2,
                line_top_line1,line_top_line2;
        TextView recommend_title;
        ImageView recommend_verticalbar;

        /**
         * A null digest returns at once and leaves every field null; UpdataContent then returns
         * early too, because it receives the same object.
         */
        public ViewHolder6Data(BaseViewHolder holder, final RecommendNewsVo digest) {
            if(digest==null){
                return;
            }
            //设置水平
            linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            mRootView = (FrameLayout) holder.itemView;
            mPull_Group = (HorizontalRefreshLayout) mRootView.findViewById(R.id.pull_group);
            // The header on the right-hand pull shows the strip's title. A right-side refresh
            // opens NewsRecommendActivity for the channel and then ends the refresh, so the strip
            // springs back.
            mPull_Group.setRefreshHeader(new MaterialRefreshHeader(1,digest.getTitle()),1);

            mPull_Group.setRefreshCallback(new RefreshCallBack() {
                @Override
                public void onRightRefreshing() {
                    Intent intent = new Intent(mContext, NewsRecommendActivity.class);
                    intent.putExtra("channelid", digest.getChannelId());
                    intent.putExtra("recommend_title",digest.getTitle());
                    mContext.startActivity(intent);
                    mPull_Group.onRefreshComplete();
                }

                @Override
                public void onLeftRefreshing() {
                }
            });

            recommendRecycleView = (RecyclerView) mRootView.findViewById(R.id.recyclerView);
            recommendRecycleView.setLayoutManager(linearLayoutManager);
            adapter = new RecommendNewsListAdapter(mContext);
            recommendRecycleView.setAdapter(adapter);
            recommendRecycleView.getParent().requestDisallowInterceptTouchEvent(true);
            // Publishes this strip to the adapter, where getRecommendRecycleView returns it.
            setRecommendRecycleView(recommendRecycleView);
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    RecommendNewsListMultipleItem item = (RecommendNewsListMultipleItem) adapter.getItem(position);
                    RecommendNewsDetailVo infoDigest = item.getDigestVo();
                    if (infoDigest != null) {
                        IntentSelector.recommendOpenActivity((Activity) mContext, infoDigest, 2);
                        MobclickAgent.onEvent(mContext, "news_recommend_column");
                    }
                }
            });
            // The listener is kept in a view tag so that a rebind of the same reused view removes
            // the old one first. Without this, listeners from earlier binds would pile up on the
            // list.
            RecyclerView.OnScrollListener oldScrollListener = (RecyclerView.OnScrollListener) recommendRecycleView.getTag(R.id.tag_user);
            if (oldScrollListener != null) {
                recommendRecycleView.removeOnScrollListener(oldScrollListener);
            }
            RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // A save happens only when an idle state follows a user drag, and both values
                    // are written together.
                    if(newState== RecyclerView.SCROLL_STATE_DRAGGING){
                        scrollState = true;
                    }
                    if(newState== RecyclerView.SCROLL_STATE_IDLE && scrollState){
                        map.clear();
                        map.put("scrollPosition",scrollPosition);
                        map.put("scrollX",mDx);
                        scrollState = false;
                    }
                }
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if(linearLayoutManager!=null){
                        // Example: first visible position 2, card width 300 px, its right edge at
                        // 150 px and dp2px(10) of 20 px give 2 * 300 + 20 - 150 + 300 = 770.
                        int mPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        View firstVisibleItem = linearLayoutManager.findViewByPosition(mPosition);
                        if(firstVisibleItem!=null){
                            itemWidth = firstVisibleItem.getWidth();
                            int mItemRight =firstVisibleItem.getRight();
                            mDx = mPosition*itemWidth+DensityUtils.dp2px(mContext,10)-mItemRight + itemWidth;
                        }
                        L.d("dx:",""+mDx);

                    }

                }
            };
            recommendRecycleView.addOnScrollListener(scrollListener);
            recommendRecycleView.setTag(R.id.tag_user, scrollListener);
            // The strip is placed at the saved position, shifted left by the saved offset, which
            // is why that offset is passed negated. Nothing happens before the first save, because
            // both keys are then absent.
            Integer scrollPositionTemp = map.get("scrollPosition");
            Integer scrollXTemp = map.get("scrollX");
            if(scrollPositionTemp!=null&&scrollXTemp!=null){
                linearLayoutManager.scrollToPositionWithOffset(scrollPositionTemp,-scrollXTemp);
            }


            recommend_layout = (LinearLayout) mRootView.findViewById(R.id.recommend_layout);
            line_top = mRootView.findViewById(R.id.line_top);
            line_bottom = mRootView.findViewById(R.id.line_bottom);
            line_bottom_line1 = mRootView.findViewById(R.id.line_bottom_line1);
            line_bottom_line2 = mRootView.findViewById(R.id.line_bottom_line2);
            line_top_line1 = mRootView.findViewById(R.id.line_top_line1);
            line_top_line2 = mRootView.findViewById(R.id.line_top_line2);
            top_line = (LinearLayout) mRootView.findViewById(R.id.top_line);
            bottom_line = (LinearLayout) mRootView.findViewById(R.id.bottom_line);

            recommend_title = (TextView) mRootView.findViewById(R.id.recommend_title);
            recommend_title.setTypeface(AppUtils.getTypeface(mContext,Typeface.BOLD));
            recommend_verticalbar = (ImageView) mRootView.findViewById(R.id.recommend_verticalbar);

            UpdataDayORNight(digest);
            // main_color_type 1 overrides the bar drawable set by UpdataDayORNight, so it must run
            // after that call.
            int main_color_type = (int) SPUtils.get(AppContext.getInstance(), "main_color_type", 0);
            //主色调
            if(main_color_type==1){
                recommend_verticalbar.setBackgroundResource(R.drawable.bg_recommend_newslist_verticalbar_night);
            }
        }

        /**
         * Night mode swaps the card background, title colour, both separator strips, their inner
         * lines and the bar drawable; day mode sets the day resource for each of them.
         */
        public void UpdataDayORNight(RecommendNewsVo digest) {
            if(isNight){
                recommend_layout.setBackgroundResource(R.drawable.bg_item_news_night);
                recommend_title.setTextColor(
                        mContext.getResources().getColor(R.color.color_title_night));

                line_top.setBackgroundColor(
                        mContext.getResources().getColor(R.color.hot_subscribe_bg_night));
                line_bottom.setBackgroundColor(
                        mContext.getResources().getColor(R.color.hot_subscribe_bg_night));
                line_bottom_line1.setBackgroundColor(
                        mContext.getResources().getColor(R.color.separator_line_color_night));
                line_bottom_line2.setBackgroundColor(
                        mContext.getResources().getColor(R.color.separator_line_color_night));
                line_top_line1.setBackgroundColor(
                        mContext.getResources().getColor(R.color.separator_line_color_night));
                line_top_line2.setBackgroundColor(
                        mContext.getResources().getColor(R.color.separator_line_color_night));
                recommend_verticalbar.setBackgroundResource(R.drawable.bg_recommend_newslist_verticalbar_night);

            }else{
                recommend_layout.setBackgroundResource(R.drawable.bg_item_news);
                recommend_title.setTextColor(
                        mContext.getResources().getColor(R.color.color_title));

                line_top.setBackgroundColor(
                        mContext.getResources().getColor(R.color.hot_subscribe_bg));
                line_bottom.setBackgroundColor(
                        mContext.getResources().getColor(R.color.hot_subscribe_bg));
                line_bottom_line1.setBackgroundColor(
                        mContext.getResources().getColor(R.color.separator_line_color));
                line_bottom_line2.setBackgroundColor(
                        mContext.getResources().getColor(R.color.separator_line_color));
                line_top_line1.setBackgroundColor(
                        mContext.getResources().getColor(R.color.separator_line_color));
                line_top_line2.setBackgroundColor(
                        mContext.getResources().getColor(R.color.separator_line_color));
                recommend_verticalbar.setBackgroundResource(R.drawable.bg_recommend_newslist_verticalbar);
            }
        }

        /**
         * At layout position 1 the top separator is hidden. Further down, both separators show
         * unless a neighbour is a type-0 row: the item above is read at mData index position-2 and
         * the item below at index position. Example: at layout position 4 it checks mData.get(2)
         * and, when mData has at least 5 entries, mData.get(4).
         */
        public void UpdataContent(RecommendNewsVo digest,BaseViewHolder holder) {
            if(digest==null){
                return;
            }
            if(holder.getLayoutPosition()==1){
                top_line.setVisibility(View.GONE);
                bottom_line.setVisibility(View.VISIBLE);
            }else{
                top_line.setVisibility(View.VISIBLE);
                bottom_line.setVisibility(View.VISIBLE);
                if(holder.getLayoutPosition()>1){
                    int lastPostion = holder.getLayoutPosition()-1;
                    if(lastPostion>0){
                        NewsMultipleItem temp = mData.get(lastPostion-1);
                        if(temp.getItemType()==0){
                            top_line.setVisibility(View.GONE);
                        }
                    }
                    int nextPostion = holder.getLayoutPosition()+1;
                    int lastNumber = mData.size();
                    if(nextPostion<=lastNumber){
                        NewsMultipleItem temp = mData.get(nextPostion-1);
                        if(temp.getItemType()==0){
                            bottom_line.setVisibility(View.GONE);
                        }
                    }
                }
            }

            // Records this row's position for getRecommendViewPos.
            setRecommendViewPos(holder.getLayoutPosition());

            List<RecommendNewsDetailVo> mList = digest.getRecommendNewsDetailList();
            // The title and strip are only filled when there are details. An empty list leaves the
            // new inner adapter empty and the title as the layout has it.
            if (mList!=null && mList.size()>0) {
                recommend_title.setText(digest.getTitle());
                // This local mData shadows the adapter's mData list for the rest of the block.
                List<RecommendNewsListMultipleItem> mData = NewsDataUtils.setRecommendNewsListMultipleItemData(mList);
                adapter.setNewData(mData);
                adapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Binds one news digest row: its colours for day or night mode, its title and
     * origin or time text, comment count, images, topic icon and the read-aloud control.
     */
    public class ViewHolder5Data {
        RelativeLayout title_layout_zt;
        View line_top;
        View line_bottom;
        View line_bottom_line1;
        View line_bottom_line2;
        View line_top_line1;
        View line_top_line2;
        View line_center_line;
        LinearLayout top_line,bottom_line;
        LinearLayout mRootView;
        TextView img_more,title_content;
        View titleLayout, news_type1_mask;
        ImageView mRightImage;
        ImageView mContentTypeLogo;
        ImageView mSpecialTypeLogo;
        TextView mItemTitle;
        ImageView mTypeLogo;
        TextView mItemOrigin,mItemTime;
        TextView mItemComment;
        RelativeLayout item_read_news_layout;
        ImageView item_read_icon;

        /**
         * Registers the topic title bar and the main title bar as child-click targets, so taps
         * reach the adapter's child click listener with this row's position. Then it finds the
         * views and applies the read colours.
         */
        public ViewHolder5Data(BaseViewHolder holder, final ContentDigestVo digest) {
            holder.addOnClickListener(R.id.title_layout_zt);
            holder.addOnClickListener(R.id.title_layout);
            mRootView = (LinearLayout) holder.itemView;
            title_layout_zt = (RelativeLayout) mRootView.findViewById(R.id.title_layout_zt);
            line_top = mRootView.findViewById(R.id.line_top);
            line_bottom = mRootView.findViewById(R.id.line_bottom);
            line_bottom_line1 = mRootView.findViewById(R.id.line_bottom_line1);
            line_bottom_line2 = mRootView.findViewById(R.id.line_bottom_line2);
            line_top_line1 = mRootView.findViewById(R.id.line_top_line1);
            line_top_line2 = mRootView.findViewById(R.id.line_top_line2);
            line_center_line = mRootView.findViewById(R.id.line_center_line);
            top_line = (LinearLayout) mRootView.findViewById(R.id.top_line);
            bottom_line = (LinearLayout) mRootView.findViewById(R.id.bottom_line);
            img_more=(TextView) mRootView.findViewById(R.id.img_more);
            title_content = (TextView) mRootView.findViewById(R.id.title_content);
            title_content.setTypeface(AppUtils.getTypeface(mContext,2));
            titleLayout = mRootView.findViewById(R.id.title_layout);
            news_type1_mask = mRootView.findViewById(R.id.news_type1_mask);
            mRightImage = (ImageView) mRootView.findViewById(R.id.right_image);

            mItemTitle= (TextView) mRootView.findViewById(R.id.item_title);
            mItemTitle.setTypeface(AppUtils.getTypeface(mContext,2));
            mTypeLogo = (ImageView) mRootView.findViewById(R.id.type_logo);
            mSpecialTypeLogo = (ImageView) mRootView.findViewById(R.id.special_type_logo);
            mItemOrigin = (TextView) mRootView.findViewById(R.id.item_origin);
            mItemTime = (TextView) holder.itemView.findViewById(R.id.item_time);
            mItemComment= (TextView) mRootView.findViewById(R.id.item_comment);
            item_read_news_layout = (RelativeLayout)holder.itemView.findViewById(R.id.item_read_news_layout);
            item_read_icon = (ImageView)holder.itemView.findViewById(R.id.item_read_icon);
            UpdataDayORNight(digest);
        }

        /**
         * Two read flags are used: the article title uses the content id key, and the topic line
         * uses the content id plus "topic", e.g. "1234" and "1234topic".
         */
        public void UpdataDayORNight(ContentDigestVo digest) {

            boolean isRead = AppContext.newsRead.getBoolean(String.valueOf(digest.getContentId()), false);
            if (isNight) {
                boolean isReadTopic = AppContext.newsRead.getBoolean(digest.getContentId() + "topic", false);
                if (isRead) {
                    mItemTitle.setTextColor(ContextCompat.getColor(mContext, R.color.isReadNight));
                } else {
                    mItemTitle.setTextColor(mContext.getResources().getColor(R.color.color_title_night));
                }
                if (isReadTopic) {
                    title_content.setTextColor(ContextCompat.getColor(mContext, R.color.isReadNight ));
                } else {
                    title_content.setTextColor(mContext.getResources().getColor(R.color.color_title_night ));
                }
            } else {
                boolean isReadTopic = AppContext.newsRead.getBoolean(digest.getContentId() + "topic", false);
                if (isRead) {
                    mItemTitle.setTextColor(ContextCompat.getColor(mContext, R.color.isReadDay));
                } else {
                    mItemTitle.setTextColor(mContext.getResources().getColor(R.color.color_title));
                }
                if (isReadTopic) {
                    title_content.setTextColor(ContextCompat.getColor(mContext, R.color.isReadDay ));
                } else {
                    title_content.setTextColor(mContext.getResources().getColor(R.color.color_title ));
                }
            }
        }

        public void UpdataContent(final ContentDigestVo digest, BaseViewHolder holder) {
            if (digest == null) {
                return;
            }

            // Layout position 1 hides only the top separator. Further down, the top separator is
            // also hidden when the item above, at mData index position-2, is type 0. Example:
            // layout position 3 checks mData.get(1).
            if(holder.getLayoutPosition()==1){
                top_line.setVisibility(View.GONE);
            }else{
                top_line.setVisibility(View.VISIBLE);
                bottom_line.setVisibility(View.VISIBLE);
                int index= holder.getLayoutPosition() - 1;
                if(index>0){
                    NewsMultipleItem mNewsMultipleItem=mData.get(index-1);
                    if(mNewsMultipleItem.getItemType() == 0){
                        top_line.setVisibility(View.GONE);
                    }
                }
            }
            setTitleText(mItemTitle,digest.getTitle());
            // specialType 1 shows the channel name instead of the origin. When the chosen text is
            // empty, the time is shown in its place, so origin and time never show together.
            int specialType = digest.getSpecialType();
            if (1 == specialType) {
                mItemOrigin.setText(digest.getChannelName());
            } else {
                mItemOrigin.setText(digest.getOrigin());
            }
            if (mItemOrigin.getText() == null || mItemOrigin.getText().length() == 0) {
                mItemOrigin.setVisibility(View.GONE);
                if (digest.getShowDate() != null) {
                    String time = AppUtils.getNewsTime(digest.getShowDate().getTime());
                    if (time != null && !time.isEmpty()) {
                        mItemTime.setText(time );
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
            Integer controlCount = digest.getCommentCount();
            // The count appears only when comments are enabled (control 1) and the count is
            // non-zero. StringUtils formats it before the fixed suffix.
            if (commentControl != null && 1 == commentControl) {
                if (controlCount != null && controlCount != 0) {
                    mItemComment.setVisibility(View.VISIBLE);
                    String controlCountStr = StringUtils.CountByCommentCount(controlCount);
                    mItemComment.setText(controlCountStr + "评论互动");
                } else {
                    mItemComment.setVisibility(View.GONE);
                }
            } else {
                mItemComment.setVisibility(View.GONE);
            }
            String imgUrl = digest.getTitleImg();
            // Night mode sets the background and placeholder of the right image, the separators
            // and the centre line; the image itself is set just below.
            if (isNight) {
                title_layout_zt.setBackgroundResource(R.drawable.bg_item_news_night);
                mRightImage.setBackgroundResource(R.drawable.image_holder_vision_background_night);
                mRightImage.setImageResource(R.drawable.bg_moment_small_night);
                line_top.setBackgroundColor(mContext.getResources().getColor(R.color.hot_subscribe_bg_night));
                line_bottom.setBackgroundColor(mContext.getResources().getColor( R.color.hot_subscribe_bg_night));
                line_bottom_line1.setBackgroundColor(mContext.getResources().getColor( R.color.separator_line_color_night));
                line_bottom_line2.setBackgroundColor(mContext.getResources().getColor( R.color.separator_line_color_night));
                line_top_line1.setBackgroundColor(mContext.getResources().getColor( R.color.separator_line_color_night));
                line_top_line2.setBackgroundColor(mContext.getResources().getColor( R.color.separator_line_color_night));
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
                line_top_line2.setBackgroundColor(mContext.getResources().getColor( R.color.separator_line_color));
                line_center_line.setBackgroundColor(mContext.getResources().getColor( R.color.separator_line_color));
            }
            if (imgUrl == null || TextUtils.isEmpty(imgUrl)) {
                mRightImage.setImageResource(AppUtils.getImageForbg_moment_small());
            } else {
                // The small logo is shown while loading. As in the other rows, with image loading
                // off only URLs recorded in imageSmallCookie are loaded.
                mRightImage.setImageDrawable(mContext.getResources().getDrawable(AppUtils.getImageForbg_moment_small_logo()));
                String oldImgUrl = (String) mRightImage.getTag(R.id.tag_user);
                String newImgUrl = ImageUrlUtils.getValidImageUrl(imgUrl);
                if (oldImgUrl != null) {
                    oldImgUrl.equals(newImgUrl);
                }
                if (AppUtils.isShowImg(mContext)) {
                    GlideUtils.loadImageViewLoding(mContext,newImgUrl, mRightImage, AppUtils.getImageForbg_moment_small_logo(),
                            AppUtils.getImageForbg_moment_small_logo());
                    AppContext.getInstance();
                    AppContext.imageSmallCookie.edit().putString(newImgUrl, newImgUrl).commit();
                } else {
                    AppContext.getInstance();
                    String imageSmallCookieValue = AppContext.imageSmallCookie.getString(newImgUrl, "");
                    if(imageSmallCookieValue.equals("")){
                        mRightImage.setImageResource(AppUtils.getImageForbg_moment_small());
                    }else{
                        GlideUtils.loadImageViewLoding(mContext,newImgUrl, mRightImage, AppUtils.getImageForbg_moment_small_logo(),
                                AppUtils.getImageForbg_moment_small_logo());
                    }
                }
                mRightImage.setTag(R.id.tag_user, newImgUrl);
            }
            String tagImgUrl = digest.getTagImg();
            // At night the tag image URL swaps ".png" for "_night.png", as in the other rows,
            // before the special-type logo loads.
            if (isNight && tagImgUrl != null) {
                tagImgUrl = tagImgUrl.replace(".png", "_night.png");
            }
            if (tagImgUrl == null || TextUtils.isEmpty(tagImgUrl)) {
                mSpecialTypeLogo.setTag(null);
                mSpecialTypeLogo.setVisibility(View.GONE);
            } else {
                mSpecialTypeLogo.setVisibility(View.VISIBLE);
                String oldImgUrl = (String) mSpecialTypeLogo.getTag(R.id.tag_user);
                if (oldImgUrl != null) {
                    oldImgUrl.equals(tagImgUrl);
                }
                GlideUtils.loadImageViewCache(mContext, tagImgUrl, mSpecialTypeLogo);
                mSpecialTypeLogo.setTag(R.id.tag_user, tagImgUrl);
            }
            // The topic icon comes from a drawable resource and is cast to BitmapDrawable, so both
            // icon resources must be bitmaps. main_color_type 1 picks the black variant.
            int mainColorType = (int) SPUtils.get(AppContext.getInstance(), "main_color_type", 0);
            BitmapDrawable bd = null;
            if (mainColorType == 1) {
                bd = (BitmapDrawable) mContext.getResources().getDrawable(R.drawable.icon_topic_list_black);
            } else {
                bd = (BitmapDrawable) mContext.getResources().getDrawable(R.drawable.icon_topic_list);
            }
            Bitmap bitmap = bd.getBitmap();
            title_content.setText("");
            if (bitmap != null) {
                // The icon is stretched by screen size. A 720x1280 or 720x1208 screen gets 128x64.
                // Other widths from 481 to 720 and from 721 to 1080 get 256x128, widths up to 480
                // get 128x64, and wider screens get 512x256. For example, 720x1920 falls to the
                // 481 to 720 branch and gets 256x128.
                WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                int width = wm.getDefaultDisplay().getWidth();
                int height = wm.getDefaultDisplay().getHeight();
                if (width == 720 && height == 1280) {
                    bitmap = zoomDrawable(bitmap, 128, 64);
                } else if (width == 720 && height == 1208) {
                    bitmap = zoomDrawable(bitmap, 128, 64);
                } else if (width > 720 && width <= 1080) {
                    bitmap = zoomDrawable(bitmap, 256, 128);
                } else if (width > 480 && width <= 720) {
                    bitmap = zoomDrawable(bitmap, 256, 128);
                } else if (width <= 480) {
                    bitmap = zoomDrawable(bitmap, 128, 64);
                } else {
                    // 默认设置
                    bitmap = zoomDrawable(bitmap, 512, 256);
                }
                // The image span covers the four placeholder characters "icon", so the bitmap is
                // drawn in their place, and appendText adds the topic name after it.
                CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(bitmap);
                SpannableString spanString = new SpannableString("icon");
                spanString.setSpan(imageSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                String mTopicName = "";
                // A topic name equal to the text "null" is treated as missing, like a null one.
                if (digest.getTopicName() != null && !"null".equals(digest.getTopicName())) {
                    mTopicName = digest.getTopicName();
                }
                Log.d("TopicName", mTopicName);
                appendText(title_content,"  " + mTopicName,spanString);
            }
            Integer contentType = digest.getContentType();
            if (contentType != null && 3 == contentType) {
                mTypeLogo.setImageResource(R.drawable.video_logo1);
                mTypeLogo.setVisibility(View.VISIBLE);
            } else {
                mTypeLogo.setVisibility(View.GONE);
            }

            // If this item is the one stored as speaking and ReadNewsUtils.isReadNews is set, a
            // tap pauses when the stored status is 0 and resumes otherwise, swapping the icon to
            // match. In any other case, the tap starts reading this item and shows the pause icon.
            item_read_news_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int speakId = (int) SPUtils.get(AppContext.getInstance(),"news_speak_id", 0);
                    if(speakId == digest.getContentId() && ReadNewsUtils.isReadNews){
                        int status = (int) SPUtils.get(AppContext.getInstance(),"news_speak_status", 0);
                        if(status == 0){
                            item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                            // 播放状态 暂停播放
                            EventBus.getDefault().post("pause_voice");
                        }else{
                            item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                            // 暂停状态 继续播放
                            EventBus.getDefault().post("resume_voice");
                        }
                    }else{
                        ReadNewsUtils.setReadNewsIcon(item_read_icon);
                        ReadNewsUtils.openReadNewsService(mContext, digest.getContentId(), digest.getTitle());
                        item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                    }
                }
            });
            // Only content type 1 shows the read control. On bind, the icon follows the stored
            // state: for the item being read, status 1 shows play and other values show pause,
            // while other items show play. The title's minimum height is 71dp with the control
            // shown and 49dp without it.
            if (digest.getContentType() != null && 1 == digest.getContentType()) {
                int speakId = (int) SPUtils.get(AppContext.getInstance(), "news_speak_id", 0);
                int status = (int) SPUtils.get(AppContext.getInstance(), "news_speak_status", 0);
                if (speakId == digest.getContentId()) {
                    if (status == 1) {
                        item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                    } else {
                        item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                    }
                } else {
                    item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                }
                item_read_news_layout.setVisibility(View.VISIBLE);
                mItemTitle.setMinHeight(DensityUtils.dp2px(mContext, 71.0F));
            } else {
                item_read_news_layout.setVisibility(View.GONE);
                mItemTitle.setMinHeight(DensityUtils.dp2px(mContext, 49.0F));
            }
        }
    }

    public class ViewHolder4Data {
        Activity context;
        View mRootView;
        ImageView img_next;
        View largeImageLayout, news_type3_mask;
        FrameLayout item_video_image;//视频图标布局
        ImageView video_player_start;//视频开始按钮
        TextView mTitle;
        TextView mComment;
        TextView mItemTime;
        LinearLayout item_image_comment_layout;
        ImageView mTypeLogo;
        ImageView mImg;

        /**
         * Registers the title and the video image as child-click targets. mContext must be an
         * Activity, because each branch below casts it to one.
         */
        public ViewHolder4Data(BaseViewHolder holder, ContentDigestVo digest) {
            holder.addOnClickListener(R.id.item_abstract_title);
            holder.addOnClickListener(R.id.item_video_image);
            if (mContext instanceof NewsSearchActivity1) {
                context = (NewsSearchActivity1) mContext;
            } else if (mContext instanceof MainActivityWithFragment) {
                context = (MainActivityWithFragment) mContext;
            } else {
                context = (Activity) mContext;
            }
            mRootView = holder.itemView;
            img_next = (ImageView) mRootView.findViewById(R.id.img_next);
            largeImageLayout = mRootView.findViewById(R.id.layout_large_image);
            news_type3_mask = mRootView.findViewById(R.id.news_type4_mask);
            item_video_image = (FrameLayout) mRootView.findViewById(R.id.item_video_image);
            video_player_start = (ImageView) mRootView.findViewById(R.id.video_player_start);
            // In search results the play button overlay is hidden; isSearch is read only here, at
            // construction.
            if (isSearch) {
                video_player_start.setVisibility(View.GONE);
            } else {
                video_player_start.setVisibility(View.VISIBLE);
            }
            mTitle = (TextView) mRootView.findViewById(R.id.item_abstract);
            mTitle.setTypeface(AppUtils.getTypeface(mContext, 2));
            mComment = (TextView) mRootView.findViewById(R.id.item_image_comment);
            mItemTime = (TextView) mRootView.findViewById(R.id.item_time);
            item_image_comment_layout = (LinearLayout) mRootView.findViewById(R.id.item_image_comment_layout);
            mTypeLogo = (ImageView) mRootView.findViewById(R.id.type_logo);
            mImg = (ImageView) mRootView.findViewById(R.id.item_image_video);

            UpdataDayORNight(digest);
        }

        /**
         * Besides the read colour and mask, night mode swaps the arrow icon and the card
         * background.
         */
        public void UpdataDayORNight(final ContentDigestVo digest) {
            boolean isReadNews = AppContext.newsRead.getBoolean(String.valueOf(digest.getContentId()), false);
            if(isNight){
                img_next.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_more_night));
                largeImageLayout.setBackgroundResource(R.drawable.bg_item_news_night);
                if (isReadNews) {
                    mTitle.setTextColor(ContextCompat.getColor(mContext,R.color.isReadNight));
                } else {
                    mTitle.setTextColor(mContext.getResources().getColor(R.color.color_title_night));
                }
                news_type3_mask.setBackgroundResource(R.color.mask_view_coclor_night);
            }else{
                img_next.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_more));
                largeImageLayout.setBackgroundResource(R.drawable.bg_item_news);
                if (isReadNews) {
                    mTitle.setTextColor(ContextCompat.getColor(mContext,R.color.isReadDay));
                } else {
                    mTitle.setTextColor(mContext.getResources().getColor(R.color.color_title));
                }
                news_type3_mask.setBackgroundResource(R.color.mask_view_coclor);
            }
        }

        public void UpdataContent(final ContentDigestVo digest) {
            if (digest == null) {
                return;
            }

            setTitleText(mTitle, digest.getTitle());
            String smallImgUrl = digest.getMediaImg();
            digest.getMediaPath();
            if (smallImgUrl != null && !TextUtils.isEmpty(smallImgUrl)) {
                // videoType 2 fits the image inside the frame without stretching it; other types
                // stretch it to fill.
                if (digest.getVideoType() != null && digest.getVideoType() == 2) {
                    mImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                } else {
                    mImg.setScaleType(ImageView.ScaleType.FIT_XY);
                }
                //替换标签中图片
                String lastImgUrl = (String) mImg.getTag(R.id.tag_user);
                smallImgUrl = ImageUrlUtils.getValidImageUrl(smallImgUrl);
                if (lastImgUrl != null) {
                    lastImgUrl.equals(smallImgUrl);
                }
                // With image loading on, the URL is recorded in imageSmallCookie. With it off, a
                // URL recorded earlier still loads and is then also written to imageVideoCookie;
                // an unknown URL gets the big placeholder.
                if (AppUtils.isShowImg(mContext)) {
                    GlideUtils.loadImageViewLoding(mContext, smallImgUrl, mImg, AppUtils.getImageForbg_moment_big(), AppUtils.getImageForbg_moment_big());
                    AppContext.getInstance();
                    AppContext.imageSmallCookie.edit().putString(smallImgUrl, smallImgUrl).commit();
                } else {
                    AppContext.getInstance();
                    if (!AppContext.imageSmallCookie.getString(smallImgUrl, "").equals("")) {
                        GlideUtils.loadImageViewLoding(mContext, smallImgUrl, mImg, AppUtils.getImageForbg_moment_big(), AppUtils.getImageForbg_moment_big());
                        AppContext.getInstance();
                        AppContext.imageVideoCookie.edit().putString(smallImgUrl, smallImgUrl).commit();

                    } else {
                        mImg.setImageResource(AppUtils.getImageForbg_moment_big());
                    }
                }
                mImg.setTag(R.id.tag_user, smallImgUrl);
            } else {
                mImg.setImageResource(AppUtils.getImageForbg_moment_big());
            }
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
            RelativeLayout.LayoutParams mTitleLayoutParams = (RelativeLayout.LayoutParams) mTitle.getLayoutParams();

            // At night the tag URL's ".png" becomes "_night.png" before the logo loads.
            String imageURL = digest.getTagImg();
            if (isNight && imageURL != null) {
                imageURL = imageURL.replace(".png", "_night.png");
            }
            // The comment count logic is the same with or without a tag image; only the tag logo
            // differs between the two branches.
            if (imageURL != null && !TextUtils.isEmpty(imageURL)) {
                if (digest.getCommentControl() != null && 1 == digest.getCommentControl()) {
                    item_image_comment_layout.setVisibility(View.VISIBLE);
                    if (digest.getCommentCount() != null && digest.getCommentCount() != 0) {
                        String commentCount1 = StringUtils.CountByCommentCount(digest.getCommentCount());
                        mComment.setText(commentCount1 + "评论互动");
                    } else {
                        item_image_comment_layout.setVisibility(View.GONE);
                    }
                } else {
                    item_image_comment_layout.setVisibility(View.GONE);
                }
                mTypeLogo.setVisibility(View.VISIBLE);
                String oldImageUrl = (String) mTypeLogo.getTag(R.id.tag_user);
                if (oldImageUrl != null) {
                    oldImageUrl.equals(imageURL);
                }
                GlideUtils.loadImageViewCache(mContext, imageURL, mTypeLogo);
                mTypeLogo.setTag(R.id.tag_user, imageURL);
            } else {
                mTypeLogo.setVisibility(View.GONE);
                mTypeLogo.setTag(null);
                if (digest.getCommentControl() != null && 1 == digest.getCommentControl()) {
                    item_image_comment_layout.setVisibility(View.VISIBLE);
                    if (digest.getCommentCount() != null && digest.getCommentCount() != 0) {
                        String commentCount1 = StringUtils.CountByCommentCount(digest.getCommentCount());
                        mComment.setText(commentCount1 + "评论互动");
                    } else {
                        item_image_comment_layout.setVisibility(View.GONE);
                    }
                } else {
                    item_image_comment_layout.setVisibility(View.GONE);
                }
            }
        }
    }

    public class ViewHolder3Data {
        View largeImageLayout;
        View news_type3_mask;
        TextView mTitle;
        TextView mComment;
        TextView mCommentLeft;
        TextView mItemTime;
        ImageView mTypeLogo;
        ImageView mImg;
        View mRootView;
        RelativeLayout item_read_news_layout;//音频播放 背景布局
        ImageView item_read_icon;//音频播放 图标

        /**
         * Finds the large-image row's views, including the read-aloud control and the left-hand
         * comment view that UpdataContent may use.
         */
        public ViewHolder3Data(BaseViewHolder holder, ContentDigestVo digest) {
            mRootView = holder.itemView;
            largeImageLayout = mRootView.findViewById(R.id.layout_large_image);
            news_type3_mask = mRootView.findViewById(R.id.news_type3_mask);
            mTitle = (TextView) mRootView.findViewById(R.id.item_abstract);
            mTitle.setTypeface(AppUtils.getTypeface(mContext, 2));
            mComment = (TextView) mRootView.findViewById(R.id.item_image_comment);
            mCommentLeft = (TextView) mRootView.findViewById(R.id.item_image_comment_left);
            mItemTime = (TextView) mRootView.findViewById(R.id.item_time);
            mTypeLogo = (ImageView) mRootView.findViewById(R.id.type_logo);
            mImg = (ImageView) mRootView.findViewById(R.id.item_image);
            item_read_news_layout = (RelativeLayout) mRootView.findViewById(R.id.item_read_news_layout);
            item_read_icon = (ImageView) mRootView.findViewById(R.id.item_read_icon);
            UpdataDayORNight(digest);
        }

        /**
         * Titles of items marked read take the read colour; night mode also swaps the card
         * background and the image mask.
         */
        public void UpdataDayORNight(final ContentDigestVo digest) {
            boolean isReadNews = AppContext.newsRead.getBoolean(String.valueOf(digest.getContentId()), false);
            if(isNight){
                largeImageLayout.setBackgroundResource(R.drawable.bg_item_news_night);
                if (isReadNews) {
                    mTitle.setTextColor(ContextCompat.getColor(mContext,R.color.isReadNight));
                } else {
                    mTitle.setTextColor(mContext.getResources().getColor(R.color.color_title_night));
                }
                news_type3_mask.setBackgroundResource(R.color.mask_view_coclor_night);
            }else{
                largeImageLayout.setBackgroundResource(R.drawable.bg_item_news);
                if (isReadNews) {
                    mTitle.setTextColor(ContextCompat.getColor(mContext,R.color.isReadDay));
                } else {
                    mTitle.setTextColor(mContext.getResources().getColor(R.color.color_title));
                }
                news_type3_mask.setBackgroundResource(R.color.mask_view_coclor);
            }
        }

        public void UpdataContent(final ContentDigestVo digest) {

            if (digest == null) {
                return;
            }
            // displayTitle 0 hides the title; null or any other value shows it with keyword
            // highlighting.
            if (digest.getDisplayTitle() != null && digest.getDisplayTitle() == 0) {
                mTitle.setVisibility(View.GONE);
            } else {
                mTitle.setVisibility(View.VISIBLE);
                setTitleText(mTitle, digest.getTitle());
            }
            String imageUrl = digest.getBigImgUrl();
            if (isNight) {
                mImg.setBackgroundResource(R.drawable.image_holder_vision_background_night);
                mImg.setImageResource(R.drawable.bg_moment_large_logo_night);
            } else {
                mImg.setBackgroundResource(R.drawable.image_holder_vision_background);
                mImg.setImageResource(R.drawable.bg_moment_large_logo);
            }
            if (imageUrl != null && !TextUtils.isEmpty(imageUrl)) {
                mImg.setImageDrawable(mContext.getResources().getDrawable(AppUtils.getImageForbg_moment_large_logo()));
                String lastImgUrl = (String) mImg.getTag(R.id.tag_user);

                imageUrl = ImageUrlUtils.getValidImageUrl(imageUrl);
                // The target size follows the source aspect ratio at the card width, the screen
                // width less 20dp, as in the topic card. Without both source sizes, the height
                // stays 0.
                int parentWidth = DensityUtils.getScreenWidthPx(mContext) - DensityUtils.dp2px(mContext, 20);
                int imgWidth = parentWidth;
                int imgHeight = 0;
                Integer imgWidth1 = digest.getBigImgWidth();
                Integer imgHeight1 = digest.getBigImgHeight();
                if (imgWidth1 != null && imgHeight1 != null) {
                    imgHeight = imgWidth * imgHeight1 / imgWidth1;
                }
                if (lastImgUrl != null) {
                    lastImgUrl.equals(imageUrl);
                }
                // With image loading on, the URL is recorded in imageSmallCookie. With it off,
                // only URLs recorded earlier load.
                if (AppUtils.isShowImg(mContext)) {
                    GlideUtils.loadImageViewSize(mContext, imageUrl, imgWidth, imgHeight, mImg);
                    AppContext.getInstance();
                    AppContext.imageSmallCookie.edit().putString(imageUrl, imageUrl).commit();

                } else {
                    AppContext.getInstance();
                    if (!AppContext.imageSmallCookie.getString(imageUrl, "").equals("")) {
                        GlideUtils.loadImageViewSize(mContext, imageUrl, imgWidth, imgHeight, mImg);
                    } else {
                        mImg.setImageResource(AppUtils.getImageForbg_moment_large_logo());
                    }
                }
                mImg.setTag(R.id.tag_user, imageUrl);
            } else {
                mImg.setImageResource(AppUtils.getImageForbg_moment_large_logo());
            }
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
            Integer topFlag = digest.getTopicFlag();
            if (topFlag != null) {
                topFlag.intValue();
            }
            RelativeLayout.LayoutParams mTitleLayoutParams = (RelativeLayout.LayoutParams) mTitle.getLayoutParams();

            String imageURL = digest.getTagImg();
            if (isNight && imageURL != null) {
                imageURL = imageURL.replace(".png", "_night.png");
            }
            // A tag image shows the type logo and forces a relayout of the title. The comment
            // count rules are the same in both branches.
            if (imageURL != null && !TextUtils.isEmpty(imageURL)) {

                mTypeLogo.setVisibility(View.VISIBLE);
                if (digest.getCommentControl() != null && 1 == digest.getCommentControl()) {
                    mComment.setVisibility(View.VISIBLE);
                    if (digest.getCommentCount() != null && digest.getCommentCount() != 0) {
                        String commentCount1 = StringUtils.CountByCommentCount(digest.getCommentCount());
                        mComment.setText(commentCount1 + "评论互动");
                    } else {
                        mComment.setVisibility(View.GONE);
                    }
                } else {
                    mComment.setVisibility(View.GONE);
                }

                String oldImageUrl = (String) mTypeLogo.getTag(R.id.tag_user);
                if (oldImageUrl != null) {
                    oldImageUrl.equals(imageURL);
                }
                GlideUtils.loadImageViewCache(mContext, imageURL, mTypeLogo);
                mTypeLogo.setTag(R.id.tag_user, imageURL);
                mTitle.requestLayout();
            } else {
                mTypeLogo.setVisibility(View.GONE);
                mTypeLogo.setTag(null);
                if (digest.getCommentControl() != null && 1 == digest.getCommentControl()) {
                    mComment.setVisibility(View.VISIBLE);
                    if (digest.getCommentCount() != null && digest.getCommentCount() != 0) {
                        String commentCount1 = StringUtils.CountByCommentCount(digest.getCommentCount());
                        mComment.setText(commentCount1 + "评论互动");
                    } else {
                        mComment.setVisibility(View.GONE);
                    }
                } else {
                    mComment.setVisibility(View.GONE);
                }
            }
            //播放音频图标点击事件
            item_read_news_layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if ((int) (Integer) SPUtils.get(AppContext.getInstance(), "news_speak_id", 0) == digest.getContentId() && ReadNewsUtils.isReadNews) {
                        if ((int) (Integer) SPUtils.get(AppContext.getInstance(), "news_speak_status", 0) == 0) {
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
            // For content type 1, the icon reflects the stored speaking state, and then the
            // comment text may move to the left view.
            if (digest.getContentType() != null && 1 == digest.getContentType()) {
                //显示音频图标展示
                int news_speak_id = (int) (Integer) SPUtils.get(AppContext.getInstance(), "news_speak_id", 0);
                int news_speak_status = (int) (Integer) SPUtils.get(AppContext.getInstance(), "news_speak_status", 0);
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
                // This must run after the comment block above, because it moves the text mComment
                // now shows to the left-hand view so the audio control can take the right side.
                CharSequence commentLefts = mComment.getText();
                if (mComment.getVisibility() == View.VISIBLE && commentLefts != null && commentLefts.length() > 0) {
                    mComment.setVisibility(View.GONE);
                    mCommentLeft.setText(commentLefts);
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

    public class ViewHolder15Data {
        TextView mItemAbstract;//文本
        ImageView mItemImage0;//图
        ImageView mItemImage1;
        ImageView mTopicLogo;//来自专题
        TextView mItemTime;//时间
        TextView mCommentView;//评论
        ImageView item_read_icon;//收听新闻的图标
        TextView mCommentViewLeft;//左侧的评论
        RelativeLayout item_read_news_layout;//收听新闻按钮的大布局
        View news_type2_mask1;
        View news_type2_mask2;
        View mImageLayout;
        LinearLayout mRootView;

        /**
         * Titles of items marked read take the read colour; night mode also swaps the card
         * background and both image masks.
         */
        public void UpdataDayORNight(final ContentDigestVo vo) {
            boolean isRead = AppContext.newsRead.getBoolean(String.valueOf(vo.getContentId()), false);
            if (isNight) {
                mImageLayout.setBackgroundResource(R.drawable.bg_item_news_night);
                if (isRead) {
                    mItemAbstract.setTextColor(ContextCompat.getColor(mContext, R.color.isReadNight));
                } else {
                    mItemAbstract.setTextColor(mContext.getResources().getColor(R.color.color_title_night));
                }
                news_type2_mask1.setBackgroundResource(R.color.mask_view_coclor_night);
                news_type2_mask2.setBackgroundResource(R.color.mask_view_coclor_night);
            } else {
                mImageLayout.setBackgroundResource(R.drawable.bg_item_news);
                if (isRead) {
                    mItemAbstract.setTextColor(ContextCompat.getColor(mContext, R.color.isReadDay));
                } else {
                    mItemAbstract.setTextColor(mContext.getResources().getColor(R.color.color_title));
                }
                news_type2_mask1.setBackgroundResource(R.color.mask_view_coclor);
                news_type2_mask2.setBackgroundResource(R.color.mask_view_coclor);
            }
        }

        /**
         * Finds the two-image row's views and applies the read colours before content is bound.
         */
        public ViewHolder15Data(BaseViewHolder helper, ContentDigestVo vo) {
            this.mRootView = (LinearLayout) helper.itemView;
            this.mItemAbstract = (TextView) mRootView.findViewById(R.id.item_abstract);
            this.mItemAbstract.setTypeface(AppUtils.getTypeface(mContext,2));
            this.news_type2_mask1 = mRootView.findViewById(R.id.news_type2_mask1);
            this.news_type2_mask2 = mRootView.findViewById(R.id.news_type2_mask2);
            this.mTopicLogo = (ImageView) mRootView.findViewById(R.id.topic_logo);
            this.mCommentView = (TextView) mRootView.findViewById(R.id.item_image_comment);
            this.mCommentViewLeft = (TextView) mRootView.findViewById(R.id.item_image_comment_left);
            this.mItemTime = (TextView) mRootView.findViewById(R.id.item_time);
            this.mImageLayout = mRootView.findViewById(R.id.layout_image);
            this.mItemImage0 = (ImageView) mRootView.findViewById(R.id.item_image_0);
            this.mItemImage1 = (ImageView) mRootView.findViewById(R.id.item_image_1);
            this.item_read_news_layout = (RelativeLayout) mRootView.findViewById(R.id.item_read_news_layout);
            this.item_read_icon = (ImageView) mRootView.findViewById(R.id.item_read_icon);
            UpdataDayORNight(vo);
        }

        /**
         * Shows up to two images from displayImageList. A missing or empty list gives both slots
         * the small placeholder.
         */
        public void UpdataContent(final ContentDigestVo digest) {
            if (digest == null) {
                return;
            }
            setTitleText(mItemAbstract, digest.getTitle());
            final List<String> digestlist = digest.getDisplayImageList();
            if (digestlist == null || digestlist.size() < 1) {
                mItemImage0.setImageResource(AppUtils.getImageForbg_moment_small());
                mItemImage1.setImageResource(AppUtils.getImageForbg_moment_small());
            } else {
                mItemImage0.setImageDrawable(mContext.getResources().getDrawable(AppUtils.getImageForbg_moment_small_logo()));
                mItemImage1.setImageDrawable(mContext.getResources().getDrawable(AppUtils.getImageForbg_moment_small_logo()));
                List<String> olduserlist = (List<String>) mImageLayout.getTag(R.id.tag_user);
                if (olduserlist != null && olduserlist.containsAll(digestlist)) {
                }
                String imageUrl0 = digestlist.get(0);
                if (isNight) {
                    mItemImage0.setBackgroundResource(R.drawable.image_holder_vision_background_night);
                    mItemImage0.setImageResource(R.drawable.bg_moment_small_night);
                } else {
                    mItemImage0.setBackgroundResource(R.drawable.image_holder_vision_background);
                    mItemImage0.setImageResource(R.drawable.bg_moment_small);
                }
                // An empty URL gets the placeholder. With image loading off, only URLs recorded in
                // imageSmallCookie load.
                if (imageUrl0 != null && !imageUrl0.equals("")) {
                    if (AppUtils.isShowImg(mContext)) {
                        GlideUtils.loadImageViewLoding(mContext, imageUrl0, mItemImage0,
                                AppUtils.getImageForbg_moment_small_logo(),
                                AppUtils.getImageForbg_moment_small_logo());
                        AppContext.getInstance().imageSmallCookie.edit().putString(imageUrl0,
                                imageUrl0).commit();
                    } else {
                        String cache = AppContext.getInstance().imageSmallCookie.getString(imageUrl0, "");
                        if (!cache.equals("")) {
                            GlideUtils.loadImageViewLoding(mContext, imageUrl0, mItemImage0,
                                    AppUtils.getImageForbg_moment_small_logo(),
                                    AppUtils.getImageForbg_moment_small_logo());
                        } else {
                            mItemImage0.setImageResource(AppUtils.getImageForbg_moment_small());
                        }
                    }
                } else {
                    // 默认图片
                    mItemImage0.setImageResource(AppUtils.getImageForbg_moment_small());
                }
                // With only one URL, the second slot gets the placeholder.
                if (digestlist.size() >= 2) {
                    String imageUrl1 = digestlist.get(1);
                    if (isNight) {
                        mItemImage1.setBackgroundResource(R.drawable.image_holder_vision_background_night);
                        mItemImage1.setImageResource(R.drawable.bg_moment_small_night);
                    } else {
                        mItemImage1.setBackgroundResource(R.drawable.image_holder_vision_background);
                        mItemImage1.setImageResource(R.drawable.bg_moment_small);
                    }
                    if (imageUrl1 != null && !imageUrl1.equals("")) {
                        //不显示图片时只加载已缓存过的图片
                        if (AppUtils.isShowImg(mContext)) {
                            GlideUtils.loadImageViewLoding(mContext, imageUrl1, mItemImage1,
                                    AppUtils.getImageForbg_moment_small_logo(),
                                    AppUtils.getImageForbg_moment_small_logo());
                            AppContext.getInstance().imageSmallCookie.edit().putString
                                    (imageUrl1, imageUrl1).commit();
                        } else {
                            String cache = AppContext.getInstance().imageSmallCookie.getString
                                    (imageUrl1, "");
                            if (!cache.equals("")) {
                                GlideUtils.loadImageViewLoding(mContext, imageUrl1,
                                        mItemImage1, AppUtils.getImageForbg_moment_small_logo(),
                                        AppUtils.getImageForbg_moment_small_logo());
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
                // The tag keeps the list bound into this reused view.
                mImageLayout.setTag(R.id.tag_user, digestlist);
            }
            // A null show date hides mItemTime.
            if (digest.getShowDate() != null) {
                String pubdate = AppUtils.getNewsTime(digest.getShowDate().getTime());
                if (pubdate != null && !pubdate.isEmpty()) {
                    mItemTime.setText(pubdate);
                    mItemTime.setVisibility(View.VISIBLE);
                } else {
                    mItemTime.setVisibility(View.GONE);
                }
            } else {
                mItemTime.setVisibility(View.GONE);
            }
            //显示专题
            Integer topicdata = digest.getTopicFlag();
            if (topicdata != null) {
                boolean isShowTopic = topicdata == 1;
            }
            RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) mItemAbstract
                    .getLayoutParams();
            // Any non-null tag image, even an empty one, shows the topic logo; with image loading
            // off, the logo shows the small placeholder. The tag stores the night-adjusted URL.
            if (digest.getTagImg() != null) {
                mTopicLogo.setVisibility(View.VISIBLE);
                String oldurl = (String) mTopicLogo.getTag(R.id.tag_user);
                String newurl = digest.getTagImg();
                String tempUrl = newurl;
                if (isNight) {
                    tempUrl = newurl == null ? newurl : newurl.replace(".png",
                            "_night.png");
                }
                if (AppUtils.isShowImg(mContext)) {
                    if (oldurl != null && oldurl.equals(tempUrl)) {
                    } else {
                    }
                    GlideUtils.loadImageViewCache(mContext, tempUrl, mTopicLogo);
                } else {
                    // 不显示图片时显示默认图片
                    mTopicLogo.setImageResource(AppUtils.getImageForbg_moment_small());
                }
                mTopicLogo.setTag(R.id.tag_user, tempUrl);

                // Comment count rules: shown only for control 1 and a non-zero count, the same in
                // both branches.
                Integer commentControl = digest.getCommentControl();
                Integer commentCount = 0;
                if (commentControl != null && 1 == commentControl) {
                    mCommentView.setVisibility(View.VISIBLE);
                    commentCount = digest.getCommentCount();
                    if (commentCount != null && commentCount != 0) {
                        String totalCommentCount = StringUtils
                                .CountByCommentCount(commentCount);
                        mCommentView.setText(totalCommentCount + "评论互动");
                    } else {
                        mCommentView.setVisibility(View.GONE);
                    }
                } else {
                    mCommentView.setVisibility(View.GONE);
                }

            } else {
                mTopicLogo.setVisibility(View.GONE);
                mTopicLogo.setTag(null);
                Integer commentControl = digest.getCommentControl();
                Integer commentCount = 0;
                if (commentControl != null && 1 == commentControl) {
                    mCommentView.setVisibility(View.VISIBLE);
                    commentCount = digest.getCommentCount();
                    if (commentCount != null && commentCount != 0) {
                        String totalCommentCount = StringUtils
                                .CountByCommentCount(commentCount);
                        mCommentView.setText(totalCommentCount + "评论互动");
                    } else {
                        mCommentView.setVisibility(View.GONE);
                    }
                } else {
                    mCommentView.setVisibility(View.GONE);
                }
            }
            //标题右侧收听新闻图标
            item_read_news_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击时，首先判断点击的是否是同个新闻，同个新闻时需要判断是暂停还是继续播放
                    //不是同个新闻时重新开始朗读
                    if (((Integer) SPUtils.get(AppContext.getInstance(), "news_speak_id", 0)).intValue()
                            == digest.getContentId().intValue()
                            && ReadNewsUtils.isReadNews) {
                        //新闻id相同
                        int news_speak_status = (int) SPUtils.get(AppContext.getInstance(),
                                "news_speak_status", 0);
                        if (news_speak_status == 0) {
                            item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                            //发送暂停播放的事件
                            EventBus.getDefault().post("pause_voice");
                        } else {
                            item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                            //发送恢复播放的事件
                            EventBus.getDefault().post("resume_voice");
                        }
                    } else {
                        //其他情况
                        //设置读新闻的标记位
                        ReadNewsUtils.setReadNewsIcon(item_read_icon);
                        ReadNewsUtils.openReadNewsService(mContext, digest.getContentId(),
                                digest.getTitle());
                        item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                    }
                }
            });
            // 内容类型为1时显示收听按钮
            Integer method = digest.getContentType();
            if (method != null && 1 == method) {
                //获取正在阅读新闻的id
                int news_speak_id = (int) SPUtils.get(AppContext.getInstance(),
                        "news_speak_id", 0);
                //获取正在朗读新闻的状态id
                int news_speak_status = (int) SPUtils.get(AppContext.getInstance(),
                        "news_speak_status", 0);
                //首先判断是否是同个新闻,并状态图标显示
                if (news_speak_id == digest.getContentId()) {
                    //同个新闻
                    if (news_speak_status == 1) {
                        item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                    } else {
                        item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                    }
                } else {
                    item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                }
                item_read_news_layout.setVisibility(View.VISIBLE);
                // This reads the text set by the comment logic above, so that logic must run
                // first. Text left over from an earlier binding is skipped, as the view is then
                // hidden.
                CharSequence comment = mCommentView.getText();
                //有评论时显示在左侧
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
     * Binds one news item with up to three images: day or night styling, images, time,
     * topic logo, comment count and the read-aloud control.
     */
    public class ViewHolder14Data {
        LinearLayout mRootView;
        TextView mItemAbstract;
        ImageView mTopicLogo;
        TextView mCommentView;
        TextView mCommentViewLeft;
        TextView mItemTime;
        View mImageLayout;
        ImageView mItemImage0;
        ImageView mItemImage1;
        ImageView mItemImage2;
        View news_type2_mask1;
        View news_type2_mask2;
        View news_type2_mask3;
        RelativeLayout item_read_news_layout;
        ImageView item_read_icon;

        /**
         * Finds the three-image row's views and applies read colours before content is bound.
         */
        public ViewHolder14Data(BaseViewHolder helper, final ContentDigestVo digest) {
            mRootView = (LinearLayout) helper.itemView;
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
            item_read_news_layout = (RelativeLayout) mRootView.findViewById(R.id.item_read_news_layout);
            item_read_icon = (ImageView) mRootView.findViewById(R.id.item_read_icon);
            UpdataDayORNight(digest);
        }

        /**
         * Read items take the read title colour; night mode also swaps the card background and all
         * three image masks.
         */
        public void UpdataDayORNight(final ContentDigestVo digest) {
            boolean isRead = AppContext.newsRead.getBoolean(String.valueOf(digest.getContentId()), false);
            if (isNight) {
                mImageLayout.setBackgroundResource(R.drawable.bg_item_news_night);
                if (isRead) {
                    mItemAbstract.setTextColor(ContextCompat.getColor(mContext, R.color.isReadNight));
                } else {
                    mItemAbstract.setTextColor(mContext.getResources().getColor(R.color.color_title_night));
                }
                news_type2_mask1.setBackgroundResource((R.color.mask_view_coclor_night));
                news_type2_mask2.setBackgroundResource((R.color.mask_view_coclor_night));
                news_type2_mask3.setBackgroundResource((R.color.mask_view_coclor_night));
            } else {
                mImageLayout.setBackgroundResource(R.drawable.bg_item_news);
                if (isRead) {
                    mItemAbstract.setTextColor(ContextCompat.getColor(mContext, R.color.isReadDay));
                } else {
                    mItemAbstract.setTextColor(mContext.getResources().getColor(R.color.color_title));
                }
                news_type2_mask1.setBackgroundResource((R.color.mask_view_coclor));
                news_type2_mask2.setBackgroundResource((R.color.mask_view_coclor));
                news_type2_mask3.setBackgroundResource((R.color.mask_view_coclor));
            }
        }

        /**
         * Binds the title with keyword highlighting, then the images, time, topic logo, comment
         * count and read-aloud control, in that order; the read-aloud step needs the comment
         * result.
         */
        public void UpdataContent(final ContentDigestVo digest) {
            if (digest == null) {
                return;
            }

            setTitleText(mItemAbstract, digest.getTitle());

            // Images come from displayImageList, and slots beyond its size get the small
            // placeholder. For example, two URLs fill slots 0 and 1 and leave slot 2 with the
            // placeholder.
            List<String> imageList = digest.getDisplayImageList();

            if (imageList == null || imageList.size() < 1) {
                mItemImage0.setImageResource(AppUtils.getImageForbg_moment_small());
                mItemImage1.setImageResource(AppUtils.getImageForbg_moment_small());
                mItemImage2.setImageResource(AppUtils.getImageForbg_moment_small());
            } else {
                mItemImage0.setImageDrawable(mContext.getResources().getDrawable(AppUtils.getImageForbg_moment_small_logo()));
                mItemImage1.setImageDrawable(mContext.getResources().getDrawable(AppUtils.getImageForbg_moment_small_logo()));
                mItemImage2.setImageDrawable(mContext.getResources().getDrawable(AppUtils.getImageForbg_moment_small_logo()));

                List<String> oImageList = (List<String>) mImageLayout.getTag(R.id.tag_user);
                if (oImageList != null) {
                    oImageList.containsAll(imageList);
                }

                String url0 = imageList.get(0);
                if (isNight) {
                    mItemImage0.setBackgroundResource(R.drawable.image_holder_vision_background_night);
                    mItemImage0.setImageResource(R.drawable.bg_moment_small_night);
                } else {
                    mItemImage0.setBackgroundResource(R.drawable.image_holder_vision_background);
                    mItemImage0.setImageResource(R.drawable.bg_moment_small);
                }
                // An empty URL gets the placeholder. With image loading off, only URLs recorded in
                // imageSmallCookie load.
                if (url0 != null && !url0.equals("")) {
                    if (AppUtils.isShowImg(mContext)) {
                        GlideUtils.loadImageViewLoding(mContext, url0, mItemImage0, AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
                        AppContext.getInstance().imageSmallCookie.edit().putString(url0, url0).commit();
                    } else {
                        if (AppContext.getInstance().imageSmallCookie.getString(url0, "").equals("")) {
                            mItemImage0.setImageResource(AppUtils.getImageForbg_moment_small());
                        } else {
                            GlideUtils.loadImageViewLoding(mContext, url0, mItemImage0, AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
                        }
                    }
                } else {
                    mItemImage0.setImageResource(AppUtils.getImageForbg_moment_small());
                }

                if (imageList.size() >= 2) {
                    String url1 = imageList.get(1);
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
                            if (AppContext.getInstance().imageSmallCookie.getString(url1, "").equals("")) {
                                mItemImage1.setImageResource(AppUtils.getImageForbg_moment_small());
                            } else {
                                GlideUtils.loadImageViewLoding(mContext, url1, mItemImage1, AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
                            }
                        }
                    } else {
                        mItemImage1.setImageResource(AppUtils.getImageForbg_moment_small());
                    }
                } else {
                    mItemImage1.setImageResource(AppUtils.getImageForbg_moment_small());
                }

                if (imageList.size() >= 3) {
                    String url2 = imageList.get(2);
                    if (isNight) {
                        mItemImage2.setBackgroundResource(R.drawable.image_holder_vision_background_night);
                        mItemImage2.setImageResource(R.drawable.bg_moment_small_night);
                    } else {
                        mItemImage2.setBackgroundResource(R.drawable.image_holder_vision_background);
                        mItemImage2.setImageResource(R.drawable.bg_moment_small);
                    }
                    if (url2 != null && !url2.equals("")) {
                        if (AppUtils.isShowImg(mContext)) {
                            GlideUtils.loadImageViewLoding(mContext, url2, mItemImage2, AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
                            AppContext.getInstance().imageSmallCookie.edit().putString(url2, url2).commit();
                        } else {
                            if (AppContext.getInstance().imageSmallCookie.getString(url2, "").equals("")) {
                                mItemImage2.setImageResource(AppUtils.getImageForbg_moment_small());
                            } else {
                                GlideUtils.loadImageViewLoding(mContext, url2, mItemImage2, AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
                            }
                        }
                    } else {
                        mItemImage2.setImageResource(AppUtils.getImageForbg_moment_small());
                    }
                } else {
                    mItemImage2.setImageResource(AppUtils.getImageForbg_moment_small());
                }


                // The tag keeps the list bound into this reused view.
                mImageLayout.setTag(R.id.tag_user, imageList);
            }

            if (digest.getShowDate() != null) {
                String timeStr = AppUtils.getNewsTime(digest.getShowDate().getTime());
                if (timeStr != null && !timeStr.isEmpty()) {
                    mItemTime.setText(timeStr);
                    mItemTime.setVisibility(View.VISIBLE);
                } else {
                    mItemTime.setVisibility(View.GONE);
                }
            } else {
                mItemTime.setVisibility(View.GONE);
            }

            Integer topicFlag = digest.getTopicFlag();
            if (topicFlag != null) {
                topicFlag.intValue();
            }

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mItemAbstract.getLayoutParams();

            if (digest.getTagImg() != null) {//专题头顶有图片
                mTopicLogo.setVisibility(View.VISIBLE);
                String url = (String) mTopicLogo.getTag(R.id.tag_user);
                String gotSrc = digest.getTagImg();
                if (isNight && gotSrc != null) {
                    gotSrc = gotSrc.replace(".png", "_night.png");
                }
                if (AppUtils.isShowImg(mContext)) {
                    if (url != null) {
                        url.equals(gotSrc);
                    }
                    GlideUtils.loadImageViewCache(mContext, gotSrc, mTopicLogo);
                } else {
                    mTopicLogo.setImageResource(AppUtils.getImageForbg_moment_small());
                }
                mTopicLogo.setTag(R.id.tag_user, gotSrc);
                Integer opencomment = digest.getCommentControl();
                if (opencomment != null && 1 == opencomment) {//打开评论
                    mCommentView.setVisibility(View.VISIBLE);
                    Integer count = digest.getCommentCount();
                    if (count != null && count != 0) {//评论数大于0
                        String countNew = StringUtils.CountByCommentCount(count);
                        mCommentView.setText(countNew + "\u8bc4\u8bba\u4e92\u52a8");
                    } else {
                        mCommentView.setVisibility(View.GONE);//隐藏评论数
                    }
                } else {//没有打开评论
                    mCommentView.setVisibility(View.GONE);
                }
            } else {//专题头顶没有图片
                mTopicLogo.setVisibility(View.GONE);
                mTopicLogo.setTag(null);
                Integer opencomment = digest.getCommentControl();
                if (opencomment != null && 1 == opencomment) {//打开评论了
                    mCommentView.setVisibility(View.VISIBLE);
                    Integer count = digest.getCommentCount();
                    if (count != null && count != 0) {//评论数大于0
                        String countNew = StringUtils.CountByCommentCount(count);
                        mCommentView.setText(countNew + "\u8bc4\u8bba\u4e92\u52a8");
                    } else {
                        mCommentView.setVisibility(View.GONE);
                    }
                } else {
                    mCommentView.setVisibility(View.GONE);
                }
            }
            // Toggles read-aloud for this item: pause/resume if it is the one being spoken, otherwise start it
            item_read_news_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int read_news_id = (Integer) SPUtils.get(AppContext.getInstance(), "news_speak_id", 0);
                    if (read_news_id == digest.getContentId() && ReadNewsUtils.isReadNews) {
                        int read_news_info = (Integer) SPUtils.get(AppContext.getInstance(), "news_speak_status", 0);
                        if (read_news_info == 0) {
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
            // For content type 1, the icon shows pause only when this item is the stored one and
            // its status is not 1; every other case shows play.
            if (digest.getContentType() != null && 1 == digest.getContentType()) {
                int read_news_id = (Integer) SPUtils.get(AppContext.getInstance(), "news_speak_id", 0);
                int read_news_info = (Integer) SPUtils.get(AppContext.getInstance(), "news_speak_status", 0);
                if (read_news_id == digest.getContentId()) {
                    if (read_news_info == 1) {
                        item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                    } else {
                        item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                    }
                } else {
                    item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                }
                item_read_news_layout.setVisibility(View.VISIBLE);

                // With the read-aloud button shown, the comment count moves to the left-hand view
                CharSequence charSequence = mCommentView.getText();
                // Only comment text that the binding above left visible is moved to the left
                // view. Otherwise the left view is hidden.
                if (mCommentView.getVisibility() == View.VISIBLE && charSequence != null && charSequence.length() > 0) {
                    mCommentView.setVisibility(View.GONE);
                    mCommentViewLeft.setText(charSequence);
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

    // Binds a news digest to its list row: day/night theming, cover images, topic tag,
    // comment count and the read-aloud control.
    public class ViewHolder2Data {

		LinearLayout mRootView;
		TextView mItemAbstract;
		View news_type2_mask1;
		View news_type2_mask2;
		View news_type2_mask3;
		ImageView mTopicLogo;
		TextView mCommentView;

		TextView mCommentViewLeft;
		TextView mItemTime;

		ImageView mItemImage0;
		ImageView mItemImage1;
		ImageView mItemImage2;
		View mImageLayout;

		RelativeLayout item_read_news_layout;
		ImageView item_read_icon;

		/**
		 * Finds the views of the three-image row used for types 3, 31 and 32, so all three layouts
		 * must provide these ids.
		 */
		public ViewHolder2Data(BaseViewHolder holder, final ContentDigestVo digest)
		{
				this.mRootView=(LinearLayout)holder.itemView;
			    this.mItemAbstract=(TextView)mRootView.findViewById(R.id.item_abstract);
			    mItemAbstract.setTypeface(AppUtils.getTypeface(mContext,2));
                this.news_type2_mask1 = (View)mRootView.findViewById(R.id.news_type2_mask1);
                this.news_type2_mask2 = (View)mRootView.findViewById(R.id.news_type2_mask2);
                this.news_type2_mask3 = (View)mRootView.findViewById(R.id.news_type2_mask3);
			    this.mTopicLogo=(ImageView) mRootView.findViewById(R.id.topic_logo);
			    this.mCommentView=(TextView) mRootView.findViewById(R.id.item_image_comment);
			    this.mCommentViewLeft=(TextView) mRootView.findViewById(R.id.item_image_comment_left);
			    this.mItemTime=(TextView)mRootView.findViewById(R.id.item_time);

			    this.mImageLayout	=mRootView.findViewById(R.id.layout_image);

			    this.mItemImage0=(ImageView)mRootView.findViewById(R.id.item_image_0);
			    this.mItemImage1=(ImageView)mRootView.findViewById(R.id.item_image_1);
			    this.mItemImage2=(ImageView)mRootView.findViewById(R.id.item_image_2);
			    this.item_read_news_layout=(RelativeLayout) mRootView.findViewById(R.id.item_read_news_layout);
			    this.item_read_icon=(ImageView) mRootView.findViewById(R.id.item_read_icon);
                UpdataDayORNight(digest);
		}

        /**
         * Read items take the read title colour; night mode also swaps the card background and the
         * three image masks.
         */
        public void UpdataDayORNight(ContentDigestVo digest){
            boolean isRead = AppContext.newsRead.getBoolean(String.valueOf(digest.getContentId()), false);
            if(isNight){
                mImageLayout.setBackgroundResource(R.drawable.bg_item_news_night);

                if (isRead){
                    mItemAbstract.setTextColor(ContextCompat.getColor(mContext, R.color.isReadNight));
                } else {
                    mItemAbstract.setTextColor(mContext.getResources().getColor(R.color.color_title_night));
                }
                news_type2_mask1.setBackgroundResource(R.color.mask_view_coclor_night);
                news_type2_mask2.setBackgroundResource(R.color.mask_view_coclor_night);
                news_type2_mask3.setBackgroundResource(R.color.mask_view_coclor_night);
            }else{
                mImageLayout.setBackgroundResource(R.drawable.bg_item_news);
                if (isRead){
                    mItemAbstract.setTextColor(ContextCompat.getColor(mContext, R.color.isReadDay));
                } else {
                    mItemAbstract.setTextColor(mContext.getResources().getColor(R.color.color_title));
                }
                news_type2_mask1.setBackgroundResource(R.color.mask_view_coclor);
                news_type2_mask2.setBackgroundResource(R.color.mask_view_coclor);
                news_type2_mask3.setBackgroundResource(R.color.mask_view_coclor);
            }
        }

		/**
		 * Binds the title with keyword highlighting, then the images, time, tag logo, comment
		 * count and read-aloud control.
		 */
		public void UpdataContent(final ContentDigestVo digest)
		{
			if(digest==null) return;

			setTitleText(mItemAbstract, digest.getTitle());

		  	// This row takes its images from getTitlePics, unlike the two- and three-image rows
		  	// that use getDisplayImageList.
		  	List<String> titlePics=digest.getTitlePics();

		  	if(titlePics==null|| titlePics.size()<1){
				mItemImage0.setImageResource(AppUtils.getImageForbg_moment_small());
				mItemImage1.setImageResource(AppUtils.getImageForbg_moment_small());
				mItemImage2.setImageResource(AppUtils.getImageForbg_moment_small());
		  	}else{
				mItemImage0.setImageDrawable(mContext.getResources().getDrawable(AppUtils.getImageForbg_moment_small_logo()));
				mItemImage1.setImageDrawable(mContext.getResources().getDrawable(AppUtils.getImageForbg_moment_small_logo()));
				mItemImage2.setImageDrawable(mContext.getResources().getDrawable(AppUtils.getImageForbg_moment_small_logo()));
				@SuppressWarnings("unchecked")
				List<String> preTitlePics=(List<String>)mImageLayout.getTag(R.id.tag_user);
				if(preTitlePics!=null)
				{
					preTitlePics.containsAll(titlePics);
				}

				String image_url_0 = titlePics.get(0);

				if(isNight){
					mItemImage0.setBackgroundResource(R.drawable.image_holder_vision_background_night);
					mItemImage0.setImageResource(R.drawable.bg_moment_small_night);
				}else{
					mItemImage0.setBackgroundResource(R.drawable.image_holder_vision_background);
					mItemImage0.setImageResource(R.drawable.bg_moment_small);
				}
				// An empty URL gets the placeholder. With image loading off, only URLs recorded in
				// imageSmallCookie load.
				if (image_url_0 != null && !image_url_0.equals("")) {
					if (AppUtils.isShowImg(mContext)) {
						GlideUtils.loadImageViewLoding(mContext, image_url_0, mItemImage0, AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
						AppContext.getInstance().imageSmallCookie.edit().putString(image_url_0,image_url_0).commit();
					} else{
						if (!AppContext.getInstance().imageSmallCookie.getString(image_url_0,"").equals("")){
							GlideUtils.loadImageViewLoding(mContext, image_url_0, mItemImage0, AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
						} else
						mItemImage0.setImageResource(AppUtils.getImageForbg_moment_small());
					}
				} else {
					mItemImage0.setImageResource(AppUtils.getImageForbg_moment_small());
				}
				if (titlePics.size()>=2){
					String image_url_1=titlePics.get(1);
					if(isNight){
						mItemImage1.setBackgroundResource(R.drawable.image_holder_vision_background_night);
						mItemImage1.setImageResource(R.drawable.bg_moment_small_night);
					}else{
						mItemImage1.setBackgroundResource(R.drawable.image_holder_vision_background);
						mItemImage1.setImageResource(R.drawable.bg_moment_small);
					}
					if (image_url_1 != null && !image_url_1.equals("")) {
						if(AppUtils.isShowImg(mContext)) {
							GlideUtils.loadImageViewLoding(mContext, image_url_1, mItemImage1, AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
							AppContext.getInstance().imageSmallCookie.edit().putString(image_url_1, image_url_1).commit();
						} else {
							if (!AppContext.getInstance().imageSmallCookie.getString(image_url_1,"").equals("")){
								GlideUtils.loadImageViewLoding(mContext, image_url_1, mItemImage1, AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
							}else
							mItemImage1.setImageResource(AppUtils.getImageForbg_moment_small());
						}
					} else {
						mItemImage1.setImageResource(AppUtils.getImageForbg_moment_small());
					}
				} else {
					mItemImage1.setImageResource(AppUtils.getImageForbg_moment_small());
				}
				if (titlePics.size()>=3){
					String image_url_2=titlePics.get(2);
					if(isNight){
						mItemImage2.setBackgroundResource(R.drawable.image_holder_vision_background_night);
						mItemImage2.setImageResource(R.drawable.bg_moment_small_night);
					}else{
						mItemImage2.setBackgroundResource(R.drawable.image_holder_vision_background);
						mItemImage2.setImageResource(R.drawable.bg_moment_small);
					}
					if (image_url_2 != null && !image_url_2.equals("")) {
						if(AppUtils.isShowImg(mContext)) {
							GlideUtils.loadImageViewLoding(mContext, image_url_2, mItemImage2, AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
							AppContext.getInstance().imageSmallCookie.edit().putString(image_url_2,image_url_2).commit();
						} else{
							if (!AppContext.getInstance().imageSmallCookie.getString(image_url_2,"").equals("")){
								GlideUtils.loadImageViewLoding(mContext, image_url_2, mItemImage2, AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
							}else
							mItemImage2.setImageResource(AppUtils.getImageForbg_moment_small());
						}
					} else {
						mItemImage2.setImageResource(AppUtils.getImageForbg_moment_small());
					}
				}else {
					mItemImage2.setImageResource(AppUtils.getImageForbg_moment_small());
				}

				// The tag keeps the list bound into this reused view.
				mImageLayout.setTag(R.id.tag_user, titlePics);
		  	}

		  	if(digest.getShowDate()!=null)
			{
				String strTime=AppUtils.getNewsTime(digest.getShowDate().getTime());
				if(strTime!=null && !strTime.isEmpty()){
					mItemTime.setText(strTime);
					mItemTime.setVisibility(View.VISIBLE);
				} else{
					mItemTime.setVisibility(View.GONE);
				}
			}
			else
			{
				mItemTime.setVisibility(View.GONE);
			}

		  	if(digest.getTopicFlag()!=null)
		  	{
		  		int flagTopic=digest.getTopicFlag();
		  	}

		  	RelativeLayout.LayoutParams layout=(RelativeLayout.LayoutParams)mItemAbstract.getLayoutParams();

		  	// A non-null tag image shows the topic logo; with image loading off, it shows the
		  	// small placeholder. Here the comment count is handled after the logo and the same way
		  	// in both cases.
		  	if(digest.getTagImg()!=null)
		  	{
		  		this.mTopicLogo.setVisibility(View.VISIBLE);
		  		String tagImgCash=(String)mTopicLogo.getTag(R.id.tag_user);

					String	tagImgUrl=digest.getTagImg();
					if(isNight&&tagImgUrl!=null){
						tagImgUrl = tagImgUrl.replace(".png","_night.png");
					}
					if(AppUtils.isShowImg(mContext))
					{
						if(tagImgCash != null){
							tagImgCash.equals(tagImgUrl);
						}
						GlideUtils.loadImageViewCache(mContext, tagImgUrl, mTopicLogo);
					} else{
						mTopicLogo.setImageResource(AppUtils.getImageForbg_moment_small());
					}

					mTopicLogo.setTag(R.id.tag_user,tagImgUrl);//记录当前url
			}
		  	else
		  	{
		  		this.mTopicLogo.setVisibility(View.GONE);
    	  		this.mTopicLogo.setTag(null);//清空
		  	}

		  	// The count appears only for comment control 1 and a non-zero count.
		  	if(digest.getCommentControl()!=null && 1==digest.getCommentControl())
		  	{
		  		this.mCommentView.setVisibility(View.VISIBLE);
		  		if(digest.getCommentCount()!=null && 0!=digest.getCommentCount())
		  		{
		  			String strCount=StringUtils.CountByCommentCount(digest.getCommentCount());
		  			mCommentView.setText(strCount+ "评论互动");
		  		}
		  		else
		  		{
		  			this.mCommentView.setVisibility(View.GONE);
		  		}
		  	}
		  	else
		  	{
		  		this.mCommentView.setVisibility(View.GONE);
		  	}

			// 新闻朗读：播放、暂停或继续
			item_read_news_layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (((Integer)SPUtils.get(AppContext.getInstance(), "news_speak_id", 0)).intValue() == digest.getContentId().intValue() && ReadNewsUtils.isReadNews){
						// 暂停或继续播放
						if (((Integer)SPUtils.get(AppContext.getInstance(), "news_speak_status", 0)).intValue() == 0){
							item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
							EventBus.getDefault().post("pause_voice");
						} else {
							item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
							EventBus.getDefault().post("resume_voice");
						}
					} else {
						ReadNewsUtils.setReadNewsIcon(item_read_icon);
						// 开始播放
						ReadNewsUtils.openReadNewsService(mContext,digest.getContentId(),digest.getTitle());
						item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
					}
				}
			});


			// For content type 1, the icon reflects the stored speaking state, and the read
			// control is shown.
			if (digest.getContentType() != null && 1 == digest.getContentType()) {
				int news_speak_id = (Integer)SPUtils.get(AppContext.getInstance(), "news_speak_id", 0);
				int news_speak_status = (Integer)SPUtils.get(AppContext.getInstance(), "news_speak_status", 0);
				if (news_speak_id == digest.getContentId()){
					if (news_speak_status == 1){
						item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
					} else {
						item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
					}
				} else {
					item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
				}
				item_read_news_layout.setVisibility(View.VISIBLE);
				// This must run after the comment block above, because it copies the text
				// mCommentView shows into the left slot and hides the right one, so the read-aloud
				// control and the comment count never share the right side.
				CharSequence mCommentViewCharSeq = mCommentView.getText();
				if (mCommentView.getVisibility() == View.VISIBLE && mCommentViewCharSeq != null && mCommentViewCharSeq.length()>0){
					mCommentView.setVisibility(View.GONE);
					mCommentViewLeft.setText(mCommentViewCharSeq);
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
     * 类型 1 布局数据处理（单图）
     */
    public class ViewHolder1Data {
        View titleLayout;
        TextView mItemTitle;
        ImageView mRightImage;
        TextView mItemOrigin;
        ImageView mSpecialTypeLogo;
        ImageView mContentTypeLogo;
        TextView mItemTime;
        TextView mItemComment;
        ImageView mTypeLogo;
        RelativeLayout item_read_news_layout;
        ImageView item_read_icon;
        View news_type1_mask;

        /**
         * Finds the single-image row's views by id on the item view, then applies read colours.
         */
        public ViewHolder1Data(BaseViewHolder view, ContentDigestVo mContentDigestVo) {

            titleLayout = view.itemView.findViewById(R.id.title_layout);
            news_type1_mask = view.itemView.findViewById(R.id.news_type1_mask);
            mRightImage = (ImageView) view.itemView.findViewById(R.id.right_image);
            mItemTitle = (TextView) view.itemView.findViewById(R.id.item_title);
            mItemTitle.setTypeface(AppUtils.getTypeface(mContext, 2));// 设置字体
            mTypeLogo = (ImageView) view.itemView.findViewById(R.id.type_logo);
            mSpecialTypeLogo = (ImageView) view.itemView.findViewById(R.id.special_type_logo);

            mItemOrigin = (TextView) view.itemView.findViewById(R.id.item_origin);
            mItemTime = (TextView) view.itemView.findViewById(R.id.item_time);
            mItemComment = (TextView) view.itemView.findViewById(R.id.item_comment);
            item_read_news_layout = (RelativeLayout) view.itemView.findViewById(R.id.item_read_news_layout);
            item_read_icon = (ImageView) view.itemView.findViewById(R.id.item_read_icon);

            UpdataDayORNight(mContentDigestVo);
        }

        /**
         * 切换为夜间和日间模式
         */
        public void UpdataDayORNight(ContentDigestVo mContentDigestVo) {

            boolean isRead = AppContext.newsRead.getBoolean(String.valueOf(mContentDigestVo.getContentId()), false);//-- 根据 contentId 判断是否已读
            if (isNight) {
                if (isRead) {
                    mItemTitle.setTextColor(ContextCompat.getColor(mContext, R.color.isReadNight));
                } else {
                    mItemTitle.setTextColor(mContext.getResources().getColor(R.color.color_title_night));
                }

                // The origin line also gets a night or day colour, unlike the multi-image rows.
                mItemOrigin.setTextColor(ContextCompat.getColor(mContext, R.color.isTextNight));
                news_type1_mask.setBackgroundResource(R.color.mask_view_coclor_night);
            } else {
                if (isRead) {
                    mItemTitle.setTextColor(ContextCompat.getColor(mContext, R.color.isReadDay));
                } else {
                    mItemTitle.setTextColor(mContext.getResources().getColor(R.color.color_title));
                }

                mItemOrigin.setTextColor(ContextCompat.getColor(mContext, R.color.sub_small_font_color));
                news_type1_mask.setBackgroundResource(R.color.mask_view_coclor);
            }
        }

        /**
         * 更新对应的数据
         *
         * @param mContentDigestVo
         */
        public void UpdataContent(final ContentDigestVo mContentDigestVo) {
            if (mContentDigestVo == null) {
                return;
            }

            // specialType is unboxed here, so the digest must carry one.
            setTitleText(mItemTitle, mContentDigestVo.getTitle());
            if (1 == mContentDigestVo.getSpecialType().intValue()) {
                // 特殊类型为 1 时显示频道名称
                mItemOrigin.setText(mContentDigestVo.getChannelName());
            } else {
                mItemOrigin.setText(mContentDigestVo.getOrigin());
            }

            // 无来源时展示时间
            if (mItemOrigin.getText() == null || mItemOrigin.getText().length() == 0) {
                mItemOrigin.setVisibility(View.GONE);
                if (mContentDigestVo.getShowDate() != null) {
                    String newsTime = AppUtils.getNewsTime(mContentDigestVo.getShowDate().getTime());
                    if (newsTime == null || newsTime.isEmpty()) {
                        mItemTime.setVisibility(View.GONE);
                    } else {
                        mItemTime.setText(newsTime);
                        mItemTime.setVisibility(View.VISIBLE);
                    }
                } else {
                    mItemTime.setVisibility(View.GONE);
                }
            } else {
                mItemOrigin.setVisibility(View.VISIBLE);
                mItemTime.setVisibility(View.GONE);
            }

            // 展示评论 1 允许
            Integer commentControl = mContentDigestVo.getCommentControl(); //评论控制
            Integer commentCount = mContentDigestVo.getCommentCount(); //评论数

            // The count appears only when comments are enabled and the count is non-zero.
            if (commentControl == null || 1 != commentControl) {
                mItemComment.setVisibility(View.GONE);
            } else {
                if (commentCount == null || commentCount == 0) {
                    mItemComment.setVisibility(View.GONE);
                } else {
                    mItemComment.setVisibility(View.VISIBLE);
                    String count = StringUtils.CountByCommentCount(commentCount);
                    mItemComment.setText(count + "评论互动");
                }
            }

            // 图片
            String titleImgUrl = mContentDigestVo.getTitleImg();
            //设置默认背景
            if (isNight) {
                mRightImage.setBackgroundResource(R.drawable.image_holder_vision_background_night);
                mRightImage.setImageResource(R.drawable.bg_moment_small_night);
            } else {
                mRightImage.setBackgroundResource(R.drawable.image_holder_vision_background);
                mRightImage.setImageResource(R.drawable.bg_moment_small);
            }

            // With image loading on, the image loads and its URL is recorded in imageSmallCookie.
            // With it off, only URLs recorded earlier load, and others get the small placeholder.
            if (titleImgUrl == null || TextUtils.isEmpty(titleImgUrl)) {
                mRightImage.setImageResource(AppUtils.getImageForbg_moment_small());//无图
            } else {
                String currentImgUrl = (String) mRightImage.getTag(R.id.tag_user);
                String urlNeetShow = ImageUrlUtils.getValidImageUrl(titleImgUrl);
                if (currentImgUrl != null) {
                    currentImgUrl.equals(urlNeetShow);
                }
                if (AppUtils.isShowImg(mContext)) {
                    GlideUtils.loadImageViewLoding(mContext, urlNeetShow, mRightImage, AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
                    AppContext.getInstance();
                    AppContext.imageSmallCookie.edit().putString(urlNeetShow, urlNeetShow).commit();
                } else {
                    AppContext.getInstance();
                    String url = AppContext.imageSmallCookie.getString(urlNeetShow, "");
                    if (!url.equals("")) {
                        GlideUtils.loadImageViewLoding(mContext, urlNeetShow, mRightImage, AppUtils.getImageForbg_moment_small_logo(), AppUtils.getImageForbg_moment_small_logo());
                    } else {
                        mRightImage.setImageResource(AppUtils.getImageForbg_moment_small());
                    }
                }
                // The tag remembers the URL last bound into this reused view.
                mRightImage.setTag(R.id.tag_user, urlNeetShow);
            }

            Integer topicFlag = mContentDigestVo.getTopicFlag();//是否为专题
            if (topicFlag != null) {
                topicFlag.intValue();
            }


            // At night ".png" in the tag URL becomes "_night.png", as in the other rows.
            String tagImg = mContentDigestVo.getTagImg();//标签的图片
            if (isNight && tagImg != null) {
                tagImg = tagImg.replace(".png", "_night.png");
            }
            //设置特殊栏目标签
            if (tagImg != null && !TextUtils.isEmpty(tagImg)) {
                mSpecialTypeLogo.setVisibility(View.VISIBLE);
                String currentUrl = (String) mSpecialTypeLogo.getTag(R.id.tag_user);
                if (currentUrl != null) {
                    currentUrl.equals(tagImg);
                }
                GlideUtils.loadImageViewCache(mContext, tagImg, mSpecialTypeLogo);
                mSpecialTypeLogo.setTag(R.id.tag_user, tagImg);
            } else {
                mSpecialTypeLogo.setTag(null);
                mSpecialTypeLogo.setVisibility(View.GONE);
            }
            //视频类型显示视频标识
            if (mContentDigestVo.getContentType() != null && 3 == mContentDigestVo.getContentType().intValue()) {
                mTypeLogo.setImageResource(R.drawable.video_logo1);
                mTypeLogo.setVisibility(View.VISIBLE);
            } else {
                mTypeLogo.setVisibility(View.GONE);
            }

            //朗读新闻 点击事件
            item_read_news_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击是否是正在朗读的新闻
                    if ((Integer) SPUtils.get(AppContext.getInstance(), "news_speak_id", 0) == mContentDigestVo.getContentId().intValue() && ReadNewsUtils.isReadNews) {
                        //是同一个判断是否暂停状态
                        if ((Integer) SPUtils.get(AppContext.getInstance(), "news_speak_status", 0) == 0) {
                            item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                            EventBus.getDefault().post("pause_voice");
                        } else {
                            item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                            EventBus.getDefault().post("resume_voice");
                        }
                    } else {
                        ReadNewsUtils.setReadNewsIcon(item_read_icon);
                        ReadNewsUtils.openReadNewsService(mContext, mContentDigestVo.getContentId(), mContentDigestVo.getTitle());
                        item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                    }
                }
            });
            //根据朗读状态设置图标并显示朗读按钮
            if (mContentDigestVo.getContentType() != null && 1 == mContentDigestVo.getContentType().intValue()) {
                int newsId = (Integer) SPUtils.get(AppContext.getInstance(), "news_speak_id", 0);
                int newsStatus = (Integer) SPUtils.get(AppContext.getInstance(), "news_speak_status", 0);
                if (newsId == mContentDigestVo.getContentId()) {
                    if (newsStatus == 1) {
                        item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                    } else {
                        item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                    }
                } else {
                    item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                }
                item_read_news_layout.setVisibility(View.VISIBLE);
                // The title's minimum height is 71dp with the read control and 49dp without it.
                mItemTitle.setMinHeight(DensityUtils.dp2px(mContext, 71.0F));
            } else {
                item_read_news_layout.setVisibility(View.GONE);
                mItemTitle.setMinHeight(DensityUtils.dp2px(mContext, 49.0F));
            }

        }


    }

    /**
     * 类型 13 布局数据处理（无图）
     */
    public class ViewHolder13Data {
        View titleLayout;
        TextView mItemTitle;
        ImageView mSpecialTypeLogo;
        ImageView mContentTypeLogo;
        TextView mItemOrigin;
        TextView mItemTime;
        TextView mItemComment;
        RelativeLayout item_read_news_layout;
        ImageView item_read_icon;

        /**
         * Finds the text-only row's views; it has no image, so there is no mask or picture to
         * style.
         */
        public ViewHolder13Data(BaseViewHolder view, ContentDigestVo mContentDigestVo) {
            titleLayout = view.itemView.findViewById(R.id.title_layout);
            mItemTitle = (TextView) view.itemView.findViewById(R.id.item_title);
            mItemTitle.setTypeface(AppUtils.getTypeface(mContext, 2));// 设置字体
            mSpecialTypeLogo = (ImageView) view.itemView.findViewById(R.id.special_type_logo);

            mItemOrigin = (TextView) view.itemView.findViewById(R.id.item_origin);
            mItemTime = (TextView) view.itemView.findViewById(R.id.item_time);
            mItemComment = (TextView) view.itemView.findViewById(R.id.item_comment);
            item_read_news_layout = (RelativeLayout) view.itemView.findViewById(R.id.item_read_news_layout);
            item_read_icon = (ImageView) view.itemView.findViewById(R.id.item_read_icon);
            UpdataDayORNight(mContentDigestVo);
        }

        /**
         * 切换为夜间和日间模式
         */
        public void UpdataDayORNight(ContentDigestVo mContentDigestVo) {
            // Read items take the read title colour, and the origin line gets the night or day
            // colour.
            boolean isRead = AppContext.newsRead.getBoolean(String.valueOf(mContentDigestVo.getContentId()), false);//-- 根据 contentId 判断是否已读

            if (isNight) {
                if (isRead) {
                    mItemTitle.setTextColor(ContextCompat.getColor(mContext, R.color.isReadNight));
                } else {
                    mItemTitle.setTextColor(mContext.getResources().getColor(R.color.color_title_night));
                }

                mItemOrigin.setTextColor(ContextCompat.getColor(mContext, R.color.isTextNight));
            } else {
                if (isRead) {
                    mItemTitle.setTextColor(ContextCompat.getColor(mContext, R.color.isReadDay));
                } else {
                    mItemTitle.setTextColor(mContext.getResources().getColor(R.color.color_title));
                }

                mItemOrigin.setTextColor(ContextCompat.getColor(mContext, R.color.sub_small_font_color));

            }
        }

        /**
         * 更新对应的数据
         *
         * @param mContentDigestVo
         */
        public void UpdataContent(final ContentDigestVo mContentDigestVo) {
            if (mContentDigestVo == null) {
                return;
            }

            // specialType is unboxed here, so the digest must carry one; a value of 1 shows the
            // channel name.
            setTitleText(mItemTitle, mContentDigestVo.getTitle());
            if (1 == mContentDigestVo.getSpecialType().intValue()) {
                // 特殊类型为 1 时显示频道名称
                mItemOrigin.setText(mContentDigestVo.getChannelName());
            } else {
                mItemOrigin.setText(mContentDigestVo.getOrigin());
            }

            // 无来源时展示时间
            if (mItemOrigin.getText() == null || mItemOrigin.getText().length() == 0) {
                mItemOrigin.setVisibility(View.GONE);
                if (mContentDigestVo.getShowDate() != null) {
                    String newsTime = AppUtils.getNewsTime(mContentDigestVo.getShowDate().getTime());
                    if (newsTime == null || newsTime.isEmpty()) {
                        mItemTime.setVisibility(View.GONE);
                    } else {
                        mItemTime.setText(newsTime);
                        mItemTime.setVisibility(View.VISIBLE);
                    }
                } else {
                    mItemTime.setVisibility(View.GONE);
                }
            } else {
                mItemOrigin.setVisibility(View.VISIBLE);
                mItemTime.setVisibility(View.GONE);
            }


            // 展示评论 1 允许
            Integer commentControl = mContentDigestVo.getCommentControl(); //评论控制
            Integer commentCount = mContentDigestVo.getCommentCount(); //评论数

            // The count appears only when comments are enabled and the count is non-zero.
            if (commentControl == null || 1 != commentControl) {
                mItemComment.setVisibility(View.GONE);
            } else {
                if (commentCount == null || commentCount == 0) {
                    mItemComment.setVisibility(View.GONE);
                } else {
                    mItemComment.setVisibility(View.VISIBLE);
                    String count = StringUtils.CountByCommentCount(commentCount);
                    mItemComment.setText(count + "评论互动");
                }
            }


            Integer topicFlag = mContentDigestVo.getTopicFlag();//是否为专题
            if (topicFlag != null) {
                topicFlag.intValue();
            }
            String tagImg = mContentDigestVo.getTagImg();//标签的图片

            if (isNight && tagImg != null) {
                tagImg = tagImg.replace(".png", "_night.png");
            }
            //设置特殊栏目标签
            if (tagImg != null && !TextUtils.isEmpty(tagImg)) {
                mSpecialTypeLogo.setVisibility(View.VISIBLE);
                String currentUrl = (String) mSpecialTypeLogo.getTag(R.id.tag_user);
                if (currentUrl != null) {
                    currentUrl.equals(tagImg);
                }
                GlideUtils.loadImageViewCache(mContext, tagImg, mSpecialTypeLogo);
                mSpecialTypeLogo.setTag(R.id.tag_user, tagImg);
            } else {
                mSpecialTypeLogo.setTag(null);
                mSpecialTypeLogo.setVisibility(View.GONE);
            }

            //朗读新闻 点击事件
            item_read_news_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击是否是正在朗读的新闻
                    if ((Integer) SPUtils.get(AppContext.getInstance(), "news_speak_id", 0) == mContentDigestVo.getContentId().intValue() && ReadNewsUtils.isReadNews) {
                        //是同一个判断是否暂停状态
                        if ((Integer) SPUtils.get(AppContext.getInstance(), "news_speak_status", 0) == 0) {
                            item_read_icon.setImageResource(R.drawable.btn_newslist_play_normal);
                            EventBus.getDefault().post("pause_voice");
                        } else {
                            item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                            EventBus.getDefault().post("resume_voice");
                        }
                    } else {
                        ReadNewsUtils.setReadNewsIcon(item_read_icon);
                        ReadNewsUtils.openReadNewsService(mContext, mContentDigestVo.getContentId(), mContentDigestVo.getTitle());
                        item_read_icon.setImageResource(R.drawable.btn_newslist_pause_normal);
                    }
                }
            });
            //根据朗读状态设置图标并显示朗读按钮
            if (mContentDigestVo.getContentType() != null && 1 == mContentDigestVo.getContentType().intValue()) {
                int newsId = (Integer) SPUtils.get(AppContext.getInstance(), "news_speak_id", 0);
                int newsStatus = (Integer) SPUtils.get(AppContext.getInstance(), "news_speak_status", 0);
                if (newsId == mContentDigestVo.getContentId()) {
                    if (newsStatus == 1) {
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
}
