/*
 * Fetches podcast series and releases with GraphQL queries and marks a release as viewed with a
 * mutation, wrapping each result in a cold Flow. Each request runs only when its Flow is
 * collected. It awaits one Apollo response and maps the generated types to domain models using the
 * injected base URL. List methods throw when data is missing; single-item methods emit null
 * instead.
 */
package com.calteto.bfm.network.usecase

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.await
import com.calteto.bfm.data.mapper.mapToDomainModel
import com.calteto.bfm.data.model.Podcast
import com.calteto.bfm.data.model.PodcastSeries
import com.calteto.bfm.mutations.SubscribeRequestMutation
import com.calteto.bfm.query.PodcastsRequestQuery
import com.calteto.bfm.query.PodcastsRequestWithDateQuery
import com.calteto.bfm.query.PodcastsRequestWithIdQuery
import com.calteto.bfm.query.PodcastsSeriesRequestQuery
import com.calteto.bfm.query.PodcastsSeriesRequestWithIdQuery
import com.calteto.bfm.ui.subscriptions.SeriesType
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PodcastsUseCase @Inject constructor(private val apolloClient: ApolloClient,
                                          private val baseURL: String) {

    suspend fun getSeries(): Flow<List<PodcastSeries>> = flow {
        emit(apolloClient.query(PodcastsSeriesRequestQuery()).await().data
            ?.podcast_series?.map {
                // The !! throws on any null element, so one null entry fails the whole flow rather
                // than being skipped.
                it?.mapToDomainModel(baseURL)!!
            }!!)
    }

    fun getSeries(id: Int): Flow<PodcastSeries?> = flow {
        // first() throws on an empty list; null is emitted only when data or the list itself is
        // absent.
        emit(apolloClient.query(PodcastsSeriesRequestWithIdQuery(id)).await().data
            ?.podcast_series?.first()?.mapToDomainModel(baseURL))
    }

    suspend fun getReleases(): Flow<List<Podcast>> = flow {
        emit(apolloClient.query(PodcastsRequestQuery()).await().data
            ?.podcast?.map {
                it?.mapToDomainModel(baseURL)!!
            }!!)
    }

    suspend fun getRelease(id: Int): Flow<Podcast?> = flow {
        emit(apolloClient.query(PodcastsRequestWithIdQuery(id)).await().data
            ?.podcast?.first()?.mapToDomainModel(baseURL))
    }

    suspend fun getReleasesWithDate(date_from: String,
                                    date_to: String): Flow<List<Podcast>> = flow {
        emit(apolloClient.query(PodcastsRequestWithDateQuery(date_from,
            date_to)).await().data?.podcast?.map {
            it?.mapToDomainModel(baseURL)!!
        }!!)
    }

    suspend fun setPodcastViewed(podcastId: Int): Flow<Boolean> = flow {
        // The id is sent with SeriesType.PodcastRelease.value as the mutation's type argument.
        val response = apolloClient.mutate(SubscribeRequestMutation(
            podcastId, SeriesType.PodcastRelease.value
        )).await()
        // A missing data, subscribe or ok field all become false, indistinguishable from a refused
        // request.
        emit(response.data?.subscribe?.ok ?: false)
    }
}
