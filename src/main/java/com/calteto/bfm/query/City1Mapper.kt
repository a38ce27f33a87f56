/*
 * Lets Apollo map a response object to City1 by handing the reader straight to City1's invoke.
 */
package com.calteto.bfm.query

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.calteto.bfm.query.SubscriptionsRequestQuery.City1

class City1Mapper : ResponseFieldMapper<City1?> {
  override fun map(responseReader: ResponseReader): City1? = City1.invoke(responseReader)
}
