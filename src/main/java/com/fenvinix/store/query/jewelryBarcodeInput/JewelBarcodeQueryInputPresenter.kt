/*
 * Runs a paged jewelry search in which searchByKeyword restarts at page 1 and onLoadMore advances
 * the page, with both calling requestGoodsList. Page 1 replaces the view's list, and later pages
 * are appended to it.
 */
package com.fenvinix.store.query.jewelryBarcodeInput

import com.fenvinix.base.entity.BasePageDataBean
import com.fenvinix.base.entity.barcode.query.JewelryListBean
import com.fenvinix.base.tools.MyLogger

class JewelBarcodeQueryInputPresenter(
    view: JewelBarcodeGoodsListContract.View,
    model: JewelBarcodeGoodsListContract.Model
) : JewelBarcodeGoodsListContract.Presenter(view, model) {

    /**
     * Kept so that onLoadMore repeats the last search for the next page.
     */
    private var keyword = ""
    var pageNum = 1
    var pageSize = 30

    override fun onLoadMore() {
        pageNum++
        requestGoodsList()
    }

    override fun showLoading() {
        if (pageNum == 1) {
            super.showLoading()
        }
    }

    override fun searchByKeyword(keyword: String) {
        pageNum = 1
        this.keyword = keyword
        MyLogger.e("keyword: $keyword")
        requestGoodsList()
    }

    private fun requestGoodsList() {
        io {
            // A null page or null list skips the view and shows a toast instead.
            val bean = model.searchGoodsListByKeyword(keyword, pageNum, pageSize).getData()
                    as BasePageDataBean.Bean<JewelryListBean.DataBean>?

            bean?.list?.let { list ->
                main {
                    MyLogger.e("pageNum: $pageNum")
                    if (pageNum == 1) {
                        view?.updateList(list)
                    } else {
                        view?.addDataToList(list)
                    }
                    view?.finishLoadMore(bean.isNoMore)
                }
            } ?: run { showToast("没有查询到对应首饰") }
        }
    }
}

/**
 * True when total is null or pages is not above pageNum, and a null on either side counts as 0.
 * For example, pages 3 with pageNum 3 gives true, while pages 3 with pageNum 2 gives false.
 */
val <T> BasePageDataBean.Bean<T>.isNoMore: Boolean
    get() = this.total == null || (pages ?: 0) <= (pageNum ?: 0)
