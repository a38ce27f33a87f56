/*
 * Contract for saving, reading and clearing a single session token string.
 */
package com.calteto.bfm.network.sessionmanager

interface SessionManager {

    fun saveToken(token: String)

    fun getToken(): String?

    fun clearToken()
}
