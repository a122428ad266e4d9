/*
 * Shows one exhibition order's details, with a Koin-injected presenter deciding what to display
 * and calling back this activity's view methods to fill text fields, pick a status image, load the
 * goods list and show or hide rows and buttons. initView sets up the title bar, the goods list,
 * the button listeners and an event subscription. Taps are forwarded to the presenter, which
 * answers through changeStatus or showMore, and these open other screens with extras attached by
 * put. The adapter's null-safe calls drop goods data that arrives before initRvGoods has run.
 */
package com.elmeren.jqz.ui.cloudExhibition.exhibitionOrderDetails

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elmeren.jqz.R
import com.elmeren.jqz.tools.StatusBarUtil
import com.elmeren.jqz.ui.cloudExhibition.ExhibitionGoodsAdapter
import com.elmeren.jqz.ui.cloudExhibition.exhibitionGoodsList.ExhibitionGoodsListActivity
import com.elmeren.jqz.ui.cloudExhibition.exhibitionOrderDetails.changeOrderStatus.ChangeOrderStatusActivity
import com.elmeren.jqz.ui.home.CallPhoneHelper
import com.elmeren.jqz.widgets.EmptyView
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.fragment.put
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.tools.formattedPrice
import com.fenvinix.store.exhibitionOrderDetails.ExhibitionOrderDetailsContract
import com.fenvinix.store.exhibitionOrders.ExhibitionGoodsBean

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

import qiu.niorgai.StatusBarCompat

// 订单详情
class ExhibitionOrderDetailsActivity: BaseDIActivity(),ExhibitionOrderDetailsContract.View {

    /**
     * Built lazily on first access, with this activity passed as a parameter so the presenter
     * receives its view.
     */
    private val presenter by inject<ExhibitionOrderDetailsContract.Presenter>{parametersOf(this)}
    /**
     * Stays null until initRvGoods creates it.
     */
    private var mAdapter:ExhibitionGoodsAdapter? = null
    /**
     * Created on the first contact tap and reused after that.
     */
    private var callPhoneHelper:CallPhoneHelper? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_exhibition_order_details
    }

    override fun getPresenter(): BaseDIPresenter<*, *> {
        return presenter
    }

    /**
     * The goods list is set up before the listeners and event hook, so updates triggered by them
     * find an adapter.
     */
    override fun initView() {
        initTitleBar()
        initRvGoods()
        initClickListeners()
        registerRefreshEvent()
    }

    /**
     * 订单状态发生变化后通知刷新
     * */
    private fun registerRefreshEvent(){
        // Uses the shared EVENT_ORDER_STATUS_CHANGED key, so any sender posting under that string
        // reaches this handler and lets the presenter react.
        register(EVENT_ORDER_STATUS_CHANGED){
            presenter.onOrderStatusChanged()
        }
    }

    /**
     * 点击取消或确定按钮
     * */
    private fun initClickListeners(){
        findViewById<TextView>(R.id.btnCancel).onClick { presenter.onCancel() }
        findViewById<TextView>(R.id.btnConfirm).onClick { presenter.onConfirm() }
        // Both show-more buttons go to the same presenter call, which decides whether to call back
        // showMore.
        findViewById<TextView>(R.id.btnBottomShowMore).onClick { presenter.onShowMore() }
        findViewById<TextView>(R.id.btnShowMore).onClick { presenter.onShowMore() }
    }

    /**
     * 转到变更订单状态界面
     * @param order 订单
     * @param targetStatus 目标订单状态
     * */
    override fun changeStatus(order: String?, targetStatus: Int) {
        // The nested put calls attach two extras, order and orderStatus, and these names must
        // match the ones the target screen reads.
        start(put(put(ChangeOrderStatusActivity::class.java,
                "order",order),"orderStatus",targetStatus))
    }

    private fun initTitleBar(){
        asTitle("订单详情")
        StatusBarUtil.statusBarLightMode(this)
        // The same colour is used for the status bar and the title background so they look like
        // one bar, with light-mode status icons set just before.
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#415EDC"));
        asTitleBackground(Color.parseColor("#415EDC"))
    }

    /**
     * 点击联系客户按钮
     * @param phone 电话号码
     * */
    override fun initBtnContact(phone:String?) {
        // Each call replaces the listener and captures the phone given at that moment. When phone
        // is null, a tap only creates the helper and places no call.
        findViewById<TextView>(R.id.btnContact).onClick {
            if (callPhoneHelper == null) callPhoneHelper= CallPhoneHelper(this)
            if (phone != null) {
                callPhoneHelper?.checkPermissionsAndCall(phone,"是否拨打${phone}客户号码？")
            }
        }
    }

    private fun initRvGoods(){
        mAdapter = ExhibitionGoodsAdapter()
        // Lets the adapter show EmptyView when the list has no items.
        mAdapter?.emptyView = EmptyView(this)
        findViewById<RecyclerView>(R.id.rvGoods).adapter= this.mAdapter
        findViewById<RecyclerView>(R.id.rvGoods).layoutManager=LinearLayoutManager(this)
    }

    /**
     * 更新商品列表
     * @param goodsList [ExhibitionGoodsBean]的集合
     * */
    override fun updateRvGoods(goodsList: List<ExhibitionGoodsBean>?) {
        // Replaces the whole list, while showMoreGoods appends to the current items instead.
        mAdapter?.setNewData(goodsList)
    }

    /**
     * 添加更多商品
     * @param goodsList [ExhibitionGoodsBean]的集合
     * */
    override fun showMoreGoods(goodsList: List<ExhibitionGoodsBean>) {
        mAdapter?.addData(goodsList)
    }

    /**
     * 更新负责人
     * @param manager 负责人名字
     * */
    override fun updateManager(manager:String?) {
            // Sets only the text and never restores visibility, so after hideManager the row stays
            // gone.
            findViewById<TextView>(R.id.tvOrderer).text = manager
    }

    /**
     * 隐藏负责人TextView
     * */
    override fun hideManager() {
        findViewById<TextView>(R.id.tvOrderer).visibility = View.GONE
    }

    /**
     * 更新电话
     * @param phone 电话
     * */
    override fun updatePhone(phone: String?) {
        findViewById<TextView>(R.id.tvPhone).text = phone
    }

    /**
     * 更新客户名
     * @param store 客户名
     * */
    override fun updateCustomerName(store: String?) {
        findViewById<TextView>(R.id.tvStore).text = store
    }

    /**
     * 更新订单状态
     * @param content 订单状态内容
     * */
    override fun updateStatus(content: String) {
        findViewById<TextView>(R.id.tvStatus).text = content
    }

    /**
     * 更新订单状态描述
     * @param content 订单状态描述
     * */
    override fun updateStatusMessage(content: String) {
        findViewById<TextView>(R.id.tvMessage).text = content
    }

    /**
     * 更新商品数量
     * @param content 商品数量
     * */
    override fun updateGoodsCount(content: String) {
        findViewById<TextView>(R.id.tvGoodsCount).text = content
    }

    /**
     * 更新订单金额
     * @param amount 订单金额
     * */
    override fun updateAmount(amount: Double?) {
        // A null amount is shown as 0.0 formatted the same way as any price, so the field always
        // gets a value and is never left blank.
        val result = (amount?:0.0).formattedPrice(0)
        findViewById<TextView>(R.id.tvAmount).text = "￥$result"
    }

    /**
     * 更新订单号
     * @param orderNo 订单号
     * */
    override fun updateOrderNo(orderNo: String?) {
        findViewById<TextView>(R.id.tvOrderNoBottom).text = orderNo
    }

    /**
     * 更新下单时间
     * @param result 下单时间
     * */
    override fun updateOrderTime(result: String?) {
        findViewById<TextView>(R.id.tvOrderTime).text = result
    }

    /**
     * 更新订单备注
     * @param remark 订单备注
     * */
    override fun updateRemark(remark: String?) {
        findViewById<TextView>(R.id.tvRemark).text = remark
    }

    /**
     * 更新审核人信息
     * @param audit 审核人
     * */
    override fun updateAudit(audit: String?) {
        // Visibility is only ever set to VISIBLE here, so once this runs the audit row stays shown
        // for the life of the activity. updateCanceledReason does the same for its row.
        findViewById<LinearLayout>(R.id.llAudit).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvAudit).text = audit
    }

    /**
     * 更新取消原因
     * @param cancelReason 取消原因
     * */
    override fun updateCanceledReason(cancelReason: String?) {
        findViewById<LinearLayout>(R.id.llCancelReason).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvCaneclReason).text = cancelReason
    }

    /**
     * 点击更多按钮
     * @param orderNo 订单编号
     * */
    override fun showMore(orderNo: String?) {
        // The order number goes under the extra key "key", and a null order number is passed
        // through unchanged.
        this@ExhibitionOrderDetailsActivity.start(put(ExhibitionGoodsListActivity::class.java,"key",orderNo))
    }

    /**
     * 显示取消按钮和确定按钮
     * */
    override fun showCancelAndConfirmButton() {
        // The cancel and confirm buttons sit together in one row, so they are shown or hidden as a
        // pair.
        findViewById<LinearLayout>(R.id.rlButtons).visibility = View.VISIBLE
    }

    /**
     * 隐藏取消按钮和确定按钮
     * */
    override fun hideCancelAndConfirmButton() {
        findViewById<LinearLayout>(R.id.rlButtons).visibility = View.GONE
    }

    /**
     * 更新为已完成状态图片
     * */
    override fun showCompletedStatusImage() {
        // Each status-image method sets a single drawable on the same ImageView, so the last one
        // the presenter calls wins.
        findViewById<ImageView>(R.id.ivStatus).setImageResource(R.drawable.iv_completed)
    }
    /**
     * 更新为拣货状态图片
     * */
    override fun showAssortingImage() {
        findViewById<ImageView>(R.id.ivStatus).setImageResource(R.drawable.iv_assorting)
    }

    /**
     * 更新为已取消状态图片
     * */
    override fun showCancelStatusImage() {
        findViewById<ImageView>(R.id.ivStatus).setImageResource(R.drawable.iv_canceled)
    }

    /**
     * 更新为已确认状态图片
     * */
    override fun showConfirmedStatusImage() {
        findViewById<ImageView>(R.id.ivStatus).setImageResource(R.drawable.iv_confirmed)
    }

    /**
     * 更新为未确认状态图片
     * */
    override fun showUnconfimedStatusImage() {
        findViewById<ImageView>(R.id.ivStatus).setImageResource(R.drawable.iv_unconfirmed)
    }

}
