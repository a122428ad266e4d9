@file:JvmName("BaseAddGoodsActivityKt")

package com.elmeren.jqz.ui.store.returns

/**
 * 0：拍照
 * 1：蓝牙
 * 2：输入
 */
const val POSITION_CAMERA = 0

/**
 * 0：拍照
 * 1：蓝牙
 * 2：输入
 */
const val POSITION_BLUETOOTH = 1

/**
 * 0：拍照
 * 1：蓝牙
 * 2：输入
 */
const val POSITION_INPUT = 2
