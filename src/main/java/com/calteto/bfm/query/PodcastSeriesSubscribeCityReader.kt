/*
 * Function object that builds a City by passing the given reader to City's invoke.
 */
package com.calteto.bfm.query

import com.apollographql.apollo.api.internal.ResponseReader
import com.calteto.bfm.query.SubscriptionsRequestQuery.City

internal object PodcastSeriesSubscribeCityReader : Function1<ResponseReader, City> {
  override fun invoke(reader: ResponseReader): City = City.invoke(reader)
}
