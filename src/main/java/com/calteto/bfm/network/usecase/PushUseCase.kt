/*
 * Sends the device push token to the backend and keeps the notification switch in
 * SharedPreferences, where it reads true until first set.
 */
package com.calteto.bfm.network.usecase

import android.content.SharedPreferences
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.await
import com.calteto.bfm.PushTokenRequestMutation
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/** Use case class to handle push token requests and the push setting*/
class PushUseCase @Inject constructor(
    private val apolloClient: ApolloClient,
    private val sharedPreferences: SharedPreferences
) {
    private var isPushEnable = true


    /**
     * Runs the mutation on the IO dispatcher and only logs the response data, so the caller gets
     * no result back.
     */
    suspend fun sendPushToken(token: String) = withContext(Dispatchers.IO) {
        val response = apolloClient.mutate(PushTokenRequestMutation(
            PUSH_CODE,token)).await()
        Timber.e("Push response ${response.data}")
    }

    fun isPushEnable() = sharedPreferences.getBoolean("ALLOW_NOTIFICATIONS",true)
    fun setPushEnable(value: Boolean) {
        isPushEnable = value
        // apply() updates the value in memory at once and writes it to disk in the background.
        sharedPreferences.edit().putBoolean("ALLOW_NOTIFICATIONS", value).apply()
    }

    companion object{
        const val PUSH_CODE = "token"
    }
}
