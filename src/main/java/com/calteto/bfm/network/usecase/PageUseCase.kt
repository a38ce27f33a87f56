/*
 * Fetches page content with one GraphQL query and emits the mapped list once when the returned
 * Flow is collected.
 */
package com.calteto.bfm.network.usecase

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.await
import com.calteto.bfm.data.mapper.mapToDomainModel
import com.calteto.bfm.data.model.AboutPageContent
import com.calteto.bfm.query.PageRequestQuery
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PageUseCase @Inject constructor(private val apolloClient: ApolloClient) {

    suspend fun getPage(): Flow<List<AboutPageContent>> = flow {
        val response = apolloClient.query(PageRequestQuery()).await()
        // Null data or pages yields an empty list, but a null entry inside pages still throws
        // NullPointerException.
        val page = response.data?.pages?.map {it!!.mapToDomainModel() } ?: emptyList()
        emit(page)
    }
}
