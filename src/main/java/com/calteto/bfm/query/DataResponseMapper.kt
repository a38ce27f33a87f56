/*
 * Adapts Data.invoke to Apollo's ResponseFieldMapper, so a ResponseReader positioned on the
 * query's root can be turned into a SubscriptionsRequestQuery Data object.
 */
package com.calteto.bfm.query

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.calteto.bfm.query.SubscriptionsRequestQuery.Data

class `SubscriptionsRequestQuery$responseFieldMapper$$inlined$invoke$1` : ResponseFieldMapper<Data> {
  override fun map(responseReader: ResponseReader) = Data.invoke(responseReader)
}
