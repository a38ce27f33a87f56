/*
 * Lets Apollo map a response object to City by handing the reader straight to City's invoke.
 */
package com.calteto.bfm.query

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.calteto.bfm.query.SubscriptionsRequestQuery.City

class CityMapper : ResponseFieldMapper<City?> {
  override fun map(responseReader: ResponseReader): City? = City.invoke(responseReader)
}
