/*
 * Integer codes for the cloud requests the app issues. They are declared on an interface, so every
 * field is implicitly public static final and an implementing class can use the names unqualified.
 * MiPushHelper compares a Message's what field with GET_CONTENTDIGESTINFO to recognise the digest
 * reply. The values are hexadecimal, run from 0x1000 to 0x1111 and are not declared in numeric
 * order: GET_VIDEO_CHANNEL_LIST (0x1008) follows GET_SUBSCRIBE_LIST (0x1009), and the reward and
 * address group from 0x1088 to 0x1098 is listed in mixed order. Before adding a code, search the
 * whole list for its value.
 */
package com.melrario.news.rednetcloud;

/**
 * 云服务通讯命令
 */
public interface MelrarioCloudCommand {
	/** 根据频道取信息列表 */
	public static final int REDCLOUD_GET_CHANNEL_LIST = 0x1000;
	/** 根据专栏取信息列表 */
	public static final int REDCLOUD_GET_SPECIA_LIST = 0x1001;
	/** 取首页信息列表 */
	public static final int REDCLOUD_GET_INDEX_LIST = 0x1002;
	/** 根据pid取信息列表 */
	public static final int REDCLOUD_BYPID_LIST = 0x1003;
	/** 得到个性化信息列表 */
	public static final int REDCLOUD_INDIVIDUATION_LIST = 0x1004;
	/** 取推送信息列表 */
	public static final int REDCLOUD_PUSH_LIST = 0x1005;
	/** 取新闻内容 */
	public static final int GET_CONTENT_DETAIL = 0x1006;
	/** 取搜索新闻内容 */
	public static final int GET_SEARCHCONTENT_DETAIL = 0x1007;
	/** 取订阅号列表 */
	public static final int GET_SUBSCRIBE_LIST = 0x1009;
	/** 取视频频道列表 */
	public static final int GET_VIDEO_CHANNEL_LIST = 0x1008;
	/** 取新闻摘要信息 */
	public static final int GET_CONTENTDIGESTINFO = 0x1010;
	/** 获得字典表 */
	public final static int GET_DICTY_LIST = 0x1011;
	/** 根据搜索取得数据信息 */
	public final static int GET_SEARCH_SUBSCRIBE_LIST = 0x1012;
	/** 取专栏信息 **/
	public final static int GET_SPECIAL_COLUMN = 0x1013;
	/** 上传分享内容信息 **/
	public final static int SHARE_CONTENT_LOG = 0x1014;
	/**
	 * CONTENT_UP holds 0x1015, one above SHARE_CONTENT_LOG (0x1014) and one below QUERY_HOT_SEARCH
	 * (0x1016); in decimal that is 4117, between 4116 and 4118.
	 */
	public final static int CONTENT_UP = 0x1015;
	/** 查询热门搜索 **/
	public final static int QUERY_HOT_SEARCH = 0x1016;
	/** 获取APP配置信息 **/
	public final static int GET_APP_CONFIG_INFO = 0x1017;
	/** 获取APP更新信息 **/
	public final static int GET_APP_UPDATE_INFO = 0x1018;
	/**
	 * CREATE_MODE_LOG holds 0x1019, and the next code declared, GET_HOT_SUBSCRIBE_USER_CHANNEL, is
	 * 0x1020. Because the values are hexadecimal, that step is 7 (4121 to 4128), and no constant
	 * in this interface uses 0x101A through 0x101F.
	 */
	public final static int CREATE_MODE_LOG = 0x1019;
	/** 得到用户热点专栏 **/
	public final static int GET_HOT_SUBSCRIBE_USER_CHANNEL = 0x1020;
	/** 取我的订阅 **/
	public final static int GET_MY_SUBSCRIBE_LIST = 0x1021;
	/** 删除专栏 **/
	public final static int DELETE_SPECIAL_COLUMN = 0x1022;
	/** 新增专栏 **/
	public final static int INSERT_SPECIAL_COLUMN = 0x1023;
	/** 上传我的订阅 **/
	public final static int UPLOAD_USER_CHANNEL_LIST = 0x1024;
	/** 获取全部道具 */
	public final static int GET_REWARD_INFO = 0x1091;
	/** 获取积分明细 **/
	public final static int GET_USER_POINT_DETAIL = 0x1090;
	/** 完成积分任务 **/
	public final static int COMPLETE_POINT_TASK = 0x1089;
	/** 获取APP模块配置数据 */
	public final static int GET_APP_MODULE_CONFIG_DATA = 0x1088;
	/** 获取用户收货地址 **/
	public final static int GET_USER_ADDRESS = 0x1093;
	/** 设置收货地址 */
	public final static int SET_USER_ADDRESS = 0x1094;
	/** 用户兑换道具 */
	public final static int USER_EXCHANGE_PRIZE = 0x1096;
	/** 获取站点积分明细 */
	public final static int GET_SITE_REWARD_DETAIL = 0x1095;
	/** 选择用户收货地址 */
	public final static int CHOOSE_USER_HEADDRESS = 0x1092;

	/** 发送短信验证码 **/
	public final static int SEND_DX_CODE = 0x1033;
	/** 验证码提交检测 **/
	public final static int CHECK_DX_CODE = 0x1034;
	/** 第三方账号绑定 **/
	public final static int BAND_SNS = 0x1035;
	/** 验证码重置 **/
	public final static int RESET_DX_CODE = 0x1036;
	/** 检测重置验证码 **/
	public final static int RESET_CHECK_DX_CODE = 0x1037;
	/** 忘记密码 **/
	public final static int FORGET_PASSWORD = 0x1038;
	/**用户修改密码**/
	public static final int UPDATE_PASSWORD = 0x1039;
	/**删除用户收货地址 */
	public static final int DELETE_USER_ADDRESS = 0x1106;
	/** 发送更改手机号验证码* */
	public final static int SEND_UPDATE_PHONE = 0x1030;
	/** 提交更改手机号 **/
	public final static int UPDATE_USER_PHONE = 0x1031;
	/** 验证手机号 **/
	public final static int VALIDATE_MOBILE = 0x1032;
	/** 获取兑换明细列表 */
	public final static int GET_EXCHANGE_DETAILS_LIST = 0x1098;
	/** 取消选择用户收货地址 */
	public final static int CANCEL_CHOOSE_HEADDRESS = 0x1097;
	/** 获取特邀问题列表 */
	public static final int GET_Featured_Question_List = 0x1101;
	/** 获取我的提问列表 */
	public static final int GET_MY_QUESTION_LIST = 0X1102;
	/** 问题点赞 */
	public static final int QUESTION_STAR = 0X1103;
	/** 提交问题 */
	public static final int COMMIT_QUESTION = 0X1105;
	/** 获取记者列表 */
	public static final int GET_REPORTER_LIST = 0X1104;



	/** 获取用户信息 扩展*/
	public final static int GET_USERINFO = 0x1027;
	/** 设备注册扩展*/
	public final static int DEVICE_REGISTER = 0x1028;
	/** 用户登录接口扩展*/
	public final static int LOGIN = 0x1025;
	/** 注销扩展 */
	public final static int USER_LOGOUT = 0x1026;
	/** 更新用户信息*/
	public final static int USER_UPDATE = 0x1029;
	/** 用户注册*/
	public final static int USER_REGISTER = 0x1042;
	/** 用户注销*/
	public final static int USER_UNREGISTER = 0x1066;
	/** 查询站点模块配置 */
	public final static int SITE_MODULE_CONFIG = 0x1067;
	/**
	 * SITE_MODULE_CONFIG_DATA holds 0x1068 (4200), one above SITE_MODULE_CONFIG at 0x1067 (4199).
	 * The plain query is declared first and its data variant second.
	 */
	public final static int SITE_MODULE_CONFIG_DATA = 0x1068;
	/** 频道扩展信息获取 **/
	public final static int GER_APPCONFIG_EXTINFO = 0x1068;
	/** 获取内容聊天列表**/
	public final static int GET_CONTENT_CHAT_LIST = 0x1099;
	/** 查询站点下用户点赞过的内容*/
	public final static int GET_LIKE_NEWS=0x1055;
	/** 热词列表*/
	public final static int REDCLOUD_GET_WORDS_LIST=0x1060;
	/** 设置点击量*/
	public final static int SET_CLICKS=0x1071;
	/** 获取内容文本*/
	public final static int GER_CONTENT_TXT=0x1070;
	/** 查询签名认证*/
	public final static int GET_SIGNATURE = 0x1057;
	/** 查询站点下的视频频道列表*/
	public final static int GET_VIDEO_CHANNEL_NOTOP_LIST=0x1065;

	/** 我要上头条 */
	public final static int CREATE_BREAKING_NEWS = 0x1058;

	/** 取专题详情 */
	public final static int GET_TOPIC_DETAIL = 0x1049;
	/** 反馈 */
	public final static int INSERT_FEEDBACK = 0x1052;
	/** 获取区域信息应用扩展*/
	public final static int QUERY_AREA = 0x1051;
	/** 获取主题分类信息应用扩展 */
	public final static int QUERY_TOPIC_CATEGORY_DIGEST = 0x1050;
	/** 用户答题 **/
    public final static int USER_ANSWER = 0x1072;
	/** 更新初始化区域***/
	public final static int UPDATE_INIT_AREA = 0x1041;
	/** 更新用户昵称***/
	public final static int UPDATE_NICKNAME = 0x1040;
	/** 点赞**/
	public static final int INSERT_LIKE_NEWS = 0x1061;
	/**取消点赞**/
	public static final int DELETE_LIKE_NEWS = 0x1062;
	/**获取全部点赞***/
	public static final int GET_ALL_LIKE = 0x1064;
	/**删除爆料**/
	public static final int DELETE_BREAKING = 0x1063;
	/***爆料列表***/
	public static final int BREAKING_LIST = 0x1056;
	/***内容关键词查询***/
	public static final int CONTENT_LIST_KEYWORDS = 0x1059;
	/***收藏内容***/
	public static final int INSERT_COLLECTION_NEWS = 0x1046;
	/***获取收藏***/
	public static final int GET_COLLECTION_NEWS = 0x1045;
	/***删除收藏***/
	public static final int DELETE_COLLECTION_NEWS = 0x1047;
	/***评论***/
	public static final int COMMENT_NEWS = 0x1043;
	/***根据类型评论***/
	public static final int COMMENT_NEWS_BY_TYPE = 0x1044;
	/*** 查询区域图片列表***/
    public final static int QUERY_AREA_PIC_LIST = 0x1053;
	/**更新用户信息**/
	public static final int UPDATE_USER_INFO = 0x1048;
	/**上传文件**/
	public static final int UPLOAD_FILE = 0x1054;
	/**每日重启应用**/
	public static final int RESTART_APPLICATION_PER_DAY = 0x1111;
}
