package com.fenvinix.store.memberManagement.memberList

// 同步状态 成功
const val SYNCHRONIZATION_STATUS_SUCCESS = "1"

// 同步状态 失败
const val SYNCHRONIZATION_STATUS_FAILED = "0"

// 默认日期
const val DEFAULT_DATE = "1970-01-01 00:00:00.000"

// 默认分页查数量
const val DEFAULT_PAGE_SIZE = 1000

// 最大批量发送图文数量
const val MAX_BATCH_SEND_IMAGE_COUNT = 3000

// 排序方式 顺序
const val SORT_ORDER_ASCENDING = 1

// 排序方式 逆序
const val SORT_ORDER_DESCENDING = 0

// 会员列表 默认排序
const val SORT_TYPE_MEMBER_LIST_DEFAULT = 0

// 会员列表 姓名排序
const val SORT_TYPE_MEMBER_LIST_NAME = 1

// 会员列表 累计消费排序
const val SORT_TYPE_MEMBER_LIST_CONSUMED_AMOUNT = 2

// 会员列表 注册时间排序
const val SORT_TYPE_MEMBER_LIST_REGISTER_TIME = 3

// 会员列表 可兑换积分排序
const val SORT_TYPE_MEMBER_LIST_EXCHANGEABLE_SCORE = 4

// 会员列表 最近聊天时间排序
const val SORT_TYPE_MEMBER_LIST_RECENT_CHAT_TIME = 5
