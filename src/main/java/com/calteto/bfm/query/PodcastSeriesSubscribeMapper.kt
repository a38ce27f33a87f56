/*
 * Lets Apollo map a response object to Podcast_series_subscribe. Map only hands the reader to that
 * type's invoke and returns whatever it produces.
 */
package com.calteto.bfm.query

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.calteto.bfm.query.SubscriptionsRequestQuery.Podcast_series_subscribe

class PodcastSeriesSubscribeMapper : ResponseFieldMapper<Podcast_series_subscribe?> {
  override fun map(responseReader: ResponseReader): Podcast_series_subscribe? =
      Podcast_series_subscribe.invoke(responseReader)
}
