/*
 * Loads product details by bar code, uploads edited product images and fetches a size value for
 * the view, all through the same pattern: ask the ProductModel for an Observable, hand it to
 * mySubscribe, and pass the result to the view. The image upload turns its plain String arguments
 * and the selected files into multipart parts before calling the model. Each success callback
 * asserts the view is non-null with `!!`, so a result that arrives after the view is gone throws.
 */
package com.fenvinix.store.product

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.entity.WxMemberManagerImageBean
import com.fenvinix.store.data.model.product.FilePathBean
import com.fenvinix.store.data.model.product.ProductInfoDataBean
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class ProductPresenter : ProductContract.Presenter<ProductModel>() {

    override fun getProductInfo(barCode: String) {
        val observable: Observable<ProductInfoDataBean> = (getModel() as ProductModel).getProductInfo(barCode)
        mySubscribe(observable, {
            getView()!!.showProductInfo(it)
        }, false)
    }

    /**
     * The image count, image index and current index arrive as Strings and are sent unchanged as
     * text form fields, so any parsing is left to the receiver.
     */
    override fun editProductInfoImage(
        barCode: String,
        fileList: MutableList<FilePathBean>,
        imageName: String,
        imageCount: String,
        imageIndex: String,
        currentIndex: String,
    ) {

        //构建body
        val requestBody = ArrayList<MultipartBody.Part>(fileList.size)
        // Every image part uses the form name "file", and the entry's index is sent as the part's
        // file name. If no entry has type 1, the request still goes out with the text fields only.
        fileList.forEach {
            // only entries of type 1 are uploaded as image parts
            if (it.type == 1) {
                val body = RequestBody.create(MediaType.parse("image/*"), File(it.filePath))
                requestBody.add(MultipartBody.Part.createFormData("file", it.index.toString(), body))
            }
        }
        // Each argument is wrapped as a text/plain body; currentIndex is passed to the model in
        // the position it names inforType.
        val barcode = RequestBody.create(MediaType.parse("text/plain"), barCode)
        val picName = RequestBody.create(MediaType.parse("text/plain"), imageName)
        val picCount = RequestBody.create(MediaType.parse("text/plain"), imageCount)
        val picNum = RequestBody.create(MediaType.parse("text/plain"), imageIndex)
        val inforType = RequestBody.create(MediaType.parse("text/plain"), currentIndex)

        val observable: Observable<CommonBean> = (getModel() as ProductModel).editProductInfoImage(
            barcode,
            requestBody,
            picName,
            picCount,
            picNum,
            inforType
        )
        mySubscribe(observable, {
            getView()!!.showEditProductInfoImage(it)
        })
    }

    override fun getWxMemberManagerImageSize() {
        val observable: Observable<WxMemberManagerImageBean> = (getModel() as ProductModel).wxMemberManagerImageSize
        mySubscribe(
            observable,
            {
                // A null data field reaches the view as null rather than a number.
                getView()!!.getWxMemberManagerImageSize(it.data?.toInt())
            },
            false
        )

    }
}
