package com.elmeren.jqz.ui.ornamentQuery

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.elmeren.jqz.adapter.PickFilterAdapter
import com.elmeren.jqz.adapter.QuickExpandableAdapter
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.entity.CommonCategoryDataBean.CommonCategoryBean
import com.fenvinix.base.entity.DefaultPickBean
import com.fenvinix.store.data.model.stockQuery.CommonCategoryOrnamentStockZipBean
import com.fenvinix.store.data.model.stockQuery.StockQueryDataBean
import com.fenvinix.store.query.accessoryStockQuery.OrnamentStockQueryContract
import java.util.ArrayList

/**
 * Ornament stock query screen. It fills the store, category, jewelry-type, material, quality and
 * sale-type pickers from one combined response and shows the results in an expandable list.
 */
class OrnamentStockQueryActivity : BaseDIActivity(), OrnamentStockQueryContract.View,
        View.OnClickListener, PickFilterAdapter.OnAdapterItemSelectListener {
    private var expAdapter: QuickExpandableAdapter? = null
    private var mCategoryBigFilterAdapter: BaseQuickAdapter<CommonCategoryBean, BaseViewHolder>? = null
    private var mCategoryJewelryTypeAdapter: BaseQuickAdapter<CommonCategoryBean, BaseViewHolder>? = null
    private var mStoreFilterAdapter: BaseQuickAdapter<DefaultPickBean, BaseViewHolder>? = null
    private var mCategoryMaterialAdapter: BaseQuickAdapter<CommonCategoryBean, BaseViewHolder>? = null
    private var mCategoryQualityAdapter: BaseQuickAdapter<CommonCategoryBean, BaseViewHolder>? = null
    private var mCategorySaleTypeAdapter: BaseQuickAdapter<CommonCategoryBean, BaseViewHolder>? = null
    private var mTvPopwindowQueryMoreMaterial: TextView? = null
    private var mTvPopwindowQueryMoreQuality: TextView? = null
    private var mTvPopwindowQueryMoreSaleType: TextView? = null
    private var mTvPopwindowQueryMoreJewelrytype: TextView? = null
    private val mData: MutableList<MultiItemEntity> = ArrayList()
    private val filterCategoryBigList: MutableList<CommonCategoryBean> = ArrayList()
    private val filterCategorySmallList: MutableList<CommonCategoryBean> = ArrayList()
    private val filterStoreList: MutableList<DefaultPickBean> = ArrayList()
    private var selectCategoryBigFilterPosition = 0
    private var selectCategoryJewelryTypePosition = 0
    private val shopList: MutableList<String> = ArrayList()
    private val filterCategoryMaterialList: MutableList<CommonCategoryBean> = ArrayList()
    private val filterCategoryQualityList: MutableList<CommonCategoryBean> = ArrayList()
    private val filterCategoryJewelryTypeList: MutableList<CommonCategoryBean> = ArrayList()
    private val filterCategorySaleTypeList: MutableList<CommonCategoryBean> = ArrayList()
    private var selectCategoryMaterialPosition = 0
    private var selectCategoryQualityPosition = 0
    private var selectCategorySaleTypePosition = 0

        /**
         * 库存查询筛选
         */
    override fun showCommonCategory(bean: CommonCategoryOrnamentStockZipBean?) {
        // A null bean leaves all filter lists and adapters unchanged.
        if (bean != null) {
            // Each store string is used as the name, title and id of its pick entry, and is also
            // kept in shopList.
            bean.giftExchangeStoreDataBean?.data?.let {
                for (s in it) {
                    val bean = DefaultPickBean()
                    bean.name=(s)
                    bean.title=(s)
                    bean.id=(s)
                    filterStoreList.add(bean)
                    shopList.add(s)
                }
                // The adapters and popup TextViews must already exist before this callback runs,
                // or the `!!` calls throw.
                mStoreFilterAdapter!!.setNewData(filterStoreList)
                mStoreFilterAdapter!!.notifyDataSetChanged()
            }
            bean.ornamentSettingDataBean?.let {
                // Position 0 is the "全部" entry added just below with isSelect true. The stored
                // position and the selected flag stay in step only because that entry is added
                // first.
                selectCategoryBigFilterPosition=0
                val categoryBigBean = CommonCategoryBean()
                categoryBigBean.name=("全部")//大类
                categoryBigBean.isSelect=(true)
                categoryBigBean.category=("")
                categoryBigBean.codeX=("")
                categoryBigBean.id=("")
                categoryBigBean.type=(0)
                val beanCategorySmall = CommonCategoryBean()
                beanCategorySmall.name=("全部")//小类
                beanCategorySmall.isSelect=(false)
                beanCategorySmall.category=("")
                beanCategorySmall.codeX=("")
                beanCategorySmall.id=("")
                beanCategorySmall.type=(0)
                val categoryCommonSmallList: MutableList<CommonCategoryBean> = ArrayList()
                categoryCommonSmallList.add(beanCategorySmall)
                categoryBigBean.commonCategoryBeanList=(categoryCommonSmallList)
                // The big-category list is appended to and never cleared here, so a second call
                // adds a second "全部" and duplicate categories.
                filterCategoryBigList.add(categoryBigBean)
                 bean.ornamentSettingDataBean?.data?.let {
                     if (it.accessoryLargeCategory!=null){
                         try {
                             // The `return` statements here leave showCommonCategory entirely, not
                             // just this block. If the key set is null, the jewelry-type,
                             // material, quality and sale-type lists are never filled and
                             // changeModeQuery is not called.
                             val result  = it.accessoryLargeCategory ?: return
                             val keySet = result.keySet() ?: return
                             for (s in keySet){
                                 val jsonElement = result[s]
                                 val keyValue = jsonElement.asString
                                 val commonCategoryBean =CommonCategoryBean()
                                 commonCategoryBean.name=(keyValue)
                                 commonCategoryBean.isSelect=(false)
                                 commonCategoryBean.category=(s)
                                 commonCategoryBean.codeX=(keyValue)
                                 commonCategoryBean.id=(keyValue)
                                 commonCategoryBean.type=(0)
                                 // Both branches give every big category a child list whose first
                                 // entry is "全部", with an empty id and code but the parent key in
                                 // category. A big category with no keyValues entry therefore
                                 // still has exactly one child.
                                 if (it.keyValues!=null){
                                     val commonCategoryBeanList: MutableList<CommonCategoryBean> =ArrayList()
                                     val keyValuesResult=  it.keyValues
                                     val beanCategoryTemp= CommonCategoryBean()
                                     beanCategoryTemp.name=("全部")//小类
                                     beanCategoryTemp.isSelect=(false)
                                     beanCategoryTemp.category=(s)
                                     beanCategoryTemp.codeX=("")
                                     beanCategoryTemp.id=("")
                                     beanCategoryTemp.type=(0)
                                     commonCategoryBeanList.add(beanCategoryTemp)
                                     // Children follow "全部" in the same order as the JSON array
                                     // under this category key. Each element's string becomes its
                                     // name, code and id.
                                     if(keyValuesResult != null && keyValuesResult.has(s)){
                                         val json = keyValuesResult.getAsJsonArray(s)
                                         val size = json.size()
                                         for (i in 0 until size) {
                                             val element = json[i]
                                             val elementValue = element.asString
                                             val beanTemp = CommonCategoryBean()
                                             beanTemp.name=(elementValue)
                                             beanTemp.isSelect=(false)
                                             beanTemp.category=(s)
                                             beanTemp.codeX=(elementValue)
                                             beanTemp.id=(elementValue)
                                             beanTemp.type=(0)
                                             commonCategoryBeanList.add(beanTemp)
                                         }
                                     }
                                     commonCategoryBean.commonCategoryBeanList=(commonCategoryBeanList)
                                 }else {
                                     val commonCategoryBeanList: MutableList<CommonCategoryBean> = ArrayList()
                                     val beanCategoryTemp = CommonCategoryBean()
                                     beanCategoryTemp.name=("全部")//小类
                                     beanCategoryTemp.isSelect=(false)
                                     beanCategoryTemp.category=(s)
                                     beanCategoryTemp.codeX=("")
                                     beanCategoryTemp.id=("")
                                     beanCategoryTemp.type=(0)
                                     commonCategoryBeanList.add(beanCategoryTemp)
                                     commonCategoryBean.commonCategoryBeanList=(commonCategoryBeanList)
                                 }
                                 filterCategoryBigList.add(commonCategoryBean)
                             }
                         }catch (e: java.lang.Exception){
                             e.printStackTrace()
                         }
                     }
                     mCategoryBigFilterAdapter!!.setNewData(filterCategoryBigList)
                     mCategoryBigFilterAdapter!!.notifyDataSetChanged()
                 }
            }

            // Each filter below follows the same pattern: reset the selected position to 0, put a
            // selected "全部" entry first, then append the server items.
            selectCategoryJewelryTypePosition=0
            val bean1 = CommonCategoryBean()
            bean1.name=("全部")
            bean1.isSelect=(true)
            bean1.category=("")
            bean1.codeX=("")
            bean1.id=("")
            bean1.type=(0)
            filterCategoryJewelryTypeList.add(bean1)
            bean.jewelryTypeBean.data?.let {
                filterCategoryJewelryTypeList.addAll(it)
            }
            mCategoryJewelryTypeAdapter!!.setNewData(filterCategoryJewelryTypeList)
            mCategoryJewelryTypeAdapter!!.notifyDataSetChanged()

            selectCategoryMaterialPosition=0
            val bean2 = CommonCategoryBean()
            bean2.name=("全部")
            bean2.isSelect=(true)
            bean2.category=("")
            bean2.codeX=("")
            bean2.id=("")
            bean2.type=(0)
            filterCategoryMaterialList.add(bean2)
             bean.materialBean.data?.let {
                 filterCategoryMaterialList.addAll(it)
             }
            mCategoryMaterialAdapter!!.setNewData(filterCategoryMaterialList)
            mCategoryMaterialAdapter!!.notifyDataSetChanged()

            selectCategoryQualityPosition=0
            val bean3 = CommonCategoryBean()
            bean3.name=("全部")
            bean3.isSelect=(true)
            bean3.category=("")
            bean3.codeX=("")
            bean3.id=("")
            bean3.type=(0)
            filterCategoryQualityList.add(bean3)
             bean.qualityBean.data?.let {
                 filterCategoryQualityList.addAll(it)
             }
            mCategoryQualityAdapter!!.setNewData(filterCategoryQualityList)
            mCategoryQualityAdapter!!.notifyDataSetChanged()

            selectCategorySaleTypePosition=0
            val bean4 = CommonCategoryBean()
            bean4.name=("全部")
            bean4.isSelect=(true)
            bean4.category=("")
            bean4.id=("")
            bean4.codeX=("")
            bean4.type=(0)
            val bean5 = CommonCategoryBean()
            bean5.name=("重量")
            bean5.isSelect=(false)
            bean5.category=("")
            bean5.id=("")
            bean5.codeX=("")
            bean5.type=(0)
            val bean6 = CommonCategoryBean()
            bean6.name=("计件")
            bean6.isSelect=(false)
            bean6.category=("")
            bean6.id=("")
            bean6.codeX=("")
            bean6.type=(0)
            // Sale type has only these three fixed options, at positions 0, 1 and 2.
            filterCategorySaleTypeList.add(bean4)
            filterCategorySaleTypeList.add(bean5)
            filterCategorySaleTypeList.add(bean6)
            mCategorySaleTypeAdapter!!.setNewData(filterCategorySaleTypeList)
            mCategorySaleTypeAdapter!!.notifyDataSetChanged()

            // The popup labels are reset to "全部" to match the position-0 selections set above.
            mTvPopwindowQueryMoreMaterial!!.text = "全部"
            mTvPopwindowQueryMoreQuality!!.text = "全部"
            mTvPopwindowQueryMoreSaleType!!.text = "全部"
            mTvPopwindowQueryMoreJewelrytype!!.text = "全部"
            val beanCategorySmall = CommonCategoryBean()
            beanCategorySmall.name=("全部")//小类
            beanCategorySmall.id=("")
            beanCategorySmall.isSelect=(false)
            beanCategorySmall.category=("")
            beanCategorySmall.codeX=("")
            beanCategorySmall.type=(0)

            // The small-category list starts with a single "全部" entry. Later selections rely on
            // position 0 existing.
            filterCategorySmallList.add(beanCategorySmall)
            // This runs only after every filter list has been filled, so the query sees the
            // default "全部" selections.
            changeModeQuery()
        }

    }

    /**
     * Results are appended to mData rather than replacing it, so each call adds to what is already
     * shown.
     */
    override fun showOrnamentQueryStock(bean: StockQueryDataBean?) {
        if (bean != null) {
            val beanData = bean.data
            if (beanData != null) {
                mData.addAll(getExpandListData(beanData))
                expAdapter!!.setNewData(mData)
                val dataList = beanData.dataList
                // Expansion is triggered only when dataList has exactly one entry, and the fixed
                // position 1 is passed to the adapter.
                if (dataList != null&&dataList.size==1) {
                    expAdapter!!.setExpandedPosition(1)
                }
                // The empty view is refreshed only when data is present. A null bean or null data
                // leaves the list as it was.
                setEmptyView()
            }
        }
    }

}
