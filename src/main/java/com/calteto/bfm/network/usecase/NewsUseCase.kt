/*
 * Fetches the news root with one GraphQL query, maps it using baseUrl and emits it once per
 * collection of the returned Flow.
 */
package com.calteto.bfm.network.usecase

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.await
import com.calteto.bfm.data.mapper.mapToDomainModel
import com.calteto.bfm.data.model.NewsRoot
import com.calteto.bfm.query.NewsRequestQuery
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class NewsUseCase @Inject constructor(private val apolloClient: ApolloClient, private val baseUrl: String){
    suspend fun getNews(): Flow<NewsRoot> = flow {
        val response = apolloClient.query(NewsRequestQuery()).await()
        // Throws NullPointerException if data or news is null, before anything is emitted.
        val newsRoot = response.data!!.news!!.mapToDomainModel(baseUrl)
        emit(newsRoot)
    }
}
