/*
 * Wraps one page of QueryNewsInfoBean records with nullable paging counts.
 */
package com.fenvinix.store.data.model.home

import com.elmeren.engine.data.model.CommonBean

data class QueryNewsInfoPageBean(val records:List<QueryNewsInfoBean>?, val curPage:Int?, val totalPage:Int?, val totalRecord:Int?):CommonBean()
