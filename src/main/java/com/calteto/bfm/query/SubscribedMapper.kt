/*
 * Adapts Subscribed.invoke to Apollo's ResponseFieldMapper, so a ResponseReader for the subscribed
 * object can be mapped directly to a Subscribed instance.
 */
package com.calteto.bfm.query

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.calteto.bfm.query.SubscriptionsRequestQuery.Subscribed

class `SubscriptionsRequestQuery$Subscribed$Companion$Mapper$$inlined$invoke$1` : ResponseFieldMapper<Subscribed> {
  override fun map(responseReader: ResponseReader) = Subscribed.invoke(responseReader)
}
