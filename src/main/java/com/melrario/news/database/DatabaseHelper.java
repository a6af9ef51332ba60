/*
 * Creates and migrates the app's SQLite database through Android's SQLiteOpenHelper, shared as one
 * lazily built instance. When the file does not exist yet, the framework calls onCreate, which
 * runs eight CREATE TABLE statements kept as string constants here. When the stored version is
 * lower than VERSION, the framework calls onUpgrade, which picks one branch by the exact old
 * version and runs ALTER TABLE constants to add only the columns that version lacks. Most branches
 * also empty the channel table and call CacheUtils with the key "video_tabname".
 */
package com.melrario.news.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melrario.news.support.utils.CacheUtils;

/**
 * Single helper for melrario_moment.db. Fresh installs get the full schema from onCreate, and older
 * databases reach the same columns through onUpgrade.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Context given to the constructor, kept so other code can reach it through getContext().
     */
    private final Context mContext;

    public static final String DB_NAME = "melrario_moment.db";

    /**
     * Raising this makes the framework call onUpgrade on databases stored with a lower number.
     * onUpgrade compares newVersion to this constant, so a bump needs a new or changed branch
     * there.
     */
    public static final int VERSION = 10;

    /**
     * Holds the single helper built by getInstance; it stays null until the first call.
     */
    private static DatabaseHelper mInstance = null;

    /**
     * Builds the helper on the first call and returns that same object afterwards. The context
     * passed on later calls is ignored, so the first caller's context is the one the helper keeps.
     */
    public static DatabaseHelper getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new DatabaseHelper(context);
        }
        return mInstance;
    }

    /*********************************************
     * 第一次创建数据库时要执行的语句
     ********************************************/

    // 频道表
    static final String CREATE_NEWS_CHANNEL_TABLE_SQL = "create table news_channel_table("
            + "_id integer primary key autoincrement,"
            + "id integer,"
            + "name text,"
            + "display_order integer,"
            + "areacode text,"
            + "status integer,"
            + "group_id integer,"
            + "type integer,"
            + "display_type integer DEFAULT(1),"
            + "is_local integer DEFAULT(0),"
            + "h5_link text,"
            + "isBigFocus integer DEFAULT(0),"
            + "logoPosition integer DEFAULT(0),"
            + "forceSortFlag text,"
            + "topicShowFlag integer DEFAULT(0)"
            + ");";

    // 频道订阅表
    static final String CREATE_COLUMN_SUBSCRIBE_TABLE_SQL = "create table column_subscribe_table("
            + "_id integer primary key autoincrement,"
            + "id integer,"
            + "name text,"
            + "logo_url text," + "sum text,"
            + "description text" + ");";


    // 系统配置表
    static final String CREATE_SYSTEM_CONFIG_TABLE_SQL = "create table sys_config_table("
            + "_id integer primary key autoincrement,"
            + "cfg_code text,"
            + "cfg_value text,"
            + "description text," + "flag integer" + ");";

    // 用户信息表
    static final String CREATE_USER_TABLE_SQL = "create table user_table("
            + "_id integer primary key autoincrement,"
            + "user_id text,"
            + "user_name text,"
            + "nick_name text,"
            + "real_name text,"
            + "icon text,"
            + "phone text,"
            + "area_code text,"
            + "guid text,"
            + "unit_code text,"
            + "qq_band text,"
            + "wx_band text,"
            + "wb_band text,"
            + "user_deviceid text,"
            + "headdress text,"
            + "pointNum integer"
            + ");";

    // 声音表
    static final String CREATE_VOICE_TABLE_SQL = "create table voice_table("
            + "_id integer primary key autoincrement,"
            + "voice_id text,"
            + "voice_title text,"
            + "author text,"
            + "pubdate text,"
            + "area_city text,"
            + "area_country text,"
            + "voice_type text,"
            + "creat_time text" + ");";

    // 我的收藏表
    static final String CREATE_NEWS_COLLECT_TABLE_SQL = "create table news_collect_table("
            + "_id integer primary key autoincrement,"
            + "content_id text,"
            + "content_type integer,"
            + "title text,"
            + "title_img text,"
            + "creat_time text" + ");";

    // 专版频道分组表
    static final String CREATE_COLUMN_SUBSCRIBE_CLASS_TABLE_SQL = "create table column_subscribe_class_table("
            + "_id" + " integer primary key autoincrement," + "name"
            + " text," + "groupId" + " text" + ");";

    // 按分组的专版频道表
    static final String CREATE_COLUMN_SUBSCRIBE_BY_CLASS_TABLE_SQL = "create table column_subscribe_by_class_table("
            + "_id" + " integer primary key autoincrement,"
            + "channelname" + " text," + "channelid" + " integer,"
            + "channelimg" + " text," + "channeldesc" + " text,"
            + "status" + " text," + "classid" + " text" + ");";

    /**
     * Private, so instances only come from getInstance. The null cursor factory selects SQLite's
     * default cursors.
     */
    private DatabaseHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
        mContext = context;

    }

    /**
     * Returns the context captured at construction, which is the one from the first getInstance
     * call.
     */
    public Context getContext() {
        return mContext;
    }

    /**
     * Runs only when the database file is new. These statements already contain every column the
     * ALTER constants below add, so a fresh install never goes through onUpgrade.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL(CREATE_NEWS_CHANNEL_TABLE_SQL);
        db.execSQL(CREATE_COLUMN_SUBSCRIBE_TABLE_SQL);
        db.execSQL(CREATE_SYSTEM_CONFIG_TABLE_SQL);
        db.execSQL(CREATE_USER_TABLE_SQL);
        db.execSQL(CREATE_VOICE_TABLE_SQL);
        db.execSQL(CREATE_NEWS_COLLECT_TABLE_SQL);
        db.execSQL(CREATE_COLUMN_SUBSCRIBE_CLASS_TABLE_SQL);
        db.execSQL(CREATE_COLUMN_SUBSCRIBE_BY_CLASS_TABLE_SQL);
    }

    /**
     * The channel ALTER constants are numbered in the order the columns appear in the create
     * statement. SQLite rejects ADD COLUMN for a name the table already has, so each one may run
     * only against a version that lacks that column.
     */
    static final String ALTER_NEWS_CHANNEL_TABLE_SQL1 = "ALTER TABLE news_channel_table ADD COLUMN group_id integer  DEFAULT(1);";
    static final String ALTER_NEWS_CHANNEL_TABLE_SQL2 = "ALTER TABLE news_channel_table ADD COLUMN type integer  DEFAULT(1);";
    static final String ALTER_NEWS_CHANNEL_TABLE_SQL3 = "ALTER TABLE news_channel_table ADD COLUMN display_type integer  DEFAULT(1);";
    static final String ALTER_NEWS_CHANNEL_TABLE_SQL4 = "ALTER TABLE news_channel_table ADD COLUMN is_local integer DEFAULT(0);";
    static final String ALTER_NEWS_CHANNEL_TABLE_SQL5 = "ALTER TABLE news_channel_table ADD COLUMN h5_link text;";
    static final String ALTER_NEWS_CHANNEL_TABLE_SQL6 = "ALTER TABLE news_channel_table ADD COLUMN isBigFocus integer DEFAULT(0);";
    static final String ALTER_NEWS_CHANNEL_TABLE_SQL7 = "ALTER TABLE news_channel_table ADD COLUMN logoPosition integer DEFAULT(0);";
    /**
     * Despite its prefix, this adds the description column to column_subscribe_table, not to the
     * channel table.
     */
    static final String ALTER_NEWS_CHANNEL_TABLE_SQL8 = "ALTER TABLE column_subscribe_table ADD COLUMN description text;";
    static final String ALTER_NEWS_CHANNEL_TABLE_SQL9 = "ALTER TABLE news_channel_table ADD COLUMN forceSortFlag text;";
    static final String ALTER_NEWS_CHANNEL_TABLE_SQL10 = "ALTER TABLE news_channel_table ADD COLUMN topicShowFlag integer DEFAULT(0);";

    /**
     * ALTER_USER_TABLE_SQL through SQL7 add the user_table columns from unit_code to pointNum, in
     * the same order as the create statement.
     */
    static final String ALTER_USER_TABLE_SQL = "ALTER TABLE user_table ADD COLUMN unit_code text;";
    static final String ALTER_USER_TABLE_SQL2 = "ALTER TABLE user_table ADD COLUMN qq_band text;";
    static final String ALTER_USER_TABLE_SQL3 = "ALTER TABLE user_table ADD COLUMN wx_band text;";
    static final String ALTER_USER_TABLE_SQL4 = "ALTER TABLE user_table ADD COLUMN wb_band text;";
    static final String ALTER_USER_TABLE_SQL5 = "ALTER TABLE user_table ADD COLUMN user_deviceid text;";
    static final String ALTER_USER_TABLE_SQL6 = "ALTER TABLE user_table ADD COLUMN headdress text;";
    static final String ALTER_USER_TABLE_SQL7 = "ALTER TABLE user_table ADD COLUMN pointNum integer;";

    /**
     * Each branch matches one exact oldVersion, and only when newVersion equals VERSION. Any other
     * pair runs nothing, so the schema stays as it was while the stored version still rises. The
     * statements in a branch run in sequence, and the first one that fails throws out of this
     * method.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 每个旧版本分别补上升级到当前版本所缺少的列
        if (oldVersion == 1 && newVersion == VERSION) {
            // Version 1 has none of the later channel columns, so all ten channel ALTERs run,
            // starting with group_id and type.
            db.execSQL(ALTER_NEWS_CHANNEL_TABLE_SQL1);
            db.execSQL(ALTER_NEWS_CHANNEL_TABLE_SQL2);
            db.execSQL(ALTER_NEWS_CHANNEL_TABLE_SQL3);
            db.execSQL(ALTER_NEWS_CHANNEL_TABLE_SQL4);
            db.execSQL(ALTER_NEWS_CHANNEL_TABLE_SQL5);
            db.execSQL(ALTER_NEWS_CHANNEL_TABLE_SQL6);
            db.execSQL(ALTER_NEWS_CHANNEL_TABLE_SQL7);
            db.execSQL(ALTER_NEWS_CHANNEL_TABLE_SQL8);
            db.execSQL(ALTER_NEWS_CHANNEL_TABLE_SQL9);
            db.execSQL(ALTER_NEWS_CHANNEL_TABLE_SQL10);

            // Version 1 also lacks every added user column, so this branch alone runs
            // ALTER_USER_TABLE_SQL, which adds unit_code.
            db.execSQL(ALTER_USER_TABLE_SQL);
            db.execSQL(ALTER_USER_TABLE_SQL2);
            db.execSQL(ALTER_USER_TABLE_SQL3);
            db.execSQL(ALTER_USER_TABLE_SQL4);
            db.execSQL(ALTER_USER_TABLE_SQL5);
            db.execSQL(ALTER_USER_TABLE_SQL6);
            db.execSQL(ALTER_USER_TABLE_SQL7);

            // Removes all channel rows. Old rows would otherwise keep the defaults of the new
            // columns, for example display_type 1 and is_local 0.
            db.execSQL("DELETE FROM news_channel_table");
            // Called in every branch, even those that leave the channel table untouched.
            CacheUtils.clearMostRecentlySearchWords("video_tabname");
        } else if (oldVersion == 2 && newVersion == VERSION) {
            // Versions 2 and 3 already have group_id and type, so the channel ALTERs start at SQL3
            // (display_type).
            db.execSQL(ALTER_NEWS_CHANNEL_TABLE_SQL3);
            db.execSQL(ALTER_NEWS_CHANNEL_TABLE_SQL4);
            db.execSQL(ALTER_NEWS_CHANNEL_TABLE_SQL5);
            db.execSQL(ALTER_NEWS_CHANNEL_TABLE_SQL6);
            db.execSQL(ALTER_NEWS_CHANNEL_TABLE_SQL7);
            db.execSQL(ALTER_NEWS_CHANNEL_TABLE_SQL8);
            db.execSQL(ALTER_NEWS_CHANNEL_TABLE_SQL9);
            db.execSQL(ALTER_NEWS_CHANNEL_TABLE_SQL10);

            // Version 2 still lacks unit_code, so the user ALTERs start at the first one, as in
            // the version 1 branch.
            db.execSQL(ALTER_USER_TABLE_SQL);
            db.execSQL(ALTER_USER_TABLE_SQL2);
            db.execSQL(ALTER_USER_TABLE_SQL3);
            db.execSQL(ALTER_USER_TABLE_SQL4);
            db.execSQL(ALTER_USER_TABLE_SQL5);
            db.execSQL(ALTER_USER_TABLE_SQL6);
            db.execSQL(ALTER_USER_TABLE_SQL7);

            db.execSQL("DELETE FROM news_channel_table");
            CacheUtils.clearMostRecentlySearchWords("video_tabname");
        } else if (oldVersion == 3 && newVersion == VERSION) {
            db.execSQL(ALTER_NEWS_CHANNEL_TABLE_SQL3);
            db.execSQL(ALTER_NEWS_CHANNEL_TABLE_SQL4);
            db.execSQL(ALTER_NEWS_CHANNEL_TABLE_SQL5);
            db.execSQL(ALTER_NEWS_CHANNEL_TABLE_SQL6);
            db.execSQL(ALTER_NEWS_CHANNEL_TABLE_SQL7);
            db.execSQL(ALTER_NEWS_CHANNEL_TABLE_SQL8);
            db.execSQL(ALTER_NEWS_CHANNEL_TABLE_SQL9);
            db.execSQL(ALTER_NEWS_CHANNEL_TABLE_SQL10);

            // Version 3 already has unit_code, so this branch starts at qq_band (SQL2). Running
            // SQL1 here would fail with a duplicate column.
            db.execSQL(ALTER_USER_TABLE_SQL2);
            db.execSQL(ALTER_USER_TABLE_SQL3);
            db.execSQL(ALTER_USER_TABLE_SQL4);
            db.execSQL(ALTER_USER_TABLE_SQL5);
            db.execSQL(ALTER_USER_TABLE_SQL6);
            db.execSQL(ALTER_USER_TABLE_SQL7);

            db.execSQL("DELETE FROM news_channel_table");
            CacheUtils.clearMostRecentlySearchWords("video_tabname");
        } else if (oldVersion == 4 && newVersion == VERSION) {
            // Version 4 already has display_type, so the channel ALTERs start at is_local (SQL4).
            db.execSQL(ALTER_NEWS_CHANNEL_TABLE_SQL4);
            db.execSQL(ALTER_NEWS_CHANNEL_TABLE_SQL5);
            db.execSQL(ALTER_NEWS_CHANNEL_TABLE_SQL6);
            db.execSQL(ALTER_NEWS_CHANNEL_TABLE_SQL7);
            db.execSQL(ALTER_NEWS_CHANNEL_TABLE_SQL8);
            db.execSQL(ALTER_NEWS_CHANNEL_TABLE_SQL9);
            db.execSQL(ALTER_NEWS_CHANNEL_TABLE_SQL10);

            db.execSQL(ALTER_USER_TABLE_SQL2);
            db.execSQL(ALTER_USER_TABLE_SQL3);
            db.execSQL(ALTER_USER_TABLE_SQL4);
            db.execSQL(ALTER_USER_TABLE_SQL5);
            db.execSQL(ALTER_USER_TABLE_SQL6);
            db.execSQL(ALTER_USER_TABLE_SQL7);

            db.execSQL("DELETE FROM news_channel_table");
            CacheUtils.clearMostRecentlySearchWords("video_tabname");
        } else if (oldVersion == 5 && newVersion == VERSION) {
            // Version 5 already has display_type, is_local and h5_link. The channel ALTERs start
            // at isBigFocus (SQL6), and SQL8 still adds description to column_subscribe_table.
            db.execSQL(ALTER_NEWS_CHANNEL_TABLE_SQL6);
            db.execSQL(ALTER_NEWS_CHANNEL_TABLE_SQL7);
            db.execSQL(ALTER_NEWS_CHANNEL_TABLE_SQL8);
            db.execSQL(ALTER_NEWS_CHANNEL_TABLE_SQL9);
            db.execSQL(ALTER_NEWS_CHANNEL_TABLE_SQL10);

            db.execSQL(ALTER_USER_TABLE_SQL2);
            db.execSQL(ALTER_USER_TABLE_SQL3);
            db.execSQL(ALTER_USER_TABLE_SQL4);
            db.execSQL(ALTER_USER_TABLE_SQL5);
            db.execSQL(ALTER_USER_TABLE_SQL6);
            db.execSQL(ALTER_USER_TABLE_SQL7);

            db.execSQL("DELETE FROM news_channel_table");
            CacheUtils.clearMostRecentlySearchWords("video_tabname");
        } else if (oldVersion == 6 && newVersion == VERSION) {
            // Versions 6 and 7 already have isBigFocus, logoPosition and the subscribe
            // description, so only forceSortFlag and topicShowFlag are added here.
            db.execSQL(ALTER_NEWS_CHANNEL_TABLE_SQL9);
            db.execSQL(ALTER_NEWS_CHANNEL_TABLE_SQL10);

            // Version 6 still lacks every user column from qq_band to pointNum, so SQL2 through
            // SQL7 run.
            db.execSQL(ALTER_USER_TABLE_SQL2);
            db.execSQL(ALTER_USER_TABLE_SQL3);
            db.execSQL(ALTER_USER_TABLE_SQL4);
            db.execSQL(ALTER_USER_TABLE_SQL5);
            db.execSQL(ALTER_USER_TABLE_SQL6);
            db.execSQL(ALTER_USER_TABLE_SQL7);

            db.execSQL("DELETE FROM news_channel_table");
            CacheUtils.clearMostRecentlySearchWords("video_tabname");
        } else if (oldVersion == 7 && newVersion == VERSION) {
            db.execSQL(ALTER_NEWS_CHANNEL_TABLE_SQL9);
            db.execSQL(ALTER_NEWS_CHANNEL_TABLE_SQL10);

            // Version 7 differs from version 6 only here: qq_band, wx_band and wb_band already
            // exist, so the user ALTERs start at user_deviceid (SQL5).
            db.execSQL(ALTER_USER_TABLE_SQL5);
            db.execSQL(ALTER_USER_TABLE_SQL6);
            db.execSQL(ALTER_USER_TABLE_SQL7);

            db.execSQL("DELETE FROM news_channel_table");
            CacheUtils.clearMostRecentlySearchWords("video_tabname");
        } else if (oldVersion == 8 && newVersion == VERSION) {
            // Version 8 lacks only topicShowFlag on the channel table, plus headdress and pointNum
            // on user_table. This branch keeps the existing channel rows, and so does the version
            // 9 branch.
            db.execSQL(ALTER_NEWS_CHANNEL_TABLE_SQL10);

            db.execSQL(ALTER_USER_TABLE_SQL6);
            db.execSQL(ALTER_USER_TABLE_SQL7);
            CacheUtils.clearMostRecentlySearchWords("video_tabname");
        } else if (oldVersion == 9 && newVersion == VERSION) {
            // Version 9 has every channel column, so only headdress and pointNum are added to
            // user_table.
            db.execSQL(ALTER_USER_TABLE_SQL6);
            db.execSQL(ALTER_USER_TABLE_SQL7);
            CacheUtils.clearMostRecentlySearchWords("video_tabname");
        }
    }
}
