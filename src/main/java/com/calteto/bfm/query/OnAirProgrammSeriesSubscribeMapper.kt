/*
 * Lets Apollo map a response object to On_air_programm_series_subscribe. Map does no reading of
 * its own; it hands the reader to that type's invoke and returns the result.
 */
package com.calteto.bfm.query

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.calteto.bfm.query.SubscriptionsRequestQuery.On_air_programm_series_subscribe

class OnAirProgrammSeriesSubscribeMapper : ResponseFieldMapper<On_air_programm_series_subscribe?>
        {
  override fun map(responseReader: ResponseReader): On_air_programm_series_subscribe? =
      On_air_programm_series_subscribe.invoke(responseReader)
}
