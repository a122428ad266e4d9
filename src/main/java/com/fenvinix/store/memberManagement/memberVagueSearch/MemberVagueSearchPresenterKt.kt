/*
 * Constants for the list type the presenter passes to the view's initRvMember.
 */
package com.fenvinix.store.memberManagement.memberVagueSearch

//    1：我的会员  2：转出的会员 3：转入的会员
const val MEMBER_LIST_TYPE_LIST = 1
const val MEMBER_LIST_TYPE_OUT = 2
const val MEMBER_LIST_TYPE_IN = 3
const val MEMBER_LIST_TYPE_SEARCH = 4
