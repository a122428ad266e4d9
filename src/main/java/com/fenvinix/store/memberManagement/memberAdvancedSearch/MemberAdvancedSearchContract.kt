package com.fenvinix.store.memberManagement.memberAdvancedSearch

import android.content.Intent

import com.fenvinix.store.memberManagement.baseAdvancedSearch.BaseAdvancedSearchContract
import com.fenvinix.store.memberManagement.baseAdvancedSearch.BaseAdvancedSearchPresenter
import com.fenvinix.store.memberManagement.memberList.bean.JewelryCategoryListDataBean
import com.fenvinix.store.memberManagement.memberList.bean.MemberAddressDataBean
import com.fenvinix.store.memberManagement.memberList.bean.MemberAdvancedSearchEntity
import com.fenvinix.store.memberManagement.memberList.bean.MemberLevelListDataBean

/**
 * 会员高级筛选
 */
interface MemberAdvancedSearchContract {
    /**
     * The address picker uses the same shape as BaseAddressPresenter: cityList[i] lists the cities
     * of provinceList[i], and districtList[i][j] lists the districts of that city, with "" where a
     * city has none. fillConditions refills the form from a stored entity, while showSearchResult
     * passes the finished conditions on. updateTvGuide receives the chosen name to show.
     */
    interface View : BaseAdvancedSearchContract.View {
        /**
         * 设置会员等级对话框
         * @param levels List<String>
         */
        fun initMemberLevelsDialog(levels: List<String>)

        /**
         * 设置会员地址选项
         * @param provinceList ArrayList<MemberAddressDataBean.Bean>?
         * @param cityList ArrayList<ArrayList<String>>?
         * @param districtList ArrayList<ArrayList<ArrayList<String>>>?
         */
        fun initAddressPicker(
            provinceList: ArrayList<MemberAddressDataBean.Bean>,
            cityList: ArrayList<ArrayList<String>>,
            districtList: ArrayList<ArrayList<ArrayList<String>>>
        )

        /**
         * 首饰大类
         * @param data List<String>?
         */
        fun initBigCategoriesDialog(data: List<String>)

        /**
         * 首饰小类
         * @param data List<String>?
         */
        fun initSmallCategoriesDialog(data: List<String>)

        /**
         *  已保存的筛选信息复填
         * @param searchParams MemberAdvancedSearchEntity?
         */
        fun fillConditions(searchParams: MemberAdvancedSearchEntity)

        /**
         * 显示搜索结果
         * @param searchParams MemberAdvancedSearchEntity?
         */
        fun showSearchResult(searchParams: MemberAdvancedSearchEntity)

        /**
         * 选择后需要更新的TextView
         * @param name String?
         */
        fun updateTvGuide(name: String?)


        /**
         * 显示保存筛选信息弹框
         * @param defaultConditionsName String?
         */
        fun showSaveConditionDialog(defaultConditionsName: String)
    }

    /**
     * Range fields arrive as raw String? text from the inputs, so empty or non-numeric values
     * reach these callbacks and parsing is left to the implementation. Each bound of a range has
     * its own callback. Married and unmarried, and collected and uncollected, are separate toggles
     * that each carry a selected flag rather than one exclusive choice. onAddressSelected is the
     * only one that takes non-null names. onSaveConditions shows the name dialog, and
     * onConfirmSavedConditionName receives the name entered there.
     */
    abstract class Presenter(view: View, model: Model) :
        BaseAdvancedSearchPresenter<View, Model>(view, model) {
        /**
         * 已婚选择
         * @param selected Boolean
         */
        abstract fun onMarriedClicked(selected: Boolean)

        /**
         * 未婚选择
         * @param selected Boolean
         */
        abstract fun onUnmarriedClicked(selected: Boolean)

        /**
         * 会员级别选择
         * @param level String
         */
        abstract fun onLevelSelected(level: String)

        /**
         * 地址选择
         * @param provinceName String?
         * @param cityName String?
         * @param districtName String?
         */
        abstract fun onAddressSelected(provinceName: String?, cityName: String?, districtName: String?)

        /**
         * 首饰大类目选择
         * @param category String?
         */
        abstract fun onBigCategorySelected(category: String)

        /**
         * 首饰小类目选择
         * @param it String?
         */
        abstract fun onSmallCategorySelected(it: String)

        /**
         * 筛选条件选择
         * @param data Intent?
         */
        abstract fun onConditionsSelected(data: Intent?)

        /**
         * 最小消费金额
         * @param minConsumedAmount String?
         */
        abstract fun onConsumedAmountMinChanged(minConsumedAmount: String)

        /**
         * 最大消费金额
         * @param consumedAmountMax String?
         */
        abstract fun onConsumedAmountMaxChanged(consumedAmountMax: String)

        /**
         * 最小现金购货金额
         * @param it String?
         */
        abstract fun onCashAmountMinChanged(it: String)

        /**
         * 最大现金购货金额
         * @param it String?
         */
        abstract fun onCashAmountMaxChanged(it: String)

        /**
         * 最小消费次数
         * @param it String?
         */
        abstract fun onConsumedTimesMinChanged(it: String)

        /**
         * 最大消费次数
         * @param it String?
         */
        abstract fun onConsumedTimesMaxChanged(it: String)

        /**
         * 最小到店预约次数
         * @param it String?
         */
        abstract fun onToStoreBookingTimesMinChanged(it: String)

        /**
         * 最大到店预约次数
         * @param times String?
         */
        abstract fun onToStoreBookingTimesMaxChanged(times: String)

        /**
         * 最小推荐消费金额
         * @param it String?
         */
        abstract fun onRecommendedConsumedAmountMinChanged(it: String)

        /**
         * 最大推荐消费金额
         * @param it String?
         */
        abstract fun onRecommendedConsumedAmountMaxChanged(it: String)

        /**
         * 最小清洗保养次数
         * @param it String?
         */
        abstract fun onClearAndMaintainTimesMinChanged(it: String)

        /**
         * 最大清洗保养次数
         * @param times String?
         */
        abstract fun onClearAndMaintainTimesMaxChanged(times: String)

        /**
         * 已领取
         * @param selected Boolean
         */
        abstract fun onCollectedSelected(selected: Boolean)

        /**
         * 未领取
         * @param selected Boolean
         */
        abstract fun onUncollectedSelected(selected: Boolean)

        /**
         * 最大赠品领取次数
         * @param times String?
         */
        abstract fun onGetGiftTimesMaxChanged(times: String)

        /**
         * 最小赠品领取次数
         * @param times String?
         */
        abstract fun onGetGiftTimesMinChanged(times: String)

        /**
         * 录入日期从
         * @param createTimeMin String?
         */
        abstract fun onCreateTimeMinChanged(createTimeMin: String)

        /**
         * 录入日期结束
         * @param createTimeMax String?
         */
        abstract fun onCreateTimeMaxChanged(createTimeMax: String)

        /**
         * 最小领取优惠券次数
         * @param it String?
         */
        abstract fun onGetCouponTimesMinChanged(it: String)

        /**
         * 最大领取优惠券次数
         * @param times String?
         */
        abstract fun onGetCouponTimesMaxChanged(times: String)

        /**
         * 积分兑换次数最小值
         * @param it String?
         */
        abstract fun onScoreExchangeTimesMinChanged(it: String)

        /**
         * 积分兑换次数最大值
         * @param times String?
         */
        abstract fun onScoreExchangeTimesMaxChanged(times: String)

        /**
         * 退货次数最大值
         * @param times String?
         */
        abstract fun onRefundTimesMaxChanged(times: String)

        /**
         * 退货次数最小值
         * @param times String?
         */
        abstract fun onRefundTimesMinChanged(times: String)

        /**
         * 未消费天数
         * @param it String?
         */
        abstract fun onUnconsumedDaysChanged(it: String)

        /**
         * 保存筛选条件
         */
        abstract fun onSaveConditions()

        /**
         * 确定保存的筛选条件名称
         * @param conditionsName String?
         */
        abstract fun onConfirmSavedConditionName(conditionsName: String?)

    }

    /**
     * The suspend functions are network requests returning nullable beans. The remaining methods
     * are synchronous local storage. saveCurrentCondition keeps a single current set that each
     * call replaces, and getExistingParams reads it back. saveConditionToList adds one more named
     * record and reports whether the save succeeded, and getSavedConditionsCount counts those
     * records. requestJewelryCategories may be called without a type.
     */
    interface Model : BaseAdvancedSearchContract.Model {
        /**
         * 网络请求会员等级列表
         * @return MemberLevelListDataBean?
         */
        suspend fun requestMemberLevels(): MemberLevelListDataBean?

        /**
         * 网络请求省市
         * @return MemberAddressDataBean?
         */
        suspend fun requestProvincesAndCities(): MemberAddressDataBean?

        /**
         * 饰品的大小类目
         * @param type String?
         * @return JewelryCategoryListDataBean?
         */
        suspend fun requestJewelryCategories(type: String? = null): JewelryCategoryListDataBean?


        /**
         * 保存当前的筛选条件
         * @param searchParams MemberAdvancedSearchEntity?
         */
        fun saveCurrentCondition(searchParams: MemberAdvancedSearchEntity?)

        /**
         * 保存的条件
         * @return MemberAdvancedSearchEntity?
         */
        fun getExistingParams(): MemberAdvancedSearchEntity?


        fun saveConditionToList(condition: MemberAdvancedSearchEntity): Boolean

        /**
         * 查询保存的列表 能看的保存数量
         * @return Int
         */
        fun getSavedConditionsCount(): Int

    }
}
