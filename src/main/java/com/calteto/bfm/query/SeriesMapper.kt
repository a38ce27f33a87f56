/*
 * Adapts Series.invoke to Apollo's ResponseFieldMapper, so a ResponseReader for that nested object
 * can be mapped straight to a Series instance.
 */
package com.calteto.bfm.query

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.calteto.bfm.query.SubscriptionsRequestQuery.Series

class `SubscriptionsRequestQuery$Series$Companion$Mapper$$inlined$invoke$1` : ResponseFieldMapper<Series> {
  override fun map(responseReader: ResponseReader) = Series.invoke(responseReader)
}
