/*
 * Holds one mutable MemberAdvancedSearchEntity, searchParams, which every view callback edits. It
 * is persisted through the model on confirm and on stop, and null is written in its place when the
 * conditions are cleared. onStart loads categories, addresses, member levels, tags and guides one
 * after another inside io. It restores the stored conditions only in the guide-list callback,
 * since initGuide matches the restored managerId against guideList. Paired options act as a
 * single-choice toggle on one field, and text fields are parsed to Int or Double, with unparsable
 * text becoming null.
 */
package com.fenvinix.store.memberManagement.memberAdvancedSearch

import com.fenvinix.base.tools.MyLogger
import com.tencent.bugly.crashreport.CrashReport
import android.content.Intent
import com.elmeren.engine.view.runCatch
import com.fenvinix.store.memberManagement.memberList.bean.JewelryCategoryListDataBean
import com.fenvinix.store.memberManagement.memberList.bean.MemberAddressDataBean
import com.fenvinix.store.memberManagement.memberList.bean.MemberAdvancedSearchEntity
import com.fenvinix.store.memberManagement.memberList.bean.MemberLevelListDataBean
import com.fenvinix.store.memberManagement.memberList.bean.MemberTagListDataBean
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats with no decimals and no exponent, rounding to a whole number: 1.5E7 gives "15000000" and
 * 2.5 gives "3". Any failure is reported, logged and returned as null.
 */
fun Double.removeNotation(): String? {
    return try {
        String.format("%.0f", this)
    } catch (e: Exception) {
        CrashReport.postCatchedException(e)
        e.message?.let { MyLogger.e(it) }
        null
    }
}

/**
 * The JvmName keeps this wrapper's JVM name apart from the extension above, whose static form has
 * the same signature.
 */
@JvmName("removeNotationOf")
fun removeNotation(value: Double): String? = value.removeNotation()

/**
 * 安全的String转Double
 * @receiver String?
 * @return Double?
 */
fun String?.safeToDouble(defaultValue: Double? = null): Double? {
    // A null receiver gives null even when defaultValue is set. Text that fails to parse gives
    // defaultValue. For example, "12.5" gives 12.5, while "" and "abc" give defaultValue, which is
    // null unless passed.
    if (this == null) return null
    var result = defaultValue
    try {
        result = this.toDouble()
    } catch (e: NumberFormatException) {
        MyLogger.e("MemberAdvancedSearch---safeToDouble---e: ${e.message}")
    }
    return result
}

/**
 * 安全的String转Int
 * @receiver String?
 * @return Int?
 */
fun String?.safeToInt(): Int? {
    // null stays null and "12" gives 12. Inputs such as "1.5", "" or "abc" are logged and give
    // null.
    var result: Int? = null
    try {
        this?.let {
            result = it.toInt()
        }
    } catch (e: NumberFormatException) {
        MyLogger.e("MemberAdvancedSearch---safeToDouble---e: ${e.message}")
    }
    return result
}

/**
 * Named apart on the JVM for the same reason as removeNotationOf.
 */
@JvmName("safeToIntOf")
fun safeToInt(value: String?): Int? = value.safeToInt()

/**
 * 结婚与未结婚
 */
const val MARRIAGE_STATE_MARRIED = 1
const val MARRIAGE_STATE_UNMARRIED = 2

/**
 * 回访状态
 */
const val FOLLOW_STATUS_FOLLOWED = "1"
const val FOLLOW_STATUS_NOT_FOLLOWED = "2"
const val FOLLOW_STATUS_UNFOLLOWED = "0"

class MemberAdvancedSearchPresenter(view: MemberAdvancedSearchContract.View, model: MemberAdvancedSearchContract.Model) :
	MemberAdvancedSearchContract.Presenter(view, model) {
	/**
	 * 搜索参数
	 */
	private var searchParams: MemberAdvancedSearchEntity = MemberAdvancedSearchEntity()

	/**
	 * 会员等级
	 */
	private var levels: List<MemberLevelListDataBean.Bean>? = null

	/**
	 * Beans from the first category request, kept so that onBigCategorySelected can turn a picked
	 * name into its code.
	 */
	private var mBigCategories: List<JewelryCategoryListDataBean.Bean>? = null

	/**
	 * These suspend calls run one after another, so each request finishes before the next one
	 * starts.
	 */
	override fun onStart() {
		io {
			requestJewelryCategories()

			requestProvincesAndCities()

			requestMemberLevels()

			requestTags()

			requestGuideList {
				fillConditions()
			}
		}
	}

	/**
	 * When nothing is stored, or the stored value fails to parse, the screen keeps its empty
	 * conditions.
	 */
	private fun fillConditions() {
		val params = model.getExistingParams()
		params?.let { fillConditions(it) }
	}

	/**
	 * Persisting before showing the results lets the next onStart refill these same conditions.
	 */
	override fun onConfirm() {
		model.saveCurrentCondition(searchParams)
		MyLogger.e("searchParam: $searchParams")
		view?.showSearchResult(searchParams)
	}


	/**
	 * 已婚
	 */
	override fun onMarriedClicked(selected: Boolean) {
		// Selecting married sets isMarry to 1, and a later unmarried selection replaces it with 2.
		// Deselecting married afterwards leaves 2, because only the option that is currently set
		// is cleared.
		changeSearchedMarriageState(selected, 1)
	}


	/**
	 * 未婚
	 */
	override fun onUnmarriedClicked(selected: Boolean) {
		changeSearchedMarriageState(selected, 2)
	}

	override fun onFollowedClicked(selected: Boolean) {
		changeSearchingFollowingStatus(selected, "1")
	}

	override fun onNotFollowedClicked(selected: Boolean) {
		changeSearchingFollowingStatus(selected, "2")
	}

	override fun onUnfollowedClicked(selected: Boolean) {
		changeSearchingFollowingStatus(selected, "0")
	}

	/**
	 * 修改搜索的关注状态
	 */
	private fun changeSearchingFollowingStatus(it: Boolean, status: String) {
		// A selection overwrites any other status. A deselection clears the field only when it
		// holds this status, e.g. deselecting "1" while "2" is set changes nothing.
		if (it) {
			if (searchParams.attentionStatus == null || searchParams.attentionStatus != status) {
				searchParams.attentionStatus = status
			}
		} else {
			if (searchParams.attentionStatus != null && searchParams.attentionStatus == status) {
				searchParams.attentionStatus = null
			}
		}
	}

	/**
	 * 修改搜索的婚恋状态
	 */
	private fun changeSearchedMarriageState(it: Boolean, state: Int) {
		if (it) {
			if (searchParams.isMarry == null || searchParams.isMarry != state) {
				searchParams.isMarry = state
			}
		} else {
			if (searchParams.isMarry != null && searchParams.isMarry == state) {
				searchParams.isMarry = null
			}
		}
	}

	override fun onLevelSelected(level: String) {
		searchParams.gradeName = level
	}

	override fun onStop() {
		model.saveCurrentCondition(searchParams)
	}

	/**
	 * 性别
	 */
	override fun changeSex(selected: Boolean, sex: String) {
		// Sex follows the same single-choice rule as the other toggles.
		if (selected) {
			if (searchParams.sex == null || searchParams.sex != sex) {
				searchParams.sex = sex
			}
		} else {
			if (searchParams.sex != null && searchParams.sex == sex) {
				searchParams.sex = null
			}
		}
	}


	/**
	 * 选定了生日范围
	 */
	override fun onBirthSelected(startDate: Date, endDate: Date) {
		// A start after the end shows a toast and stores nothing. Equal dates are accepted.
		if (startDate.time > endDate.time) {
			showToast("开始时间要小于结束时间，请重新选择")
			return
		}
		searchParams.birthday1 = getBirth(startDate)
		searchParams.birthday2 = getBirth(endDate)
		view!!.updateBirthday("${getBirth(startDate)}~${getBirth(endDate)}")
	}


	override fun onClearConditions() {
		// A fresh entity drops every criterion, and null is written to the store so the next start
		// has nothing to refill.
		searchParams = MemberAdvancedSearchEntity()
		model.saveCurrentCondition(null)
		unselectTags()
		view!!.clearConditions()
	}


	private suspend fun requestJewelryCategories() {
		// The beans from this request are kept in mBigCategories, and only their names reach the
		// dialog.
		val result = model.requestJewelryCategories("002")
		val categories = getData(result)
		mBigCategories = categories
		val bigCategories = getBigCategories(categories)
		main { view!!.initBigCategoriesDialog(bigCategories) }

		// Only the names of the second list are kept, so onSmallCategorySelected stores a name
		// rather than a code.
		val result1 = model.requestJewelryCategories("CTYPE")
		val smallCategories = getBigCategories(getData(result1))
		main { view!!.initSmallCategoriesDialog(smallCategories) }
	}

	private fun getBigCategories(categories: List<JewelryCategoryListDataBean.Bean>?): List<String> {
		// A null list gives an empty list, and beans without a category are skipped.
		categories ?: return ArrayList()
		val list = ArrayList<String>()
		categories.forEach { bean ->
			bean.category?.let {
				list.add(it)
			}
		}
		return list
	}

	private suspend fun requestProvincesAndCities() {
		val result = model.requestProvincesAndCities()
		val data = getData(result)
		// With no data, the address picker is never initialized.
		data?.let { initAddressPicker(it) }
	}


	/**
	 * 填充选择条件
	 */
	private fun fillConditions(it: MemberAdvancedSearchEntity) {
		// The passed entity itself becomes searchParams, so later edits change that same object.
		searchParams = it
		view?.fillConditions(searchParams)
		initBirth(searchParams)
		initGuide(searchParams)
	}

	/**
	 * 设置导购
	 */
	private fun initGuide(searchParams: MemberAdvancedSearchEntity) {

		val id = searchParams.managerId
		// An empty id is the unallocated choice and shows "无". A null id updates nothing here.
		// Every guide with a matching id updates the text, so the last match wins.
		id?.let { if (it.isEmpty()) view?.updateTvGuide("无") }
		val list = guideList
		list?.forEach {
			if (it.guideId != null && it.guideId == id) {
				view!!.updateTvGuide(it.name)
			}
		}
	}

	/**
	 * 设置生日
	 */
	private fun initBirth(searchParams: MemberAdvancedSearchEntity) {
		runCatch {
			val birth1 = searchParams.birthday1
			val birth2 = searchParams.birthday2
			if (birth1 == null || birth2 == null) {
				return@runCatch
			}
			// Stored birthdays are parsed back with the "MM-dd" pattern. A missing or unparsed
			// value leaves the birthday text untouched.
			val sdf = SimpleDateFormat("MM-dd", Locale.CHINA)
			val startBirth = sdf.parse(birth1)
			val endBirth = sdf.parse(birth2)
			if (startBirth == null || endBirth == null) {
				return@runCatch
			}
			view!!.updateBirthday("${getBirth(startBirth)}~${getBirth(endBirth)}")
		}
	}


	override fun initAddressPicker(provinceList: ArrayList<MemberAddressDataBean.Bean>,
	                               cityList: ArrayList<ArrayList<String>>,
	                               districtList: ArrayList<ArrayList<ArrayList<String>>>) {
		view!!.initAddressPicker(provinceList, cityList, districtList)
	}


	/**
	 * 获取会员等级
	 */
	private suspend fun requestMemberLevels() {
		val result = model.requestMemberLevels()
		// levels keeps the full beans, and only their names reach the dialog.
		levels = getData(result)
		val levelNames = getLevels(levels)
		main { view!!.initMemberLevelsDialog(levelNames) }
	}

	private fun getLevels(levels: List<MemberLevelListDataBean.Bean>?): List<String> {
		levels ?: return ArrayList()
		val names = ArrayList<String>()

		levels.forEach {
			it.gradeName?.let { name ->
				names.add(name)
			}
		}
		return names
	}


	override fun onCreateTimeMinChanged(createTimeMin: String) {
		// Inside this class, String callers resolve to the private safeToInt below, so blank or
		// non-numeric text becomes null and clears the criterion.
		searchParams.registerTime1 = createTimeMin.safeToInt()
	}

	override fun onCreateTimeMaxChanged(createTimeMax: String) {
		searchParams.registerTime2 = createTimeMax.safeToInt()
	}

	//消费金额
	override fun onConsumedAmountMinChanged(minConsumedAmount: String) {
		// Text that is not a number, including "", gives null, so emptying the field removes this
		// bound.
		searchParams.minConsumeAmount = minConsumedAmount.safeToDouble()
	}

	override fun onConsumedAmountMaxChanged(consumedAmountMax: String) {
		searchParams.maxConsumeAmount = consumedAmountMax.safeToDouble()
	}

	//推荐消费
	override fun onRecommendedConsumedAmountMinChanged(it: String) {
		searchParams.recommendConsumeMinAmount = it.safeToDouble()
	}

	override fun onRecommendedConsumedAmountMaxChanged(it: String) {
		searchParams.recommendConsumeMaxAmount = it.safeToDouble()
	}

	//顾客提成
	override fun onCashAmountMinChanged(it: String) {
		searchParams.cashMinAmount = it.safeToDouble()
	}

	override fun onCashAmountMaxChanged(it: String) {
		searchParams.cashMaxAmount = it.safeToDouble()
	}

	override fun onGetGiftTimesMinChanged(times: String) {
		searchParams.minAwardTakeCount = times.safeToInt()
	}

	override fun onGetGiftTimesMaxChanged(times: String) {
		searchParams.maxAwardTakeCount = times.safeToInt()
	}

	override fun onGetCouponTimesMinChanged(times: String) {
		searchParams.minDiscountTakeCount = times.safeToInt()
	}

	override fun onGetCouponTimesMaxChanged(times: String) {
		searchParams.maxDiscountTakeCount = times.safeToInt()
	}

	override fun onScoreExchangeTimesMinChanged(times: String) {
		searchParams.minIntegrationExchange = times.safeToInt()
	}

	override fun onScoreExchangeTimesMaxChanged(times: String) {
		searchParams.maxIntegrationExchange = times.safeToInt()
	}

	override fun onToStoreBookingTimesMinChanged(times: String) {
		searchParams.minSubscribeToShopCount = times.safeToInt()
	}

	override fun onToStoreBookingTimesMaxChanged(times: String) {
		searchParams.maxSubscribeToShopCount = times.safeToInt()
	}

	override fun onClearAndMaintainTimesMinChanged(times: String) {
		searchParams.minCleanoutCount = times.safeToInt()
	}

	override fun onClearAndMaintainTimesMaxChanged(times: String) {
		searchParams.maxCleanoutCount = times.safeToInt()
	}

	override fun onRefundTimesMinChanged(times: String) {
		searchParams.minRefundCount = times.safeToInt()
	}

	override fun onRefundTimesMaxChanged(times: String) {
		searchParams.maxRefundCount = times.safeToInt()
	}

	//期间消费
	override fun onConsumedTimesMinChanged(it: String) {
		searchParams.minConsumeCount = it.safeToInt()
	}

	override fun onConsumedTimesMaxChanged(it: String) {
		searchParams.maxConsumeCount = it.safeToInt()
	}

	override fun onUnconsumedDaysChanged(it: String) {
		searchParams.consumeTime = it.safeToInt()
	}

	override fun onSaveConditions() {
		val savedConditionsCount = model.getSavedConditionsCount()
		// With 2 saved conditions, the default name ends in 3.
		val conditionsName = "搜索条件${savedConditionsCount + 1}"
		view!!.showSaveConditionDialog(conditionsName)
	}

	override fun onAddressSelected(provinceName: String?, cityName: String?, districtName: String?) {
		// The resolved ids go into province, city and district. A name that did not match leaves
		// its id null.
		onAddressChanged(provinceName, cityName, districtName) { it, it1, it2 ->
			searchParams.apply {
				this.province = it
				this.city = it1
				this.district = it2
			}
		}
		// The area text joins the picked names without separators. With a null district it joins
		// only province and city. With a null city it is the province name alone, and with a null
		// province it is null.
		searchParams.area = when {
			provinceName != null && cityName != null && districtName != null -> provinceName + cityName + districtName
			provinceName != null && cityName != null -> provinceName + cityName
			else -> provinceName
		}
	}

	override fun onConditionsSelected(data: Intent?) {
		data ?: return
		// A missing Intent or extra leaves the current conditions unchanged.
		val params = data.getSerializableExtra("searchParams") as MemberAdvancedSearchEntity?
		params ?: return

		// Clearing first unselects the tags and resets the view before the chosen conditions are
		// filled in.
		onClearConditions()
		fillConditions(params)

	}

	override fun onTagRequested(data: List<MemberTagListDataBean.Bean>?) {
		// The data argument is not read; the selection comes from the stored conditions, not from
		// searchParams.
		selectTags()
		view!!.updateTagList(tags)
	}

	/**
	 * 选定已填充的tags
	 */
	private fun selectTags() {
		val tags = this.tags
		tags ?: return

		val existingParams = model.getExistingParams()
		existingParams ?: return

		val labelIds = existingParams.labelIds
		labelIds ?: return

		labelIds.forEach {
			tags.forEachIndexed { index, bean ->
				if (bean.id != null) {
					// Tag ids are compared as text, so an id of 15 matches the label "15".
					if (bean.id.toString() == it) {
						tags[index].selected = true
					}
				}
			}
		}
	}

	override fun onConfirmSavedConditionName(conditionsName: String?) {
		// A null or empty name is refused with a toast and nothing is saved.
		if (conditionsName == null || conditionsName.isEmpty()) {
			showToast("请输入条件名称")
			return
		}
		searchParams.conditionName = conditionsName
		val b = model.saveConditionToList(searchParams)
		if (b) {
			showToast("搜索条件保存成功")
			// After a successful save, searchParams is replaced by a new entity, so later edits do
			// not touch the saved row's object.
			onClearConditions()
		} else {
			showToast("搜索条件保存失败")
		}
	}

	/**
	 * Integer.parseInt rejects "" and decimals, so those inputs give null.
	 */
	private fun String.safeToInt(): Int? {
		return try {
			Integer.parseInt(this)
		} catch (e: NumberFormatException) {
			MyLogger.e("MemberAdvancedSearch---safeGetInt---e: ${e.message}")
			null
		}
	}

	override fun onGuideSelected(guideName: String) {
		val guideId = getGuideId(guideName)
		guideId?.let {
			// An empty guide id marks the search as unallocated, and any other id clears that
			// mark. A null id leaves unallocated as it was but still sets managerId to null.
			searchParams.unallocated = if (it.isEmpty()) "Y" else null
		}
		searchParams.managerId = guideId
	}

	override fun onCollectedSelected(selected: Boolean) {
		changeIsSearchCollected(selected, 1)
	}

	override fun onUncollectedSelected(selected: Boolean) {
		changeIsSearchCollected(selected, 2)
	}

	private fun changeIsSearchCollected(it: Boolean, collect: Int) {
		if (it) {
			// The same single-choice rule as the marriage toggle, with 1 for collected and 2 for
			// uncollected.
			if (searchParams.isCollectMember == null || searchParams.isCollectMember != collect) {
				searchParams.isCollectMember = collect
			}
		} else {
			if (searchParams.isCollectMember != null && searchParams.isCollectMember == collect) {
				searchParams.isCollectMember = null
			}
		}
	}

	override fun onTagSelected(tag: MemberTagListDataBean.Bean, selected: Boolean) {
		// The base class returns the updated label id list, which replaces the current one.
		searchParams.labelIds = super.onTagSelected(tag, selected, searchParams.labelIds)
	}

	override fun onBigCategorySelected(category: String) {
		val bigCategories = mBigCategories
		// The name is looked up among the stored beans. No match leaves the previous code, and
		// with duplicate names the last match wins.
		bigCategories?.forEach { bean ->
			if (bean.category != null && bean.category == category) {
				searchParams.jewelryBigCategory = bean.code
			}
		}
	}

	override fun onSmallCategorySelected(it: String) {
		// The small category is stored by name, because only names were kept for it.
		searchParams.jewelrySmallCategory = it
	}
}
