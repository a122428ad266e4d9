package com.fenvinix.store.home.platform

import com.fenvinix.base.RxBus
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.store.data.model.home.PlatformMenuBean

class PlatformPresenter(view: PlatformContract.View, model: PlatformContract.Model) : PlatformContract.Presenter(view, model) {

    private var isEdit = false
    private var isOldDbVersion: Boolean? = null
    private var orderCount: Int? = null
    private var unreadCount: Int? = null
    private val functionListDataHelper = FunctionListDataHelper()
    private var mFunctionList: MutableList<PlatformMenuBean> = ArrayList()

    override fun onStart() {
        initRvFunction()
    }

    override fun onUpdateOrderCount(orderCount: Int?, unreadCount: Int?) {
        orderCount?.let { this.orderCount = it }
        unreadCount?.let { this.unreadCount = it }
        view?.initRvFunction(mFunctionList, isEdit, this.orderCount, this.unreadCount)
    }

    override fun onSetPermissions(oldDbVersion: Boolean?) {
        MyLogger.e("isOldDb: $oldDbVersion")
        oldDbVersion?.let { this.isOldDbVersion = it }
        initRvFunction()
    }


    /**
     * 根据【全局状态】和【主页排序】获取列表
     */
    private fun initRvFunction() {
        val nativeSort = getNativeSort()
        mFunctionList = functionListDataHelper.getModuleList(isOldDbVersion, nativeSort)
        view?.initRvFunction(mFunctionList, isEdit, orderCount, unreadCount)
    }

    private fun getNativeSort(): String {
        return if (isOldDbVersion == true) {
            model.oldDefaultSort
        } else {
            model.defaultSort
        }
    }

    override fun onIconEdit(parentIndex: Int, functionName: String) {
        when {
            parentIndex == 0 -> {
                // 移除常用下的
                if ((mFunctionList[0].child?.size ?: 0) < 2) {
                    showToast("常用应用最少保留1个应用哦")
                    return
                }

                var functionPosition = -1
                for (functionIndex in mFunctionList[0].child!!.indices) {
                    if (mFunctionList[0].child!![functionIndex].functionName == functionName) {
                        functionPosition = functionIndex
                        break
                    }
                }

                if (functionPosition != -1) {
                    mFunctionList[0].child?.removeAt(functionPosition)
                }

                for (currentParentIndex in 1 until mFunctionList.size) {
                    for (functionIndex in mFunctionList[currentParentIndex].child!!.indices) {
                        if (mFunctionList[currentParentIndex].child!![functionIndex].functionName == functionName) {
                            mFunctionList[currentParentIndex].child!![functionIndex].isSelect = false
                            break
                        }
                    }
                }
            }

            else -> {
                for (functionIndex in mFunctionList[parentIndex].child!!.indices) {
                    // 例如：销售
                    if (mFunctionList[parentIndex].child!![functionIndex].functionName == functionName) {
                        if (mFunctionList[parentIndex].child!![functionIndex].isSelect) {
                            if ((mFunctionList[0].child?.size ?: 0) < 2) {
                                showToast("常用应用最少保留1个应用哦")
                                return
                            }
                            mFunctionList[parentIndex].child!![functionIndex].isSelect = false

                            var currentFunctionIndex = -1
                            for (index in mFunctionList[0].child!!.indices) {
                                if (mFunctionList[0].child!![index].functionName == functionName) {
                                    currentFunctionIndex = index
                                    break
                                }
                            }

                            if (currentFunctionIndex != -1) {
                                mFunctionList[0].child?.removeAt(currentFunctionIndex)
                            }
                            break
                        }

                        if (mFunctionList[0].child!!.size > 8) {
                            showToast("常用应用最多可添加9个应用哦")
                            return
                        }

                        mFunctionList[parentIndex].child!![functionIndex].isSelect = true

                        val newFunction = mFunctionList[parentIndex].child?.get(functionIndex)
                        newFunction?.let { mFunctionList[0].child?.add(it) }
                        break
                    }
                }
            }
        }

        view?.notifyAdapter(isEdit, mFunctionList)
    }

    override fun onEdit() {
        isEdit = true
        view!!.notifyAdapter(isEdit, mFunctionList)
    }

    override fun onCancelEdit() {
        val nativeSort = getNativeSort()
        mFunctionList = FunctionListDataHelper().getModuleList(isOldDbVersion, nativeSort)
        isEdit = false
        view!!.notifyAdapter(isEdit, mFunctionList)
    }

    override fun onSaveEdit() {
        val nativeSortString = buildIconString()

        MyLogger.e("nativeSortString: $nativeSortString")

        mySubscribe(model.editHomeIconSort(nativeSortString)) { commonBean ->
            saveSort(nativeSortString)

            isEdit = false
            view!!.notifyAdapter(isEdit, mFunctionList)

            RxBus.`$`().post("edit_home_icon_sort_success", "success")
        }
    }

    private fun saveSort(nativeSortString: String) {
        if (isOldDbVersion == true) {
            model.saveOldCommonSort(nativeSortString)
        } else {
            model.saveCommonSort(nativeSortString)
        }
    }

    private fun buildIconString(): String {
        val nativeSortStringBuilder = StringBuilder()
        mFunctionList[0].child?.forEach {
            nativeSortStringBuilder.append(it.functionName)
            nativeSortStringBuilder.append(",")
        }
        return nativeSortStringBuilder.removeSuffix(",").toString()
    }
}
