/*
 * Declares the model, view and presenter roles for a product screen that loads product info,
 * uploads edited product images and fetches a WxMemberManagerImageBean. The presenter's
 * editProductInfoImage takes plain strings and a list of FilePathBean, but the model's version
 * takes OkHttp multipart values. A presenter implementation must therefore convert between the two
 * before it calls the model.
 */
package com.fenvinix.store.product;

import com.elmeren.engine.data.model.CommonBean;
import com.fenvinix.base.entity.WxMemberManagerImageBean;
import com.fenvinix.base.mvp.BasePresenter;
import com.fenvinix.base.mvp.IModel;
import com.fenvinix.base.mvp.IView;
import com.fenvinix.store.data.model.product.FilePathBean;
import com.fenvinix.store.data.model.product.ProductInfoDataBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface ProductContract {

    interface Model extends IModel {
        Observable<ProductInfoDataBean> getProductInfo(String productId);
        /**
         * Every argument is already an OkHttp multipart value. The token passed here is sent in
         * addition to the stored token and company key that the model adds on its own.
         */
        Observable<CommonBean> editProductInfoImage(RequestBody token, List<MultipartBody.Part> sotreImgFile, RequestBody storeImg, RequestBody oldStoreImg, RequestBody oldDetailsImage, RequestBody detailsImage);
        Observable<WxMemberManagerImageBean> getWxMemberManagerImageSize();
    }

    interface View extends IView {
        void showProductInfo(ProductInfoDataBean bean);
        void showEditProductInfoImage(CommonBean bean);
        /**
         * Takes an Integer, not the WxMemberManagerImageBean the model emits, so the presenter has
         * to extract that value first.
         */
        void getWxMemberManagerImageSize(Integer bean);
    }

    abstract class Presenter<M extends ProductContract.Model> extends BasePresenter<M, ProductContract.View> {

        public abstract void getProductInfo(String productId);
        /**
         * additionPrice has no matching parameter in the model's editProductInfoImage.
         */
        public abstract void editProductInfoImage(String productId, List<FilePathBean> storeImg, String oldStoreImg, String oldDetailsImage, String detailsImage, String additionPrice);
        public abstract void getWxMemberManagerImageSize();
    }
}
