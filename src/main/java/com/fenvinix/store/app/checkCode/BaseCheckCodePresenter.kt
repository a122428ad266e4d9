/*
 * Shared presenter for stepping through checked items. On start it reads the expected count and
 * the order number from the intent extras, shows them, lets the subclass build its list and then
 * shows position -1. Next and previous wrap around the list. Leaving asks for confirmation unless
 * the list size equals the expected count.
 */
package com.fenvinix.store.app.checkCode

import android.os.Bundle

abstract class BaseCheckCodePresenter<M : BaseCheckCodeContract.Model, V : BaseCheckCodeContract.View> : BaseCheckCodeContract.Presenter<M, V>() {

    private var allIndex: Int = 0
    internal var orderNo: String? = null

    override fun onStart() {
        super.onStart()
        val bundle = intent?.extras
        if (bundle != null) {
            // Without extras, allIndex stays 0 and orderNo stays null, yet both are still shown
            // and initList still runs with a null bundle.
            allIndex = bundle.getInt("index")
            orderNo = bundle.getString("invoicesNo")
        }
        view!!.setTvOrder(orderNo)
        view!!.setTvAllIndex(allIndex)
        initList(bundle)
        showIndex(-1)
    }

    abstract fun initList(bundle: Bundle?)

    override fun onNextClicked(index: Int) {
        setAndShowIndex(index + 1)
    }

    override fun onTvUpwardClicked(index: Int) {
        setAndShowIndex(index - 1)
    }

    private fun setAndShowIndex(index: Int) {
        val adjustIndex = adjustIndex(index)
        view!!.setIndex(adjustIndex)
        showIndex(adjustIndex)
    }

    abstract fun showIndex(index: Int)

    abstract fun listSize(): Int

    private fun adjustIndex(index: Int): Int {
        return when {
            // Wraps in both directions: with five items, index 5 becomes 0 and -1 becomes 4; if
            // listSize is 0, -1 stays -1.
            index >= listSize() -> 0
            index < 0 -> listSize() - 1
            else -> index
        }
    }


    abstract override fun scanCode(proCode: String?)

    abstract override fun scanNoExist(text:String): Boolean

    override fun onTvCreateClicked() {
        when {
            allIndex != listSize() -> {
                view!!.showConfirmExitDialog()
            }
            else -> {
                view!!.finish()
            }
        }
    }

    override fun onAppExit(mIsExit2:Boolean,second: Int, message: String) {
        when {
            // Exits directly when mIsExit2 is set or the list size matches the expected count;
            // otherwise it asks for confirmation first.
            !mIsExit2 && allIndex != listSize() -> {
                view!!.showConfirmExitDialog()
            }
            else -> {
                view!!.superAppExit(second, message)
            }
        }
    }
}
