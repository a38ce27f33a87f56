/*
 * Loads the contacts of a named city with one GraphQL query and emits the mapped list once, when
 * the returned Flow is collected.
 */
package com.calteto.bfm.network.usecase

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.await
import com.calteto.bfm.data.mapper.mapToDomainModel
import com.calteto.bfm.data.model.Contact
import com.calteto.bfm.query.ContactRequestQuery
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ContactUseCase @Inject constructor (private val apolloClient: ApolloClient){

    suspend fun getContacts(cityName: String): Flow<List<Contact>> = flow {
        val response = apolloClient.query(ContactRequestQuery(cityName)).await()

        // Null data or contact list makes emit throw NullPointerException.
        val contacts = response.data?.contact?.map { it!!.mapToDomainModel() }
        emit(contacts!!)
    }
}
