/*
 * Holds a keyword, its content and an optional mark, all nullable and mutable.
 */
package com.fenvinix.store.memberManagement.systemNotice.bean

class KeyValueBean(
    var keyValue: String? = null,//内容
    var keyWord: String? = null,//字端
    var mark: String? = null//1为数字字体颜色
) {

    /**
     * Null fields print as the text null.
     */
    override fun toString(): String {
        return "KeyValueBean(keyValue=$keyValue, keyWord=$keyWord, mark=$mark)"
    }


}
