/*
 * Runs the points mall screen: a collapsing header with the user's point total, icons leading to
 * shipping address and exchange details, and a three-tab pager of prize lists. onCreate records
 * the screen width, then initView binds views and click handlers, and only then does initTabLayout
 * build the pager. While tabs are built, the tab provider stores each tab's TextView in mTabTexts,
 * and the page change listener restyles those stored views so the selected tab is bold and
 * highlighted. A string event beginning with "totalPointNum" updates the point display, and a
 * successful exchange result posts refresh events and re-expands the header.
 */
package com.melrario.news.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.melrario.news.common.IntentSelector;
import com.melrario.news.fragment.PointMallAllGoodsFragment;
import com.melrario.news.fragment.PointMallCorporealRewardsFragment;
import com.melrario.news.fragment.PointMallMyExchangedGoodsFragment;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.UIHelper;
import com.melrario.zstj.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PointMallActivity extends BaseNewsActivity {


    private RelativeLayout point_mall_title_bar;

    private LinearLayout point_mall_top_bg;//积分商城顶部的背景


    //返回，添加收货地址，兑换明细
    private ImageView back, shipping_address, exchange_details;


    private com.melrario.news.widget.MyTextView point_mall_my_point;


    private View tool_bar;

    private SmartTabLayout point_mall_tab;

    private ViewPager point_mall_view_pagers;

    private FragmentPagerAdapter pagerAdapter;

    /**
     * Tab titles by position; the provider reads them by index, so their order must match the
     * fragment order in initTabLayout.
     */
    private List<String> mTabName = new ArrayList<String>() {
        {
            add("大牌好物");
            add("虚拟头饰");
            add("我兑换的奖品");
        }

    };

    /**
     * 用于设置TabLayout上的TextView的样式
     * key      :对应项的下标（position）
     * value    :TextView
     */
    private HashMap<Integer, TextView> mTabTexts = new HashMap<>();

    private CollapsingToolbarLayout point_mall_collapsing;

    private AppBarLayout point_mall_top_bar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_mall);
        UIHelper.initWindowByDrawble(this, true);
        // Width in pixels, stored before initTabLayout copies it into tab_screen.
        w_screen = getResources().getDisplayMetrics().widthPixels;
        initView();
        // Needs the views bound by initView; it returns early if the tab layout or pager is
        // missing.
        initTabLayout();
    }

    @Override
    public void initView() {
        tool_bar = findViewById(R.id.tool_bar);
        if(tool_bar != null)
        AppUtils.setViewHeight(tool_bar,this);
        point_mall_title_bar = (RelativeLayout) findViewById(R.id.point_mall_title_bar);
        if(point_mall_title_bar != null)
        AppUtils.setViewHeight(point_mall_title_bar,this);
        point_mall_top_bg = (LinearLayout) findViewById(R.id.point_mall_top_bg);
        point_mall_my_point = (com.melrario.news.widget.MyTextView) findViewById(R.id.point_mall_my_point);
        shipping_address = (ImageView) findViewById(R.id.shipping_address);
        exchange_details = (ImageView) findViewById(R.id.exchange_details);
        back = (ImageView) findViewById(R.id.back);
        point_mall_tab = (SmartTabLayout) findViewById(R.id.point_mall_tab);
        point_mall_view_pagers = (ViewPager) findViewById(R.id.point_mall_view_pagers);
        point_mall_collapsing = (CollapsingToolbarLayout) findViewById(R.id.point_mall_collapsing);
        point_mall_top_bar = (AppBarLayout) findViewById(R.id.point_mall_top_bar);
        if(point_mall_top_bg !=null)
        AppUtils.setViewHeight(point_mall_top_bg,this);
        // The back icon closes the screen.
        back.setOnClickListener(view -> {
            finish();

        });
         shipping_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both header icons open their screens through IntentSelector with the same
                // slide-left transition flag.
                IntentSelector.openActivity(PointMallActivity.this, ShippingAddressActivity.class, null, 0, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
            }
        });
         exchange_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentSelector.openActivity(PointMallActivity.this, ExchangeDetailsActivity.class, null, 0, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
            }
        });
    }


    private int tab_screen;

    private int w_screen;

    public void initTabLayout() {
        if (point_mall_tab == null)
            return;
        if (point_mall_view_pagers == null)
            return;
        tab_screen = w_screen;
        FragmentPagerItems pages = new FragmentPagerItems(this);
        // Requires at least three names in mTabName, or get(2) throws; the list is rebuilt with
        // the same three entries in the same order.
        String item1 = mTabName.get(0);
        String item2 = mTabName.get(1);
        String item3 = mTabName.get(2);
        mTabName.clear();
        mTabName.add(item1);
        mTabName.add(item2);
        mTabName.add(item3);
        // Page order fixes the tab content: position 0 shows corporeal rewards, 1 all goods, 2 the
        // user's exchanged goods.
        pages.add(FragmentPagerItem.of(item1, PointMallCorporealRewardsFragment.class));
        pages.add(FragmentPagerItem.of(item2, PointMallAllGoodsFragment.class));
        pages.add(FragmentPagerItem.of(item3, PointMallMyExchangedGoodsFragment.class));
        pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        point_mall_view_pagers.setAdapter(pagerAdapter);//设置viewPage的adapter
        // The provider is set before setViewPager, because SmartTabLayout creates its tab views
        // from the provider when the pager is attached.
        point_mall_tab.setCustomTabView(getProvider());
        point_mall_tab.setViewPager(point_mall_view_pagers);//配置TabLayout
        // Registered through SmartTabLayout, which passes the pager's page changes on to this
        // listener.
        point_mall_tab.setOnPageChangeListener(pageChangeListener);
        point_mall_view_pagers.setCurrentItem(0, false);
        // Calling the listener directly gives the first tab its selected style at startup,
        // independent of whether the pager reports the initial selection itself.
        pageChangeListener.onPageSelected(0);
    }


    public SmartTabLayout.TabProvider getProvider() {
        return new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                // Inflated without a parent, so the layout params are set explicitly below: wrap
                // content in width, fill the strip in height.
                TextView textView = (TextView) LayoutInflater.from(PointMallActivity.this).inflate(R.layout.point_mall_goods_tab_item, null);
                // A tab past the end of the name list keeps whatever text the item layout has.
                if (mTabName != null && mTabName.size() > position)
                    textView.setText(mTabName.get(position));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                textView.setLayoutParams(layoutParams);
                // Keyed by position so onPageSelected can restyle tabs; a tab created again for
                // the same position replaces its entry.
                mTabTexts.put(position, textView);
                return textView;
            }
        };
    }


    /**
     * ViewPage选项改变监听
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


        }

        @Override
        public void onPageSelected(int position) {
            if (mTabTexts == null) {
                return;
            }

            // Returns early when no tab view was created for this position, leaving all tabs as
            // they are.
            if (mTabTexts.get(position) == null) {
                return;
            }

            try {
                //设置TextView的样式
                mTabTexts.get(position).setTextColor(getResources().getColor(R.color.point_mall_tab_selected_color));
                mTabTexts.get(position).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                //设置另外的TextView的样式
                for (int i = 0; i < mTabTexts.size(); i++) {
                    if (position != i) {
                        mTabTexts.get(i).setTextColor(getResources().getColor(R.color.point_mall_tab_normal_text_color));
                        mTabTexts.get(i).setTypeface(Typeface.DEFAULT);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    /**
     * Delivered on the main thread, so the TextView can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String message){
        // The prefix is 13 characters long, so substring(13) keeps only what follows it;
        // "totalPointNum250" displays "250".
        if (message.startsWith("totalPointNum")){
            //更新积分
            point_mall_my_point.setText(message.substring(13));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 309 is handled here; every other code goes to the superclass.
        switch (requestCode){
            case 309://跳转到兑换页面，兑换成功后返回此页面的请求码
                if (data != null){
                    // Defaults to -1 when the extra is absent, which never matches 12315, so
                    // nothing refreshes.
                    int type = data.getIntExtra("prize_go_back_data", -1);
                    if (type == 12315){//奖品兑换成功，刷新当前fragment
                        // Posts three string events on EventBus, one for each prize list, for
                        // subscribers that reload those lists.
                        EventBus.getDefault().post("refresh_all_prize");//刷新全部奖品fragment
                        EventBus.getDefault().post("refresh_exchanged_prize");//刷新我兑换的奖品
                        EventBus.getDefault().post("refresh_real_prize");//刷新实物fragment
                        // Re-expands the collapsing header with animation so the point area is
                        // visible again.
                        point_mall_top_bar.setExpanded(true,true);
                    }
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }
}
