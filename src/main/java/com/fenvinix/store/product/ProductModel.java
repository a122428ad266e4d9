/*
 * Sends product requests and returns them as Observables subscribed on the IO scheduler and
 * observed on the Android main thread. Product info is fetched with the stored token and company
 * key passed as separate arguments. Image editing wraps those same two stored values as text/plain
 * parts and sends them ahead of the caller's parts. The image size request sends no parameters.
 */
package com.fenvinix.store.product;

import com.elmeren.engine.data.model.CommonBean;
import com.elmeren.engine.util.SPUtils;
import com.fenvinix.base.entity.WxMemberManagerImageBean;
import com.fenvinix.base.tools.app.AppContextUtils;
import com.fenvinix.store.data.model.product.ProductInfoDataBean;
import com.fenvinix.store.data.remote.Network;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ProductModel implements ProductContract.Model {
    @Override
    public Observable<WxMemberManagerImageBean> getWxMemberManagerImageSize() {
        return Network.Companion.getPhoneApi().getWxMemberManagerImageSize()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ProductInfoDataBean> getProductInfo(String productId) {
        // Both values default to an empty string when not stored and are passed on without any
        // check.
        String token = SPUtils.Companion.getString(AppContextUtils.Companion.getContext(), "token", "");
        String companyKey = SPUtils.Companion.getString(AppContextUtils.Companion.getContext(), "companyKey", "");
        return Network.Companion.getPhoneApi().getProductInfo(token, companyKey,productId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<CommonBean> editProductInfoImage(RequestBody token, List<MultipartBody.Part> sotreImgFile,
                                                       RequestBody storeImg, RequestBody oldStoreImg, RequestBody oldDetailsImage, RequestBody detailsImage) {
        // token1 holds the stored token. The token parameter is a separate, caller-supplied
        // RequestBody, and both are sent to the API.
        String token1 = SPUtils.Companion.getString(AppContextUtils.Companion.getContext(), "token", "");
        String companyKey = SPUtils.Companion.getString(AppContextUtils.Companion.getContext(), "companyKey", "");

        // The text/plain media type makes each stored string a plain multipart field.
        RequestBody rtoken = RequestBody.create(MediaType.parse("text/plain"), token1);
        RequestBody rcompanyKey = RequestBody.create(MediaType.parse("text/plain"), companyKey);

        // Argument order must match the API method: stored token, company key, then the caller's
        // token, the image file parts and the remaining RequestBody values in their declared
        // order.
        return Network.Companion.getPhoneApi().editProductInfoImage(rtoken, rcompanyKey,token, sotreImgFile,
                        storeImg, oldStoreImg, oldDetailsImage, detailsImage)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }
}
