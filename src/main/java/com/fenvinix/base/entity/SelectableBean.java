/*
 * Name and title pair with a selection flag, initially false.
 */
package com.fenvinix.base.entity;

public class SelectableBean {

    public String name;
    public String title;
    public boolean isSelect = false;
}
