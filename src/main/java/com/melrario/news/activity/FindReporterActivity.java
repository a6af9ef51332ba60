/*
 * Shows a two-tab screen of question and reporter-collection fragments under a collapsing header,
 * and sends taps to the question screens or to login. onCreate reads the screen width, then
 * initView binds the views and listeners, then initTabLayout attaches the pager; this order
 * matters because the tab provider reads tab_screen and the my-question view. The provider stores
 * each tab's TextView in mTabTexts, and pageChangeListener reads that map to style the selected
 * tab, show the matching highlight image and show or hide the floating question button. App bar
 * scrolling drives the header alpha and which top background view is visible.
 */
package com.melrario.news.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.melrario.news.AppContext;
import com.melrario.news.common.IntentSelector;
import com.melrario.news.fragment.ReporterCorpusFragment;
import com.melrario.news.fragment.WonderfulQuestionFragment;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.support.utils.UIHelper;
import com.melrario.news.widget.MyTextView;
import com.melrario.zstj.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


public class FindReporterActivity extends BaseNewsActivity{

    private RelativeLayout find_reporter_title_bar;     //  标题栏

    private AppBarLayout find_reporter_app_bar;       // 布局
    private MyTextView find_reporter_title;           // 标题
    private SmartTabLayout find_reporter_tab_layout;  // tab布局提问箱 文集
    private RelativeLayout find_reporter_top_my_question;     // 我的问题
    private ViewPager find_reporter_view_pager;       // 加载对象
    private LinearLayout find_reporter_top_bg;        // 布局样式

    private ImageView back;                           // 返回键

    private int w_screen,tab_screen;                  // 屏幕宽度 tabLayout宽度

    private LinearLayout find_reporter_top_back_ground_view;    // 页面最上面带颜色的view
    private LinearLayout top_bg_view;                           // 页面最上面透明的view
    private LinearLayout find_reporter_tab_background;          // tab背景色
    private ImageView find_reporter_question_flo_btn;           // 右下角提问按钮

    private ImageView selectedImv0;     //  被选中的tab背景
    private ImageView selectedImv1;     //  被选中的tab背景

    /**
     * Adapter built in initTabLayout from the two tab pages; it supplies fragments to the
     * ViewPager.
     */
    private FragmentPagerAdapter pagerAdapter;

    /**
     * Tab titles by position, filled by an anonymous subclass initializer; getProvider reads entry
     * N for tab N.
     */
    private List<String> mTabName = new ArrayList<String>()
    {
        {
            add("精彩提问");
            add("记者文集");
        }
    };
    /**
     * Tab TextViews keyed by tab position, filled as SmartTabLayout builds its tabs; empty until
     * setViewPager runs.
     */
    private HashMap<Integer, TextView> mTabTexts = new HashMap<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_reporter);
        UIHelper.initWindowByDrawble(this, true);

        // Must be read before initTabLayout, which copies it into tab_screen for the tab width.
        w_screen = getResources().getDisplayMetrics().widthPixels;

        initView();
        initTabLayout();
    }

    /**
     *  初始化界面
     */

    @Override
    public void initView() {

        find_reporter_title_bar = (RelativeLayout) findViewById(R.id.find_reporter_title_bar);
        if (find_reporter_title_bar != null) {
            AppUtils.setViewHeight(find_reporter_title_bar, this);
        }
        find_reporter_app_bar = (AppBarLayout) findViewById(R.id.find_reporter_app_bar);
        back = (ImageView) findViewById(R.id.back);
        find_reporter_tab_layout = (SmartTabLayout) findViewById(R.id.find_reporter_tab_layout);
        find_reporter_top_my_question = (RelativeLayout) findViewById(R.id.find_reporter_top_my_question);
        find_reporter_view_pager = (ViewPager)findViewById(R.id.find_reporter_view_pager);
        find_reporter_question_flo_btn = (ImageView)findViewById(R.id.find_reporter_question_flo_btn);
        find_reporter_title = (MyTextView)findViewById(R.id.find_reporter_title);
        find_reporter_top_bg = (LinearLayout)findViewById(R.id.find_reporter_top_bg);
        find_reporter_tab_background = (LinearLayout)findViewById(R.id.find_reporter_tab_background);

        selectedImv0 = (ImageView)findViewById(R.id.tab_selected_imv_0);
        selectedImv1 = (ImageView)findViewById(R.id.tab_selected_imv_1);

        find_reporter_top_back_ground_view = (LinearLayout)findViewById(R.id.find_reporter_top_back_ground_view);
        top_bg_view = (LinearLayout)findViewById(R.id.top_bg_view);

        // i is 0 when the header is fully expanded and grows negative as it collapses; with a
        // scroll range of 300 and i = -150, the my-question button fades to (300 - 150) / 300 =
        // 0.5 while the top background, title and tab background rise to 150 / 300 = 0.5.
        find_reporter_app_bar.addOnOffsetChangedListener((appBarLayout, i) -> {
            find_reporter_top_my_question.setAlpha(((appBarLayout.getTotalScrollRange()) * 1.f - Math.abs(i))
                    / (appBarLayout.getTotalScrollRange()));
            find_reporter_top_bg.setAlpha(Math.abs(i*1.f)/ (appBarLayout.getTotalScrollRange()));
            find_reporter_title.setAlpha(Math.abs(i*1.f)/ (appBarLayout.getTotalScrollRange()));
            find_reporter_tab_background.setAlpha(Math.abs(i*1.f)/ (appBarLayout.getTotalScrollRange()));

            // When fully collapsed, the colored top view replaces the transparent one and both
            // alphas are pinned to 1 so no partial fade remains.
            if(Math.abs(i)>=appBarLayout.getTotalScrollRange()){
                find_reporter_top_back_ground_view.setVisibility(View.VISIBLE);
                top_bg_view.setVisibility(View.GONE);
                find_reporter_tab_background.setAlpha(1f);
                find_reporter_top_bg.setAlpha(1f);
            }else {
                find_reporter_top_back_ground_view.setVisibility(View.GONE);
                top_bg_view.setVisibility(View.VISIBLE);
            }
        });
        back.setOnClickListener(view -> {
            finish();
        });

        find_reporter_top_my_question.setOnClickListener(view -> {
            // The stored login flag defaults to false when absent, so a user never logged in is
            // sent to the login screen.
            if((Boolean) SPUtils.get(AppContext.getInstance(), "login_status", false)){
                IntentSelector.openActivity(this, MyQuestionActivity.class, null, 0, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
            }else {
                IntentSelector.openActivity(this, UserLoginActivity.class, new Bundle(), 0, IntentSelector.JUMP_TRANSLATEE_TOLEFT);            }
        });
        find_reporter_question_flo_btn.setOnClickListener(view -> {
            openQuestionActivity();
        });
    }

    /**
     *  开启提问界面
     */
    private void openQuestionActivity(){
        // Same login check as the my-question button; only the destination for a logged-in user
        // differs.
        if((Boolean) SPUtils.get(AppContext.getInstance(), "login_status", false)){
            IntentSelector.openActivity(this, CommitQuestionsActivity.class, null, 0, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
        }else {
            IntentSelector.openActivity(this, UserLoginActivity.class, new Bundle(), 0, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
        }
    }

    /**
     *  初始化 tabLayout
     */

    public void initTabLayout() {

        if (find_reporter_tab_layout != null && find_reporter_view_pager != null) {

            // Tab width is derived from the full screen width read in onCreate.
            tab_screen = w_screen;

            FragmentPagerItems pages = new FragmentPagerItems(this);

            // Requires at least two entries, or get(1) throws; the list is refilled with the same
            // two names in the same order, so position 0 stays the question tab and 1 the
            // collection tab.
            String firstTabName = mTabName.get(0);
            String secondTabName = mTabName.get(1);
            mTabName.clear();
            mTabName.add(firstTabName);
            mTabName.add(secondTabName);
            pages.add(FragmentPagerItem.of(firstTabName, WonderfulQuestionFragment.class));
            pages.add(FragmentPagerItem.of(secondTabName, ReporterCorpusFragment.class));

            pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);

            find_reporter_view_pager.setAdapter(pagerAdapter);

            // Set before setViewPager, because SmartTabLayout builds its tab views when the pager
            // is attached and uses the provider only then.
            find_reporter_tab_layout.setCustomTabView(getProvider());
            find_reporter_tab_layout.setViewPager(find_reporter_view_pager);
            find_reporter_tab_layout.setOnPageChangeListener(pageChangeListener);

            find_reporter_view_pager.setCurrentItem(0, false);
            // Calls the listener directly so the first tab's bold style, its highlight image and
            // the floating button are applied at start; this works only because setViewPager has
            // already filled mTabTexts.
            pageChangeListener.onPageSelected(0);
        }
    }

    /**
     * 设置  tabLayout 数据源
     */

    public SmartTabLayout.TabProvider getProvider() {
        // Called once per tab while SmartTabLayout populates its strip.
        return (container, position, adapter) -> {
            TextView view = (TextView) LayoutInflater.from(FindReporterActivity.this).inflate(R.layout.find_reporter_top_tab_item, null);

            // A position with no matching title keeps the layout's default text.
            if (mTabName != null && mTabName.size() > position) {
                view.setText(mTabName.get(position));
            }
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Width is a quarter of the screen minus the my-question view's width; during onCreate
            // that view has not been laid out yet, so on a 1080 px screen with a 0 px-wide view
            // each tab is 270 px.
            linearParams.width = ((tab_screen / 4)-find_reporter_top_my_question.getWidth());
            view.setLayoutParams(linearParams);

            // Kept so onPageSelected can restyle this tab later.
            mTabTexts.put(position, view);
            return view;
        };
    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        /**
         * Switch the selected state of the previous/current tab
         *
         * @param position Position index of the newly selected page.
         */
        @Override
        public void onPageSelected(int position) {
            if (mTabTexts == null) {
                return;
            }
            // Skips selection before the tab for this position has been built.
            if (mTabTexts.get(position) == null) {
                return;
            }
            // Position 0 shows the floating ask button and the first highlight; any other position
            // hides the button and shows the second.
            switch (position) {
                case 0:
                    find_reporter_question_flo_btn.setVisibility(View.VISIBLE);
                    selectedImv0.setVisibility(View.VISIBLE);
                    selectedImv1.setVisibility(View.GONE);
                    break;
                default:
                    find_reporter_question_flo_btn.setVisibility(View.GONE);
                    selectedImv0.setVisibility(View.GONE);
                    selectedImv1.setVisibility(View.VISIBLE);
                    break;
            }
            try {
                mTabTexts.get(position).setTextColor(getResources().getColor(R.color.white));
                mTabTexts.get(position).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mTabTexts.get(position).setAlpha(1.0f);

                // Walks keys 0 to size - 1, matching the positions the provider stored; every
                // other tab is dimmed to 0.75 alpha with a normal typeface.
                for (int i = 0; i < mTabTexts.size(); i++) {
                    if (position != i) {
                        mTabTexts.get(i).setTextColor(getResources().getColor(R.color.white));
                        mTabTexts.get(i).setTypeface(Typeface.DEFAULT);
                        mTabTexts.get(i).setAlpha(0.75f);
                    }
                }
            }  catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };
}
