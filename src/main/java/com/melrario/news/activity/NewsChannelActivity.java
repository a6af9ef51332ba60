/*
 * Shows a single channel in its own activity. It reads the channel id, name, type, display type
 * and link as strings from the intent, sets the title bar, and on first creation adds one fragment
 * chosen by channel type. Types 2 and 5 get an H5VideoNewsFragment with a ChannelInfoVo argument.
 * Every other type, including values that do not parse, gets a NewsRecycleViewFragment with a
 * NewsChannel argument.
 */
package com.melrario.news.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.melrario.redcloud.common.model.app.ChannelInfoVo;

import com.melrario.news.bean.NewsChannel;
import com.melrario.news.fragment.BaseCtrlFragment;
import com.melrario.news.fragment.H5VideoNewsFragment;
import com.melrario.news.fragment.NewsRecycleViewFragment;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.UIHelper;
import com.melrario.news.widget.MyTextView;
import com.melrario.zstj.R;

/**
 * 单个频道页（网页中打开频道时进入）：频道类型 2（链接）、5（H5页面）显示H5页面，其余显示新闻列表。
 * 参数（均为字符串）：channelId、channelName、channelType、displayType、h5Link
 */
public class NewsChannelActivity extends BaseFragmentActivity {

    private static final String TAG = "NewsChannelActivity";
    //频道id
    private String mChannelId;
    //频道名称
    private String mChannelName;
    //频道类型
    private String mChannelType;
    private String mDisplayType;
    // 跳转地址
    private String mH5Link;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_channel);
        UIHelper.initWindowByDrawble(this);

        mChannelId = getIntent().getStringExtra("channelId");
        mChannelName = getIntent().getStringExtra("channelName");
        mChannelType = getIntent().getStringExtra("channelType");
        mDisplayType = getIntent().getStringExtra("displayType");
        mH5Link = getIntent().getStringExtra("h5Link");

        AppUtils.setViewHeight(findViewById(R.id.detail_title_bar_layout), this);
        MyTextView title = (MyTextView) findViewById(R.id.title);
        title.setText(mChannelName);
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 重建时由 FragmentManager 恢复频道页
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.channel_layout, createChannelFragment(), "tag")
                    .commit();
        }
    }

    /**
     * 按频道类型建立频道页，非数字的参数按 0 处理
     */
    private Fragment createChannelFragment() {
        // "12" becomes 12, while "", "abc" or "-3" become 0, because isDigitsOnly rejects the
        // minus sign. A missing type therefore falls to the list branch.
        int channelId = toInt(mChannelId);
        int channelType = toInt(mChannelType);
        Bundle bundle = new Bundle();
        Fragment fragment;
        if (channelType == 2 || channelType == 5) {
            ChannelInfoVo infoVo = new ChannelInfoVo();
            infoVo.setChannelId(channelId);
            infoVo.setChannelName(mChannelName);
            infoVo.setChannelType(channelType);
            infoVo.setH5Link(mH5Link);
            bundle.putSerializable(BaseCtrlFragment.ARGUMENTS, infoVo);
            fragment = new H5VideoNewsFragment();
        } else {
            NewsChannel channel = new NewsChannel("0", channelId, mChannelName, 0, 1, "");
            channel.setType(channelType);
            // The display type is used only by the list fragment; the ChannelInfoVo branch does
            // not set it.
            channel.setDisplayType(toInt(mDisplayType));
            channel.setH5Link(mH5Link);
            bundle.putSerializable(BaseCtrlFragment.ARGUMENTS, channel);
            fragment = new NewsRecycleViewFragment();
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    private static int toInt(String value) {
        // Only all-digit strings reach parseInt. A digit string beyond int range, such as
        // "99999999999", still passes isDigitsOnly, and parseInt then throws
        // NumberFormatException.
        if (value == null || TextUtils.isEmpty(value) || !TextUtils.isDigitsOnly(value)) {
            return 0;
        }
        return Integer.parseInt(value);
    }
}
