package com.calteto.bfm.query

import com.apollographql.apollo.api.internal.ResponseReader
import com.calteto.bfm.query.SubscriptionsRequestQuery.Series

// Reads one list item as a Series object.
internal object PodcastSeriesListReader : Function1<ResponseReader.ListItemReader, Series> {
  /**
   * Each list item gets the same Series parsing as a single field.
   */
  override fun invoke(reader: ResponseReader.ListItemReader): Series = reader.readObject<Series>(
      PodcastSeriesReader)
}
