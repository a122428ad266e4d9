/*
 * Lists the string keys under which values are kept in SharedPreferences, per the heading comment,
 * so they outlast the app process. Lookup goes only by the string value: renaming a constant is
 * harmless, but changing a value leaves earlier saved data unreachable. QUERYSETTING and
 * SP_KEY_QUERY_SETTINGS hold the same value and so address one entry, and REFRESH_DATA equals
 * BaseAppConstant.REFRESH_DATA_REFUND_V2.
 */
package com.fenvinix.base.config;

public class SpKey {

    //////////////////////////////////////////////////////////////////////////
    // 存在磁盘中的，应用关闭后数据依然存在的（用SharedPreference保存）
    //////////////////////////////////////////////////////////////////////////

    public static final String NAME = "name";
    public static final String ISPAD = "ispad";
    public static final String SHOPCOUNT = "shopcount";
    public static final String SCREENWIDTH = "screenwidth";
    public static final String SCREENHEIGHT = "screenheight";
    public static final String SCREENLAYOUT = "screenlayout";
    public static final String DEVICEREALSIZE = "devicerealsize";
    public static final String USERTYPE = "usertype";
    public static final String DEVICEID = "deviceid";
    public static final String SEEMORE = "seemore";
    public static final String ISLOGIN = "islogin";
    public static final String ISPAY = "ispay";
    public static final String ISVIP = "isvip";
    public static final String VIPTIME = "viptime";
    /**
     * The stored key is "ispos", not the constant's name, so existing data is found only while
     * that value stays.
     */
    public static final String ISINITAPP = "ispos";
    /**
     * The value reads chat_online although the constant name says offline; stored data is read
     * back by this exact string.
     */
    public static final String CHAT_IS_OFFLINE = "chat_online";
    public static final String STOCK_CHECK_SHOW_JEWELRY_TIPS = "stock_check_show_jewelry_tips";
    public static final String BIG_TYPE = "big_type_xa2";

    public static final String JOP_NICK_NAME = "nickName";

    // 库存详情价格列表显示实时库存
    public static final String TOTAL_INVENTORY = "totalInventory";
    public static final String BRAN_LIB_INVENTORY = "branLibInventory";

    // 新订单状态
    public static final String BUYLOGIN = "buylogin";
    public static final String CANCELORDER = "canccel";
    public static final String ORDERTIME = "ordertime";

    public static final String SHOPNAMES = "shopName_s";
    public static final String STOCKS = "stock_s";
    public static final String COLOR_TYPE = "colortype";
    //用来区分旧版本
    public static final String IS_OLD_DB_VERSION = "isOldDbVersion";
    public static final String IS_SHOW_INVENTORY = "isShowInventory";
    public static final String IS_SHOW_EXPLORE = "isShowExplore";
    public static final String IS_SHOW_APPLICATION = "isShowApplication";
    public static final String IS_SHOW_KEY_MANAGEMENT = "isShowKeyManagement";

    /**
     * These four share their values with BaseAppConstant.CUSTOMER_SEA, CUSTOMER_POOL, CUSTOMER and
     * CUSTOMER_DETAIL.
     */
    public static final String CM_HIGH_SEAS = "cm_high_seas";
    public static final String CM_CLUE_POOL = "cm_clue_pool";
    public static final String CM_CUSTOMER = "cm_customer";
    public static final String CM_CLUE = "cm_clue";
    /**
     * Unlike the other CM_ keys this value carries an is prefix, so it is a different key from
     * BaseAppConstant.CM_SET_MANAGER.
     */
    public static final String CM_SET_MANAGER = "isCm_set_manager";

    public static final String MEMBER_LAST_UPDATE_TIME = "member_last_update_time";

    /**
     * Two separate keys, one ending in LAB and one in UnLAB, so each keeps its own saved value.
     */
    public static final String SALE_PRICE_MANTISSA_LAB = "salePriceMantissaLAB";
    public static final String SALE_PRICE_MANTISSA_UNLAB = "salePriceMantissaUnLAB";

    public static final String STOCK_CHECK_ONLINE_ORDER_NO = "stock_check_online_no";

    public static final String OLD_HOME_ICON_SORT = "old_home_icon_sort";

    public static final String STOCK_CHECK_ONLINE_STATUS = "stock_check_online";

    public static final String SYNCHRONIZE_MEMBER_LIST_STATUS = "synchronize_member_list_status";

    //查询选项设置
    public static final String QUERYSETTING = "querySettings";

    public static final String DEVICE_TOKEN="deviceToken";

    // 新订单列表，订单详情，刷新列表，详情页操作
    public static final String REFRESH_DATA = "refresh_data_refund_v2";

    public static final String IMAGE_FOLDER = "imageFolder";

    //查询选项设置----实体
    public static final String SP_KEY_QUERY_SETTINGS="querySettings";
    //查询会员条件
    public static final String MEMBER_SEARCH_CONDITIONS_LIST="memberSearchConditionsList";

    public static final String DATA_KEY_NEEDS_VERIFY_IDENTITY="needsVerifyIdentity";

}
