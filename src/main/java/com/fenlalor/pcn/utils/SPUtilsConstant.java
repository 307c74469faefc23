/*
 * Collects the preference file names and keys used with SPUtils. NO_USER_FILE_NAME and USER_FILE
 * name two preference files; the other constants are keys within them. Some of these values also
 * appear as literals elsewhere: "no_user" in GetTheOnlyDeviceId and "NodeId" in Configure.
 * Changing one of those values would make readers and writers of the same data disagree.
 */
package com.fenlalor.pcn.utils;

/**
 * These strings are what is stored on the device. Renaming a constant is harmless, but changing
 * its string leaves data already saved under the old key unread.
 */
public class SPUtilsConstant {
	
	// 没有登录的文件
	public static final String NO_USER_FILE_NAME = "no_user";
	// 用户已经登录的文件
	public static final String USER_FILE = "user";
	// 用户是否标识,用以区别是否显示登录/注册
	public static final String IS_LOGIN = "is_login";
	/**
	 *  保存创建的直播间数量
	 */
	public static final String CREATE_CHAT_ROOM_AMOUNT = "create_chat_room_amount";
	// 电话号码是否已经授权的状态
	public static final String AUTH_STATE_RESULT = "auth_state_result";
	// 电话号码有已经存储过的电话号码
	public static final String SAVED_NO_PCN_PHONE_LIST = "saved_no_pcn_phone_list";
	// 搜索用的接口编号id
	public static final String SAVE_SEARCH_TYPE_ID = "save_search_type_id";
	// 天气数据json串
	public static final String SAVED_CITY_WEATHER_DATA = "saved_city_weather_data";
	// 头像图片地址
	public static final String PERSONAL_POHOT_URL = "personalPohotUrl";
	 // 云通讯usersig 
    public static final String TX_USER_SIG = "TxUserSig";
    /**
     * 最近购买/订阅的公众服务的id,title集合
     */
    public static final String SUBSCRIBE_PUBLIC_SERVICE_LIST_TEXT = "subscribe_public_service_list_text";
    /**
     * 直播间第一次进入时是否显示新手指引
     */
    public static final String LIVEROOMTIP = "LIVEROOMTIP";
    // 用户名
  	public static final String USER_NAME = "Name";
  	// 用户昵称mobile、username
  	public static final String USER_NICKNAME = "Nickname";
  	// 用户节点ID
  	public static final String USER_NODEID = "NodeId";
  	// 用户节点编码
  	public static final String USER_NODECODE = "NodeCode";
  	// 用户等级ID
  	public static final String USER_GRADEID = "GradeId";
  	/**
  	 * 	保存当前用户对应的桌面排列信息列表(旧版)
  	 */
  	public static final String OLD_VERSION_SERVER_RECOMMEND_DESK_TOP_INFO_LIST = "server_recommend_desk_top_info_list";
  	/**
  	 * 新版本桌面信息保存的接口，其实质是只是换了个请求参数但是信息是一样的
  	 */
  	public static final String NEW_VERSION_SERVER_RECOMMEND_DESK_TOP_INFO_LIST = "new_server_recommend_desk_top_info_list";
  	
  	/**
  	 * 第一次删除了服务器上的某项直播
  	 */
  	public static final String SAVE_DELETE_RECOMMEND_DESK_TOP_INFO_LIST = "save_delete_recommend_desk_top_info_list";
  	
  	/**
  	 * 第一次添加了直播
  	 */
  	public static final String SAVE_ADD_RECOMMEND_DESK_TOP_INFO_LIST = "save_add_recommend_desk_top_info_list";
  	
  	/**
  	 * 编辑后，点击完成保存后，除特殊处理外，其他数据暂时看不出区别,所以暂时用和保存推荐站点数据一样的数据结构,唯独标识符不一样
  	 */
  	public static final String USER_MY_DESK_TOP_INFO_LIST = "user_my_desk_top_info_list";
}
