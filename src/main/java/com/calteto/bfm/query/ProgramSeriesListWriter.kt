/*
 * Writes a list of Series1 one item at a time, using each item's marshaller. A null list writes
 * nothing, and a null item passes null to writeObject.
 */
package com.calteto.bfm.query

import com.apollographql.apollo.api.internal.ResponseWriter
import com.calteto.bfm.query.SubscriptionsRequestQuery.Series1

internal object ProgramSeriesListWriter : Function2<List<Series1?>?, ResponseWriter.ListItemWriter,
        kotlin.Unit> {
  override fun invoke(value: List<Series1?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
  }
}
