/*
 * Builds a Series1 from the reader through Series1's invoke; ProgramSeriesListReader uses it for
 * each list item.
 */
package com.calteto.bfm.query

import com.apollographql.apollo.api.internal.ResponseReader
import com.calteto.bfm.query.SubscriptionsRequestQuery.Series1

internal object ProgramSeriesReader : Function1<ResponseReader, Series1> {
  override fun invoke(reader: ResponseReader): Series1 = Series1.invoke(reader)
}
