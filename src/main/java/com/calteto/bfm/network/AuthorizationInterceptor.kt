/*
 * Adds a JWT Authorization header to each request passing through this OkHttp interceptor, reading
 * the token from the session manager at request time.
 */
package com.calteto.bfm.network

import com.calteto.bfm.network.sessionmanager.SessionManager
import okhttp3.Interceptor
import okhttp3.Response

class AuthorizationInterceptor(private val sessionManager: SessionManager) : Interceptor {

    private fun getToken(): String? = sessionManager.getToken()

    override fun intercept(chain: Interceptor.Chain): Response {
        // The token is read on every call, so a saved or cleared token affects the next request.
        // addHeader appends rather than replaces any existing Authorization header.
        val authenticatedRequest = chain.request()
                .newBuilder().addHeader("Authorization", "JWT ${getToken()}")
                .build()
        return chain.proceed(authenticatedRequest)
    }

}
