/*
 * Shows one tappable cell per category and highlights entries whose isSelect flag is set with blue
 * text and a stroked background. A tap clears every flag, marks only the tapped entry, passes its
 * name and id to the callback (an empty string if null) and redraws all cells. The flags live on
 * the shared category objects, so the pick survives the parent rebuilding this adapter.
 */
package com.elmeren.jqz.ui.jewelQuery.more

import androidx.core.app.ActivityCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.engine.ext.onClick
import com.elmeren.jqz.R
import com.fenvinix.base.entity.CommonCategoryDataBean.CommonCategoryBean

class QueryMoreListAdapter(data: MutableList<CommonCategoryBean>,private var itemClick:(value:String,value2:String)->Unit) :
    BaseQuickAdapter<CommonCategoryBean,BaseViewHolder>(R.layout.item_popwindow_query_style,data){
    override fun convert(helper: BaseViewHolder, item: CommonCategoryBean) {
        helper.setText(R.id.tv_item_popwindow_query_style,item.name)
        // The icon is hidden in every cell.
        helper.setVisible(R.id.iv_item_popwindow_query_style,false)
        if(item.isSelect) {
            helper.setTextColor(
                R.id.tv_item_popwindow_query_style,
                ActivityCompat.getColor(mContext, R.color.blue_4591ff)
            )
            helper.setBackgroundRes(
                R.id.rl_item_popwindow_query_style,
                R.drawable.shape_stroke_blue_gray
            )
        }else{
            helper.setTextColor(
                R.id.tv_item_popwindow_query_style,
                ActivityCompat.getColor(mContext, R.color.font_dark_light)
            )
            helper.setBackgroundRes(
                R.id.rl_item_popwindow_query_style,
                R.drawable.shape_round_gray_5
            )
        }

        helper.itemView.onClick {
            // Clearing all flags first keeps this a single choice.
            data.forEach {
                it.isSelect=false
            }
            data[helper.layoutPosition].isSelect=true
            itemClick(data[helper.layoutPosition].name?:"",data[helper.layoutPosition].id?:"")
            notifyDataSetChanged()
        }
    }
}
