/*
 * Fetches on-air program series and releases over GraphQL through the injected Apollo client and
 * maps each result to domain models, passing baseURL to every mapper. Every method wraps one
 * request in a cold flow, so the request is sent only when the flow is collected, and each
 * collection emits one value. Missing query data reaches the collector as an exception; the
 * mutation emits false instead.
 */
package com.calteto.bfm.network.usecase

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.await
import com.calteto.bfm.data.mapper.mapToDomainModel
import com.calteto.bfm.data.model.Program
import com.calteto.bfm.data.model.ProgramSeries
import com.calteto.bfm.mutations.SubscribeRequestMutation
import com.calteto.bfm.query.GlobalProgramSeriesRequestQuery
import com.calteto.bfm.query.GlobalProgramsRequestQuery
import com.calteto.bfm.query.ProgramSeriesRequestQuery
import com.calteto.bfm.query.ProgramSeriesRequestWithIdQuery
import com.calteto.bfm.query.ProgramsRequestQuery
import com.calteto.bfm.query.ProgramsRequestWithDateQuery
import com.calteto.bfm.query.ProgramsRequestWithIdQuery
import com.calteto.bfm.ui.subscriptions.SeriesType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

class ProgramsUseCase @Inject constructor(private val apolloClient: ApolloClient, private val baseURL: String) {

    /**
     * The non-null assertions make a null data block or series list throw NullPointerException
     * inside the flow, and any null element in the list does the same.
     */
    suspend fun getSeries(): Flow<List<ProgramSeries>> {
        return flow {
            val response = apolloClient.query(ProgramSeriesRequestQuery()).await()

            emit(
                response.data?.on_air_program_series?.map { data ->
                    data!!.mapToDomainModel(baseURL)
                }!!
            )
        }
    }
    suspend fun getGlobalSeries(): Flow<List<ProgramSeries>> {
        return flow {
            // Maps results the same way as getSeries(); only the query differs, taking true as its
            // sole argument.
            val response = apolloClient.query(GlobalProgramSeriesRequestQuery(true)).await()

            emit(
                response.data?.on_air_program_series?.map { data ->
                    data!!.mapToDomainModel(baseURL)
                }!!
            )
        }
    }

    suspend fun getSeries(id: Int): Flow<ProgramSeries> {
        return flow {
            val response = apolloClient.query(ProgramSeriesRequestWithIdQuery(id)).await()

            // first() throws NoSuchElementException when no series matches the id, and the
            // trailing !! turns a null list into NullPointerException, so the flow fails instead
            // of emitting.
            emit(
                response.data?.on_air_program_series?.first()?.let {
                    it.mapToDomainModel(
                        baseURL
                    )
                }!!
            )
        }
    }

    suspend fun getReleases(): Flow<List<Program>> {
        return flow {
            val response = apolloClient.query(ProgramsRequestQuery()).await()

            emit(
                response?.data?.on_air_program?.map { data ->
                    data!!.mapToDomainModel(baseURL)
                }!!
            )
        }
    }

    suspend fun getGlobalReleases(): Flow<List<Program>> {
        return flow {
            val response = apolloClient.query(GlobalProgramsRequestQuery(true)).await()

            emit(
                response?.data?.on_air_program?.map { data ->
                    data!!.mapToDomainModel(baseURL)
                }!!
            )
        }
    }

    suspend fun getRelease(id: Int): Flow<Program> {
        return flow {
            val response = apolloClient.query(ProgramsRequestWithIdQuery(id)).await()

            // As in getSeries(id), an empty result for the id throws rather than emitting.
            emit(
                response.data?.on_air_program?.first()?.let { it.mapToDomainModel(baseURL) }!!
            )
        }
    }
    suspend fun getReleasesWithDate(date_from : String, date_to:String): Flow<List<Program>> {
        return flow {
            // date_from and date_to go to the query unchanged, with no parsing or ordering check
            // here.
            val response = apolloClient.query(ProgramsRequestWithDateQuery(date_from, date_to)).await()

            emit(
                response?.data?.on_air_program?.map { data ->
                    data!!.mapToDomainModel(baseURL)
                }!!
            )
        }
    }

    suspend fun setProgramViewed(programId : Int): Flow<Boolean> {
        return flow {
            // Marks a program as viewed by sending the subscribe mutation with the ProgramRelease
            // series type.
            val response = apolloClient.mutate(SubscribeRequestMutation(programId, SeriesType.ProgramRelease.value)).await()

            // A missing data block or ok field yields false, so unlike the queries this flow does
            // not throw on absent data.
            emit(
                response.data?.subscribe?.ok ?: false
            )
        }
    }
}
