/*
 * Menu group holding a title and a mutable, nullable list of child entries.
 */
package com.fenvinix.store.data.model.home

data class PlatformMenuBean(
        var title:String?=null,
        var child:MutableList<PlatformMenuChildBean>? = null
)
