/*
 * Lets Apollo map the top-level response to Data by handing the reader straight to Data's invoke.
 */
package com.calteto.bfm.query

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.calteto.bfm.query.SubscriptionsRequestQuery.Data

class DataMapper : ResponseFieldMapper<Data?> {
  override fun map(responseReader: ResponseReader): Data? = Data.invoke(responseReader)
}
