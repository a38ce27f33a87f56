/*
 * Runs city GraphQL queries through the Apollo client and wraps each answer in a cold Flow that
 * emits one mapped value when collected; baseUrl is passed to every mapping.
 */
package com.calteto.bfm.network.usecase

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import com.calteto.bfm.data.mapper.mapToDomainModel
import com.calteto.bfm.data.model.City
import com.calteto.bfm.query.CityRequestQuery
import com.calteto.bfm.query.GeoCityRequestQuery
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CityUseCase @Inject constructor(
    private val apolloClient: ApolloClient,
    private val baseUrl: String,
) {

    suspend fun getCities(): Flow<List<City>> = flow {
        val response = apolloClient.query(CityRequestQuery()).await()
        // Null data or city_list leaves cities null, so emit(cities!!) throws
        // NullPointerException; a null element throws inside map.
        val cities = response.data?.city_list?.map { it!!.mapToDomainModel(baseUrl) }
        emit(cities!!)
    }

    suspend fun getCityByLocation(lat: String, lon: String): Flow<City> = flow {
        val response = apolloClient.query(GeoCityRequestQuery(lat, lon)).await()
        val city = response.data?.city?.mapToDomainModel(baseUrl)
        emit(city!!)
    }

    suspend fun copyCityToBackend(city: City): Flow<City> = flow {
        val response = apolloClient.query(CityRequestQuery(Input.fromNullable(city.name))).await()
        // Queries the city list filtered by city.name; first() throws NoSuchElementException if no
        // city comes back.
        val backCity = response.data?.city_list?.first()?.mapToDomainModel(baseUrl)
        emit(backCity!!)
    }
}
