/*
 * Writes a list of Program values one item at a time, using each value's own marshaller. A null
 * list writes no items.
 */
package com.calteto.bfm.query

import com.apollographql.apollo.api.internal.ResponseWriter
import com.calteto.bfm.query.SubscriptionsRequestQuery.Program

internal object OnAirProgrammSeriesSubscribeProgramsWriter : Function2<List<Program>?, ResponseWriter.ListItemWriter, kotlin.Unit> {
  override fun invoke(value: List<Program>?, listItemWriter: ResponseWriter.ListItemWriter) {
    value?.forEach { listItemWriter.writeObject(it.marshaller()) }
  }
}
