/*
 * Drives a two-pane picker that builds a stock-check range: a left list of four fixed headings and
 * a right list of names under the chosen heading. onStart reads any earlier range and the store
 * from the intent, shows the headings and starts four independent requests. Each response becomes
 * a checkable list, pre-checked against that range. Every right-side toggle edits rangeList in
 * place, a list of title entries that each hold child names, and onConfirm hands that list to the
 * view. The shared selectedBigCategory decides which list and title a toggle changes.
 */
package com.fenvinix.store.stockCheck.chooseRange

import com.fenvinix.base.entity.CommonCategoryDataBean
import com.fenvinix.base.entity.DefaultPickBean

import java.util.ArrayList

/** 首饰大类 */
const val TITLE_CATEGORY_BIG = "首饰大类"
const val POSITION_CATEGORY_BIG = 0

/** 首饰小类 */
const val TITLE_CATEGORY_SMALL = "首饰小类"
const val POSITION_CATEGORY_SMALL = 1

/** 首饰类别 */
const val TITLE_CATEGORY_TYPE = "首饰类别"
const val POSITION_CATEGORY_TYPE = 2

/** 柜组 */
const val TITLE_CATEGORY_GROUP = "柜组"
const val POSITION_CATEGORY_GROUP = 3

class ChooseStockRangePresenter constructor(view: ChooseStockRangeContract.View, model: ChooseStockRangeContract.Model)
	: ChooseStockRangeContract.Presenter(view, model) {
	/** 首饰大类列表 */
	private var bigCategories: MutableList<DefaultPickBean>? = null
	/** 首饰小类列表 */
	private var smallCategories: MutableList<DefaultPickBean>? = null
	/** 首饰类别列表 */
	private var jewelryTypes: MutableList<DefaultPickBean>? = null
	/** 左侧主要种类列表 */
	private var mainTypes: MutableList<DefaultPickBean>? = null
	/**
	 * Index of the heading whose names are shown on the right, using the POSITION_ constants.
	 */
	private var selectedBigCategory: Int = 0
	private var groups: MutableList<DefaultPickBean>? = null
	/**
	 * One entry per heading title, whose children are the chosen names; it also sets the initial
	 * check marks.
	 */
	private var rangeList: ArrayList<StockRangeListEntity>? = null
	private var store: String? = null

	override fun onStart() {
		intent?.apply {
			store = getStringExtra("store")
			rangeList = getParcelableArrayListExtra("range")
		}
		// The helpers return early on a null range, so an empty list keeps toggles working when no
		// range was passed in.
		if (rangeList == null) {
			rangeList = arrayListOf()
		}
		mainTypes = getBigCategoryList()
		view!!.initRvBig(mainTypes!!)
		// Runs after rangeList is set, so every list built from a response is pre-checked against
		// it.
		requestCategories()
	}

	//请求所有种类数据
	private fun requestCategories() {
		// The requests finish in any order; only the big-category response opens a right list,
		// while the others wait for a heading click.
		requestBigCategories()
		requestSmallCategories()
		requestJewelryTypes()
		requestGroups()
	}

	//把一个List<String>转换成List<DefaultPickBean>
	private fun getSelectableListFromStringList(data: List<String>?): MutableList<DefaultPickBean> {
		val list: MutableList<DefaultPickBean> = mutableListOf()
		data?.forEach {
			val bean = DefaultPickBean()
			bean.name = it
			// Plain string lists only come from the group request.
			val select = isSelected(bean.name, POSITION_CATEGORY_GROUP)
			bean.isSelect = select
			list += bean
		}
		return list
	}

	//把一个List<CommonCategoryBean>转换成List<DefaultPickBean>
	private fun getSelectableList(
		data: MutableList<CommonCategoryDataBean.CommonCategoryBean>?,
		position: Int
	): MutableList<DefaultPickBean> {
		val list: MutableList<DefaultPickBean> = mutableListOf()
		data?.forEach {
			val bean = DefaultPickBean()
			bean.name = it.name
			val select = isSelected(bean.name, position)
			bean.isSelect = select
			list += bean
		}
		return list
	}

	//判断一个title的名称是否已经在选中的范围里，也就是这个title的名称是否该勾选上
	private fun isSelected(name: String?, position: Int): Boolean {
		var selected = false
		if (name == null) return false
		val status = rangeList ?: return false
		selected = when (position) {
			POSITION_CATEGORY_BIG -> status.containsRange(TITLE_CATEGORY_BIG, name)
			POSITION_CATEGORY_SMALL -> status.containsRange(TITLE_CATEGORY_SMALL, name)
			POSITION_CATEGORY_TYPE -> status.containsRange(TITLE_CATEGORY_TYPE, name)
			POSITION_CATEGORY_GROUP -> status.containsRange(TITLE_CATEGORY_GROUP, name)
			else -> false
		}
		return selected
	}

	//当点击右侧范围列表中的某一个item，根据点击的位置和是否被选中保存结果
	override fun onSmallCategoryClicked(position: Int, isSelect: Boolean, name: String?) {
		name ?: return
		// The heading selected earlier, not the clicked row, decides which list and title are
		// edited; other positions are ignored.
		when (selectedBigCategory) {
			POSITION_CATEGORY_BIG -> {
				appendBigCategoryRange(position, isSelect, name)
			}
			POSITION_CATEGORY_SMALL -> {
				appendSmallCategoryRange(position, isSelect, name)
			}
			POSITION_CATEGORY_TYPE -> {
				appendTypeRange(position, isSelect, name)
			}
			POSITION_CATEGORY_GROUP -> {
				appendGroupRange(position, isSelect, name)
			}
		}
	}

	override fun onConfirm() {
		// onStart has already made rangeList non-null, so the view gets a list that may be empty.
		view!!.setResult(rangeList)
	}

	//保存选中的首饰大类的结果
	private fun appendBigCategoryRange(position: Int, isSelect: Boolean = true, name: String?) {

		// Order matters, because updateRangeList reads the row's old isSelect before the next step
		// overwrites it. Example: the first tap on an unlisted name "A" adds the title entry if it
		// is missing, then appends A because the row was unchecked; a second tap removes A, and A
		// is not added back because the row is still checked.
		addOrRemoveItemAtRangeList(TITLE_CATEGORY_BIG, position, name)
		updateRangeList(TITLE_CATEGORY_BIG, bigCategories, position)

		// get(position) throws if position is outside the list.
		bigCategories?.get(position)?.isSelect = isSelect
		updateRvSmall(bigCategories)
	}

	//范围里没有该标题时添加标题项；已选的名称从其标题下删除
	private fun addOrRemoveItemAtRangeList(title: String, position: Int, name: String?) {
		val list = rangeList ?: return
		// hasItem turns true if any entry under this title already holds name.
		var hasItem = false
		list.forEach {
			if (it.type.equals(title)) {
				it.list.forEach { child ->
					if (child.type.equals(name)) hasItem = true
				}
			}
		}

		// Each title stands once; updateRangeList adds a picked name under it.
		if (!hasItem && list.none { it.type.equals(title) }) {
			val titleItem = StockRangeListEntity()
			titleItem.type = title
			list.add(titleItem)
		} else if (hasItem) {
			// The name is removed under every matching title; an entry left with no children stays
			// in the range.
			list.forEach { if (it.type.equals(title)) it.list.removeAll { child -> child.type.equals(name) } }
		}

	}

	//把改变后的状态更新到标题的下面
	private fun updateRangeList(title: String, list: List<DefaultPickBean>?, position: Int) {
		list ?: return
		// Every entry with this title gets the name appended if it is not already among its
		// children, unless the item was selected before this click (a deselect). list[position]
		// throws when position is outside list.
		rangeList?.forEachIndexed { index, status ->
			if (status.type?.let { title == it } == true) {
				val name = list[position].name
				var hasItem = false
				// it.type!! throws on a child whose type is null.
				status.list.forEach { if (it.type!! == name) hasItem = true }
				if (!hasItem && !list[position].isSelect) {
					val item = StockRangeListEntity.ChildEntity()
					item.type = name
					rangeList!![index].list.add(item)
				}
			}
		}
	}

	//保存选中的首饰小类的结果
	private fun appendSmallCategoryRange(position: Int, isSelect: Boolean = true, name: String?) {
		// Same add/remove, update and then set order as appendBigCategoryRange.
		addOrRemoveItemAtRangeList(TITLE_CATEGORY_SMALL, position, name)
		updateRangeList(TITLE_CATEGORY_SMALL, smallCategories, position)

		smallCategories?.get(position)?.isSelect = isSelect
		updateRvSmall(smallCategories)
	}

	//保存选中的首饰类别的结果
	private fun appendTypeRange(position: Int, isSelect: Boolean = true, name: String?) {

		addOrRemoveItemAtRangeList(TITLE_CATEGORY_TYPE, position, name)
		updateRangeList(TITLE_CATEGORY_TYPE, jewelryTypes, position)

		jewelryTypes?.get(position)?.isSelect = isSelect
		updateRvSmall(jewelryTypes)
	}

	//保存选中的柜组的结果
	private fun appendGroupRange(position: Int, isSelect: Boolean = true, name: String?) {

		addOrRemoveItemAtRangeList(TITLE_CATEGORY_GROUP, position, name)
		updateRangeList(TITLE_CATEGORY_GROUP, groups, position)

		groups?.get(position)?.isSelect = isSelect
		updateRvSmall(groups)
	}

	//把左侧的列表的所有item都设置未选中
	private fun disableAll(list: MutableList<DefaultPickBean>?) {
		list?.forEach { it.isSelect = false }
	}

	//主要种类设置,不可以被取消选中
	private fun getBigCategoryList(): MutableList<DefaultPickBean> {

		// Only the first heading starts checked, which matches selectedBigCategory's starting
		// value of 0.
		val big = DefaultPickBean().apply { isSelect = true; name = TITLE_CATEGORY_BIG }

		val small = DefaultPickBean().apply { name = TITLE_CATEGORY_SMALL }

		val type = DefaultPickBean().apply { name = TITLE_CATEGORY_TYPE }

		val group = DefaultPickBean().apply { name = TITLE_CATEGORY_GROUP }

		return mutableListOf(big, small, type, group)
	}

	//当点击左侧的item时候，更新右侧的具体范围列表
	override fun onBigCategoryClicked(mainTypePosition: Int) {
		// Every heading is cleared and then only the clicked one is checked; a position outside
		// 0..3 throws at the mainTypes index.
		disableAll(mainTypes)
		selectedBigCategory = mainTypePosition
		when (mainTypePosition) {
			// A list whose response has not arrived is still null, so updateRvSmall skips it and
			// the previous right list stays on screen.
			POSITION_CATEGORY_BIG -> updateRvSmall(bigCategories)
			POSITION_CATEGORY_SMALL -> updateRvSmall(smallCategories)
			POSITION_CATEGORY_TYPE -> updateRvSmall(jewelryTypes)
			POSITION_CATEGORY_GROUP -> updateRvSmall(groups)
		}
		mainTypes!![mainTypePosition].isSelect = true
		view!!.updateRvBig(mainTypes!!)
	}

	//更新右侧的列表
	private fun updateRvSmall(list: MutableList<DefaultPickBean>?) {
		if (list != null) {
			view!!.updateRvSmall(list)
		}
	}

	//请求不同的类型数据

	//首饰大类
	private fun requestBigCategories() {
		// Type codes go to the model unchanged. When the response arrives, onBigCategoryClicked(0)
		// shows this list and moves the selection back to the first heading.
		model.requestCategory("5").mySubscribe {
			bigCategories = getSelectableList(it.data, 0)
			onBigCategoryClicked(0)
		}
	}

	//首饰小类
	private fun requestSmallCategories() {
		model.requestCategory("4").mySubscribe {
			smallCategories = getSelectableList(it.data, 1)
		}
	}

	//首饰类别
	private fun requestJewelryTypes() {
		model.requestCategory("3").mySubscribe {
			jewelryTypes = getSelectableList(it.data, 2)
		}
	}

	//请求柜组分组种类
	private fun requestGroups() {
		// With no store, no group request is made and groups stays null, so the group heading
		// never fills the right list.
		if (store == null) {
			showToast("请先选择分销商")
			return
		}
		//请求Store的分组
		model.requestGroups(store!!).mySubscribe {
			groups = getSelectableListFromStringList(it.data)
		}
	}

}

//检查状态中，是否已经包含了状态，类似Map<String,Set<String>>
fun ArrayList<StockRangeListEntity>.containsRange(title: String, name: String): Boolean {
	// Scans entries with a matching title and returns true at the first child equal to name; an
	// empty range gives false.
	this.forEach { status ->
		if (status.type?.let { title == it } == true) {
			status.list.forEach { if (it.type == name) return true }
		}
	}
	return false
}
