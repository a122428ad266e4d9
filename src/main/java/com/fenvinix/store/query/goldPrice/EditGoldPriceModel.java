/*
 * Implements the gold-price model as thin wrappers over the phone API. Each read sends the session
 * token and a shop in a JSON body, and each update sends the token plus the edited rows. Every
 * returned Observable runs its request on the io scheduler and emits on the Android main thread,
 * so presenters can update views directly.
 */
package com.fenvinix.store.query.goldPrice;

import com.elmeren.engine.data.model.CommonBean;
import com.fenvinix.base.entity.salequery.StoreDataBean;
import com.fenvinix.base.tools.JsonUtils;
import com.fenvinix.store.data.model.goldPrice.EditGoldPriceDataBean;
import com.fenvinix.store.data.remote.Network;
import com.fenvinix.store.query.salesQuery.ModelUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditGoldPriceModel implements EditGoldPriceContract.Model {
    @Override
    public Observable<StoreDataBean> getWxShopList() {
        // Store loading is delegated to a shared helper, the same call MemberManageModel uses.
        return ModelUtils.Companion.requestStores(Network.Companion.getPhoneApi());
    }

    @Override
    public Observable<EditGoldPriceDataBean> getGoldSaleInfo(String storeId) {
        Map<String, String> param = new HashMap();

        param.put("token", JsonUtils.INSTANCE.getToken());
        // The storeId argument is sent under the key shopName.
        param.put("shopName", storeId);

        // subscribeOn moves the request off the caller's thread, and observeOn delivers results
        // and errors on the main thread.
        return Network.Companion.getPhoneApi().getGoldSaleInfo(JsonUtils.getJsonRequestBody(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<EditGoldPriceDataBean> getGoldReceiveInfo(String storeId) {
        Map<String, String> param = new HashMap();

        param.put("token", JsonUtils.INSTANCE.getToken());
        param.put("shopName", storeId);

        return Network.Companion.getPhoneApi().getGoldReceiveInfo(JsonUtils.getJsonRequestBody(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<CommonBean> updateSaleGold(List<EditGoldPriceDataBean.DataBean.DataListBean> list) {
        // The map is left raw because its values mix the String token with the row list, which
        // goes out under paramJson.
        Map map = new HashMap();

        map.put("token", JsonUtils.INSTANCE.getToken());
        map.put("paramJson", list);

        return Network.Companion.getPhoneApi().updateSaleGold(JsonUtils.getJsonRequestBody((Object) map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<CommonBean> updateReceiveGold(List<EditGoldPriceDataBean.DataBean.DataListBean> list) {
        Map map = new HashMap();

        map.put("token", JsonUtils.INSTANCE.getToken());
        map.put("paramJson", list);

        // The body has the same shape as in updateSaleGold; only the endpoint differs.
        return Network.Companion.getPhoneApi().updateReceiveGold(JsonUtils.getJsonRequestBody((Object) map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
