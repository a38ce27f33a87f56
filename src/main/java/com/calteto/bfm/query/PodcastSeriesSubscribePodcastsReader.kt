/*
 * Adapts Podcast reading to list items: readObject opens each item as a nested object and passes
 * its reader to PodcastSeriesSubscribePodcastReader.
 */
package com.calteto.bfm.query

import com.apollographql.apollo.api.internal.ResponseReader
import com.calteto.bfm.query.SubscriptionsRequestQuery.Podcast

// Reads one list item as a Podcast object.
internal object PodcastSeriesSubscribePodcastsReader : Function1<ResponseReader.ListItemReader,
        Podcast> {
  override fun invoke(reader: ResponseReader.ListItemReader): Podcast =
      reader.readObject<Podcast>(PodcastSeriesSubscribePodcastReader)
}
