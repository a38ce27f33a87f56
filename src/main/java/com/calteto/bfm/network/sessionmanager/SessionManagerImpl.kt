/*
 * Stores the session token in SharedPreferences under one fixed key, so all three methods act on
 * the same entry.
 */
package com.calteto.bfm.network.sessionmanager

import android.content.SharedPreferences
import javax.inject.Inject

class SessionManagerImpl
@Inject
constructor(private val sharedPreferences: SharedPreferences) : SessionManager {

    // If no token was saved, the supplied default is returned rather than null.
    override fun getToken(): String? = sharedPreferences.getString("TOKEN", "")

    override fun saveToken(token: String) {
        // apply updates memory at once and writes to disk in the background.
        sharedPreferences.edit().putString("TOKEN", token).apply()
    }

    override fun clearToken() {
        sharedPreferences.edit().remove("TOKEN").apply()
    }


}
