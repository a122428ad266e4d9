package com.fenvinix.store.memberManagement.memberList.bean

/**
 * Address levels from broadest to narrowest: province 1, city 2, district 3.
 */
const val ADDRESS_TYPE_PROVINCE = 1

const val ADDRESS_TYPE_CITY = 2

const val ADDRESS_TYPE_DISTRICT = 3
