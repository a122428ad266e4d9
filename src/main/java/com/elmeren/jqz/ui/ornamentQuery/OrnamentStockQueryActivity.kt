package com.elmeren.jqz.ui.ornamentQuery

//按品类汇总
const val SUMMARY_TYPE_CATEGORY = "1"

//按品名汇总
const val SUMMARY_TYPE_GOODS_NAME = "2"
