/*
 * Serializes a nullable list of podcast series subscriptions into the ListItemWriter in list
 * order, using each element's marshaller.
 */
package com.calteto.bfm.query

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter
import com.calteto.bfm.query.SubscriptionsRequestQuery.Podcast_series_subscribe
import kotlin.jvm.internal.Lambda

internal object `SubscriptionsRequestQuery$Subscribed$marshaller$1$1` : Lambda<Unit>(2),
    Function2<List<Podcast_series_subscribe?>?, ListItemWriter, Unit> {
  override fun invoke(list: List<Podcast_series_subscribe?>?, listItemWriter: ListItemWriter) {
    // With a null list, nothing is written.
    if (list != null) {
          for (value in list) {
            // Null elements still cause a writeObject call, with a null marshaller.
            listItemWriter.writeObject(value?.marshaller())
          }
        }
  }
}
