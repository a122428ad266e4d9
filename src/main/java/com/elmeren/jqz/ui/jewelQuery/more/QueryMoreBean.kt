/*
 * One filter row: type picks its layout, value1 and value2 hold the typed or picked values, items
 * feeds the choice grid, and isSelect marks the open row.
 */
package com.elmeren.jqz.ui.jewelQuery.more

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenvinix.base.entity.CommonCategoryDataBean.CommonCategoryBean

class QueryMoreBean (var key:String,var type:Int=0,
                     var title:String,var items: MutableList<CommonCategoryBean>?=null,
                     var value1:String="",var value2:String="",var hint1:String?="",var hint2: String?="",
                     var isSelect:Boolean=false
): MultiItemEntity {

    override fun getItemType(): Int {
      return type
    }

}
