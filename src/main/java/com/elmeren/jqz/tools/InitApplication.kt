/*
 * Installs a BackHomeImpl as the shared BackHomeUtil handler.
 */
package com.elmeren.jqz.tools

import com.elmeren.engine.util.BackHomeUtil
import com.elmeren.jqz.BackHomeImpl

fun initBackHome() {
    /**
     * 初始化回家的类
     */
    BackHomeUtil.backHomeImpl = BackHomeImpl()
}
