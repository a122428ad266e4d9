/*
 * The values compared with CheckPhoneExistDataBean.data to tell whether a phone is registered.
 */
package com.fenvinix.store.findBackPassword

const val FLAG_PHONE_EXISTS = 1 //该手机号码，已经注册过
const val FLAG_PHONE_NOT_EXISTS = 0 //该手机号码，没有注册过
