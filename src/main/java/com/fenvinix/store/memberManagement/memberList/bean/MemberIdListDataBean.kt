package com.fenvinix.store.memberManagement.memberList.bean

import com.elmeren.engine.data.model.BaseEntity

/**
 * 按条件查询的会员ID列表
 */
class MemberIdListDataBean : BaseEntity<MutableList<String>>()
