/*
 * Implements member statistics requests against the phone API. The store list goes through a
 * shared helper. Each other method reads the token from shared preferences and puts it in a map
 * with its filters. It then serialises the map with Single.toJson, wraps the string in a JSON
 * request body, runs the call on the io scheduler and emits on the main thread.
 */
package com.fenvinix.store.query.memberManage;

import com.elmeren.engine.util.SPUtils;
import com.fenvinix.base.Single;
import com.fenvinix.base.entity.salequery.StoreDataBean;
import com.fenvinix.base.tools.app.AppContextUtils;
import com.fenvinix.store.data.model.memberManage.MemberManageDataBean;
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

public class MemberManageModel implements MemberManageContract.Model {

    @Override
    public Observable<StoreDataBean> getWxShopList() {
        // This is the same shared store request that EditGoldPriceModel uses.
        return ModelUtils.Companion.requestStores(Network.Companion.getPhoneApi());
    }

    @Override
    public Observable<StoreDataBean> memberStatisticsEmployee(String shopName) {
        // A missing token yields an empty string rather than an error.
        String token = SPUtils.Companion.getString(AppContextUtils.Companion.getContext(), "token", "");

        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("shopName", shopName);

        String jsonStr = Single.toJson(params);

        // FormBody.create is the create factory inherited from RequestBody, so the body is the
        // JSON string with a JSON media type, not form-encoded data.
        RequestBody requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);

        return Network.Companion.getPhoneApi().memberStatisticsEmployee(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<StoreDataBean> memberStatisticsRegisterWay() {
        // This request carries only the token.
        String token = SPUtils.Companion.getString(AppContextUtils.Companion.getContext(), "token", "");

        Map<String, String> params = new HashMap<>();
        params.put("token", token);

        String jsonStr = Single.toJson(params);

        RequestBody requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);

        return Network.Companion.getPhoneApi().memberStatisticsRegisterWay(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<MemberManageDataBean> memberStatisticsList(int type, String startTime, String endTime,
                                                                 String shopName, String employeeName, String registerWay) {
        String token = SPUtils.Companion.getString(AppContextUtils.Companion.getContext(), "token", "");

        // The values are typed Object because type is an int while the rest are strings.
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("type", type);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("shopName", shopName);
        params.put("employeeName", employeeName);
        // The registerWay argument is sent under the key code.
        params.put("code", registerWay);

        String jsonStr = Single.toJson(params);

        RequestBody requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);

        // Scheduling matches the other calls: the network call runs on io and results arrive on
        // the main thread.
        return Network.Companion.getPhoneApi().memberStatisticsList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
