/*
 * Writes a list of Series one item at a time, using each item's marshaller. A null list writes
 * nothing, and a null item passes null to writeObject.
 */
package com.calteto.bfm.query

import com.apollographql.apollo.api.internal.ResponseWriter
import com.calteto.bfm.query.SubscriptionsRequestQuery.Series

internal object PodcastSeriesListWriter : Function2<List<Series?>?, ResponseWriter.ListItemWriter,
        kotlin.Unit> {
  override fun invoke(value: List<Series?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
  }
}
