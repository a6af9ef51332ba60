/*
 * Hosts one recommendation fragment for a channel described by intent extras. initData reads
 * channelId, channelName, displayType, RecommendType and cateId and builds a NewsChannel from
 * them. It then adds either a RecommendIntelligenceFragment, when RecommendType is "101" and with
 * the cate id, or a RecommendNewsFragment, in both cases into channel_layout under the tag "tag".
 * initView must run before initData, because initTitleBar, called at the end of initData, uses the
 * back and title views that initView finds.
 */
package com.melrario.news.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.melrario.news.bean.NewsChannel;
import com.melrario.news.fragment.RecommendIntelligenceFragment;
import com.melrario.news.fragment.RecommendNewsFragment;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.UIHelper;
import com.melrario.news.widget.MyTextView;
import com.melrario.zstj.R;

public class RecommendChannelActivity extends BaseFragmentActivity {

    private static final String TAG = "NewsChannelActivity";
    //频道id

    private String mChannelId;
    //频道名称
    private String mChannelName;
    /**
     * Arrives as a string extra and is parsed into the channel's integer display type in initData.
     */
    private String mDisplayType;

    /**
     * Only the value "101" selects the categorised fragment; null or any other value selects the
     * plain news fragment.
     */
    private String RecommendType;
    //频道类型
    private String mChannelType;
    // 跳转地址
    private String mH5Link;

    private FrameLayout mChannelLayout;
    private MyTextView mtitle;
    private ImageView mBack;
    private Integer mCateId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_channel);
        UIHelper.initWindowByDrawble(this);

        initView();
        initData(savedInstanceState);

    }

    protected void initView() {

        View view = findViewById(R.id.detail_title_bar_layout);
        if (view != null) {
            AppUtils.setViewHeight(view, this);
        }
        mChannelLayout = (FrameLayout) findViewById(R.id.channel_layout);

        mtitle = findViewById(R.id.title);
        mtitle.setVisibility(View.VISIBLE);
        mBack = findViewById(R.id.back);

    }


    /**
     * Sets the title from mChannelName, so it is only called from initData after that field has
     * been read from the intent.
     */
    protected void initTitleBar() {

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecommendChannelActivity.this.finish();
            }
        });
        mtitle.setText(mChannelName);

    }

    protected void initData(Bundle savedInstanceState) {
        //从 intent 获取数据
        mChannelId = getIntent().getStringExtra("channelId");
        mChannelName = getIntent().getStringExtra("channelName");
        mDisplayType = getIntent().getStringExtra("displayType");
        RecommendType = getIntent().getStringExtra("RecommendType");
        // Defaults to 0 when the "cateId" extra is absent; it is only passed on in the "101"
        // branch.
        mCateId =  getIntent().getIntExtra("cateId",0);
        int channelId = 0;
        if (mChannelId != null) {
            // The string extra is parsed to an int, e.g. "12" becomes 12; Integer.valueOf throws
            // NumberFormatException for non-numeric text, and the id stays 0 when the extra is
            // absent.
            channelId = Integer.valueOf(mChannelId);
        }
        NewsChannel channel = new NewsChannel("0", channelId, mChannelName, 0, 1, "1018001");
        // The "displayType" extra must be present and numeric, because Integer.valueOf throws
        // NumberFormatException for null or non-numeric text.
        channel.setDisplayType(Integer.valueOf(mDisplayType));
        channel.setIsLocal(0);

        //不为空并且等于101 时显示带分类的推荐列表
        if (RecommendType != null && RecommendType.equals("101")) {
            // Fragments are added only on first creation; after recreation the FragmentManager
            // restores the fragment it already had, so adding again would stack a second copy in
            // the container.
            if (savedInstanceState == null) {
                RecommendIntelligenceFragment fragment = new RecommendIntelligenceFragment(channel,mCateId);
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.channel_layout, fragment, "tag");
                transaction.commit();
            } else {
                // Looks up the restored fragment by the same tag used when it was added.
                RecommendIntelligenceFragment fragment = (RecommendIntelligenceFragment) getSupportFragmentManager()
                        .findFragmentByTag("tag");
            }
        } else {
            if (savedInstanceState == null) {
                RecommendNewsFragment fragment = new RecommendNewsFragment(channel);
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.channel_layout, fragment, "tag");
                transaction.commit();
            } else {
                RecommendNewsFragment fragment = (RecommendNewsFragment) getSupportFragmentManager()
                        .findFragmentByTag("tag");
            }
        }
        initTitleBar();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly and returns true so the key event is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void finish() {
        super.finish();
    }

}
