/*
 * Queries the backend for subscriptions and maps the subscribed result to a domain Subscription
 * with the injected base URL; the cold flow runs the query anew on each collection.
 */
package com.calteto.bfm.network.usecase

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.await
import com.calteto.bfm.data.mapper.mapToDomainModel
import com.calteto.bfm.data.model.Subscription
import com.calteto.bfm.query.SubscriptionsRequestQuery
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Use case class to get subscriptions from backend*/
class SubscriptionsUseCase @Inject constructor(
    private val apolloClient: ApolloClient,
    private val baseURL: String
) {
    suspend fun getSubscribed(): Flow<Subscription> = flow {
        val response = apolloClient.query(SubscriptionsRequestQuery()).await()
        // A null data or subscribed field throws inside the flow.
        emit(response.data?.subscribed!!.mapToDomainModel(baseURL))
    }

}
