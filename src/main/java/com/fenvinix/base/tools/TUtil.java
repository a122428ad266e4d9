/*
 * Instantiates the i-th type argument of an object's direct generic superclass with its
 * no-argument constructor; any failure yields null.
 */
package com.fenvinix.base.tools;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Creates the i-th type argument of an object's generic superclass (presenter or model).
 */
public class TUtil {

    @SuppressWarnings("unchecked")
    public static <T> T getT(Object o, int i) {
        try {
            Type type = o.getClass().getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) {
                return null;
            }
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[i];
            // A parameterized argument such as List<String> is reduced to its raw class List.
            if (arg instanceof ParameterizedType) {
                arg = ((ParameterizedType) arg).getRawType();
            }
            // A type variable or wildcard has no class to instantiate, so it yields null; an index
            // out of range or a missing no-argument constructor is caught and logged below.
            if (!(arg instanceof Class)) {
                return null;
            }
            return ((Class<T>) arg).newInstance();
        } catch (Exception | LinkageError e) {
            MyLogger.e("TUtil.getT: " + e);
            return null;
        }
    }
}
