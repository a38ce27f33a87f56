/*
 * Function object that builds a Subscribed value by passing the given reader to Subscribed's
 * invoke.
 */
package com.calteto.bfm.query

import com.apollographql.apollo.api.internal.ResponseReader
import com.calteto.bfm.query.SubscriptionsRequestQuery.Subscribed

internal object DataSubscribedReader : Function1<ResponseReader, Subscribed> {
  override fun invoke(reader: ResponseReader): Subscribed = Subscribed.invoke(reader)
}
