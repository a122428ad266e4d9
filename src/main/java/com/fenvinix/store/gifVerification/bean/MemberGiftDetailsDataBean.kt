package com.fenvinix.store.gifVerification.bean

import com.elmeren.engine.data.model.CommonBean

/**
 * @desc   根据会员卡号查询的会员信息
 */
class MemberGiftDetailsDataBean : CommonBean()
