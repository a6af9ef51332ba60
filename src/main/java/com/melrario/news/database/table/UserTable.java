/*
 * Names the local user table and its columns, used by UserManager both as ContentValues keys and
 * as keys of the row maps returned by queries.
 */
package com.melrario.news.database.table;

/**
 * 用户表
 * 
 */
public class UserTable {

    public static final String TABLE_NAME = "user_table";

    /**
     * The row key, read into the bean's uid; updateUserInfo(String) needs it to be non-null.
     */
    public static final String UID            = "_id";
    public static final String USER_ID        = "user_id";	// 用户ID
    public static final String USER_NAME      = "user_name";	// 用户账号
    public static final String NICK_NAME      = "nick_name";	// 昵称
    public static final String REAL_NAME      = "real_name";	// 真实姓名
    public static final String ICON           = "icon";			// 头像
    public static final String PHONE          = "phone";		// 电话
    public static final String AREA_CODE      = "area_code";	// 归属地
    public static final String GUID          	= "guid";	// 唯一标识
    public static final String USER_DEVICEID 	= "user_deviceid";	// 设备deviceID
    public static final String UNIT_CODE          = "unit_code";	// 归属单位code
    public static final String QQ_BAND = "qq_band";
    public static final String WX_BAND = "wx_band";
    public static final String WB_BAND = "wb_band";
    public static final String HEADDRESS = "headdress";
    /**
     * Stored values come back as strings, and UserManager.getUserInfo parses them to int, with 0
     * for empty or missing.
     */
    public static final String POINT_NUMBER = "pointNum";
    
}
