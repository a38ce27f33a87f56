/*
 * Writes a list of Podcast values one item at a time, using each value's own marshaller. A null
 * list writes no items.
 */
package com.calteto.bfm.query

import com.apollographql.apollo.api.internal.ResponseWriter
import com.calteto.bfm.query.SubscriptionsRequestQuery.Podcast

internal object PodcastSeriesSubscribePodcastsWriter : Function2<List<Podcast>?,
        ResponseWriter.ListItemWriter, kotlin.Unit> {
  override fun invoke(value: List<Podcast>?, listItemWriter: ResponseWriter.ListItemWriter) {
    value?.forEach { listItemWriter.writeObject(it.marshaller()) }
  }
}
