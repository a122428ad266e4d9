/*
 * Reads the key item passed in the screen's intent when the screen starts, shows it, and hands the
 * same item to the view when the user edits.
 */
package com.fenvinix.store.system.keyAuth.details

import com.fenvinix.store.data.model.keyAuthorize.KeyAuthorizeDataBean

class KeyAuthDetailsPresenter(view: KeyAuthDetailsContract.View, model: KeyAuthDetailsContract.Model) :
    KeyAuthDetailsContract.Presenter(view, model) {

    /**
     * Stays null until onStart finds an "item" extra, and onEdit checks it before use.
     */
    private var item: KeyAuthorizeDataBean.DataBean.DataListBean? = null

    override fun onStart() {
        val intent = getIntent()
        if (intent != null) {
            item = intent.getParcelableExtra("item")
            if(item != null) {
                getView()!!.fillDetails(item!!)
            }
        }
    }

    override fun onEdit() {
        if(item == null) {
            // This toast appears when onStart found no intent or no item in it.
            showToast("密钥详情数据异常")
        } else {
            getView()!!.showEdit(item!!)
        }
    }
}
