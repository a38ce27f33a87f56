/*
 * Gives typed access to one named SharedPreferences file. saveValue and getValue pick the matching
 * put or get call from the runtime type of the value passed in. Only Boolean, String, Float, Int
 * and Long are supported, and any other type throws IllegalArgumentException.
 */
package com.calteto.bfm.utils

import android.content.Context
import android.content.SharedPreferences

class SharedPreferencesHelper(
    context: Context, name: String, mode: Int, ) {

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(name, mode)

    fun <K> saveValue(key: String, value: K) {
        val sharedPreferences = sharedPreferences.edit()
        // Each write is committed with apply, which returns before the write reaches disk; a null
        // value falls to the else branch and throws.
        when (value) {
            is Boolean -> sharedPreferences.putBoolean(key, value).apply()
            is String -> sharedPreferences.putString(key, value).apply()
            is Float -> sharedPreferences.putFloat(key, value).apply()
            is Int -> sharedPreferences.putInt(key, value).apply()
            is Long -> sharedPreferences.putLong(key, value).apply()
            else -> throw IllegalArgumentException("This type can't be saved into Preferences")
        }
    }

    /**
     * The value argument both chooses the getter and serves as the default when the key is absent;
     * for example, getValue(key, 0) reads through getInt and returns 0 if nothing is stored.
     */
    fun <K> getValue(key: String, value: K): K {
        @Suppress("UNCHECKED_CAST")
        return when (value) {
            is Boolean -> sharedPreferences.getBoolean(key, value)
            is String -> sharedPreferences.getString(key, value)
            is Float -> sharedPreferences.getFloat(key, value)
            is Int -> sharedPreferences.getInt(key, value)
            is Long -> sharedPreferences.getLong(key, value)
            else -> throw IllegalArgumentException("This type can't be saved into Preferences")
        } as K
    }
}
