/*
 * Stores configuration entries keyed by code, keeping one row per code by deleting the existing
 * row before each insert. getSysConfig reads the first matching row back into a SysConfig. Rows
 * pass through CommonDataDao as ContentValues on the way in and as string maps on the way out.
 */
package com.melrario.news.database;

import android.content.ContentValues;

import com.melrario.news.bean.SysConfig;
import com.melrario.news.dao.CommonDataDao;

import java.util.List;
import java.util.Map;

/**
 * 系统配置表管理，每个配置编码只保存一行
 */
public class SysConfigManager {

    private static final String TABLE_NAME = "sys_config_table";
    private static final String CFG_CODE = "cfg_code";
    private static final String CFG_VALUE = "cfg_value";
    private static final String DESCRIPTION = "description";
    private static final String FLAG = "flag";

    private static SysConfigManager mInstance;

    private CommonDataDao mCDao;

    private SysConfigManager(DatabaseHelper helper) {
        mCDao = new CommonDataDao(helper);
    }

    public static SysConfigManager getInstance(DatabaseHelper helper) {
        if (mInstance == null) {
            mInstance = new SysConfigManager(helper);
        }
        return mInstance;
    }

    /**
     * 保存配置项，替换同一编码的旧值
     */
    public boolean insertSysConfig(SysConfig cfg) {
        // A null entry or a null code is rejected before the table is touched.
        if (cfg == null || cfg.getCfgCode() == null) {
            return false;
        }
        // Removes any existing row with this code first, so the insert that follows leaves exactly
        // one row per code. The delete's result is ignored, and the return value reflects the
        // insert alone.
        mCDao.delete(TABLE_NAME, CFG_CODE + "=?", new String[]{cfg.getCfgCode()});
        ContentValues values = new ContentValues();
        values.put(CFG_CODE, cfg.getCfgCode());
        values.put(CFG_VALUE, cfg.getCfgValue());
        values.put(DESCRIPTION, cfg.getDescription());
        values.put(FLAG, cfg.getFlag());
        return mCDao.insert(TABLE_NAME, values);
    }

    /**
     * 按编码读取配置项，没有时返回null
     */
    public SysConfig getSysConfig(String cfgCode) {
        // No ordering is given, and if several rows match, the first one returned is used.
        List<Map<String, String>> maps = mCDao.query(TABLE_NAME, null, CFG_CODE + "=?",
                new String[]{cfgCode}, null);
        if (maps.isEmpty()) {
            return null;
        }
        Map<String, String> map = maps.get(0);
        SysConfig cfg = new SysConfig();
        cfg.setCfgCode(map.get(CFG_CODE));
        cfg.setCfgValue(map.get(CFG_VALUE));
        cfg.setDescription(map.get(DESCRIPTION));
        // Every field is copied as a string, and a column missing from the map gives null.
        cfg.setFlag(map.get(FLAG));
        return cfg;
    }
}
