@file:JvmName("JqzFlutterPluginKt")

package com.elmeren.jqz.flutter

import com.idlefish.flutterboost.FlutterBoost

/**
 * 此模块用于作为存久宝与 flutter 交互中的对外接口，用于存放调用 flutter 的方法名以及 flutter 调用的方法名
 */

// flutter 主动调用 Native 端的通道，该 channel 主要应用于 flutter 主动调用 Native 端的事件
const val CHANNEL_FLUTTER_CALL_NATIVE = "jqz.flutter.io/flutterCallNative"

// Native 主动调用 flutter 的通道，该 channel 主要应用于 Native 更新 flutter 端界面的事件
const val CHANNEL_NATIVE_CALL_FLUTTER = "jqz.flutter.io/nativeCallFlutter"


/**************************************** Native 主动调用 flutter 相关的内容 start ****************************************/

const val PARAM_MEMBER_SYS_MSG_TYPE = "sysMsgType"

/**
 * Argument keys for system messages. Renaming sysMsgType or sysMsgTitle breaks the Dart side that
 * reads them.
 */
const val PARAM_MEMBER_SYS_MSG_TITLE = "sysMsgTitle"

// 友盟推送接收到消息后调用 flutter 的方法名
const val METHOD_RECEIVED_NOTIFICATION = "notification_center"

// 将显示会员管理系统消息
const val METHOD_MEMBER_SYS_MSG_LIST = "member_sys_msg_list"

// 刷新系统消息未读数量
const val METHOD_REFRESH_SYSTEM_NOTIFICATION_COUNT = "member_sys_msg_list2"

// 告知 flutter 客户列表需要强制刷新
const val METHOD_REFRESH_MEMBER_LIST = "member_list_refresh"

// 选中客户时调用，刷新已选中的客户数量
const val NATIVE_EVENT_UPDATE_SELECTED_MEMBER_COUNT = "updateSelectedMemberCount"

/**
 * 通过 EventChannel 调用 flutter 端的方法
 */
inline fun String.invokeFlutterMethod(args: String? = null) = JqzFlutterPlugin.invokeFlutterMethod(this, args)

/**
 * 主动发送消息给 flutter
 */
inline fun String.sendEvent(args: Map<*, *>? = null) = FlutterBoost.instance().channel().sendEvent(this, args)

/**************************************** Native 主动调用 flutter 相关的内容 end ****************************************/


/**************************************** flutter 主动调用 Native 相关的内容 start ****************************************/

// flutter 传递的是否需要更新底部导航栏的参数，该参数为 boolean 类型
const val METHOD_UPDATE_MEMBER_MANAGEMENT_BOTTOM_NAVIGATION_BAR = "hiddenMemberManagerTabbar"

// 获取 Native 端的主题设置
const val METHOD_GET_NATIVE_THEME = "getNativeTheme"

// 上报 flutter 端的错误信息
const val METHOD_UPLOAD_ERROR = "uploadError"

// 获取粉丝的权限信息
const val METHOD_GET_FAN_PERMISSIONS = "getFanPermissions"

// 获取服务器主域名
const val METHOD_GET_MAIN_URL = "getMainUrl"

// 获取用户信息
const val METHOD_GET_USER_INFO = "getUserInfo"

// 获取会员管理页面权限
const val METHOD_GET_MEMBER_MANAGEMENT_PERMISSIONS = "getMemberManagementPermissions"

// 指派导购员
const val FLUTTER_EVENT_ALLOCATE_MEMBER_GUIDE = "allocateMemberGuide"

/**
 * Flutter calls Native with this name to select all members. All names in this file are matched as
 * exact strings across the channel, so keep values like member_sys_msg_list2 unchanged even where
 * they don't match the constant name.
 */
const val FLUTTER_EVENT_SELECT_ALL_MEMBER = "selectAllMember"

// 批量指派导购员
const val FLUTTER_EVENT_BATCH_ALLOCATE_MEMBER_GUIDE = "batchAllocateMemberGuide"

// 添加跟进记录
const val FLUTTER_EVENT_ADD_FOLLOW_UP_RECORD = "onFollowUpRecordAdded"

// 粉丝指派导购员成功
const val FLUTTER_EVENT_FAN_GUIDE_ALLOCATED = "fanGuideAllocated"

// 请求时 header 中的内容
const val METHOD_GET_REQUEST_HEADER = "getRequestHeader"

// 客户批量操作
const val FLUTTER_EVENT_MEMBER_BATCH_OPERATION = "memberBatchOperation"

// 客户批量操作被点击
const val FLUTTER_EVENT_MEMBER_BATCH_OPERATION_CLICKED = "memberBatchOperationClicked"

// 显示客户高级搜索入口
const val FLUTTER_EVENT_SHOW_MEMBER_ADVANCED_SEARCH = "showMemberAdvancedSearch"

// 显示客户批量操作
const val FLUTTER_EVENT_SHOW_MEMBER_BATCH_OPERATION_DIALOG = "showMemberBatchOperationDialog"

// 显示客户模糊匹配搜索
const val FLUTTER_EVENT_SHOW_MEMBER_VAGUE_SEARCH = "showMemberVagueSearch"

// 关闭发送积分的 dialog
const val FLUTTER_EVENT_CLOSE_DIALOG_OF_MEMBER_LIST = "closePresentIntegralDialog"

// 搜索粉丝
const val FLUTTER_EVENT_SEARCH_FAN = "searchFan"

// 会员高级搜索
const val FLUTTER_EVENT_MEMBER_ADVANCED_SEARCH = "memberAdvancedSearch"

// 修改粉丝信息的操作
const val FLUTTER_EVENT_MODIFY_FAN_INFO = "modifyFanDetails"

/**************************************** flutter 主动调用 Native 相关的内容 end ****************************************/

@JvmName("invokeFlutterMethodOf")
fun invokeFlutterMethod(function: String, args: String? = null) = JqzFlutterPlugin.invokeFlutterMethod(function, args)
