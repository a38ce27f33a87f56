/*
 * Adapts Series1.invoke to Apollo's ResponseFieldMapper, so a ResponseReader for that nested
 * object can be mapped straight to a Series1 instance.
 */
package com.calteto.bfm.query

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.calteto.bfm.query.SubscriptionsRequestQuery.Series1

class `SubscriptionsRequestQuery$Series1$Companion$Mapper$$inlined$invoke$1` : ResponseFieldMapper<Series1> {
  override fun map(responseReader: ResponseReader) = Series1.invoke(responseReader)
}
