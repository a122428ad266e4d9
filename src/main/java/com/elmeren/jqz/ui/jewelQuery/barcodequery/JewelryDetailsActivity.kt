/*
 * Shows the detail screen for one jewelry item. The injected presenter calls updateJewelryInfo,
 * which fills two RecyclerViews: initJewelryInfo builds the goods attributes and initOperationInfo
 * the business record, each as a list of label/value JewelryInfo pairs. Missing values are written
 * as "--", and every row whose value contains "--" is dropped before the list reaches its
 * JewelryDetailsItemAdapter. The goods image is loaded in two coroutine steps, one on the IO
 * dispatcher to build the fallback drawable and one on Main to start Glide, and onDestroy cancels
 * both. A top-level function maps three-letter category codes to display labels.
 */
package com.elmeren.jqz.ui.jewelQuery.barcodequery

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.customerService.chatui.ui.chat.JewelryDetailsItemAdapter
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.entity.barcode.query.JewelBarcodeDataBean
import com.fenvinix.base.tools.DateUtils
import com.fenvinix.base.tools.StringUtils
import com.fenvinix.base.tools.fullImgUrl
import com.fenvinix.store.chatGoodsDetails.JewelryInfo
import com.fenvinix.store.chatGoodsDetails.buildStoneWeight
import com.fenvinix.store.chatGoodsDetails.getValidString
import com.fenvinix.store.query.jewelryDetails.JewelryDetailsContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

// 读取首饰类别函数，接受代码参数并返回相应的类别
fun getJewelryCategoryFromCode(code: String): String {
    // The map is rebuilt on every call. Lookup needs the exact, case-sensitive code, so "SGL"
    // matches but "sgl" falls through to the empty-string result.
    val categories = mapOf(
        "BCP" to "半成品",
        "DDL" to "彩宝类",
        "JSL" to "宝石类",
        "QTL" to "其他(件)",
        "SAG" to "银饰(克)",
        "SGL" to "黄金(克)",
        "SGN" to "素金(件)",
        "SKG" to "K金(克)",
        "SPD" to "其他(克)",
        "SPT" to "铂金(克)",
        "TJL" to "工艺品",
        "XQL" to "钻石类",
        "YQL" to "玉器类",
        "YSL" to "银饰(件)",
        "ZPL" to "赠品类"
    )
    return categories[code] ?: ""
}

class JewelryDetailsActivity : BaseDIActivity(), JewelryDetailsContract.View {

    /**
     * Koin passes this activity as the injection parameter when it creates the presenter.
     */
    private val presenter: JewelryDetailsContract.Presenter by inject { parametersOf(this) }
    /**
     * The cast exposes the presenter to the base activity as a BaseDIPresenter. It throws
     * ClassCastException if the injected implementation is not one.
     */
    override fun getPresenter(): BaseDIPresenter<*, *> = presenter as BaseDIPresenter<*, *>

    override fun getLayoutId(): Int {
        return R.layout.activity_jewelry_details
    }

    /**
     * Only the root container is made visible here. The data arrives later through
     * updateJewelryInfo.
     */
    override fun initView() {
        findViewById<RelativeLayout>(R.id.main).visibility = View.VISIBLE
    }

    /**
     * A null item leaves both sections untouched. Otherwise the attributes are filled first, then
     * the operation records.
     */
    override fun updateJewelryInfo(item: JewelBarcodeDataBean.DataBean?) {
        item?.run {
            initJewelryInfo(this)
        }
        item?.run {
            initOperationInfo(this)
        }
    }

    private fun initJewelryInfo(item: JewelBarcodeDataBean.DataBean) {
        initGoodsImage(item.pic_url)

        findViewById<TextView>(R.id.tvGoodsName).text = item.jewelryName
        findViewById<TextView>(R.id.tvBarcode).text = "条码：${item.proCode}"

        val jewelryInfoList = ArrayList<JewelryInfo>()
        jewelryInfoList.add(
            JewelryInfo(
                "售价",
                if (StringUtils.isEmpty(item.salePrice)) {
                    "--"
                } else {
                    "${StringUtils.formatPrice(item.salePrice!!.toDouble(), false)}元"
                }
            )
        )
        jewelryInfoList.add(JewelryInfo("首饰品牌", item.brand.getValidString()))
        jewelryInfoList.add(JewelryInfo("首饰大类/小类", item.getCategory()))
        jewelryInfoList.add(JewelryInfo("证书编号", item.certificateCode.getValidString()))
        jewelryInfoList.add(JewelryInfo("款式系列", item.styleSeries.getValidString()))
        jewelryInfoList.add(JewelryInfo("外部款号", item.externalType.getValidString()))
        jewelryInfoList.add(JewelryInfo("原编号", item.number.getValidString()))
        // The string is converted to a Double before printing, so totalWeight "5.60" shows as
        // "5.6g". Net gold weight below works the same way.
        jewelryInfoList.add(
            JewelryInfo(
                "总件重",
                if (StringUtils.isEmpty(item.totalWeight)) {
                    "--"
                } else {
                    "${item.totalWeight?.toDouble()}g"
                }
            )
        )
        jewelryInfoList.add(
            JewelryInfo(
                "净金重",
                if (StringUtils.isEmpty(item.netGoldWeight)) {
                    "--"
                } else {
                    "${item.netGoldWeight?.toDouble()}g"
                }
            )
        )
        // buildStoneWeight combines weight, unit and grain count into one text. The side-stone row
        // further down uses the same helper.
        jewelryInfoList.add(
            JewelryInfo(
                "主石重", buildStoneWeight(
                    item.mainStoneWeight,
                    item.mainStoneUnits,
                    item.mainStoneGrainNum
                )
            )
        )
        jewelryInfoList.add(JewelryInfo("主石号", item.mainStoneNo.getValidString()))
        jewelryInfoList.add(JewelryInfo("主石外形", item.mainStoneShape.getValidString()))
        jewelryInfoList.add(JewelryInfo("主石切工", item.mainStoneCut.getValidString()))
        // An exact "~/~/~" or a null shows "--", which the filter below then removes.
        // A "#" is appended unless the value ends with "~", so
        // "F/VS/12" is shown as "F/VS/12#".
        if (item.colorQualityHandInch != null && !item.colorQualityHandInch.equals("~/~/~")) {
            jewelryInfoList.add(
                JewelryInfo(
                    "颜色/净度/手寸",
                    if (item.colorQualityHandInch!!.endsWith("~")) {
                        "${item.colorQualityHandInch}"
                    } else {
                        "${item.colorQualityHandInch}#"
                    }
                )
            )
        } else {
            jewelryInfoList.add(JewelryInfo("颜色/净度/手寸", "--"))
        }
        jewelryInfoList.add(
            JewelryInfo(
                "副石重", buildStoneWeight(
                    item.viceStoneWeight,
                    item.viceStoneUnits,
                    item.viceStoneGrainNum
                )
            )
        )
        jewelryInfoList.add(JewelryInfo("首饰备注", item.remark.getValidString()))

        // 过滤空数据
        val noEmptyList = jewelryInfoList.filter {
            // This is a substring test on the value's text, so any value containing "--" anywhere
            // drops its row, not just the exact placeholder.
            !it.value.toString().contains("--")
        }

        // Each call creates a new adapter and attaches it, so a second updateJewelryInfo replaces
        // the list rather than appending to it.
        val jewelryDetailsItemAdapter = JewelryDetailsItemAdapter()
        findViewById<RecyclerView>(R.id.rvGoodsInfo).adapter = jewelryDetailsItemAdapter
        // 被滚动 recyclerView 不接管滚动
        findViewById<RecyclerView>(R.id.rvGoodsInfo).isNestedScrollingEnabled = false
        jewelryDetailsItemAdapter.setNewData(noEmptyList)
    }

    private fun initOperationInfo(item: JewelBarcodeDataBean.DataBean) {
        val operationList = ArrayList<JewelryInfo>()
        operationList.add(JewelryInfo("业务单号", item.recordId?.getValidString()))
        operationList.add(JewelryInfo("操作", item.op?.getValidString()))
        operationList.add(
            JewelryInfo(
                "业务时间",
                try {
                    // An exception from stampToDate, or an empty result, becomes "--". The filter
                    // then removes the row, so a bad timestamp simply hides the business time.
                    val pattern = "yyyy.MM.dd"
                    val data = DateUtils.stampToDate(item.createTime, pattern)
                    if (StringUtils.isEmpty(data)) {
                        "--"
                    } else {
                        data
                    }
                } catch (e: Exception) {
                    "--"
                }
            )
        )
        operationList.add(JewelryInfo("供应商", item.supplier.getValidString()))
        operationList.add(JewelryInfo("分销商", item.shopName.getValidString()))
        operationList.add(
            JewelryInfo(
                "调出/调入分销商/销售客户",
                item.customerOrShop.getValidString()
            )
        )
        operationList.add(
            JewelryInfo(
                "出库库位/进货柜组",
                item.inCabinetGroup.getValidString()
            )
        )
        // originalPrice and newPrice are parsed and formatted like the sale price. Null or empty
        // values become "--" and are filtered out.
        operationList.add(
            JewelryInfo(
                "业务原价",
                if (StringUtils.isEmpty(item.originalPrice)) {
                    "--"
                } else {
                    "${StringUtils.formatPrice(item.originalPrice!!.toDouble(), false)}元"
                }
            )
        )
        operationList.add(
            JewelryInfo(
                "业务新价",
                if (StringUtils.isEmpty(item.newPrice)) {
                    "--"
                } else {
                    "${StringUtils.formatPrice(item.newPrice!!.toDouble(), false)}元"
                }
            )
        )
        operationList.add(JewelryInfo("业务属性", item.properties.getValidString()))
        operationList.add(JewelryInfo("业务小备注", item.opRemark.getValidString()))
        operationList.add(JewelryInfo("制单人", item.documentMaker.getValidString()))
        operationList.add(
            JewelryInfo(
                "制单时间",
                try {
                    // Document and confirmation times keep hours, minutes and seconds, unlike the
                    // date-only business time above.
                    val pattern = "yyyy.MM.dd HH:mm:ss"
                    val data = DateUtils.stampToDate(item.documentDate, pattern)
                    if (StringUtils.isEmpty(data)) {
                        "--"
                    } else {
                        data
                    }
                } catch (e: Exception) {
                    "--"
                }
            )
        )
        operationList.add(JewelryInfo("确认人", item.confirmor.getValidString()))
        operationList.add(
            JewelryInfo(
                "确认时间",
                try {
                    val pattern = "yyyy.MM.dd HH:mm:ss"
                    val data = DateUtils.stampToDate(item.confirmorTime, pattern)
                    if (StringUtils.isEmpty(data)) {
                        "--"
                    } else {
                        data
                    }
                } catch (e: Exception) {
                    "--"
                }
            )
        )

        // 过滤空数据
        val noEmptyList = operationList.filter {
            !it.value.toString().contains("--")
        }

        val jewelryDetailsItemAdapter = JewelryDetailsItemAdapter()
        findViewById<RecyclerView>(R.id.rvOperationInfo).adapter = jewelryDetailsItemAdapter
        // 被滚动 recyclerView 不接管滚动
        findViewById<RecyclerView>(R.id.rvOperationInfo).isNestedScrollingEnabled = false
        jewelryDetailsItemAdapter.setNewData(noEmptyList)
    }

    /**
     * With both parts non-empty, "Gold" and "Ring" give "Gold/Ring". With one part, that part is
     * shown alone. With neither, "--" is returned, which removes the row.
     */
    private fun JewelBarcodeDataBean.DataBean.getCategory() =
        when {
            largeCategory?.isNotEmpty() == true && smallCategory?.isNotEmpty() == true -> "$largeCategory/$smallCategory"
            largeCategory?.isNotEmpty() == true -> largeCategory.toString()
            smallCategory?.isNotEmpty() == true -> smallCategory.toString()
            else -> "--"
        }

    /**
     * Holds the Main-dispatcher job that starts the Glide load, so onDestroy can cancel it.
     */
    private var setImageJob: Job? = null

    /**
     * The fallback drawable is built on the IO dispatcher. The nested launch then switches to
     * Main, because Glide's into and findViewById must run on the main thread.
     */
    private fun initGoodsImage(image: String?) {
        // 等待圆角图片生成
        getRoundImageJob = GlobalScope.launch(Dispatchers.IO) {
            val roundedCornerGoodsImage = this@JewelryDetailsActivity.getRoundedCornerGoodsImage()

            // 通知主线程刷新 View
            setImageJob = GlobalScope.launch(Dispatchers.Main) {
                Glide.with(this@JewelryDetailsActivity)
                    .load(image?.fullImgUrl(true))
                    .apply(
                        RequestOptions
                            .placeholderOf(roundedCornerGoodsImage)
                            .error(roundedCornerGoodsImage)
                            .transform(RoundedCorners(4))
                    )
                    .into(findViewById<ImageView>(R.id.ivGoods))
            }
        }
    }

    /**
     * Holds the IO job that builds the rounded fallback image.
     */
    private var getRoundImageJob: Job? = null
    override fun onDestroy() {
        super.onDestroy()
        // Cancels whichever job is still pending. setImageJob is assigned only once the IO job
        // reaches its inner launch, so it can still be null here.
        getRoundImageJob?.cancel()
        setImageJob?.cancel()
    }
}
