/*
 * Lets Apollo map a response object to Podcast by handing the reader straight to Podcast's invoke.
 */
package com.calteto.bfm.query

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.calteto.bfm.query.SubscriptionsRequestQuery.Podcast

class PodcastMapper : ResponseFieldMapper<Podcast?> {
  override fun map(responseReader: ResponseReader): Podcast? = Podcast.invoke(responseReader)
}
