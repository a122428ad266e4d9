/*
 * Holds the request code used when opening the unknown-sources settings screen.
 */
package com.elmeren.jqz.ui.guide

const val REQUEST_CODE_INSTALL = 10086
