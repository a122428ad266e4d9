/*
 * Menu entry; icon defaults to 0 and isSelect to false, so neither can be null.
 */
package com.fenvinix.store.data.model.home

data class PlatformMenuChildBean(
        var content:String? = null,
        var icon:Int = 0,
        var functionName:String?=null,
        var isSelect:Boolean = false,
        var category:String?=null
)
