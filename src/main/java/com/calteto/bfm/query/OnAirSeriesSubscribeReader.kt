/*
 * Wraps On_air_programm_series_subscribe.invoke as a one-argument function object. The list-item
 * reader in OnAirSeriesSubscribesReader passes it to readObject to build each element from its
 * nested ResponseReader.
 */
package com.calteto.bfm.query

import com.apollographql.apollo.api.internal.ResponseReader
import com.calteto.bfm.query.SubscriptionsRequestQuery.On_air_programm_series_subscribe
import kotlin.jvm.internal.Lambda

internal object `SubscriptionsRequestQuery$Subscribed$Companion$invoke$1$on_air_programm_series_subscribes$1$1` :
    Lambda<On_air_programm_series_subscribe>(1),
    Function1<ResponseReader, On_air_programm_series_subscribe> {
  override fun invoke(reader: ResponseReader) =
      On_air_programm_series_subscribe.invoke(reader)
}
