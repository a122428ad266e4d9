/*
 * Holds one shared OkHttpClient and flattens objects into maps of their instance fields by
 * reflection. initClient always replaces the holder, while getInstance builds a default client
 * only when none exists yet, so the configured client must reach initClient before the first
 * getInstance call.
 */
package com.fenvinix.base.network;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * Holds the app's one OkHttpClient (built by BaseApplication) and turns request objects into maps.
 */
public class OkHttpUtils {

    /**
     * Volatile so the double-checked null test in getInstance sees a fully constructed holder
     * published by another thread.
     */
    private static volatile OkHttpUtils mInstance;
    private final OkHttpClient mOkHttpClient;

    private OkHttpUtils(OkHttpClient okHttpClient) {
        // A null client falls back to a plain default OkHttpClient.
        mOkHttpClient = okHttpClient != null ? okHttpClient : new OkHttpClient();
    }

    public static OkHttpUtils initClient(OkHttpClient okHttpClient) {
        synchronized (OkHttpUtils.class) {
            mInstance = new OkHttpUtils(okHttpClient);
        }
        return mInstance;
    }

    public static OkHttpUtils getInstance() {
        if (mInstance == null) {
            synchronized (OkHttpUtils.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpUtils(null);
                }
            }
        }
        return mInstance;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /**
     * The object's fields (its own and its superclasses'), by field name; static fields left out.
     */
    public static Map<String, Object> objectToMap(Object obj) {
        Map<String, Object> map = new HashMap<>();
        if (obj == null) {
            return map;
        }
        for (Class<?> clazz = obj.getClass(); clazz != null && clazz != Object.class; clazz = clazz.getSuperclass()) {
            for (Field field : clazz.getDeclaredFields()) {
                // Subclasses are visited first, so when a superclass declares a field of the same
                // name (both declare id, say), the subclass value is kept and the other is
                // skipped.
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic() || map.containsKey(field.getName())) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    map.put(field.getName(), field.get(obj));
                } catch (IllegalAccessException e) {
                    // skipped
                }
            }
        }
        return map;
    }
}
