package com.garderix.suit.ui;

import com.elmeren.engine.util.MyTextWatcher;

/**
 * A text watcher whose callbacks do nothing until overridden.
 */
public class TextChangedCallBack extends MyTextWatcher {
}
