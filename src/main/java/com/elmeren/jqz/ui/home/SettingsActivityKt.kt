/*
 * Holds the avatar crop size used by the settings screen's image picker.
 */
package com.elmeren.jqz.ui.home

/**
 * Passed as all four doCrop arguments in showPicker.
 */
const val AVATAR_WIDTH = 450
