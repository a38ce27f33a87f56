/*
 * Adapts Program reading to list items: readObject opens each item as a nested object and passes
 * that object's reader to OnAirProgrammSeriesSubscribeProgramReader.
 */
package com.calteto.bfm.query

import com.apollographql.apollo.api.internal.ResponseReader
import com.calteto.bfm.query.SubscriptionsRequestQuery.Program

// Reads one list item as a Program object.
internal object OnAirProgrammSeriesSubscribeProgramsReader : Function1<ResponseReader.ListItemReader, Program> {
  override fun invoke(reader: ResponseReader.ListItemReader): Program =
      reader.readObject<Program>(OnAirProgrammSeriesSubscribeProgramReader)
}
