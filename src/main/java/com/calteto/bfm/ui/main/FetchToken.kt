/*
 * Exchanges credentials for a token, saves it in sessionManager, loads cities, then passes the
 * Firebase messaging token to sendFirebaseToken.
 */
package com.calteto.bfm.ui.main

import com.calteto.bfm.ui.base.State
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

suspend fun MainViewModel.fetchToken(credentials: Pair<String, String>) {

    authUseCase.getToken(credentials)
        .catch {
            state.value = State.Error("Не удалось установить интернет соединение")
        }
        .collect {
            sessionManager.saveToken(it)
            loadCities()

            // The listener runs only on success, so a failed Firebase token lookup sends nothing.
            FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
                sendFirebaseToken(token)
            }
        }
}
