/*
 * Builds the query request as a JSON body that carries the session token and four filter values,
 * and returns the network call as an Observable that runs on the IO scheduler and delivers on the
 * Android main thread; the store list comes from a shared helper.
 */
package com.fenvinix.store.query.oldGoods;

import com.fenvinix.base.Single;
import com.fenvinix.base.entity.salequery.StoreDataBean;
import com.fenvinix.base.tools.JsonUtils;
import com.fenvinix.store.data.model.oldGoodsQuery.OldGoodsQueryDataBean;
import com.fenvinix.store.data.remote.Network;
import com.fenvinix.store.query.salesQuery.ModelUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OldGoodsQueryModel implements OldGoodsQueryContract.Model {
    @Override
    public Observable<StoreDataBean> getWxShopList() {
        return ModelUtils.Companion.requestStores(Network.getPhoneApi());
    }

    @Override
    public Observable<OldGoodsQueryDataBean> onlineOldMaterial(String type, String shopName, String startTime, String endTime) {
        // The token is read from JsonUtils on every call, so a token changed after this model was
        // created is still the one sent.
        Map<String, String> map = new HashMap<>();
        map.put("token", JsonUtils.INSTANCE.getToken());
        map.put("type", type);
        map.put("shopName", shopName);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        String instance = Single.toJson(map);
        // Although built through FormBody.create, the body carries the JSON text with a JSON
        // content type, not form-encoded fields.
        RequestBody body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), instance);
        // Subscribers receive results on the main thread, so View callbacks can update widgets
        // directly.
        return Network.Companion.getPhoneApi().onlineOldMaterial(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
