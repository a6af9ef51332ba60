/*
 * Keeps one locally stored user record, either a tourist or a logged-in user, in the user table
 * through CommonDataDao, and converts it to and from the User bean and the UserInfoVo model.
 * getInstance builds one shared instance on its first call. Rows are inserted only while the table
 * is empty, as isRegister checks, either as a tourist by insertTouristInfo or from a User by
 * insertUserInfo. After that, every change goes through update calls that pass no selection or
 * arguments. getUserInfo reads the first row the query returns, and cleanUserInfoLogin writes
 * tourist values back while keeping the nickname, GUID, device ID and area code.
 */
package com.melrario.news.database;

import android.content.ContentValues;
import android.text.TextUtils;

import cn.melrario.redcloud.common.model.app.UserInfoVo;

import com.melrario.news.AppContext;
import com.melrario.news.bean.User;
import com.melrario.news.dao.CommonDataDao;
import com.melrario.news.database.table.UserTable;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.SPUtils;

import java.util.List;
import java.util.Map;

/**
 * 用户管理
 * 
 */
public class UserManager {
	// 游客用户ID
	public static String TOURIST_ID = "-1";
	
    /**
     * Set by the first getInstance call and returned unchanged afterwards.
     */
    private static  UserManager mInstance;
    
    private CommonDataDao mCDao;
    
    private UserManager(DatabaseHelper helper){
        mCDao = new CommonDataDao(helper);
    }
    
    /**
     * Only the helper passed on the first call is used; later calls get the existing instance
     * whatever helper they pass.
     */
    public static UserManager getInstance(DatabaseHelper helper){
        if(mInstance == null){
            mInstance = new UserManager(helper);
        }
        return mInstance;
    }
    
    /**
     * Reads the stored row, changes only its area code and writes every profile column back
     * through updateUserInfo(User). Returns false without writing when the code is null or empty,
     * or when no row exists or it has no _id; for example "" gives false at once.
     */
    public boolean updateUserInfo(String areaCode){
        
        if(areaCode != null && areaCode.length()>0){
            User user = getUserInfo();
            if(user != null && user.getUid() != null){
                user.setAreaCode(areaCode);
                return updateUserInfo(user);
            }
        }
        
        return false;
    }
    
    /**
     * Returns false for a null user; otherwise the result of the DAO update.
     */
    public boolean updateUserInfo(User user){
        
        if(user == null){
            return false;
        }
        
        // The device ID column is not put here, so the stored device ID keeps its value.
        ContentValues  values = new ContentValues();
        values.put(UserTable.USER_ID, user.getUserId());
        values.put(UserTable.USER_NAME, user.getUserName());
        values.put(UserTable.NICK_NAME, user.getNickName());
        values.put(UserTable.REAL_NAME, user.getRealName());
        values.put(UserTable.ICON, user.getIcon());
        values.put(UserTable.PHONE, user.getPhone());
        values.put(UserTable.AREA_CODE, user.getAreaCode());
        values.put(UserTable.GUID, user.getGuid());
        values.put(UserTable.UNIT_CODE, user.getUnitCode());
        values.put(UserTable.QQ_BAND,user.getQQbangd());
        values.put(UserTable.WX_BAND,user.getWXbangd());
        values.put(UserTable.WB_BAND,user.getWBbangd());
        values.put(UserTable.HEADDRESS,user.getHeaddress());
        values.put(UserTable.POINT_NUMBER,user.getPointNum());
        return mCDao.update(UserTable.TABLE_NAME, values, null, null);
    }

    /**
     * 仅仅更新device ID
     * @param userId
     * @param deviceId
     * @return
     */
    public boolean updateUserDeviceId(String userId, String deviceId){
        // A null device ID is refused before any write.
        if(deviceId == null){
            return false;
        }
        ContentValues  values = new ContentValues();
        // The user ID column is written only when one is given, so passing null leaves the stored
        // user ID as it is.
        if(userId != null) {
            values.put(UserTable.USER_ID, userId);
        }
        values.put(UserTable.USER_DEVICEID, deviceId);
        return mCDao.update(UserTable.TABLE_NAME, values, null, null);
    }

    /**
     * 更新用户信息，使用新登录的用户信息
     * @param user
     * @return
     */
    public boolean updateUserInfoLogin(User user){
        // Returns false for a null user, so callers passing a failed conversion get false.
        if(user == null){
            return false;
        }
        // Writes the same columns as updateUserInfo(User), so the device ID column is left as it
        // is.
        ContentValues  values = new ContentValues();
        values.put(UserTable.USER_ID, user.getUserId());
        values.put(UserTable.USER_NAME, user.getUserName());
        values.put(UserTable.NICK_NAME, user.getNickName());
        values.put(UserTable.REAL_NAME, user.getRealName());
        values.put(UserTable.ICON, user.getIcon());
        values.put(UserTable.PHONE, user.getPhone());
        values.put(UserTable.AREA_CODE, user.getAreaCode());
        values.put(UserTable.GUID, user.getGuid());
        values.put(UserTable.UNIT_CODE, user.getUnitCode());
        values.put(UserTable.QQ_BAND,user.getQQbangd());
        values.put(UserTable.WX_BAND,user.getWXbangd());
        values.put(UserTable.WB_BAND,user.getWBbangd());
        values.put(UserTable.HEADDRESS,user.getHeaddress());
        values.put(UserTable.POINT_NUMBER,user.getPointNum());
        return mCDao.update(UserTable.TABLE_NAME, values, null, null);
    }

    /**
     * Turns the stored row back into a tourist record and returns the result of the update.
     */
    public boolean cleanUserInfoLogin(){
        // Reads through the shared instance rather than this object.
        UserManager userManager = UserManager.getInstance(AppContext.getInstance().getDatabaseHelper());
        User user = userManager.getUserInfo();
        // These defaults of "" are written when no row exists.
        String nike = "";
        String imei = "";
        String deviceid = "";
        String areacode = "";

        if (user != null) {
            nike = user.getNickName();
            imei = user.getGuid();
            // Concatenating with "" turns the device ID into a string, and a null device ID
            // becomes "".
            deviceid = user.getDeviceId() == null ? "" : "" + user.getDeviceId();
            areacode = user.getAreaCode();
        }
        ContentValues values = new ContentValues();
        // "-1" is the same value as TOURIST_ID.
        values.put(UserTable.USER_ID, "-1");
        values.put(UserTable.USER_NAME, "");
        values.put(UserTable.NICK_NAME, nike);
        values.put(UserTable.REAL_NAME, "");
        values.put(UserTable.ICON, "");
        values.put(UserTable.PHONE, "");
        values.put(UserTable.AREA_CODE, areacode);
        values.put(UserTable.GUID, imei);
        values.put(UserTable.USER_DEVICEID, deviceid);
        values.put(UserTable.UNIT_CODE, "");
        values.put(UserTable.QQ_BAND,"");
        values.put(UserTable.WX_BAND,"");
        values.put(UserTable.WB_BAND,"");
        values.put(UserTable.HEADDRESS,"");
        // Points go back to 0, while the other cleared text columns become "".
        values.put(UserTable.POINT_NUMBER,0);
        return mCDao.update(UserTable.TABLE_NAME, values, null, null);
    }

    /**
     * 如果本地存在用户数据的话，不需要再添加
     * @param user
     * @return
     */
    public boolean insertUserInfo(User user) {
        // 如果已注册，则不需要重新创建
        if(user!=null && !isRegister()) {
            // Reached only when the user is non-null and the table has no row; otherwise the
            // method returns false without writing. No device ID column is put on insert.
            ContentValues values = new ContentValues();
            values.put(UserTable.USER_ID, user.getUserId());
            values.put(UserTable.USER_NAME, user.getUserName());
            values.put(UserTable.NICK_NAME, user.getNickName());
            values.put(UserTable.REAL_NAME, user.getRealName());
            values.put(UserTable.ICON, user.getIcon());
            values.put(UserTable.PHONE, user.getPhone());
            values.put(UserTable.AREA_CODE, user.getAreaCode());
            values.put(UserTable.GUID, user.getGuid());
            values.put(UserTable.UNIT_CODE, user.getUnitCode());
            values.put(UserTable.QQ_BAND,user.getQQbangd());
            values.put(UserTable.WX_BAND,user.getWXbangd());
            values.put(UserTable.WB_BAND,user.getWBbangd());
            values.put(UserTable.HEADDRESS,user.getHeaddress());
            values.put(UserTable.POINT_NUMBER,user.getPointNum());
            return mCDao.insert(UserTable.TABLE_NAME, values);
        }
        return false;
    }
    /**
     * 用户信息为空时插入游客标志
     * @return
     */
    public boolean insertTouristInfo(){

        //如果用户表不为空直接  返回false 不插入游客标志
        if(isRegister()) {
            // Any existing row, tourist or logged-in, blocks a second insert.
            return false;
        }else{
            String imei="";
            // Falls back to "" when AppUtils.getGuid() returns null or an empty string; the getter
            // is called up to three times.
            if(AppUtils.getGuid() != null && !TextUtils.isEmpty(AppUtils.getGuid())){
                imei = AppUtils.getGuid();
            }
            ContentValues values = new ContentValues();
            // The tourist row uses user ID "-1", the same value as TOURIST_ID.
            values.put(UserTable.USER_ID, "-1");
            values.put(UserTable.USER_NAME,"");
            values.put(UserTable.NICK_NAME,"");
            values.put(UserTable.REAL_NAME,"");
            values.put(UserTable.ICON,"");
            values.put(UserTable.PHONE,"");
            values.put(UserTable.AREA_CODE,"");
            values.put(UserTable.GUID,imei);
            values.put(UserTable.UNIT_CODE,"");
            values.put(UserTable.QQ_BAND,"");
            values.put(UserTable.WX_BAND, "");
            values.put(UserTable.WB_BAND,"");
            values.put(UserTable.HEADDRESS,"");
            values.put(UserTable.POINT_NUMBER,0);
            return mCDao.insert(UserTable.TABLE_NAME, values);
        }
    }

    /**
     * Queries the whole table with no filter and maps only the first row returned. Returns null
     * when the query gives null or no rows, so callers must check for null.
     */
    public User getUserInfo(){
        List<Map<String, String>> maps = mCDao.query(UserTable.TABLE_NAME,
                null, null, null, null);

        User user = null;
        if(maps != null && !maps.isEmpty()){
            user = new User();
            Map<String,String> map = maps.get(0);
            user.setUid(map.get(UserTable.UID));
            if((boolean)SPUtils.get(AppContext.getInstance(), "login_status", false)){
                user.setUserId(map.get(UserTable.USER_ID));
            }else {
                user.setUserId(map.get(UserTable.USER_ID));
            }
            user.setUserName(map.get(UserTable.USER_NAME));
            user.setNickName(map.get(UserTable.NICK_NAME));
            user.setRealName(map.get(UserTable.REAL_NAME));
            user.setIcon(map.get(UserTable.ICON));
            user.setPhone(map.get(UserTable.PHONE));
            user.setAreaCode(map.get(UserTable.AREA_CODE));
            user.setDeviceId(map.get(UserTable.USER_DEVICEID));
            user.setGuid(map.get(UserTable.GUID));
            user.setUnitCode(map.get(UserTable.UNIT_CODE));
            user.setQQbangd(map.get(UserTable.QQ_BAND));
            user.setWXbangd(map.get(UserTable.WX_BAND));
            user.setWBbangd(map.get(UserTable.WB_BAND));
            user.setHeaddress(map.get(UserTable.HEADDRESS));
            // A missing or empty points value becomes 0, and any other text goes through
            // Integer.parseInt. For example "12" gives 12 and "" gives 0, while text that is not a
            // number throws NumberFormatException.
            if(map.get(UserTable.POINT_NUMBER) != null) {
                if (!(map.get(UserTable.POINT_NUMBER).isEmpty())) {
                    user.setPointNum(Integer.parseInt(map.get(UserTable.POINT_NUMBER)));
                } else {
                    user.setPointNum(0);
                }
            }else{
                user.setPointNum(0);
            }
        }
        return user;
    }

    /**
     * 判断用户信息表中是否有数据，有数据不需要再创建
     * @return
     */
    public boolean isRegister(){
        // True as soon as the query returns at least one row, whether that row is a tourist or a
        // logged-in user.
        Boolean isReg = false;
        List<Map<String, String>> maps = mCDao.query(UserTable.TABLE_NAME,
                null, null, null, null);
        if(maps != null && !maps.isEmpty()){
            isReg = true;
        }
        return isReg;
    }

    /**
     * The insert result is dropped; a null vo converts to null and insertUserInfo then does
     * nothing.
     */
    public void insertUserInfo(UserInfoVo userInfoVo){
        insertUserInfo(UserInfoVo2User(userInfoVo));
    }

    /**
     * Goes through updateUserInfoLogin, and its result is dropped.
     */
    public void updateUserInfo(UserInfoVo userInfoVo){
        updateUserInfoLogin(UserInfoVo2User(userInfoVo));
    }

    /**
     * Returns null for a null vo. Real name, device ID and _id are not set, and the headdress and
     * points become "" and 0 when the vo has null.
     */
    public User UserInfoVo2User(UserInfoVo vo){
        if(vo == null){
            return null;
        }
        User user = new User();
        // The user ID is stored in the bean as text made by String.valueOf.
        user.setUserId(String.valueOf(vo.getUserId()));
        user.setNickName(vo.getNickName());
        user.setUserName(vo.getUserName());
        user.setAreaCode(vo.getAreaCode());
        user.setIcon(vo.getAvatarUrl());
        user.setPhone(vo.getPhoneNum());
        user.setGuid(vo.getImei());
        user.setUnitCode(vo.getOrganizationCode());
        user.setQQbangd(vo.getIsbingdingQQ());
        user.setWXbangd(vo.getIsbingdingWX());
        user.setWBbangd(vo.getIsbingdingWB());
        if(vo.getHeaddress() != null) {
            user.setHeaddress(vo.getHeaddress());
        }else{
            user.setHeaddress("");
        }
        if(vo.getPointNum() != null) {
            user.setPointNum(vo.getPointNum());
        }else{
            user.setPointNum(0);
        }
        return user;
    }

    /**
     * 获取本地用户信息,转成 UserInfoVo
     * @return UserInfoVo
     */
    public UserInfoVo getUserInfoVO(){
        // Returns null when no row is stored, because getUserInfo then gives null.
        User user = getUserInfo();
        return constructChannelObject(user);
    }

    /**
     * Converts a User back to UserInfoVo, passing null through. Real name, device ID and _id are
     * not copied.
     */
    public UserInfoVo constructChannelObject(User user) {
        if(user == null){
            return null;
        }
        UserInfoVo userInfoVo = new UserInfoVo();
        userInfoVo.setUserId(user.getUserId());
        userInfoVo.setNickName(user.getNickName());
        userInfoVo.setAreaCode(user.getAreaCode());
        userInfoVo.setAvatarUrl(user.getIcon());
        userInfoVo.setPhoneNum(user.getPhone());
        userInfoVo.setUserName(user.getUserName());
        userInfoVo.setImei(user.getGuid());
        userInfoVo.setOrganizationCode(user.getUnitCode());
        userInfoVo.setIsbingdingQQ(user.getQQbangd());
        userInfoVo.setIsbingdingWX(user.getWXbangd());
        userInfoVo.setIsbingdingWB(user.getWBbangd());
        userInfoVo.setHeaddress(user.getHeaddress());
        userInfoVo.setPointNum(user.getPointNum());
        return userInfoVo;
    }
}
