/*
 * Hosts one channel's recommended-news list under a title bar. The title comes from the
 * recommend_title extra, with a default string when it is missing or empty, and it is also used as
 * the channel's name. The channel id comes from the channelid extra and is 0 when the extra is
 * absent. A RecommendNewsFragment built from that channel fills channel_layout.
 */
package com.melrario.news.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.melrario.news.bean.NewsChannel;
import com.melrario.news.fragment.RecommendNewsFragment;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.UIHelper;
import com.melrario.news.widget.MyTextView;
import com.melrario.zstj.R;

/**
 * 频道的推荐新闻列表页：新闻列表中横向推荐栏右拉时打开，参数 channelid（Integer）和 recommend_title
 */
public class NewsRecommendActivity extends BaseFragmentActivity {

    private static final String TAG = "NewsRecommendActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_channel);
        UIHelper.initWindowByDrawble(this);

        View titleBar = findViewById(R.id.detail_title_bar_layout);
        AppUtils.setViewHeight(titleBar, this);
        String title = getIntent().getStringExtra("recommend_title");
        // 没有标题时使用默认标题
        if (title == null || title.isEmpty()) {
            title = getString(R.string.channel_screens_recommend_title);
        }
        MyTextView titleText = (MyTextView) findViewById(R.id.title);
        titleText.setText(title);
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 重建时由 FragmentManager 恢复列表页
        if (savedInstanceState == null) {
            // The extra is cast to Integer. A missing extra gives null and channel id 0, and an
            // extra stored as another type, such as a String, fails this cast.
            Integer channelId = (Integer) getIntent().getSerializableExtra("channelid");
            NewsChannel channel = new NewsChannel();
            channel.setId(channelId == null ? 0 : channelId);
            channel.setName(title);
            // The fragment gets the channel through its constructor and is added under the tag
            // "tag".
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.channel_layout, new RecommendNewsFragment(channel), "tag")
                    .commit();
        }
    }
}
