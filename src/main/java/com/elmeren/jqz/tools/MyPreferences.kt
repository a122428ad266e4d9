/*
 * Reads and writes one boolean in the private jqz_preferences file, which reads false until it is
 * set. Writes go through apply, so they are saved in the background.
 */
package com.elmeren.jqz.tools

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's own preferences outside the account data: whether the user agreed to the privacy
 * agreement shown by the splash screen.
 */
class MyPreferences private constructor(context: Context) {

    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences("jqz_preferences", Context.MODE_PRIVATE)

    fun hasAgreePrivacyAgreement(): Boolean = preferences.getBoolean(KEY_AGREE_PRIVACY, false)

    fun setAgreePrivacyAgreement(agree: Boolean) {
        preferences.edit().putBoolean(KEY_AGREE_PRIVACY, agree).apply()
    }

    companion object {
        private const val KEY_AGREE_PRIVACY = "agree_privacy_agreement"

        /**
         * Each call builds a new wrapper over the same file, so every instance sees the same
         * stored value.
         */
        @JvmStatic
        fun getInstance(context: Context) = MyPreferences(context)
    }
}
