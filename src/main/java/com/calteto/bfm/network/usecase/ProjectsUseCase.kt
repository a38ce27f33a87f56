/*
 * Fetches special projects from the GraphQL backend and maps them to the domain Project using the
 * injected base URL. Each flow is cold: its request runs only when collected, once per collection.
 */
package com.calteto.bfm.network.usecase

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.await
import com.calteto.bfm.data.mapper.mapToDomainModel
import com.calteto.bfm.data.model.Project
import com.calteto.bfm.query.ProjectRequestQuery
import com.calteto.bfm.query.ProjectRequestWithIdQuery
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Use case class to get special projects from backend*/
class ProjectsUseCase @Inject constructor(
    private val apolloClient: ApolloClient,
    private val baseURL: String
) {
    suspend fun getProjects(): Flow<List<Project>> = flow {
        val response = apolloClient.query(ProjectRequestQuery()).await()
        emit(response.data?.special_project?.map { it!!.mapToDomainModel(baseURL) }!!)
    }
    suspend fun getProject(id:Int): Flow<Project> = flow {
        val response = apolloClient.query(ProjectRequestWithIdQuery(id)).await()
        // Only the first returned project is used; a null or empty result throws inside the flow.
        emit(response.data?.special_project?.first()!!.mapToDomainModel(baseURL))
    }
}
