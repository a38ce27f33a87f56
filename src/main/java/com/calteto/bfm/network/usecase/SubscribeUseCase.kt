/*
 * Subscribes to or unsubscribes from a media item, identified by id and type, through GraphQL
 * mutations. Each method returns a cold flow that sends its mutation when collected and emits the
 * backend's ok flag.
 */
package com.calteto.bfm.network.usecase

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.await
import com.calteto.bfm.mutations.SubscribeRequestMutation
import com.calteto.bfm.mutations.UnsubscribeRequestMutation
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Use case class to subscribe to and unsubscribe from media on backend*/
class SubscribeUseCase @Inject constructor(
    private val apolloClient: ApolloClient,
) {
    suspend fun subscribe(media_id: Int,media_type: String): Flow<Boolean> = flow {
        val response = apolloClient.mutate(SubscribeRequestMutation(media_id,media_type)).await()
        // A missing data, subscribe or ok value throws NullPointerException inside the flow.
        emit(response.data?.subscribe?.ok!!)
    }
    suspend fun unsubscribe(media_id:Int,media_type: String): Flow<Boolean> = flow {
        val response = apolloClient.mutate(UnsubscribeRequestMutation(media_id,media_type)).await()
        emit(response.data?.unsubscribe?.ok!!)
    }
}
