package com.elmeren.jqz.widgets

import android.view.View

/** MyPopupWindow for a menu of options (its view holds the menu list). */
class MyPopupWindow2(popView: View) : MyPopupWindow(popView)
