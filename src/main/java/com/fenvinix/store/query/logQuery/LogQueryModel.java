/*
 * Builds JSON requests for log categories and for paged log records, and sends them through the
 * phone API, running each on the io scheduler and emitting on the main thread. The two methods
 * read the token differently: the category call gets it through JsonUtils, while the record call
 * reads it straight from shared preferences.
 */
package com.fenvinix.store.query.logQuery;

import com.elmeren.engine.util.SPUtils;
import com.fenvinix.base.entity.desksale.PageDataBean;
import com.fenvinix.base.tools.JsonUtils;
import com.fenvinix.base.tools.app.AppContextUtils;
import com.fenvinix.store.data.model.logQuery.LogCategoryDataBean;
import com.fenvinix.store.data.model.logQuery.LogDataParamsBean;
import com.fenvinix.store.data.model.logQuery.LogQueryDataBean;
import com.fenvinix.store.data.remote.Network;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class LogQueryModel implements LogQueryContract.Model {

    @Override
    public Observable<LogCategoryDataBean> onlineQueryLogCategoryBig(String type) {
        Map<String, String> param = new HashMap<>();

        param.put("token", JsonUtils.INSTANCE.getToken());
        param.put("type", type);

        return Network.Companion.getPhoneApi().onlineQueryLogCategory(JsonUtils.getJsonRequestBody(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<LogQueryDataBean> onlineQueryLogRecord(String logLargeType, String logSmallType, String time,
                                                             String detailOperation, String explain, String operator,
                                                             int pageIndex, int pageSize) {
        // If no token is stored, the default empty string is sent and the request still goes out.
        String token = SPUtils.Companion.getString(AppContextUtils.Companion.getContext(), "token", "");
        // The map is raw because its values mix the token string with the page and params beans.
        Map param = new HashMap<>();

        param.put("token", token);

        // pageIndex is copied to pageNum unchanged, with no range check here.
        PageDataBean page = new PageDataBean();
        page.setPageNum(pageIndex);
        page.setPageSize(pageSize);

        param.put("page", page);

        // All six filter strings are copied unchanged into a nested params object, so the body has
        // token, page and params at its top level.
        LogDataParamsBean params = new LogDataParamsBean();

        params.setDetailOperation(detailOperation);
        params.setExplain(explain);
        params.setOperator(operator);

        params.setLogLargeType(logLargeType);
        params.setLogSmallType(logSmallType);
        params.setTime(time);

        param.put("params", params);

        return Network.Companion.getPhoneApi().onlineQueryLogRecord(JsonUtils.getJsonRequestBody((Object) param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
