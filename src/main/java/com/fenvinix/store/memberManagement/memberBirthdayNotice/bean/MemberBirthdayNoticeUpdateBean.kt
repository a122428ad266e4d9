package com.fenvinix.store.memberManagement.memberBirthdayNotice.bean

/**
 * 修改会员关注状态接口数据
 */
data class MemberBirthdayNoticeUpdateBean(
    /**
     * brithYear : 出生年份
     */
    var brithYear: Int? = null,

    var customerId: String? = null,

    /**
     * followType : 关注方式
     */
    var followType: String? = null,

    var id: Int? = null,

    /**
     * isFollow : 是否关注
     */
    var isFollow: String? = null,

    var jopName: String? = null,

    var salerId: String? = null
)
