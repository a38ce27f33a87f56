/*
 * Function object that builds a City1 by passing the given reader to City1's invoke.
 */
package com.calteto.bfm.query

import com.apollographql.apollo.api.internal.ResponseReader
import com.calteto.bfm.query.SubscriptionsRequestQuery.City1

internal object OnAirProgrammSeriesSubscribeCityReader : Function1<ResponseReader, City1> {
  override fun invoke(reader: ResponseReader): City1 = City1.invoke(reader)
}
