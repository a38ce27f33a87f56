/*
 * Wraps Podcast_series_subscribe.invoke as a one-argument function object.
 * PodcastSeriesSubscribesReader passes it to readObject so each list element is built from its
 * nested reader.
 */
package com.calteto.bfm.query

import com.apollographql.apollo.api.internal.ResponseReader
import com.calteto.bfm.query.SubscriptionsRequestQuery.Podcast_series_subscribe
import kotlin.jvm.internal.Lambda

internal object `SubscriptionsRequestQuery$Subscribed$Companion$invoke$1$podcast_series_subscribes$1$1` :
    Lambda<Podcast_series_subscribe>(1),
    Function1<ResponseReader, Podcast_series_subscribe> {
  override fun invoke(reader: ResponseReader) =
      Podcast_series_subscribe.invoke(reader)
}
