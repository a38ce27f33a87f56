/*
 * Builds a Series from the reader through Series's invoke; PodcastSeriesListReader uses it for
 * each list item.
 */
package com.calteto.bfm.query

import com.apollographql.apollo.api.internal.ResponseReader
import com.calteto.bfm.query.SubscriptionsRequestQuery.Series

internal object PodcastSeriesReader : Function1<ResponseReader, Series> {
  override fun invoke(reader: ResponseReader): Series = Series.invoke(reader)
}
