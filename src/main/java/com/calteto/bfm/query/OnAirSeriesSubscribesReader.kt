/*
 * Reads one element of the on-air series subscription list. It asks the ListItemReader for a
 * nested object and delegates construction to the single-object reader from
 * OnAirSeriesSubscribeReader.
 */
package com.calteto.bfm.query

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader
import com.calteto.bfm.query.SubscriptionsRequestQuery.On_air_programm_series_subscribe
import kotlin.jvm.internal.Lambda

internal object `SubscriptionsRequestQuery$Subscribed$Companion$invoke$1$on_air_programm_series_subscribes$1` :
    Lambda<On_air_programm_series_subscribe>(1),
    Function1<ListItemReader, On_air_programm_series_subscribe> {
  /**
   * The result is cast to a non-null type, so if readObject ever yields null, this throws instead
   * of returning null.
   */
  override fun invoke(reader: ListItemReader) =
      reader.readObject(`SubscriptionsRequestQuery$Subscribed$Companion$invoke$1$on_air_programm_series_subscribes$1$1`) as On_air_programm_series_subscribe
}
