/*
 * Sends authentication mutations through the injected ApolloClient, each wrapped in a cold Flow
 * that sends its mutation only when collected and emits one result. registerDevice emits the pair
 * that getToken takes, and getToken emits the token string the other methods take.
 */
package com.calteto.bfm.network.usecase

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.await
import com.calteto.bfm.PushTokenRequestMutation
import com.calteto.bfm.mutations.SignInRequestMutation
import com.calteto.bfm.mutations.TokenRefreshRequestMutation
import com.calteto.bfm.mutations.TokenRequestMutation
import com.calteto.bfm.mutations.TokenVerifyRequestMutation
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AuthUseCase @Inject constructor(
    private val apolloClient: ApolloClient
) {

    @Suppress("IMPLICIT_CAST_TO_ANY")
    suspend fun registerDevice(id: String) = flow {
        emit(
            apolloClient.mutate(SignInRequestMutation(id))
                .await()
                .data?.sign_in?.let {
                    Pair(
                        it.username.toString(),
                        it.password.toString()
                    )
                }!!
        )
    }

    @Suppress("IMPLICIT_CAST_TO_ANY")
    suspend fun getToken(userData: Pair<String, String>) = flow {
        emit(
            apolloClient.mutate(TokenRequestMutation(userData.first, userData.second))
                .await()
                .data?.token_auth?.token!!
        )
    }

    @Suppress("IMPLICIT_CAST_TO_ANY")
    suspend fun verifyToken(token: String) = flow {
        emit(
            apolloClient.mutate(TokenVerifyRequestMutation(token))
                .await()
                .data?.verify_token?.payload
        )
    }

    @Suppress("IMPLICIT_CAST_TO_ANY")
    suspend fun refreshToken(token: String) = flow {
        emit(
            apolloClient.mutate(TokenRefreshRequestMutation(token))
                .await()
                .data?.verify_token?.payload
        )
    }

    suspend fun sendToken(token: String) = flow {
        // A null data or ok becomes false.
        emit(
            apolloClient.mutate(PushTokenRequestMutation(PushUseCase.PUSH_CODE, token))
                .await()
                .data?.set_custom_property?.ok ?: false
        )
    }
}
