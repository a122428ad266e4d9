/*
 * Holds a JMP database version string; it may be null.
 */
package com.fenvinix.store.home.main.bean

class JmpDbVersionBean {
    var jmpVersion: String ?= null
}
