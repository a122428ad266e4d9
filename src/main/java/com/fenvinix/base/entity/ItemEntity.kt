/*
 * Holds a named, selectable option with an id; the constructors and factories differ only in which
 * fields they set.
 */
package com.fenvinix.base.entity

class ItemEntity {
    var name: String? = null
    var id: String? = null
    var isSelect: Boolean = false
    constructor() {}
    constructor(name: String?, id: String?, select: Boolean) {
        this.name = name
        this.id = id
        isSelect = select
    }
    constructor(name: String?, id: String?) {
        this.name = name
        this.id = id
        isSelect = false
    }
    /**
     * Building from a name alone sets id to an empty string rather than leaving it null.
     */
    constructor(name: String?) {
        this.name = name
        id = ""
        isSelect = false
    }
    companion object {
        const val ALL_KEY = "全部"
        /**
         * Builds the option named with the ALL_KEY text, with an empty id.
         */
        fun create(selected: Boolean): ItemEntity {
            val entity = ItemEntity()
            entity.name = "全部"
            entity.id = ""
            entity.isSelect = selected
            return entity
        }
        fun create(name: String?, selected: Boolean): ItemEntity {
            val entity = ItemEntity()
            entity.name = name
            entity.id = ""
            entity.isSelect = selected
            return entity
        }
    }
}
