/*
 * Lets a caller read an entity's index text and store a pinyin string back on it.
 */
package com.fenvinix.base.entity.memberManagement

interface IndexableEntity {

    fun setFieldPinyinIndexBy(pinyin: String) //拼音

    var fieldIndexBy: String //索引字段
}
