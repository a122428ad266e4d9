/*
 * Implements the Model calls as requests through Network's phone API. Each method reads the saved
 * token and puts it, with that method's own parameters, into a map. The map is serialized with
 * Single.toJson and sent as an application/json body. The returned Observable does its work on the
 * IO scheduler and delivers results on the Android main thread.
 */
package com.fenvinix.store.stockExmine;

import com.elmeren.engine.data.model.CommonBean;
import com.elmeren.engine.util.SPUtils;
import com.fenvinix.base.Single;
import com.fenvinix.base.entity.desksale.PageDataBean;
import com.fenvinix.base.entity.salequery.StoreDataBean;
import com.fenvinix.base.tools.app.AppContextUtils;
import com.fenvinix.store.data.model.stockExamine.StockExamineDataBean;
import com.fenvinix.store.data.remote.Network;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class StockExamineModel implements StockExamineContract.Model {

    /**
     * 存货核对
     * @param serialNumber
     * @return
     */
    @Override
    public Observable<CommonBean> stockAuditCheck(String serialNumber) {
        // The token is read through SPUtils with a default of "", so when none is stored the
        // request still goes out with an empty token.
        String token = SPUtils.Companion.getString(AppContextUtils.Companion.getContext(), "token", "");
        Map<String ,Object> maps = new HashMap<>();
        maps.put("token", token);
        maps.put("serialNumber", serialNumber);

        String json = Single.toJson(maps);
        // FormBody.create resolves to the inherited RequestBody.create, so the body is the raw
        // JSON text with the JSON media type, not form-encoded fields.
        RequestBody bodys = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        // subscribeOn moves the network work onto an IO thread, and observeOn lets subscribers
        // update the view on the main thread.
        return Network.Companion.getPhoneApi().stockAuditCheck(bodys)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 供应商清单
     */
    @Override
    public Observable<StoreDataBean> stockAuditSupplier() {
        String token = SPUtils.Companion.getString(AppContextUtils.Companion.getContext(), "token", "");
        Map<String ,Object> maps = new HashMap<>();
        maps.put("token", token);

        String json = Single.toJson(maps);
        RequestBody bodys = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        return Network.Companion.getPhoneApi().stockAuditSupplier(bodys)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 存货清单
     * @param supplier
     * @param startTime
     * @param endTime
     * @param pageNum
     * @param pageSize
     * @return
     */
    @Override
    public Observable<StockExamineDataBean> stockAuditList(String supplier, String startTime, String endTime, int pageNum, int pageSize) {
        String token = SPUtils.Companion.getString(AppContextUtils.Companion.getContext(), "token", "");
        Map<String ,Object> maps = new HashMap<>();
        maps.put("token", token);

        // Paging is sent as one nested "page" value built from PageDataBean rather than as flat
        // fields, beside token, supplier and the two time strings.
        PageDataBean pageDataBean = new PageDataBean();
        pageDataBean.setPageNum(pageNum);
        pageDataBean.setPageSize(pageSize);

        maps.put("page", pageDataBean);
        maps.put("supplier", supplier);
        maps.put("startTime", startTime);
        maps.put("endTime", endTime);

        String json = Single.toJson(maps);
        RequestBody bodys = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        return Network.Companion.getPhoneApi().stockAuditList(bodys)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


}
