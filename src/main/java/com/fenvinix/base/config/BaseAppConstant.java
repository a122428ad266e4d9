/*
 * Holds app-wide constants, every one static and read straight off the class: string keys for
 * tagging and passing data, function labels with their comma-separated default orderings, category
 * type codes for the classification request, String.format templates and int chat send states.
 * BASE_URL and IMAGE_URL are the only members that are not final, so they are shared mutable state
 * that any code can reassign at run time.
 */
package com.fenvinix.base.config;

/**
 * <pre>
 *     desc   : 项目常用常量
 * </pre>
 */
public class BaseAppConstant {

    /**
     * Not final and not initialised here, so it stays null until some code assigns it, and every
     * reader then sees whatever was assigned last.
     */
    public static String BASE_URL;
    /**
     * A relative path ending in "?", so whatever is appended after it becomes the query string;
     * being non-final it can also be replaced for every caller at once.
     */
    public static String IMAGE_URL = "jop-wx-web/op/showimage?";

    public static final String OS_AUDIO = "os_audio";
    public static final String DATA_KEY = "key";
    public static final String DATA_KEY_ORDER = "order";
    public static final String DATA_KEY_ORDER_STATUS = "orderStatus";
    public static final String DATA_FLAG = "flag";
    public static final String DATA_INDEX = "index";
    public static final String INTENT_KEY_DATA = "data";
    public static final String SALE_LIST_CONFIRM = "sale_list_confirm";
    public static final String GIFT_VERIFICATION = "gift_verification";
    public static final String DEVICE_PHONE = "Android";
    public static final String GO_HOME = "go_home";
    public static final String TOKEN_INVALID = "token_invalid";
    public static final String LOGIN_OUT = "login_out";
    public static final String KEY_AUTHORIZE = "key_authorize";
    public static final String REFRESH_DATA_REFUND = "refresh_data_refund";
    /**
     * Same string as SpKey.REFRESH_DATA, so the two constants name one key; changing only one
     * value splits them.
     */
    public static final String REFRESH_DATA_REFUND_V2 = "refresh_data_refund_v2";
    public static final String LOCATION_AREA = "location_area";
    public static final String COMPANY = "company";
    public final static String FORCE_UPDATE = "0";
    public final static String GOLD_MAINTAIN = "gold_maintain";
    public final static String JEWELRY_PRE_SALES = "jewelry_pre_sale";
    public final static String CASH_QUERY = "cash_query";
    public final static String GOLD_SALE_PRICE = "gold_sale_price";
    public final static String CHANGE_MENU = "change_menu";
    public final static String STOCK_QUERY = "stock_query";
    public final static String STOCK_EXAMINE = "stock_examine";
    public final static String SCAN_UPLOAD_IMAGE = "scan_upload_image";
    public final static String SALE_AUTHORIZE = "sale_authorize";
    public final static String JEWEL_SHOP_GOODS_RECEIVE = "jmpsa_receipt";
    public final static String RECYCLE_GOLD_PRICE = "recycle_gold_price";
    public final static String LOG_QUERY = "log_query";
    public final static String GOLD_QUERY = "goldQuery";
    public final static String JEWEL_SHOP_GOODS_RETURN = "jmpsa_trun_receipt";
    public final static String JEWEL_BAR_CODE = "jmps_barcode_query";
    public final static String ORM_SHOP_GOODS_RECEIVE = "accsa_shop_receipt";
    public final static String ORM_SHOP_GOODS_RETURN = "accsa_shop_back_receipt";
    public final static String ORM_CASH_QUERY = "accds_cash_query";
    public final static String ORM_SALE_LIST_CONFIRM = "accsa_sale_trun_confirm";
    public final static String ORM_STOCK_EXAMINE = "accsa_instore_check";
    public final static String ORM_BAR_CODE = "accds_barcode_query";
    public final static String ORM_STOCK_QUERY = "accds_branlib_query";
    public final static String ORM_STOCK_CHECK = "orm_stock_check";
    public final static String CUSTOM_MANAGE = "customManage";
    public final static String STOCK_CHECK = "stock_check";
    /**
     * Each entry repeats the literal value of a label constant in this class (sale_query is
     * FUNCTION_LABEL_SALE_QUERY, cash_query is CASH_QUERY, company is COMPANY and so on), so
     * changing a label's value must be mirrored here. This list differs from
     * HOME_PAGE_SORT_DEFAULT only by old_goods_query between stock_query and log_query.
     */
    public final static String OLD_HOME_PAGE_SORT_DEFAULT = "sale_query,cash_query,stock_query,old_goods_query,log_query," +
            "gold_sale_price,recycle_gold_price,company,stock_check";
    public final static String HOME_PAGE_SORT_DEFAULT = "sale_query,cash_query,stock_query,log_query," +
            "gold_sale_price,recycle_gold_price,company,stock_check";
    public final static String FUNCTION_LABEL_SALE_QUERY = "sale_query";
    public final static String FUNCTION_LABEL_ACCESSORY_SALE_QUERY = "accds_sale_query";
    public final static String FUNCTION_LABEL_OLD_GOODS_QUERY = "old_goods_query";
    public final static String HOME_ICON_MORE = "more";
    public final static String CLOUD_CSERVICE = "cloudCService";
    public final static String CLOUD_EXHIBITION_ORDERS = "csrOrder";
    public final static String MEMBER_MANAGE = "member_manage";
    public final static String JEWELRY_JEWELRY_PREPARE = "accessorySales";

    /**
     * (产品大类)主石种类组,分类接口使用参数
     */
    public final static String COMMON_CATEGORY_TYPE_MAIN_STONE = "1";
    /**
     * (材质)材质组,分类接口使用参数
     */
    public final static String COMMON_CATEGORY_TYPE_MATERIAL = "2";
    /**
     * (产品小类)首饰类型组,分类接口使用参数
     */
    public final static String COMMON_CATEGORY_TYPE_JEWELRY_TYPE = "3";
    /**
     * (产品小类)首饰类型组小类,分类接口使用参数
     */
    public final static String COMMON_CATEGORY_TYPE_JEWELRY_TYPE_SMALL = "4";
    /**
     * (产品大类)首饰类型组大类,分类接口使用参数
     */
    public final static String COMMON_CATEGORY_TYPE_JEWELRY_TYPE_BIG = "5";
    /**
     * 成色(品质)
     */
    public final static String COMMON_CATEGORY_TYPE_JEWELRY_TYPE_QUALITY = "6";
    /**
     * 品牌
     */
    public final static String COMMON_CATEGORY_TYPE_BRAND = "14";
    /**
     * 产品系列
     */
    public final static String COMMON_CATEGORY_TYPE_JEWELRY_SERIES = "15";
    /**
     * 风格系列
     */
    public final static String COMMON_CATEGORY_TYPE_STYLE_SERIES = "16";

    /**
     * String.format template whose two %s slots fill in order and whose result ends in a slash;
     * formatting with "a" and "b" gives cust/a/db/b/prod/jmp/.
     */
    public final static String MQTT_SERVICE_METHOD_JMP = "cust/%s/db/%s/prod/jmp/";
    /**
     * Takes one %s argument as the last path segment; formatting with "42" yields
     * jewel/saleAuthConfirm/42.
     */
    public static final String JEWEL_SALEAUTHCONFIRM = "jewel/saleAuthConfirm/%s";
    /**
     * The chat send states are the ints 3 through 6, so they compare with == and fit an int
     * switch.
     */
    public static final int CHAT_ITEM_SENDING = 3;
    public final static int CHAT_ITEM_SEND_ERROR = 4;
    public final static int CHAT_ITEM_SEND_SUCCESS = 5;
    public final static int CHAT_ITEM_CONFIRM = 6;

//    会员模块
    public static final String CUSTOMER = "cm_customer";
    /**
     * This and the next two values equal SpKey.CM_CLUE, CM_CLUE_POOL and CM_HIGH_SEAS, as CUSTOMER
     * equals SpKey.CM_CUSTOMER, so changing one here separates it from its SpKey twin.
     */
    public static final String CUSTOMER_DETAIL = "cm_clue";
    public static final String CUSTOMER_POOL = "cm_clue_pool";
    public static final String CUSTOMER_SEA = "cm_high_seas";
    public static final String MEMBER_MANAGEMENT = "memberManagement";
    /**
     * Unlike the member keys above, this value differs from SpKey.CM_SET_MANAGER, which is
     * isCm_set_manager.
     */
    public static final String CM_SET_MANAGER = "cm_set_manager";
    public static final String SALE_MODEL_LAB = "LAB";
    public static final String SALE_MODEL_CGD = "CGD";

//    SharedPreferences
    public static final String SP_KEY_FANS_MANAGEMENT_PERMISSIONS = "fansManagementPermissions";
    /**
     * Changing any of these values leaves data already saved under the old string unreachable.
     */
    public static final String SP_KEY_MEMBER_MANAGEMENT_PERMISSIONS = "memberManagementPermissions";
    public static final String SP_KEY_MEMBER_ADVANCED_SEARCH_PARAMAS = "memberAdvancedSearchParams";
}
