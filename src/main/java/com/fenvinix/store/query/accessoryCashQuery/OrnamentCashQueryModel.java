/*
 * Builds the two cash query requests and returns them as Observables subscribed on the IO
 * scheduler and observed on the Android main thread. The store list request serialises the token
 * and login name with Single.toJson into a JSON body. The income query instead builds a String map
 * and lets JsonUtils.getJsonRequestBody create the body.
 */
package com.fenvinix.store.query.accessoryCashQuery;

import com.fenvinix.base.Single;
import com.fenvinix.base.entity.CashQueryDataBean;
import com.fenvinix.base.entity.desksale.StringListDataBean;
import com.fenvinix.base.tools.JsonUtils;
import com.fenvinix.store.data.remote.Network;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OrnamentCashQueryModel implements OrnamentCashQueryContract.Model {
    @Override
    public Observable<StringListDataBean> accessoryOrderStore() {

        Map map = new HashMap();
        // Here the token comes from JsonUtils instead of being read from stored settings with
        // SPUtils.
        map.put("token", JsonUtils.INSTANCE.getToken());
        // The login name is read from the shared Single instance at call time, so it reflects
        // whatever that instance holds at that moment.
        map.put("jopLoginName", Single.get().getJopLoginName());
        String str = Single.toJson(map);
        RequestBody body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), str);

        return Network.Companion.getPhoneApi().accessoryOrderStore(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<CashQueryDataBean> onlineIncomeQuery(String type, String shopName, String startTime, String endTime) {
        // A Map<String, String> fits because every value is a String. HashMap accepts null values,
        // so a null argument is stored as null.
        Map<String, String> map = new HashMap<>();
        map.put("token", JsonUtils.INSTANCE.getToken());
        map.put("type", type);
        map.put("shopName", shopName);
        map.put("startTime", startTime);
        map.put("endTime", endTime);


        RequestBody requestBody = JsonUtils.getJsonRequestBody(map);

        // This is the same incomeQuery endpoint that CashQueryModel calls.
        return Network.Companion.getPhoneApi().incomeQuery(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
