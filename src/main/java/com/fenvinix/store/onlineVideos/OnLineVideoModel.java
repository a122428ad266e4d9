/*
 * Builds the online video requests and returns them as Observables that subscribe on the IO
 * scheduler and deliver on the Android main thread. The query and click requests read the stored
 * token, put it in a map with the other parameters, serialise the map with Single.toJson and send
 * the result as a JSON body. The category list request sends no parameters at all.
 */
package com.fenvinix.store.onlineVideos;

import com.elmeren.engine.data.model.CommonBean;
import com.elmeren.engine.util.SPUtils;
import com.fenvinix.base.Single;
import com.fenvinix.base.tools.app.AppContextUtils;
import com.fenvinix.store.data.model.onlineVideo.OnLineVideoListDataBean;
import com.fenvinix.store.data.model.onlineVideo.OnlineVideoCategoryDataBean;
import com.fenvinix.store.data.remote.Network;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OnLineVideoModel implements OnLineVideoContract.Model {

    @Override
    public Observable<OnLineVideoListDataBean> appVideoQuery(String category, int pageNum, int pageSize) {
        // An empty string is the default when no token is stored, so the request still goes out
        // with an empty token instead of failing here.
        String token = SPUtils.Companion.getString(AppContextUtils.Companion.getContext(), "token", "");
        Map map = new HashMap();
        map.put("token", token);
        map.put("category", category);
        // pageNum and pageSize go into the raw map as boxed Integers, not as strings.
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        String str = Single.toJson(map);
        // FormBody.create is the static RequestBody.create that FormBody inherits, so this body is
        // the JSON string with a JSON media type, not form-encoded fields.
        RequestBody body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        // subscribeOn runs the network call on the IO scheduler and observeOn moves results and
        // errors to the main thread, so view callbacks can update the UI directly.
        return Network.Companion.getPhoneApi().appVideoQuery(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<CommonBean> appVideoClick(int id) {
        String token = SPUtils.Companion.getString(AppContextUtils.Companion.getContext(), "token", "");
        Map map = new HashMap();
        map.put("token", token);
        map.put("id", id);
        String str = Single.toJson(map);
        RequestBody body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        return Network.Companion.getPhoneApi().appVideoClick(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<OnlineVideoCategoryDataBean> appVideoCategoryList() {
        // Unlike the query and click requests, this one sends no token and no body.
        return Network.Companion.getPhoneApi().appVideoCategoryList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
