/*
 * Supplies the store list and income query requests for the cash query screen. The store list is
 * delegated to ModelUtils.requestStores. The income query reads the stored token, serialises it
 * with the filters through Single.toJson, and sends the result to incomeQuery on the IO scheduler,
 * delivering on the Android main thread.
 */
package com.fenvinix.store.query.cashQuery;

import com.elmeren.engine.util.SPUtils;
import com.fenvinix.base.Single;
import com.fenvinix.base.entity.CashQueryDataBean;
import com.fenvinix.base.entity.salequery.StoreDataBean;
import com.fenvinix.base.tools.app.AppContextUtils;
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

public class CashQueryModel implements CashQueryContract.Model {
    @Override
    public Observable<StoreDataBean> getWxShopList() {
        // No schedulers are added here, so threading for this call is whatever requestStores
        // applies.
        return ModelUtils.Companion.requestStores(Network.getPhoneApi());
    }

    @Override
    public Observable<CashQueryDataBean> onlineIncomeQuery(String type, String shopName, String startTime, String endTime) {
        // Defaults to an empty string when no token is stored.
        String token = SPUtils.Companion.getString(AppContextUtils.Companion.getContext(), "token", "");
        Map map = new HashMap();
        map.put("token", token);
        map.put("type", type);
        map.put("shopName", shopName);
        map.put("startTime", startTime);
        map.put("endTime", endTime);

        String str = Single.toJson(map);
        // FormBody.create is the inherited RequestBody.create, so the body is JSON, not form
        // fields.
        RequestBody body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        return Network.Companion.getPhoneApi().incomeQuery(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
