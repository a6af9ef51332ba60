/*
 * Shows two tabs of the signed-in user's comment pages, one for comments the user wrote and one
 * for replies to them, each backed by a CommentFavoriteFragment that loads a URL. onCreate reads
 * the stored night flag first, then initView sets up the title bar and calls initViewPager, which
 * builds the URLs, wraps them in PagerItem objects and hands that list to the pager adapter and
 * tab colorizer. updateDayAndNight runs last and recolours the views. Without a user id no tabs
 * are built, so mTabLayout and mViewPager stay null.
 */
package com.melrario.news.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.melrario.news.AppContext;
import com.melrario.news.adapter.CommentFavoriteFragmentPagerAdapter;
import com.melrario.news.bean.User;
import com.melrario.news.common.Config;
import com.melrario.news.common.Constant;
import com.melrario.news.fragment.CommentFavoriteFragment;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.support.utils.T;
import com.melrario.news.support.utils.UIHelper;
import com.melrario.news.support.utils.UserInfoUtils;
import com.melrario.news.widget.HackyViewPager;
import com.melrario.news.widget.slidingtabs.SlidingTabLayout;
import com.melrario.zstj.R;

import java.util.ArrayList;
import java.util.List;

public class CommentFavoriteActivity extends BaseNewsActivity {

    private static final String TAG = "CommentFavoriteActivity";
    private SlidingTabLayout mTabLayout;
    private HackyViewPager mViewPager;
    private List<PagerItem> mTabs = new ArrayList<>();

    private boolean isNight;
    private TextView title;
    private View title_bar_divider;
    private View main_mask_view;
    private View voice_mask;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_voice_favorite);
		// Must be read before initView, because initViewPager appends the night parameter to both
		// URLs based on this flag.
		isNight = (boolean) SPUtils.get(AppContext.getInstance(), "isNight", false);
		UIHelper.initWindowByDrawble(this);
		// Any exception from view setup is printed and swallowed, so onCreate still goes on to
		// updateDayAndNight.
		try {
			initView();			
			View bar = this.findViewById(R.id.title_bar);
			if (bar != null) {				
				AppUtils.setViewHeight(bar, this);
			}
			// These views are looked up here, after initView, and are first used by
			// updateDayAndNight.
			title_bar_divider = findViewById(R.id.title_bar_divider);
			main_mask_view = findViewById(R.id.main_mask_view);
			voice_mask = findViewById(R.id.voice_mask);
			initData();
		} catch (Exception e) {
			e.printStackTrace();
		}
		updateDayAndNight();
	}

	@Override
	public void updateDayAndNight() {
		super.updateDayAndNight();
		if(isNight) {
			title_bar_divider.setBackgroundResource(R.color.line_color_night);
			main_mask_view.setVisibility(View.GONE);
			if (mTabLayout != null) {
				mTabLayout.setBackgroundResource(R.color.white_night);
			}
			if (mViewPager != null) {
				mViewPager.setBackgroundResource(R.color.coclor_f8f8f8_night);
			}
			title.setTextColor(0xff7e7e7e);
			voice_mask.setBackgroundResource(R.color.mask_view_coclor_night);
		}else{
			title.setTextColor(0xffffffff);
		}
	}

	@Override
    protected void initData() {
		super.initData();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
		findViewById(R.id.favorite_layout).setVisibility(View.GONE);
		findViewById(R.id.share).setVisibility(View.GONE);
		// The title id comes from the banner library's R class, so the shared title bar layout
		// must contain a view with that id.
		title = findViewById(com.ms.banner.R.id.title);
		title.setVisibility(View.VISIBLE);
		title.setText("我的评论");
    }

    private void initViewPager() {
	    User user = Config.getInstance().getUser(this);
	    // A null user, a null id and an empty id all fall through to the retry toast, and no tabs
	    // or adapter are created.
	    if (user != null && user.getUserId() != null && ! TextUtils.isEmpty(user.getUserId())) {
		    String versionName = AppUtils.getVersionName(AppContext.getInstance());
		    String token = (String) SPUtils.get(AppContext.getInstance(), "user_token", "");
		    UserInfoUtils.getAESEncryptUserID();
		    // Each URL is the prefix followed by userid, appversion and pptoken query parameters.
		    // For example, with no saved token the string ends in "&pptoken=".
		    String commentUrl = Constant.MY_COMMENT_URL_PREFIX + "userid=" + UserInfoUtils.getAESEncryptUserID() + "&appversion=" + versionName + "&pptoken=" + token;
		    String replyUrl = Constant.REPLY_MY_COMMENT_URL_PREFIX + "userid=" + UserInfoUtils.getAESEncryptUserID() + "&appversion=" + versionName + "&pptoken=" + token;
		    // When the stored "my_comment_https" flag is true, both URLs are rebuilt from the
		    // HTTPS prefixes with the same three parameters.
		    if ((boolean) SPUtils.get(this, "my_comment_https", false)) {
			    commentUrl = Constant.MY_COMMENT_URL_PREFIX_HTTPS + "userid=" + UserInfoUtils.getAESEncryptUserID() + "&appversion=" + versionName + "&pptoken=" + token;
			    replyUrl = Constant.REPLY_MY_COMMENT_URL_PREFIX_HTTPS + "userid=" + UserInfoUtils.getAESEncryptUserID() + "&appversion=" + versionName + "&pptoken=" + token;
		    }
		    // Appended after pptoken, so in night mode a URL ends in "&pptoken=...&isNight=1".
		    if (isNight) {
			    commentUrl = commentUrl + "&isNight=1";
			    replyUrl = replyUrl + "&isNight=1";
		    }
		    // 对应两个标题Item
		    mTabs.add(new PagerItem(commentUrl, "我评论的", Color.rgb(215, 32, 7), 0));
		    // Both tabs use the same red indicator and a divider colour of 0.
		    mTabs.add(new PagerItem(replyUrl, "评论我的", Color.rgb(215, 32, 7), 0));
		    // 创建Adapter
		    mViewPager = findViewById(R.id.viewpager);
		    // mTabs must be filled before this point, because the adapter gets the list and the
		    // colorizer below indexes it by page position.
		    mViewPager.setAdapter(new CommentFavoriteFragmentPagerAdapter(getSupportFragmentManager(), mTabs));
		    // 创建SlidingTabLayout，并指定ViewPager
		    mTabLayout = findViewById(R.id.sliding_tabs);
		    mTabLayout.setCustomTabView(R.layout.sliding_tab_item, R.id.item_title, R.color.voice_favorite_tab_indicator);
		    mTabLayout.setViewPager(mViewPager);
		    // Positions passed in match the adapter's page order, so position 0 is the
		    // written-comments tab and 1 the replies tab.
		    mTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
			    @Override
			    public int getIndicatorColor(int position) {
				    return mTabs.get(position).getIndicatorColor();
			    }
			    @Override
			    public int getDividerColor(int position) {
				    return mTabs.get(position).getDividerColor();
			    }
		    });
	    } else {
			T.showShort(CommentFavoriteActivity.this, getResources().getString(R.string.retry_tip), 2);
	    }
    }

	@Override
	protected void initView() {
		this.initTitleBar(); 
		this.initViewPager();
	}
	
    /**
     * ViewPager的每个item(标题Item和相应的Fragment及Item的属性)
     */
    public static class PagerItem {
        private String mCommentUrl;
        private final CharSequence mTitle;
        private final int mIndicatorColor;
        private final int mDividerColor;

        PagerItem(String url, CharSequence title, int indicatorColor, int dividerColor) {
            mCommentUrl = url;
            mTitle = title;
            mIndicatorColor = indicatorColor;
            mDividerColor = dividerColor;
        }

        /**
         * Each call builds a new fragment for this item's URL.
         */
        public Fragment createFragment() {
            return CommentFavoriteFragment.newInstance(mCommentUrl);
        }

        public CharSequence getTitle() {
            return mTitle;
        }

        public int getIndicatorColor() {
            return mIndicatorColor;
        }

        public int getDividerColor() {
            return mDividerColor;
        }
        
        // typeID根据我的资源类型： 1）比如发布的话题历史、2）比如收藏的话题历史
        public static final int MY_PULISH_VOICE_TYPE = 1;
        public static final int MY_COLLECTED_VOICE_TYPE = 2;
    }
}
