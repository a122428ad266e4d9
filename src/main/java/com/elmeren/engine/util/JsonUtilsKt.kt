package com.elmeren.engine.util

/**
 * 将对象转为JSON字符串
 * */
fun Any?.toJson(): String = JsonUtils.gson.toJson(this)
