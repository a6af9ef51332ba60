/*
 * Shows a topic page as a pull-to-refresh list of content digests and categories under header
 * views (cover image, guide text, banner), plus share actions. onCreate builds the views, then
 * initData reads the topic id and calls loadData, which runs a query request on a new thread. The
 * request reports back through nHandler, which holds the result until the refresh animation has
 * run at least one second and then hands it to handleTopicDetail. That method fills the headers,
 * the inherited share state and the adapter, replacing or appending rows according to the
 * mActionType that loadData stored. share() later reads the inherited share state and mGuide, so
 * it has nothing to share until a load succeeds.
 */
package com.melrario.news.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.melrario.redcloud.common.model.app.ContentDetailVo;
import cn.melrario.redcloud.common.model.app.ContentDigestVo;
import cn.melrario.redcloud.common.model.app.TopicInfoVo;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melrario.news.AppContext;
import com.melrario.news.adapter.TopicDetailAdapter;
import com.melrario.news.bean.TopicCategory;
import com.melrario.news.common.Constant;
import com.melrario.news.common.IntentSelector;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudQueryListByTopicRequest;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.DateTimeUtils;
import com.melrario.news.support.utils.GlideUtils;
import com.melrario.news.support.utils.L;
import com.melrario.news.support.utils.MomnetShare;
import com.melrario.news.support.utils.NetUtils;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.support.utils.ScreenUtil;
import com.melrario.news.support.utils.T;
import com.melrario.news.support.utils.UIHelper;
import com.melrario.news.widget.PtrClockHeader;
import com.melrario.news.widget.dialog.TopicPostersDialog;
import com.melrario.news.widget.dialog.TopicShareDialog;
import com.melrario.zstj.R;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Fills share state inherited from BaseNewsActivity (mContent and the share title setters) so that
 * the inherited share flow and the override below can use it.
 */
public class TopicDetailActivity1 extends BaseNewsActivity {
	
	private static final String TAG = "TopicDetailActivity";
	/**
	 * Read once in onCreate from preferences; the view setup methods check it while building
	 * views, so it must be set before initView runs.
	 */
	private boolean isNight;
	private TopicDetailAdapter mAdapter;
	private String mTopicId;
	private PtrClockHeader mPtrClockHeader;
    private PullToRefreshListView mRefreshableListView;
    private LinearLayout mHeaderPicker = null;
    private LinearLayout mFootView = null;
    private ImageView mHeaderImg;
    private View topic_mask_img;
    private TextView mTitle;
	private TopicInfoVo mTopic;
    private String mShareUrl = null;
    /**
     * The last guide text shown, already trimmed and without the resource prefix; updateHeadGuide
     * compares against it to skip redraws, and the share branches prefer it over titles as the
     * share text.
     */
    private String mGuide = null;
    private View topic_head_guide = null;
    private View topic_head_banner = null;
    private ListView listview;
	private TextView mFootText = null;
	private View mHeaderGuide = null;
	/**
	 * Starts true and changes only when a response carries a non-null desc flag, so a null flag
	 * keeps whatever the previous response set.
	 */
	private boolean isShowGuide = true;
	private TextView mGuideText = null;
	private ImageView mShare;
	private ImageView mBack;
	private RelativeLayout title_layout;
	private RelativeLayout title_layout_white;
	private TextView mTopic_title = null;
	private LinearLayout root_view;
	private LinearLayout top_layout;
	private ImageView mTitle_bg;
	private View topic_detail_frame;
	
	/**
	 * 请求专题刷新时间记录
	 */
	private long mRefreshStartTime = -1;
	// 列表刷新数据需要的参数
    private Constant.ActionType mActionType = Constant.ActionType.ACTION_NONE;
	/**
	 * The order matters: isNight is read before initView because the title bar and list setup pick
	 * night colors from it, and initView runs before initData because loadData needs the list view
	 * and the adapter. initPtrClockHeader comes after initData because it keys the header on
	 * mTopicId, which initData sets.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topic_details1);
        UIHelper.initWindowByDrawble(this);
		isNight=(boolean) SPUtils.get(AppContext.getInstance(), "isNight", false);
		root_view = (LinearLayout) findViewById(R.id.root_view);
		top_layout = (LinearLayout) findViewById(R.id.top_layout);
		title_layout = (RelativeLayout) findViewById(R.id.title_layout);
		title_layout_white= (RelativeLayout) findViewById(R.id.title_layout_white);
		AppUtils.setViewHeight(title_layout, this);
		AppUtils.setViewHeight(title_layout_white, this);
		initView();
		topic_detail_frame=findViewById(R.id.topic_detail_frame);
        initData();
        initPtrClockHeader();
        // Copies the flag into the base class field before updateDayAndNight, whose first step
        // calls the base version.
        super.isNight=isNight;
        updateDayAndNight();
	}

	/**
	 * Only night mode recolors the root view and the list; in day mode only the frame background
	 * is set, and the other views keep their layout colors.
	 */
	@Override
	public void updateDayAndNight() {
	    super.updateDayAndNight();
        if (isNight) {
        	topic_detail_frame.setBackgroundResource(R.drawable.bg_fragment_news_night);
        	root_view.setBackgroundResource(R.color.white_night);
        	mRefreshableListView.getRefreshableView().setBackgroundResource(R.color.white_night);
        }else{
        	topic_detail_frame.setBackgroundResource(R.color.news_digest_background_color);
        }
	}

    /**
     * The header's update time is stored under the key "topicId:" plus the id; it starts at -1
     * here and handleTopicDetail stores the current time under the same key after each successful
     * load.
     */
    private void initPtrClockHeader() {
        mPtrClockHeader = (PtrClockHeader) findViewById(R.id.ptr_clock_header);
        if (mTopicId != null)
        {
        	mPtrClockHeader.setLastUpdateTime("topicId:" + mTopicId, -1);
        }
        
        // Lets the clock header follow the pull gesture of the list.
        mRefreshableListView.setPullListener(mPtrClockHeader);
    }

	/**
     * 初始化标题栏
     */
    protected void initTitleBar()
    {
		super.initTitleBar();
    	mShare = (ImageView) findViewById(R.id.icon_share);
    	mBack= (ImageView) findViewById(R.id.icon_back);
    	mTitle_bg=(ImageView) findViewById(R.id.title_bg);
    	mShare.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				share();
			}
		});
    	mBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
    	// An empty click listener makes the top bar clickable, so taps on it are consumed there
    	// instead of reaching the list beneath.
    	top_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		View view =  findViewById(R.id.news_title_bar_mask);
		if (isNight) {
			view.setBackgroundResource(R.color.separator_line_color_night);
		}
		mTitle = (TextView)findViewById(R.id.text_title);
		if (isNight) {
			mTitle.setTextColor(0xff898989);
		}else{
			mTitle.setTextColor(0xff0c0c0c);
		}
		// Starts hidden; the scroll listener shows it once the list has moved past its first row.
		mTitle.setVisibility(View.GONE);
    }
    
	/**
	 * 初始化列表
	 */
    private void initContentListView(){
        mRefreshableListView = (PullToRefreshListView) this
                .findViewById(R.id.refreshable_view);
		// BOTH enables pull-down refresh and pull-up load-more, which map to the two callbacks
		// below; each records the start time that nHandler uses to hold the animation for one
		// second.
		mRefreshableListView.setMode(PullToRefreshBase.Mode.BOTH);
		ILoadingLayout endLabels = mRefreshableListView
				.getLoadingLayoutProxy(false, true);
		endLabels.setPullLabel("上拉加载更多···");
		// Set a listener to be invoked when the list should be refreshed.
        mRefreshableListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>()
        {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView)
            {
                mRefreshStartTime = System.currentTimeMillis();
                loadData(Constant.ActionType.PULL_DOWN_TO_REFRESH);
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView)
            {
                mRefreshStartTime = System.currentTimeMillis();
                loadData(Constant.ActionType.PULL_UP_TO_LOAD_MORE);
            }

        });
        
        LayoutInflater mInflater = LayoutInflater.from(this);
        // Three header views are added in order: the cover image, the guide block and the banner
        // block. updateHeadGuide may later remove the banner header.
        View header_xinwen = mInflater.inflate(R.layout.item_img, null);
        mHeaderImg = (ImageView) header_xinwen.findViewById(R.id.header_img);
        topic_mask_img=header_xinwen.findViewById(R.id.topic_mask_img);
        if (isNight) {
        	topic_mask_img.setBackgroundResource(R.color.mask_view_coclor_night);
		}
        
        listview = mRefreshableListView.getRefreshableView();
        listview.addHeaderView(header_xinwen);

        // 加载导读header
        topic_head_guide = mInflater.inflate(R.layout.topic_head_guide, null);
        mHeaderGuide = topic_head_guide.findViewById(R.id.guide_layout);
        FrameLayout topic_guide_layout = (FrameLayout) topic_head_guide.findViewById(R.id.topic_guide_layout);
        if (isNight) {
        	topic_guide_layout.setBackgroundResource(R.color.coclor_f8f8f8_night);
		}
        listview.addHeaderView(topic_head_guide);
        mGuideText = (TextView) topic_head_guide.findViewById(R.id.guide);
        mTopic_title=(TextView) topic_head_guide.findViewById(R.id.topic_title);
		mTopic_title.setTypeface(AppUtils.getTypeface(this, Typeface.BOLD));

        // 加载Banner Header
        topic_head_banner = mInflater.inflate(R.layout.topic_head_banner, null);
        mHeaderPicker = (LinearLayout) topic_head_banner
                .findViewById(R.id.head_picker);
        // The banner picker is hidden here and nothing in this class shows it again.
        mHeaderPicker.setVisibility(View.GONE);
        if (isNight) {
        	mHeaderPicker.setBackgroundResource(R.color.coclor_f8f8f8_night);
		}
        listview.addHeaderView(topic_head_banner);
        
		mFootView = (LinearLayout) mInflater.inflate(R.layout.topic_foot_view, null);
		mFootText = (TextView) mFootView.findViewById(R.id.foot_text);
		listview.addFooterView(mFootView);

		// Tapping the footer posts two string events on the default EventBus and then closes this
		// screen.
		if (mFootText != null)
		{
			mFootText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					EventBus.getDefault().post("show_main_activity");
					EventBus.getDefault().post("openTopic");
					finish();
				}
			});
		}
        
        mRefreshableListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
            	// Header and footer rows report a negative id, so they are ignored here.
            	if (id < 0)
            	{
            		return;
            	}
				// The row id, not the list position, is used as the adapter index, so the header
				// rows above the data do not shift it.
				Object obj = mAdapter.getItem((int) id);
                if (obj instanceof ContentDigestVo)
                {
                	ContentDigestVo cdv = (ContentDigestVo)obj;
                    IntentSelector.openActivity(TopicDetailActivity1.this, cdv, 2);
                    // Marks the digest as read by storing true under its content id; commit writes
                    // the preference synchronously.
                    AppContext.newsRead.edit().putBoolean(String.valueOf(cdv.getContentId()), true).commit();
                } else if (obj instanceof TopicCategory)
				{
					TopicCategory category = (TopicCategory)mAdapter.getItem((int)id);
					// Only category rows flagged as "more" open the category screen, passing the
					// whole topic plus the category name, id and count; other category rows do
					// nothing.
					if (category.mMore)
					{
						// “查看更多”
						if (mTopic != null && category != null)
						{
							Bundle b = new Bundle();
							b.putSerializable("news_detail",mTopic);
							b.putString("topic_category_name", category.mTitle);
							b.putString("topic_category_id", category.mCategoryId);
							b.putInt("topic_category_count", category.mCount);
							IntentSelector.openActivity(TopicDetailActivity1.this, TopicCategoryDetailActivity.class, b,0,IntentSelector.JUMP_TRANSLATEE_TOLEFT);
						} else 
						{
							// Reached when no topic has loaded yet; shows an error toast and
							// closes the screen.
							T.showShort(TopicDetailActivity1.this, "数据异常",2);
							finish();
						}
					}
				}
           }
        });

		listview.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// When the first visible position is above 0, the solid title bar with the dark
				// icons and the title text is shown; otherwise the transparent style over the
				// cover image is restored.
				if (listview.getFirstVisiblePosition() > 0) {
					mTitle.setVisibility(View.VISIBLE);
					top_layout.setVisibility(View.VISIBLE);
					mShare.setImageResource(R.drawable.icon_share2_normal);
					mBack.setImageResource(R.drawable.btn_home_b_normal);
					mTitle_bg.setVisibility(View.GONE);
				}else{
					mTitle.setVisibility(View.GONE);
					top_layout.setVisibility(View.GONE);
					mShare.setImageResource(R.drawable.icon_share3_normal);
					mBack.setImageResource(R.drawable.btn_home_normal);
					mTitle_bg.setVisibility(View.VISIBLE);
				}
			}
		});

    }

    /**
     * Stores the action type before any early return, because handleTopicDetail reads it later to
     * choose between replacing and appending rows. Without a network it shows a toast and only
     * stops the refresh indicator.
     */
    private void loadData(Constant.ActionType actionType) {
        mActionType = actionType;
        if (!NetUtils.isConnected(AppContext.getInstance())) {
            T.show(this, getString(R.string.network_error),
                    Toast.LENGTH_LONG);
            mRefreshableListView.onRefreshComplete();
            return;
        }

        String lastDate = null;
        ContentDigestVo lastDigest = null;
        switch (actionType) {
            case ACTION_NONE:
                break;
            case PULL_DOWN_TO_REFRESH:
                break;
            case PULL_UP_TO_LOAD_MORE:
                // For load-more, the sort date of the last adapter item is the paging cursor. For
                // example, with 25 items the item at index 24 is used. Pull-down and ACTION_NONE
                // send a null date and fetch from the newest entry.
                if (mAdapter.mList != null){
                    int count = mAdapter.getCount();
                    if (count > 0)
                    {
                        lastDigest = (ContentDigestVo) mAdapter.getItem(count - 1);
                    }
                }
                break;
            default:
                break;
        }

        // The cursor is sent as text in the form yyyy-MM-dd HH:mm:ss; when there is no last item
        // or it has no date, the date stays null.
        if (lastDigest != null && lastDigest.getSortDate() != null) {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            lastDate = df.format(lastDigest.getSortDate());
        }
        // mTopicId must hold a decimal integer string for Integer.valueOf; each request asks for
        // at most 20 entries.
        MelrarioCloudQueryListByTopicRequest normalRequest = new MelrarioCloudQueryListByTopicRequest(Integer.valueOf(mTopicId),
                lastDate, 20);
        normalRequest.setHandler(nHandler);
        // The request runs on its own thread and delivers its result through nHandler, which runs
        // on the thread that created it.
        Thread t = new Thread(normalRequest);
        t.start();
    }

	@Override
    protected void initView()
    {
		super.initView();
		initTitleBar();
		initContentListView();
	    // The adapter is created after initContentListView because that method builds the list
	    // view it is attached to.
	    mAdapter = new TopicDetailAdapter(this);
		mRefreshableListView.setAdapter(mAdapter);
		// On a load error, the retry shows the default background and repeats initData, which
		// reloads as a pull-down refresh.
		setOnLoadDataErrorListener(new BaseCtrlActivity.OnLoadDataErrorListener() {
			@Override
			public void onError() {
				showContent(BaseCtrlActivity.BackGroundType.DEFAULT);
				initData();
			}
		});
    }
	
	@Override
	public void onResume() {
		super.onResume();
		// Redraws the existing rows when the activity returns to the foreground, without reloading
		// data.
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}

    @Override
    protected void initData() {
        super.initData();
        // The topic id arrives as a string extra under the key "news_detail".
        mTopicId = getIntent().getStringExtra("news_detail");
        // The first load counts as a pull-down, so its response replaces the list and updates the
        // guide header.
        loadData(Constant.ActionType.PULL_DOWN_TO_REFRESH);
    }

    private void handleTopicDetail(MelrarioCloudQueryListByTopicRequest request) {
        // Stops the refresh indicator first so that it stops in the failure branches too.
        mRefreshableListView.onRefreshComplete();
        if (!request.isOperationSuccess()) {
            L.e(TAG, "获取专题详情失败, id: " + mTopicId);
            showContent(BaseCtrlActivity.BackGroundType.DEFAULT_ERROR);
            return;
        }
        // Only a successful response updates the last refresh time on the clock header and the
        // label on the pull-down loading layout.
        mPtrClockHeader.setLastUpdateTime("topicId:" + mTopicId, System.currentTimeMillis());
        mRefreshableListView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(DateTimeUtils.getRefreshTime());
        // 加载专题详情成功
        TopicInfoVo info = request.getTopicInfo();
        if (info != null) {

        	// A desc flag of 0 hides the guide, any other value shows it, and a null flag leaves
        	// isShowGuide unchanged.
        	if (info.getDescTap() != null) {
	            if (info.getDescTap().intValue() == 0) {
	                isShowGuide = false;
	            } else {
	                isShowGuide = true;
	            }
        	}

            mShareUrl = info.getShareUrl();
            mTitle.setText(info.getTopicName());
            // The topic name goes into the title bar text, and the separate topic title view
            // inside the guide header is hidden.
            if (mTopic_title!=null) {
            	mTopic_title.setVisibility(View.GONE);
			}
            
            L.e(TAG + ", title:" + info.getTopicName());
			String guide = info.getDescription();
			mTopic = info;
			// Called after mTopic is assigned, because updateContent reads every share field from
			// it.
			updateContent();
            
			// 更新Head的图片宽和高
			Integer height = info.getBannerHeight();
			Integer width = info.getBannerWidth();
			// Scales the banner height to the screen width, keeping the banner's aspect ratio. For
			// example, a 750x300 banner on a 1080 px wide screen gives a rate of 1.44 and a
			// minimum height of 432 px. The check on the screen width keeps a zero width from
			// being used.
			if (height != null && width != null) {
				float screenWidth = ScreenUtil.getScreenWidthPx(this);
				if (screenWidth > 0) {
					float rate = screenWidth / (float) width.intValue();
					int adjustHeight = (int) (height * rate);
					mHeaderImg.setMinimumHeight(adjustHeight);
				}
			}
			
			//显示专题封面图
			String imgURL=info.getTitleImg();
			if (imgURL!=null&&!TextUtils.isEmpty(imgURL)) {
				String path = AppContext.getInstance().imageSmallCookie.getString(imgURL, "");
				// 判断是不是显示图片
				if (!AppUtils.isShowImg(this)&&path.equals("")) {
					// 显示默认图
					mHeaderImg.setImageResource(AppUtils.getImageForbg_moment_medium());
				}else{
					GlideUtils.loadImageViewCallBack(this,imgURL, mHeaderImg, AppUtils.getImageForbg_moment_medium(), new RequestListener<Drawable>() {
						@Override
						public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
							return false;
						}

						@Override
						public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
							// After a successful load the URL is stored as both key and value, so
							// the check above treats it as already loaded next time. Returning
							// false lets Glide set the image itself.
							AppContext.getInstance().imageSmallCookie.edit().putString(imgURL, imgURL).commit();
							return false;
						}
					});
				}
			}

            List<ContentDigestVo> digests = request.getTopicDigestList();
            // 装载内容
			List<Object> lists = new ArrayList<Object>();

            // A non-empty page removes the footer; an empty page adds it back only when no footer
            // is present, so it is never added twice.
            if (digests != null && digests.size() > 0) {
				for (int i = 0; i < digests.size(); i++) {
					lists.add(digests.get(i));
				}

				// 移除列表尾部视图元素"更多..."

                listview.removeFooterView(mFootView);
            } else {
                if (listview.getFooterViewsCount() <= 0) {
                    listview.addFooterView(mFootView);
                } 
            }
            // Pull-down clears the adapter, refills it and refreshes the guide; pull-up appends
            // and leaves the guide alone. With ACTION_NONE the rows are not touched.
            if (mActionType == Constant.ActionType.PULL_DOWN_TO_REFRESH) {
                // 刷新数据流程
                mAdapter.clear();
                mAdapter.appendDataList(lists,false);
                updateHeadGuide(guide);
            } else if (mActionType == Constant.ActionType.PULL_UP_TO_LOAD_MORE) {
		        // 更多数据流程
                mAdapter.appendDataList(lists, true);
            }
            showContent(BaseCtrlActivity.BackGroundType.CONTENT);
        } else {
            // 异常情况
            showContent(BaseCtrlActivity.BackGroundType.DEFAULT_ERROR);
        }
    }

	/**
	 * 更新分享内容
	 */
	private void updateContent() {
		// Copies the topic into the inherited share content, creating it on first use. The Sina
		// description is the topic name followed directly by the share URL.
		if (mContent == null) {
			mContent = new ContentDetailVo();
		}
		mContent.setShareUrl(mTopic.getShareUrl());
		mContent.setTitle(mTopic.getTopicName());
		mContent.setTitleImg(mTopic.getTitleImg());
		mContent.setShareIco(mTopic.getShareIco());
		setContentId(mTopic.getTopicId().toString());
		setShareMode("TOPIC");
		// 新闻分享至微信朋友圈
		setShareToWXCircleTitle(mTopic.getTopicName());
		// 新闻分享至微信朋友
		setShareToWXFriendTitle(mTopic.getTopicName());
		// 新闻分享至微信朋友
		setShareToWXFriendDescr(mTopic.getDescription());
		// 新闻分享至新浪微博
		setShareToSinaDescr(mTopic.getTopicName() +
				 mTopic.getShareUrl());
		// 新闻分享至QQ
		setShareToQQTitle(mTopic.getTopicName());
	}

	/**
	 * Routes only GET_TOPIC_DETAIL messages to handleTopicDetail.
	 */
	private Handler nHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == MelrarioCloudCommand.GET_TOPIC_DETAIL) {
                final MelrarioCloudQueryListByTopicRequest request = (MelrarioCloudQueryListByTopicRequest) msg.obj;
                long elapsed = System.currentTimeMillis() - mRefreshStartTime;
                // Holds the result so the refresh animation runs for at least one second. For
                // example, a reply after 300 ms waits another 700 ms through mHandler. On the
                // first load mRefreshStartTime is still -1, so elapsed is huge, the delay is
                // negative and the result is handled at once.
                long delay = 1000 - elapsed;
                // 刷新动画至少显示1秒
                if (delay > 0)
                {
                    mHandler.postDelayed(new Runnable() {
                        
                        @Override
                        public void run()
                        {
                            handleTopicDetail(request);
                        }
                    }, delay);
                } else 
                {
                    handleTopicDetail(request);
                }
               
            }
        };
    };
	
	private void updateHeadGuide(String guide) {
		// When the guide is turned off, empty or only whitespace, the guide block is hidden and
		// the banner header is removed from the list.
		if (!isShowGuide) {
			mHeaderGuide.setVisibility(View.GONE);
			listview.removeHeaderView(topic_head_banner);
			return;
		}
		if (guide == null || TextUtils.isEmpty(guide)) {
			mHeaderGuide.setVisibility(View.GONE);
			listview.removeHeaderView(topic_head_banner);
			return;
		} else {
			guide = guide.trim();
			if (TextUtils.isEmpty(guide)) {
				mHeaderGuide.setVisibility(View.GONE);
				listview.removeHeaderView(topic_head_banner);

				return;
			}
		}
		mHeaderGuide.setVisibility(View.VISIBLE);
		// Keeps the current text when the trimmed guide equals the one already shown, but the
		// block is still made visible above.
		if (mGuide != null) {
			if (mGuide.equals(guide)) {
				return;
			}
		}
		mGuide = guide;

		String defaultText = getResources().getString(
				R.string.topic_text);
		// Prepends the topic_text resource and colors the first two characters transparent, so
		// they take up width without being visible. mGuide keeps the text without this prefix.
		guide = defaultText + guide;

		SpannableStringBuilder builder = new SpannableStringBuilder(guide);
		// ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
		ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.TRANSPARENT);
		builder.setSpan(redSpan, 0, 2, Spannable.SPAN_MARK_MARK);

		mGuideText.setText(builder);
	}
	
	@Override
	public void finish() {
		super.finish();
		// Plays the slide-to-the-right animation on every close, including closes triggered from
		// the list and the footer.
		overridePendingTransition(R.anim.in_from_left,R.anim.out_to_right);
	}

	/**
	 * Overridden with an empty body, so the base class's gesture setup does not run for this
	 * screen.
	 */
	@Override
	protected void initFinishGesture() {
	}

	@Override
	public void onDestroy() {
	    super.onDestroy();
	}

	@Override
	protected void share() {
		// Does nothing until updateContent has created the share content, which happens on the
		// first successful load.
		if (mContent == null) {
			return;
		}
		new TopicShareDialog(this)
		.setOnCallBack(new TopicShareDialog.CallBack() {
			@Override
			public void onCallBack(int method) {
				MobclickAgent.onEvent(TopicDetailActivity1.this,
						"news_share");
				String str;
				// The title falls back to the app name only when mContent is null; otherwise it is
				// the topic name, and imgUrl is the share icon.
				String title = AppContext.getInstance().getResources()
						.getString(R.string.app_name);
				String imgUrl = "";
				if (mContent != null) {
					title = mContent.getTitle();
					imgUrl = mContent.getShareIco();
				}
				// Without a share URL every option stops here with a retry toast.
				if (mContent == null || mContent.getShareUrl() == null
						|| mContent.getShareUrl().isEmpty()) {
					T.show(
							AppContext.getInstance(),
							getResources().getString(R.string.retry_tip),
							Toast.LENGTH_LONG);
					return;
				}
				// Path of the cached logo image that is passed when the topic has no share icon;
				// the QQ branch rewrites this file from a bundled drawable before it shares.
				String path = TopicDetailActivity1.this.getCacheDir()
						+ File.separator + "moment_logo_v3.png";

				switch (method) {
					// For Moments, the share text is the guide when one is present, otherwise the
					// Moments title, falling back to the content title.
					case TopicShareDialog.CMD_SHARE_TO_FRIENDS:
						str = getShareToWXCircleTitle();
						if (str == null) {
							str = mContent.getTitle();
						}
						String shareText = str;
						if (mGuide != null && !mGuide.isEmpty()) {
							shareText = mGuide;
						}
						String shareUrl2 = mContent.getShareUrl(); // 分享链接

						if (!TextUtils.isEmpty(mContent.getShareIco())) { // 分享不为空，显示图标
							MomnetShare.showShare(WechatMoments.NAME,
									TopicDetailActivity1.this, title, shareText ,
									imgUrl, mContent.getShareUrl());
						} else { // 分享为空时显示固定图片
							MomnetShare.noImgShare(WechatMoments.NAME, TopicDetailActivity1.this,
									title, shareText, path , mContent.getShareUrl());
						}
						break;

					// For WeChat friends, the description falls back to the content title and the
					// friend title overrides the displayed title; a non-empty guide replaces the
					// text.
					case TopicShareDialog.CMD_SHARE_TO_WECHAT:
						str = getShareToWXFriendDescr();
						if(str==null){
							str=mContent.getTitle();
						}
						String title_str=str;
						if(getShareToWXFriendTitle()!=null){
							title_str=getShareToWXFriendTitle();
						}
						String shareText2 = str;
						if (mGuide != null && !mGuide.isEmpty()) {
							shareText2 = mGuide;
						}
						String shareUrl = mContent.getShareUrl(); // 分享链接
						if (!TextUtils.isEmpty(mContent.getShareIco())) { // 分享是不为空，显示图标
							MomnetShare.showShare(Wechat.NAME,
									TopicDetailActivity1.this, title_str, shareText2 ,
									imgUrl, mContent.getShareUrl());
						} else { // 分享为空时显示固定图片
							MomnetShare.noImgShare(Wechat.NAME,
									TopicDetailActivity1.this, title_str , shareText2 , path ,
									mContent.getShareUrl());
						}
						break;
					// For Sina, a null description is replaced by a bracketed line built from the
					// title, the URL and the app name; a non-empty guide replaces it with the same
					// format built from the guide.
					case TopicShareDialog.CMD_SHARE_TO_SINA:
						str = getShareToSinaDescr();

						String shareText3 = str;
						if (str == null) {
							shareText3 = "【" + mContent.getTitle()
									+  mContent.getShareUrl()
									+ "】(分享自@"
									+ AppContext.getInstance().getResources()
									.getString(R.string.app_name)
									+ "客户端)";
						}

						if (mGuide != null && !mGuide.isEmpty()) {
							shareText3 = "【" + mGuide +  mContent.getShareUrl()  + "】(分享自@"
									+ AppContext.getInstance().getResources()
									.getString(R.string.app_name)
									+ "客户端)" ;
						}

						if (!TextUtils.isEmpty(mContent.getShareIco())) { // 分享不为空，显示图标
							MomnetShare.showShare(SinaWeibo.NAME,
									TopicDetailActivity1.this, title, shareText3 ,
									imgUrl, mContent.getShareUrl());
						} else { // 分享为空时显示固定图片
							MomnetShare.noImgShare(SinaWeibo.NAME,
									TopicDetailActivity1.this, title, shareText3 ,
									path, mContent.getShareUrl());
						}
						break;

					case TopicShareDialog.CMD_SHARE_TO_QQ:
						// Copies the bundled logo into the cache file, deleting any old copy
						// first. On a file or read error it shows a failure toast and ends the
						// share.
						InputStream is = getResources().openRawResource(R.drawable.logo_v6);
                        String path2 = TopicDetailActivity1.this.getCacheDir() + File.separator + "moment_logo_v3.png";
                        OutputStream os = null;
                        try {
                            File file = new File(path2);
                            if (file.exists()) {
                                file.delete();
                            }
                            os = new FileOutputStream(path2);
                            byte[] buffer = new byte[1024];
                            int length = is.read(buffer);
                            // Copies in 1024-byte chunks until read returns -1 at the end of the
                            // stream.
                            while (length > 0) {
                                os.write(buffer, 0, length);
                                length = is.read(buffer);
                            }
                            os.flush();
                            os.close();
                            is.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            T.showShort(AppContext.getInstance(), "分享失败", 0);
                            return;
                        } catch (IOException e) {
                            e.printStackTrace();
                            T.showShort(AppContext.getInstance(), "分享失败", 0);
                            return;
                        } finally {
                            // Closes both streams again whether or not an exception occurred;
                            // close errors here are only logged.
                            try {
                                is.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (os != null) {
                                try {
                                    os.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // The QQ text is the QQ title when one was set, otherwise the content
                        // title.
                        String shareText4 = mContent.getTitle();
                        if (getShareToQQTile()!=null) {
                        	shareText4=getShareToQQTile();
						}
                        
						if (!TextUtils.isEmpty(mContent.getShareIco())) { // 分享不为空，显示图标
							// Unlike the other branches, a non-null guide is used here even when
							// it is empty.
							if (mGuide != null) {
								MomnetShare.showShare(QQ.NAME,
										TopicDetailActivity1.this, title, mGuide , imgUrl,
										mContent.getShareUrl());
							} else {
								MomnetShare.showShare(QQ.NAME,
										TopicDetailActivity1.this, title,shareText4 , imgUrl,
										mContent.getShareUrl());
							}
						} else { // 分享为空时显示固定图片
							if (mGuide != null) {
								MomnetShare.noImgShare(QQ.NAME, TopicDetailActivity1.this,
										title, mGuide ,
										path2, mContent.getShareUrl());
							} else {
								MomnetShare.noImgShare(QQ.NAME, TopicDetailActivity1.this,
										title, shareText4 ,
										path2, mContent.getShareUrl());
							}
						}
						break;
					case TopicShareDialog.CMD_SHARE_TO_POSTERS:
						// The poster option needs only the loaded topic, not the share URL, but it
						// still runs after the URL check above.
						new TopicPostersDialog(TopicDetailActivity1.this, mTopic).show();
						break;
					default:
						break;
				}
			}
		});
	}
}
