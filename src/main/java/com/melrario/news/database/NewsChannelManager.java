/*
 * Stores the server's channel lists in one local table tagged as groups 1, 2 and 3, and reads them
 * back as NewsChannel objects. initChannelInfoByGroupV3 clears the table and refills it with
 * insertGroup, unless the guest-keep rule below applies. Reads go through CommonDataDao, which
 * returns rows as maps from column name to string, and toChannels turns those into NewsChannel
 * objects, parsing numeric columns with toInt. updateChannelInfo edits existing rows in place,
 * keyed by the row id column.
 */
package com.melrario.news.database;

import android.content.ContentValues;

import cn.melrario.redcloud.common.model.app.ChannelInfoVo;

import com.melrario.news.AppContext;
import com.melrario.news.bean.NewsChannel;
import com.melrario.news.dao.CommonDataDao;
import com.melrario.news.support.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 频道表管理：服务端下发的三组频道保存在本地，地方频道随用户地区改变
 */
public class NewsChannelManager {

    private static final String TABLE_NAME = "news_channel_table";
    private static final String UID = "_id";
    private static final String ID = "id";
    private static final String NAME = "name";
    private static final String DISPLAY_ORDER = "display_order";
    private static final String AREA_CODE = "areacode";
    private static final String STATUS = "status";
    private static final String GROUP_ID = "group_id";
    private static final String TYPE = "type";
    private static final String DISPLAY_TYPE = "display_type";
    private static final String IS_LOCAL = "is_local";
    private static final String H5_LINK = "h5_link";
    private static final String IS_BIG_FOCUS = "isBigFocus";
    private static final String LOGO_POSITION = "logoPosition";
    private static final String FORCE_SORT_FLAG = "forceSortFlag";
    private static final String TOPIC_SHOW_FLAG = "topicShowFlag";

    private static NewsChannelManager mInstance;

    private CommonDataDao mCDao;

    private NewsChannelManager(DatabaseHelper helper) {
        mCDao = new CommonDataDao(helper);
    }

    /**
     * Only the first helper passed in is used; later calls ignore their argument.
     */
    public static NewsChannelManager getInstance(DatabaseHelper helper) {
        if (mInstance == null) {
            mInstance = new NewsChannelManager(helper);
        }
        return mInstance;
    }

    /**
     * 用服务端下发的三组频道替换本地频道，组号依次为1、2、3。
     * 服务端对游客只下发默认频道（游客编辑的频道按设备上传，查询时不带设备），所以游客本地已有频道时
     * 不替换，编辑过的频道下次启动还在；频道管理保存编辑时只有两组（thirdGroup为null），照常替换
     */
    public synchronized boolean initChannelInfoByGroupV3(List<ChannelInfoVo> firstGroup,
                                                         List<ChannelInfoVo> secondGroup,
                                                         List<ChannelInfoVo> thirdGroup) {
        // All three conditions must hold to skip the replacement: a full three-group set, no
        // stored login flag set to true (a missing value counts as a guest), and an existing group
        // 1. In that case the method returns true without writing.
        if (thirdGroup != null && !(Boolean) SPUtils.get(AppContext.getInstance(), "login_status", false)
                && !getChannelList("1").isEmpty()) {
            return true;
        }
        // The delete's own result is not part of the returned value; only the inserts decide it.
        mCDao.delete(TABLE_NAME, null, null);
        boolean result = insertGroup(firstGroup, 1);
        // The non-short-circuit &= still inserts the later groups after an earlier group fails,
        // and the result ends up false.
        result &= insertGroup(secondGroup, 2);
        result &= insertGroup(thirdGroup, 3);
        return result;
    }

    /**
     * A null group writes nothing and counts as success, and so does an empty list.
     */
    private boolean insertGroup(List<ChannelInfoVo> group, int groupId) {
        boolean result = true;
        if (group == null) {
            return true;
        }
        for (ChannelInfoVo vo : group) {
            ContentValues values = new ContentValues();
            values.put(ID, vo.getChannelId());
            values.put(NAME, vo.getChannelName());
            values.put(DISPLAY_ORDER, vo.getPriority());
            values.put(AREA_CODE, vo.getAreaCode());
            values.put(STATUS, vo.getStuats());
            values.put(GROUP_ID, groupId);
            values.put(TYPE, vo.getChannelType());
            values.put(DISPLAY_TYPE, vo.getDisplayType());
            values.put(IS_LOCAL, vo.getIsLocal());
            values.put(H5_LINK, vo.getH5Link());
            values.put(IS_BIG_FOCUS, vo.getIsBigFocus());
            values.put(LOGO_POSITION, vo.getLogoPosition());
            values.put(FORCE_SORT_FLAG, vo.getForceSortFlag());
            values.put(TOPIC_SHOW_FLAG, vo.getTopicShowFlag());
            // One failed insert makes the result false, but the loop keeps inserting the rest.
            result &= mCDao.insert(TABLE_NAME, values);
        }
        return result;
    }

    /**
     * 某一组的频道，按显示顺序
     */
    public List<NewsChannel> getChannelList(String groupId) {
        // groupId is passed as text, for example "1" for the first group, and rows come back
        // ordered by the display_order column.
        return toChannels(mCDao.query(TABLE_NAME, null, GROUP_ID + "=?", new String[]{groupId},
                DISPLAY_ORDER));
    }

    /**
     * 地方频道（市级和区县）
     */
    public List<NewsChannel> getAreaChannelList() {
        // Selects rows whose is_local column holds 1, across all groups.
        return toChannels(mCDao.query(TABLE_NAME, null, IS_LOCAL + "=?", new String[]{"1"},
                DISPLAY_ORDER));
    }

    /**
     * 按行更新频道的名称、地区和状态，全部更新成功时返回true
     */
    public synchronized boolean updateChannelInfo(List<NewsChannel> list) {
        // An empty list returns true without touching the table.
        boolean result = true;
        for (NewsChannel channel : list) {
            ContentValues values = new ContentValues();
            values.put(NAME, channel.getName());
            values.put(AREA_CODE, channel.getAreaCode());
            values.put(STATUS, channel.getmStatus());
            // Rows are matched on _id through getUid. Channels read by getChannelList or
            // getAreaChannelList carry it, because toChannels copies it from the _id column.
            result &= mCDao.update(TABLE_NAME, values, UID + "=?", new String[]{channel.getUid()});
        }
        return result;
    }

    /**
     * Columns missing from a row map leave string fields null and int fields 0.
     */
    private List<NewsChannel> toChannels(List<Map<String, String>> maps) {
        List<NewsChannel> list = new ArrayList<NewsChannel>();
        for (Map<String, String> map : maps) {
            NewsChannel channel = new NewsChannel();
            channel.setUid(map.get(UID));
            channel.setId(toInt(map.get(ID)));
            channel.setName(map.get(NAME));
            channel.setDisplayOrder(toInt(map.get(DISPLAY_ORDER)));
            channel.setAreaCode(map.get(AREA_CODE));
            channel.setmStatus(toInt(map.get(STATUS)));
            channel.setGroupId(toInt(map.get(GROUP_ID)));
            channel.setType(toInt(map.get(TYPE)));
            channel.setDisplayType(toInt(map.get(DISPLAY_TYPE)));
            channel.setIsLocal(toInt(map.get(IS_LOCAL)));
            channel.setH5Link(map.get(H5_LINK));
            channel.setIsBigFocus(toInt(map.get(IS_BIG_FOCUS)));
            channel.setLogoPosition(toInt(map.get(LOGO_POSITION)));
            // forceSortFlag stays a string, unlike the other flag columns, which are parsed to
            // int.
            channel.setForceSortFlag(map.get(FORCE_SORT_FLAG));
            channel.setTopicShowFlag(toInt(map.get(TOPIC_SHOW_FLAG)));
            list.add(channel);
        }
        return list;
    }

    private static int toInt(String value) {
        // Example: null or "" gives 0, and "12" gives 12. Non-numeric text throws
        // NumberFormatException.
        return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
    }
}
