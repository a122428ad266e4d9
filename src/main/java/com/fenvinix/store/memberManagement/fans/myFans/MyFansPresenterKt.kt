/*
 * Follow-time query value that MyFansPresenter sets as its default sort filter.
 */
package com.fenvinix.store.memberManagement.fans.myFans

const val FOLLOW_UP_TIME_LATEST = "Y" //最新
