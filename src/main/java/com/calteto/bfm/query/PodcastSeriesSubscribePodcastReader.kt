/*
 * Function object that builds a Podcast from the reader; PodcastSeriesSubscribePodcastsReader uses
 * it for each list item.
 */
package com.calteto.bfm.query

import com.apollographql.apollo.api.internal.ResponseReader
import com.calteto.bfm.query.SubscriptionsRequestQuery.Podcast

internal object PodcastSeriesSubscribePodcastReader : Function1<ResponseReader, Podcast> {
  override fun invoke(reader: ResponseReader): Podcast = Podcast.invoke(reader)
}
