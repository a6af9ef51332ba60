/*
 * Lets the user reorder, remove and add news channels across two grids, each backed by a
 * DragAdapter over lists read from NewsChannelManager. Group "1" fills my channels, and groups "2"
 * and "3" together fill more channels. Clicks move a channel between the two adapters, and a
 * long-press drag swaps two positions. Tapping one of my channels outside edit mode records its
 * name and finishes. finish is where saving happens: if either adapter reports a change, both
 * lists are written to the database as groups 1 and 2, and my channels are uploaded on a
 * background thread. onDestroy then posts the open-channel event.
 */
package com.melrario.news.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.DragEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melrario.redcloud.common.model.app.ChannelInfoVo;
import cn.melrario.redcloud.common.model.app.DeviceChannel;

import com.melrario.news.AppContext;
import com.melrario.news.adapter.DragAdapter;
import com.melrario.news.bean.NewsChannel;
import com.melrario.news.database.DatabaseHelper;
import com.melrario.news.database.NewsChannelManager;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudUploadDeviceChannelRequest;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.L;
import com.melrario.news.support.utils.UIHelper;
import com.melrario.zstj.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 频道管理：上面是我的频道（可拖动排序，编辑时点击删除），下面是更多频道（点击添加）。
 * 不在编辑状态时点击我的频道，返回首页并切换到该频道。
 * 离开页面时频道有变化则保存到本地数据库（我的频道为第1组，其余为第2组），
 * 并把我的频道列表上传到服务端，返回 RESULT_OK。
 */
public class NewsCustomChannelActivity extends BaseCtrlActivity {

    private static final String TAG = "NewsCustomChannelActivity";

    private GridView mUserGrid;
    private GridView mOtherGrid;
    private TextView mEdit;
    /**
     * 我的频道
     */
    private DragAdapter mUserAdapter;
    /**
     * 更多频道
     */
    private DragAdapter mOtherAdapter;
    /**
     * 点击进入的频道，页面销毁（首页已经重新读取频道）后再通知首页切换
     */
    private String mOpenChannelName;
    private DatabaseHelper mHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_custom_channel);
        UIHelper.initWindowByDrawble(this);
        mHelper = AppContext.getInstance().getDatabaseHelper();
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        AppUtils.setViewHeight(findViewById(R.id.title_layout), this);
        ((TextView) findViewById(R.id.title)).setText(R.string.channel_screens_custom_title);
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEdit = (TextView) findViewById(R.id.edit_channel);
        mEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user adapter's isShowDel flag is the edit state, and the button toggles it.
                setEditMode(!mUserAdapter.isShowDel);
            }
        });
        mUserGrid = (GridView) findViewById(R.id.user_channel_grid);
        mOtherGrid = (GridView) findViewById(R.id.other_channel_grid);
    }

    @Override
    protected void initData() {
        NewsChannelManager manager = NewsChannelManager.getInstance(mHelper);
        List<NewsChannel> userList = manager.getChannelList("1");
        // 可选的和删除过的频道都可以添加
        List<NewsChannel> otherList = manager.getChannelList("2");
        // Group 3 entries are appended after group 2. On save, both are written back as group 2,
        // so the distinction between them is not kept.
        otherList.addAll(manager.getChannelList("3"));
        mUserAdapter = new DragAdapter(this, userList);
        // 拖动时不另画浮动的频道，放下的位置直接显示频道名
        mUserAdapter.setShowDropItem(true);
        mUserGrid.setAdapter(mUserAdapter);
        mOtherAdapter = new DragAdapter(this, otherList);
        mOtherGrid.setAdapter(mOtherAdapter);

        mUserGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NewsChannel channel = mUserAdapter.getItem(position);
                // In edit mode the channel is marked with setRemove, removed with remove, and then
                // handed to the other adapter with addItem. The order matters because the channel
                // was read before removal.
                if (mUserAdapter.isShowDel) {
                    // 编辑时点击：移到更多频道
                    mUserAdapter.setRemove(position);
                    mUserAdapter.remove();
                    mOtherAdapter.addItem(channel);
                } else {
                    // Outside edit mode, the name is stored and finish runs the save. The switch
                    // event itself is posted later, in onDestroy.
                    mOpenChannelName = channel.getName();
                    finish();
                }
            }
        });
        // 长按进入编辑并拖动，放下的位置与原位置交换
        mUserGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                setEditMode(true);
                // The start position is passed as the drag's local state and read back on drop. No
                // ClipData is needed because the drag stays within this grid.
                view.startDrag(null, new View.DragShadowBuilder(view), position, 0);
                return true;
            }
        });
        mUserGrid.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                if (event.getAction() == DragEvent.ACTION_DROP) {
                    int from = (Integer) event.getLocalState();
                    // pointToPosition returns INVALID_POSITION for a drop outside any item, and
                    // then nothing changes. Dragging item 0 onto item 3 calls exchange(0, 3).
                    int to = mUserGrid.pointToPosition((int) event.getX(), (int) event.getY());
                    if (to != AdapterView.INVALID_POSITION && to != from) {
                        mUserAdapter.exchange(from, to);
                    }
                }
                // Returning true for every event, including DRAG_STARTED, is what lets the grid go
                // on to receive the drop.
                return true;
            }
        });
        mOtherGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 添加到我的频道末尾
                NewsChannel channel = mOtherAdapter.getItem(position);
                mOtherAdapter.setRemove(position);
                mOtherAdapter.remove();
                mUserAdapter.addItem(channel);
            }
        });
    }

    private void setEditMode(boolean edit) {
        mUserAdapter.setShowDel(edit);
        mEdit.setText(edit ? R.string.channel_screens_edit_done : R.string.channel_screens_edit);
    }

    @Override
    public void finish() {
        // The null check guards against finish running before the adapters exist. Both adapters
        // are created together in initData.
        if (mUserAdapter != null && (mUserAdapter.isListChanged() || mOtherAdapter.isListChanged())) {
            saveChannel();
            // RESULT_OK is set only when something changed; an unchanged list leaves the result as
            // it was.
            setResult(Activity.RESULT_OK);
        }
        super.finish();
    }

    /**
     * 保存频道：本地数据库按新的顺序重建频道，并上传我的频道列表
     */
    private void saveChannel() {
        List<NewsChannel> userList = mUserAdapter.getChannnelLst();
        NewsChannelManager.getInstance(mHelper).initChannelInfoByGroupV3(
                toChannelInfo(userList, 1), toChannelInfo(mOtherAdapter.getChannnelLst(), 2), null);

        List<DeviceChannel> deviceChannels = new LinkedList<DeviceChannel>();
        // The same device id from AppUtils.getGuid goes into the imei field of every uploaded
        // entry.
        String imei = AppUtils.getGuid();
        for (NewsChannel channel : userList) {
            DeviceChannel deviceChannel = new DeviceChannel();
            deviceChannel.setAreaCode(channel.getAreaCode());
            deviceChannel.setChannelId(channel.getId());
            deviceChannel.setImei(imei);
            deviceChannels.add(deviceChannel);
        }
        // The database is updated before the upload starts. The upload reply reaches
        // mChannelHandler even after the activity has closed.
        startRequest(new MelrarioCloudUploadDeviceChannelRequest(deviceChannels));
    }

    private void startRequest(BaseMelrarioCloud request) {
        request.setHandler(mChannelHandler);
        new Thread(request).start();
    }

    /**
     * 频道转为数据库保存用的栏目信息，顺序即显示顺序
     */
    private List<ChannelInfoVo> toChannelInfo(List<NewsChannel> list, int status) {
        List<ChannelInfoVo> result = new ArrayList<ChannelInfoVo>();
        for (int i = 0; i < list.size(); i++) {
            NewsChannel channel = list.get(i);
            ChannelInfoVo vo = new ChannelInfoVo();
            vo.setChannelId(channel.getId());
            vo.setChannelName(channel.getName());
            // The priority is the list index, so the grid order becomes the saved order: the first
            // channel gets 0, the second 1.
            vo.setPriority(i);
            vo.setAreaCode(channel.getAreaCode());
            vo.setStuats(status);
            vo.setChannelType(channel.getType());
            // A null display type leaves the ChannelInfoVo field at its own default.
            if (channel.getDisplayType() != null) {
                vo.setDisplayType(channel.getDisplayType());
            }
            vo.setIsLocal(channel.getIsLocal());
            vo.setH5Link(channel.getH5Link());
            vo.setIsBigFocus(channel.getIsBigFocus());
            vo.setLogoPosition(channel.getLogoPosition());
            vo.setTopicShowFlag(channel.getTopicShowFlag());
            String forceSortFlag = channel.getForceSortFlag();
            // Only an all-digit flag is copied, so "1" becomes 1, while "" or "yes" leave it
            // unset.
            if (forceSortFlag != null && !TextUtils.isEmpty(forceSortFlag) && TextUtils.isDigitsOnly(forceSortFlag)) {
                vo.setForceSortFlag(Integer.valueOf(forceSortFlag));
            }
            result.add(vo);
        }
        return result;
    }

    /**
     * 服务端保存结果：页面已关闭，失败只记录日志
     */
    @SuppressLint("HandlerLeak")
    private Handler mChannelHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.what is logged as the command so the failing request can be identified.
            BaseMelrarioCloud request = (BaseMelrarioCloud) msg.obj;
            if (!request.isOperationSuccess()) {
                L.e(TAG, "save user channel failed, cmd: " + msg.what + ", " + request.getFailMessage());
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mOpenChannelName != null) {
            // The event is the text "openChannel" followed by the name, so a channel named
            // "Sports" posts "openChannelSports".
            EventBus.getDefault().post("openChannel" + mOpenChannelName);
        }
    }
}
