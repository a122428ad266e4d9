package com.elmeren.jqz.ui.jewelApp.stockcheck.scanCode

/**
 * Indexes of the camera, Bluetooth and manual-input scan modes.
 */
const val POSITION_CAMERA = 0
const val POSITION_BLUETOOTH = 1
const val POSITION_INPUT = 2

const val HEIGHT_CAMERA_PREVIEW = 241f
