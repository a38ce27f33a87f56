/*
 * Sends a playback statistics GraphQL mutation through Apollo, picking the storage enum from the
 * media type. The work runs on the IO dispatcher and suspends until the server responds. Any media
 * type not listed throws IllegalArgumentException.
 */
package com.calteto.bfm.network.usecase

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.await
import com.calteto.bfm.data.model.MediaType
import com.calteto.bfm.mutations.StatisticsRequestMutation
import com.calteto.bfm.type.DataStorageEnum
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class AnalyticsUseCase
@Inject
constructor(
        private val apolloClient: ApolloClient
) {
    // The result is typed Any because the branches return different types. Station and
    // SpecialProject return the mutation response, while Program and Podcast return Unit after
    // logging.
    suspend fun sendStatistics(duration: Int, mediaId: Int, mediaType: MediaType): Any = withContext(Dispatchers.IO) {

        // The same duration and mediaId go to every branch; only the DataStorageEnum differs. For
        // example, Station is sent as ETHER.
        when (mediaType) {
            MediaType.Station -> {
                Timber.e("Statistics Station")
                apolloClient.mutate(StatisticsRequestMutation(duration, mediaId, DataStorageEnum.ETHER)).await()
            }

            MediaType.SpecialProject -> {
                Timber.e("Statistics SpecialProject")
                apolloClient.mutate(StatisticsRequestMutation(duration, mediaId, DataStorageEnum.SPECIAL_PROJECT)).await()
            }

            // Only this branch and Podcast log the response data, which is available after await
            // returns.
            MediaType.Program -> {
                val response = (apolloClient.mutate(StatisticsRequestMutation(duration, mediaId, DataStorageEnum.PROGRAM)).await())
                Timber.e("Statistics Program ${response.data}")
            }

            MediaType.Podcast -> {
                val response = (apolloClient.mutate(StatisticsRequestMutation(duration, mediaId, DataStorageEnum.PODCAST)).await())
                Timber.e("Statistics Program ${response.data} ")
            }

            else -> throw IllegalArgumentException("No such media type")

        }
    }
}
