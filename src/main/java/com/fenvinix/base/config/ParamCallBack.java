/*
 * Interface supplying an image URL and a login name.
 */
package com.fenvinix.base.config;

public interface ParamCallBack {
    String getImageUrl();
    String getJopLoginName();
}
