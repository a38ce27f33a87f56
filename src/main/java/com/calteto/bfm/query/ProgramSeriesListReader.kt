package com.calteto.bfm.query

import com.apollographql.apollo.api.internal.ResponseReader
import com.calteto.bfm.query.SubscriptionsRequestQuery.Series1

// Reads one list item as a Series1 object.
internal object ProgramSeriesListReader : Function1<ResponseReader.ListItemReader, Series1> {
  /**
   * Each list item gets the same Series1 parsing as a single field.
   */
  override fun invoke(reader: ResponseReader.ListItemReader): Series1 = reader.readObject<Series1>(
      ProgramSeriesReader)
}
