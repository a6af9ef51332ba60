/*
 * Fetches the area list from the server on a background thread, saves it to the local area table,
 * and lists the entries with 7-character codes as cities on the left. Tapping a city fills the
 * right list with that city followed by its counties, read from the local table. Tapping an entry
 * on the right saves the code to the local user, or to Config when there is no user, rewrites the
 * area news channels, sends the choice to the server without waiting for a reply, and finishes
 * with the result. The header shows the current area, and a load error offers a retry that repeats
 * the whole query.
 */
package com.melrario.news.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.melrario.redcloud.common.model.app.AreaVo;

import com.melrario.news.AppContext;
import com.melrario.news.bean.AreaInfo;
import com.melrario.news.bean.NewsChannel;
import com.melrario.news.bean.User;
import com.melrario.news.common.Config;
import com.melrario.news.database.AreaInfoManager;
import com.melrario.news.database.DatabaseHelper;
import com.melrario.news.database.NewsChannelManager;
import com.melrario.news.database.UserManager;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudQueryAreaRequest;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudUpdateInitAreaRequest;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.L;
import com.melrario.news.support.utils.UIHelper;
import com.melrario.zstj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区选择：左边是市，右边是所选的市和它的区县。选中后保存为用户地区，地方频道改为该地区，
 * 把地区（"名称;编码"）告诉服务端，返回 RESULT_OK，AREA_CODE 为所选地区编码。
 * 参数：news_detail（"subscribe_choice"），is_first_run（首次启动时为true）
 */
public class AreaSubscribeActivity extends BaseCtrlActivity {

    private static final String TAG = "AreaSubscribeActivity";
    /**
     * 市级地区编码的长度，区县编码以所属市的编码开头
     */
    private static final int CITY_CODE_LENGTH = 7;

    private ListView mCityList;
    private ListView mCountyList;
    private TextView mCurrentArea;
    /**
     * 市
     */
    private List<AreaInfo> mCities = new ArrayList<AreaInfo>();
    /**
     * 所选的市和它的区县
     */
    private List<AreaInfo> mCounties = new ArrayList<AreaInfo>();
    private DatabaseHelper mHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_subscribe);
        UIHelper.initWindowByDrawble(this);
        mHelper = AppContext.getInstance().getDatabaseHelper();
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        AppUtils.setViewHeight(findViewById(R.id.title_layout), this);
        ((TextView) findViewById(R.id.title)).setText(R.string.channel_screens_area_title);
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mCurrentArea = (TextView) findViewById(R.id.current_area);
        mCityList = (ListView) findViewById(R.id.area_city_list);
        mCountyList = (ListView) findViewById(R.id.area_county_list);
        mCityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mCities directly, because the adapter was built from
                // names(mCities) in the same order.
                showCounty(mCities.get(position));
            }
        });
        mCountyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the city itself, since showCounty puts it first, so a whole city
                // can be chosen.
                chooseArea(mCounties.get(position));
            }
        });
        // A retry reruns initData, which starts a fresh request thread and resets the header.
        setOnLoadDataErrorListener(new OnLoadDataErrorListener() {
            @Override
            public void onError() {
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        User user = UserManager.getInstance(mHelper).getUserInfo();
        // With no local user, the area code saved in Config is used; if neither has a code, the
        // header shows an empty name.
        String areaCode = user != null ? user.getAreaCode() : Config.getInstance().getUserAreaCode();
        String areaName = areaCode == null ? null : AreaInfoManager.getInstance(this).getNameByCode(areaCode);
        mCurrentArea.setText(getString(R.string.channel_screens_current_area, areaName == null ? "" : areaName));

        // The loading state is shown before the request so the screen is not blank while the
        // thread runs.
        showContent(BackGroundType.DEFAULT);
        MelrarioCloudQueryAreaRequest request = new MelrarioCloudQueryAreaRequest();
        request.setHandler(mHandler);
        // The network call runs off the main thread, and its result comes back as a message to
        // mHandler.
        new Thread(request).start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Other message kinds are ignored, and a late result is dropped once the activity is
            // finishing.
            if (msg.what != MelrarioCloudCommand.QUERY_AREA || isFinishing()) {
                return;
            }
            MelrarioCloudQueryAreaRequest request = (MelrarioCloudQueryAreaRequest) msg.obj;
            List<AreaVo> list = request.getResult();
            // An empty list counts as a failure, just like a failed request, and shows the error
            // state.
            if (!request.isOperationSuccess() || list == null || list.isEmpty()) {
                L.e(TAG, "query area failed");
                showContent(BackGroundType.DEFAULT_ERROR);
                return;
            }
            // 服务端的地区保存到本地，区县从本地地区表中查询
            AreaInfoManager.getInstance(AreaSubscribeActivity.this).updataAreaDataBase(list);
            mCities.clear();
            for (AreaVo vo : list) {
                // Entries with null codes or codes of any other length are left out of the city
                // list.
                if (vo.getAreaCode() != null && vo.getAreaCode().length() == CITY_CODE_LENGTH) {
                    AreaInfo city = new AreaInfo();
                    city.setAreaCode(vo.getAreaCode());
                    city.setArea(vo.getAreaName());
                    mCities.add(city);
                }
            }
            mCityList.setAdapter(new ArrayAdapter<String>(AreaSubscribeActivity.this,
                    R.layout.item_area, R.id.area_name, names(mCities)));
            // The first city's counties show by default; with no cities, the right list keeps its
            // earlier contents.
            if (!mCities.isEmpty()) {
                showCounty(mCities.get(0));
            }
            showContent(BackGroundType.CONTENT);
        }
    };

    /**
     * 右边显示市本身和它的区县
     */
    private void showCounty(AreaInfo city) {
        mCounties.clear();
        // The city is added ahead of its counties, so picking the first entry chooses the whole
        // city.
        mCounties.add(city);
        mCounties.addAll(AreaInfoManager.getInstance(this).getCounty(city.getAreaCode()));
        mCountyList.setAdapter(new ArrayAdapter<String>(this, R.layout.item_area, R.id.area_name,
                names(mCounties)));
    }

    private static List<String> names(List<AreaInfo> areas) {
        List<String> names = new ArrayList<String>();
        for (AreaInfo area : areas) {
            names.add(area.getArea());
        }
        return names;
    }

    /**
     * 保存所选地区并返回
     */
    private void chooseArea(AreaInfo area) {
        String code = area.getAreaCode();
        // 还没有本地用户（首次启动）时由启动页写入新用户
        if (!UserManager.getInstance(mHelper).updateUserInfo(code)) {
            Config.getInstance().updateUserAreaCode(code);
        }
        updateAreaChannel(code);

        // The request runs on its own thread with no handler set, so its outcome is not checked
        // before the screen closes.
        MelrarioCloudUpdateInitAreaRequest request = new MelrarioCloudUpdateInitAreaRequest(
                area.getArea() + ";" + code);
        new Thread(request).start();

        // The caller reads the chosen code from the AREA_CODE extra.
        Intent data = new Intent();
        data.putExtra("AREA_CODE", code);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * 地方频道改为所选地区：市级频道改为所选地区的市，区县频道改为所选的区县（只选了市时状态改为2）
     */
    private void updateAreaChannel(String code) {
        // Trace: for a 9-character county code, cityCode is its first 7 characters and countyCode
        // is the full code; for a 7-character city code, cityCode is the code and countyCode is
        // null.
        String cityCode = code.length() > CITY_CODE_LENGTH ? code.substring(0, CITY_CODE_LENGTH) : code;
        String countyCode = code.length() > CITY_CODE_LENGTH ? code : null;
        AreaInfoManager areaManager = AreaInfoManager.getInstance(this);
        NewsChannelManager channelManager = NewsChannelManager.getInstance(mHelper);
        List<NewsChannel> list = channelManager.getAreaChannelList();
        for (NewsChannel channel : list) {
            // A channel whose code has exactly 7 characters is the city channel; every other area
            // channel, including one with a null code, is treated as the county channel.
            if (channel.getAreaCode() != null && channel.getAreaCode().length() == CITY_CODE_LENGTH) {
                channel.setAreaCode(cityCode);
                channel.setName(areaManager.getNameByCode(cityCode));
            } else if (countyCode != null) {
                channel.setAreaCode(countyCode);
                channel.setName(areaManager.getNameByCode(countyCode));
                // Status 1 is set when a county was chosen, and the branch below sets 2 when only
                // a city was chosen.
                channel.setmStatus(1);
            } else {
                channel.setmStatus(2);
            }
        }
        // All area channels are written back in one call after the loop, including any the loop
        // left unchanged.
        channelManager.updateChannelInfo(list);
    }
}
