/*
 * Base addresses for each server environment, plus the news list and news detail addresses,
 * reachable from Java through the JqzBaseConfigKt class.
 */
@file:JvmName("JqzBaseConfigKt")

package com.fenvinix.base.entity

const val SERVER_URL_PROD: String = "http://prod.example/"
const val SERVER_URL_TEST: String = "http://test.example/"
const val SERVER_URL_DEV: String = "http://dev.example/"
const val SERVER_URL_UAT: String = "http://uat.example/"
const val SERVER_NEWS_LIST: String = "http://news-list.example/"
const val SERVER_NEWS_DETAILS: String = "http://news-details.example/"
