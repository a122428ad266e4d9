/*
 * Reports test mode when either of two test-only classes can be loaded by name; a failed lookup
 * counts as absent.
 */
@file:JvmName("ToastHelperKt")

package com.fenvinix.base.activitiy

fun isTestMode(): Boolean {
    val clsRunnerActivity = try {
        Class.forName("com.elmeren.jqz.test.CucumberAndroidRunner")
        true
    } catch (e: Exception) {
        false
    }

    val clsTestActivity = try {
        Class.forName("com.fenvinix.store.BaseTest")
        true
    } catch (e: Exception) {
        false
    }

    return clsRunnerActivity || clsTestActivity
}
